/*
 * Declares shared vertex layouts built from six element types, each filled in the static block in
 * the order its attributes sit in a vertex. ITEM and BLOCK are the only reassignable formats.
 * updateFormats swaps them for formats from VertexFormats while DisplayManager reports an active
 * scene, and restores the originals otherwise. Code that cached ITEM or BLOCK before that call
 * keeps the earlier object.
 */
package unnamed;

public class DefaultVertexFormats {
    public static final VertexFormat POSITION = new VertexFormat();
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
    public static final VertexFormat POSITION_TEX = new VertexFormat();
    public static final VertexFormat POSITION_NORMAL = new VertexFormat();
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat();
    public static final VertexFormat POSITION_TEX_NORMAL_PAD = new VertexFormat();
    public static final VertexFormat POSITION_TEX_SHORT_COLOR = new VertexFormat();
    public static final VertexFormat POSITION_TEX_COLOR_NORMAL = new VertexFormat();
    public static final VertexFormat POSITION_TEX_NORMAL = new VertexFormat();
    public static final VertexFormat POSITION_TEX_COLOR_SHORT = new VertexFormat();
    /**
     * Each element is given as index, component type, usage and count. Its byte size is the
     * component size times the count.
     */
    public static final VertexFormatElement POSITION_3F = new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.POSITION, 3);
    public static final VertexFormatElement COLOR_4UB = new VertexFormatElement(0, ComponentType.UBYTE, ElementUsage.COLOR, 4);
    public static final VertexFormatElement UV_2F = new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.UV, 2);
    /**
     * UV_2S is the only element here with a nonzero index, so it fills the second uvOffsets slot
     * after UV_2F at index 0. VertexFormatElement accepts a nonzero index only for UV usage.
     */
    public static final VertexFormatElement UV_2S = new VertexFormatElement(1, ComponentType.SHORT, ElementUsage.UV, 2);
    public static final VertexFormatElement NORMAL_3B = new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.NORMAL, 3);
    /**
     * Follows NORMAL_3B in every format that has a normal, so three normal components plus this
     * one make four of the same byte type.
     */
    public static final VertexFormatElement PADDING_1B = new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.PADDING, 1);
    public static VertexFormat ITEM = new VertexFormat();
    public static VertexFormat BLOCK = new VertexFormat();
    /**
     * Keep the statically built ITEM and BLOCK so updateFormats can restore them. These fields are
     * assigned before the static block runs but hold the same objects, so the elements added there
     * are included.
     */
    private static final VertexFormat defaultItem = ITEM;
    private static final VertexFormat defaultBlock = BLOCK;

    /**
     * The VertexFormats factories are called again on every call while a scene is active.
     */
    public static void updateFormats() {
        if (DisplayManager.isSceneActive()) {
            ITEM = VertexFormats.createAltFormat();
            BLOCK = VertexFormats.createCompactFormat();
        } else {
            ITEM = defaultItem;
            BLOCK = defaultBlock;
        }
    }

    static {

        // The order of addElement calls fixes each element's byte offset, so reordering these
        // lines changes the layout that buffers must match.
        ITEM.addElement(POSITION_3F);
        ITEM.addElement(COLOR_4UB);
        ITEM.addElement(UV_2F);
        ITEM.addElement(UV_2S);

        BLOCK.addElement(POSITION_3F);
        BLOCK.addElement(COLOR_4UB);
        BLOCK.addElement(UV_2F);
        BLOCK.addElement(NORMAL_3B);
        BLOCK.addElement(DefaultVertexFormats.PADDING_1B);

        POSITION.addElement(POSITION_3F);

        POSITION_COLOR.addElement(POSITION_3F);
        POSITION_COLOR.addElement(COLOR_4UB);

        POSITION_TEX.addElement(POSITION_3F);
        POSITION_TEX.addElement(UV_2F);

        POSITION_NORMAL.addElement(POSITION_3F);
        POSITION_NORMAL.addElement(NORMAL_3B);
        POSITION_NORMAL.addElement(PADDING_1B);

        POSITION_TEX_COLOR.addElement(POSITION_3F);
        POSITION_TEX_COLOR.addElement(UV_2F);
        POSITION_TEX_COLOR.addElement(COLOR_4UB);

        // Differs from POSITION_TEX_SHORT_COLOR only in order: here color comes before the short
        // UV, there after it. POSITION_TEX_NORMAL and POSITION_TEX_NORMAL_PAD get identical
        // elements and so compare equal.
        POSITION_TEX_COLOR_SHORT.addElement(POSITION_3F);
        POSITION_TEX_COLOR_SHORT.addElement(UV_2F);
        POSITION_TEX_COLOR_SHORT.addElement(COLOR_4UB);
        POSITION_TEX_COLOR_SHORT.addElement(UV_2S);

        POSITION_TEX_SHORT_COLOR.addElement(POSITION_3F);
        POSITION_TEX_SHORT_COLOR.addElement(UV_2F);
        POSITION_TEX_SHORT_COLOR.addElement(UV_2S);
        POSITION_TEX_SHORT_COLOR.addElement(COLOR_4UB);

        POSITION_TEX_NORMAL.addElement(POSITION_3F);
        POSITION_TEX_NORMAL.addElement(UV_2F);
        POSITION_TEX_NORMAL.addElement(NORMAL_3B);
        POSITION_TEX_NORMAL.addElement(PADDING_1B);

        POSITION_TEX_NORMAL_PAD.addElement(POSITION_3F);
        POSITION_TEX_NORMAL_PAD.addElement(UV_2F);
        POSITION_TEX_NORMAL_PAD.addElement(NORMAL_3B);
        POSITION_TEX_NORMAL_PAD.addElement(PADDING_1B);

        POSITION_TEX_COLOR_NORMAL.addElement(POSITION_3F);
        POSITION_TEX_COLOR_NORMAL.addElement(UV_2F);
        POSITION_TEX_COLOR_NORMAL.addElement(COLOR_4UB);
        POSITION_TEX_COLOR_NORMAL.addElement(NORMAL_3B);
        POSITION_TEX_COLOR_NORMAL.addElement(PADDING_1B);
    }
}
