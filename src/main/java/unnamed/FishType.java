package unnamed;

public enum FishType {
    CLOWNFISH, COD, PUFFERFISH, SALMON;
}
