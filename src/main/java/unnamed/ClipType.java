package unnamed;

public enum ClipType {
    BLOCK, ENTITY, MISS;
}
