package unnamed;

public enum ComponentType {
    BYTE, FLOAT, INT, SHORT, UBYTE, UINT, UNSIGNED_BYTE, USHORT;
}
