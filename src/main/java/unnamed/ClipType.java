package unnamed;

/**
 * What a ray hit: nothing, a block or an entity.
 */
public enum ClipType {
    MISS, BLOCK, ENTITY;
}
