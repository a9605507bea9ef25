package unnamed;

/**
 * What a vertex element holds.
 */
public enum ElementUsage {
    POSITION("Position"), NORMAL("Normal"), COLOR("Vertex Color"), UV("UV"), PADDING("Padding");

    private final String name;

    ElementUsage(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
