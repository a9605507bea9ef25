/*
 * Describes one vertex attribute by component type, usage, index and count; its byte size is the
 * component size times the count. A nonzero index is allowed only with UV usage. Otherwise the
 * constructor logs a warning and stores UV as the usage, keeping the given index. Equality and
 * hashing cover all four fields.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VertexFormatElement {
    private final int index;
    private final ComponentType type;
    private final ElementUsage usage;
    private final int count;
    private static final Logger LOGGER = LogManager.getLogger();

    public final int getCount() {
        return this.count;
    }

    @Override
    public String toString() {

        return this.count + Strings3.strings[0x75f4 & ~0x7e4b] + this.usage.getName() + Strings3.strings[0x3b4 & 0x1b4] + this.type.getName();
    }

    public final int getSize() {
        // For example, a count of 3 with a component whose getSize is 4 gives 12.
        return this.type.getSize() * this.count;
    }

    public final ElementUsage getUsage() {
        return this.usage;
    }

    public final ComponentType getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        int i = this.type.hashCode();
        i = 31 * i + this.usage.hashCode();
        i = 31 * i + this.index;
        i = 31 * i + this.count;
        return i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        else if (obj != null && this.getClass() == obj.getClass()) {

            VertexFormatElement vertexformatelement = (VertexFormatElement) obj;
            // Compares the two ints first, then the enum fields by identity.
            return this.count != vertexformatelement.count ? false : (this.index != vertexformatelement.index ? false : (this.type != vertexformatelement.type ? false : this.usage == vertexformatelement.usage));
        } else {
            return false;
        }
    }

    public VertexFormatElement(int index, ComponentType type, ElementUsage usage, int count) {

        // For example, index 1 with COLOR usage becomes a UV element at index 1.
        if (!isValidForUsage(index, usage)) {
            LOGGER.warn(StringTable3.strings[~0x5c7d & 0x3de]);
            this.usage = ElementUsage.UV;
        } else {
            this.usage = usage;
        }

        this.type = type;
        this.index = index;
        this.count = count;
    }

    public final boolean isPositionElement() {
        return this.usage == ElementUsage.POSITION;
    }

    public final int getIndex() {
        return this.index;
    }

    private boolean isValidForUsage(int index, ElementUsage usage) {
        // Index 0 is valid for every usage; higher indices are valid only for UV.
        return index == 0 || usage == ElementUsage.UV;
    }
}
