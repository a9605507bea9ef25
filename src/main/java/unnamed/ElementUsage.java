package unnamed;

public enum ElementUsage {
    COLOR, NORMAL, PADDING, POSITION, UV;
}
