package unnamed;

/**
 * The block render layers, in drawing order, plus the ways a block is drawn (as a baked model or
 * by its block entity renderer).
 */
public enum RenderPass {
    SOLID, CUTOUT_MIPPED, CUTOUT, TRANSLUCENT, MODEL, BLOCK_ENTITY;

    public static final RenderPass OPAQUE = SOLID;
    public static final RenderPass NORMAL = CUTOUT;
    public static final RenderPass TRANSPARENT = TRANSLUCENT;
    public static final RenderPass ORDERED = TRANSLUCENT;
    public static final RenderPass MAIN = TRANSLUCENT;
    public static final RenderPass PLANT = MODEL;
}
