/*
 * Builds three vertex layouts that share the same element sequence. They differ only in the second
 * element, which is colour or padding, and the fourth, which is a second UV set or padding. Each
 * create call returns a new VertexFormat, while DEFAULT_FORMAT is built once when the class loads.
 */
package unnamed;

public class VertexFormats
{
    /**
     * This is one shared instance, so adding elements to it changes it for every user; call
     * createDefaultFormat to get a separate copy.
     */
    public static final VertexFormat DEFAULT_FORMAT = createDefaultFormat();

    public static VertexFormat createAltFormat()
    {
        VertexFormat fmt = new VertexFormat();
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.POSITION, 3));
        fmt.addElement(new VertexFormatElement(0, ComponentType.UNSIGNED_BYTE, ElementUsage.COLOR, 4));
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.UV, 2));
        // Only this layout carries a second UV set, stored as two shorts under index 1, in the
        // slot the other two layouts fill with padding.
        fmt.addElement(new VertexFormatElement(1, ComponentType.SHORT, ElementUsage.UV, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.NORMAL, 3));
        fmt.addElement(new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.PADDING, 1));
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.PADDING, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 4));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 4));
        return fmt;
    }

    public static VertexFormat createDefaultFormat()
    {
        VertexFormat fmt = new VertexFormat();
        // Take floats as 4 bytes, shorts as 2 and bytes as 1. The elements then start at bytes 0,
        // 12, 16, 24, 28, 31, 32, 40 and 48, and the total is 56 bytes, or 14 ints. That is the
        // size VertexTracker.drawVertexArrays checks for, and the last three start bytes are the
        // offsets it hands to GL.
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.POSITION, 3));
        fmt.addElement(new VertexFormatElement(0, ComponentType.UNSIGNED_BYTE, ElementUsage.PADDING, 4));
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.UV, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.NORMAL, 3));
        fmt.addElement(new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.PADDING, 1));
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.PADDING, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 4));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 4));
        return fmt;
    }

    public static VertexFormat createCompactFormat()
    {
        VertexFormat fmt = new VertexFormat();
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.POSITION, 3));
        fmt.addElement(new VertexFormatElement(0, ComponentType.UNSIGNED_BYTE, ElementUsage.COLOR, 4));
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.UV, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.NORMAL, 3));
        fmt.addElement(new VertexFormatElement(0, ComponentType.BYTE, ElementUsage.PADDING, 1));
        fmt.addElement(new VertexFormatElement(0, ComponentType.FLOAT, ElementUsage.PADDING, 2));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 4));
        fmt.addElement(new VertexFormatElement(0, ComponentType.SHORT, ElementUsage.PADDING, 4));
        return fmt;
    }
}
