package unnamed;

public enum Rarity {
}
