package unnamed;

public enum RenderType {
    PLANT;
}
