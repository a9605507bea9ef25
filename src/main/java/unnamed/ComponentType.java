package unnamed;

/**
 * The data type of one vertex element component: its size in bytes and GL type constant.
 */
public enum ComponentType {
    FLOAT(4, "Float", 5126), UBYTE(1, "Unsigned Byte", 5121), BYTE(1, "Byte", 5120), USHORT(2, "Unsigned Short", 5123),
    SHORT(2, "Short", 5122), UINT(4, "Unsigned Int", 5125), INT(4, "Int", 5124);

    public static final ComponentType UNSIGNED_BYTE = UBYTE;
    private final int size;
    private final String name;
    private final int glConstant;

    ComponentType(int size, String name, int glConstant) {
        this.size = size;
        this.name = name;
        this.glConstant = glConstant;
    }

    public int getSize() {
        return this.size;
    }

    public String getName() {
        return this.name;
    }

    public int getGlConstant() {
        return this.glConstant;
    }
}
