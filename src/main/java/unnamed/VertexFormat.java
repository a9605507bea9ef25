/*
 * Describes a vertex layout as an ordered list of elements with byte offsets, built up by
 * addElement. Each element's offset is the running size before it is added. NORMAL, COLOR and UV
 * elements also record their offsets for hasNormal, hasColor and getUvOffset. A second POSITION
 * element is refused with a warning. Equality and hashing use the elements, offsets and size, but
 * not the recorded usage offsets.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VertexFormat {
    /**
     * Parallel lists: offsets.get(i) is the byte offset of elements.get(i).
     */
    private final List<VertexFormatElement> elements;
    private final List<Integer> offsets;
    private int size;
    /**
     * Color and normal offsets are -1 while no such element has been added.
     */
    private int colorOffset;
    /**
     * Indexed by UV element index.
     */
    private final List<Integer> uvOffsets;
    private int normalOffset;
    private static final Logger LOGGER = LogManager.getLogger();

    public VertexFormatElement getElement(int index) {

        return this.elements.get(index);
    }

    private boolean hasPositionElement() {

        int i = this.elements.size();

        for (int j = 0; j < i; ++j) {

            VertexFormatElement vertexformatelement = this.elements.get(j);

            if (vertexformatelement.isPositionElement()) return true;
        }

        return false;
    }

    @Override
    public String toString() {

        String s = Strings3.strings[0x1dd & ~0x1c62] + this.elements.size() + Strings3.strings[0x459f & 0x9fe];

        for (int i = 0; i < this.elements.size(); ++i) {

            s = s + this.elements.get(i).toString();

            if (i != this.elements.size() - 1) s = s + Strings3.strings[~0x7e60 & 0x39f];
        }

        return s;
    }

    public boolean hasNormal() {
        return this.normalOffset >= 0;
    }

    public boolean hasColor() {
        return this.colorOffset >= 0;
    }

    public VertexFormat addElement(VertexFormatElement element) {

        // Adds the element unless it is a position element and one is already present. For
        // example, adding POSITION_3F twice logs a warning the second time and leaves the format
        // unchanged.
        if ((!element.isPositionElement() || !this.hasPositionElement())) {
            this.elements.add(element);
            this.offsets.add(this.size);

            switch (element.getUsage()) {

                case NORMAL:
                    this.normalOffset = this.size;
                    break;

                case COLOR:
                    this.colorOffset = this.size;
                    break;

                case UV:
                    // List.add at the element index inserts, so UV indices must arrive in order 0,
                    // 1 and so on. Adding index 1 to an empty list throws
                    // IndexOutOfBoundsException.
                    this.uvOffsets.add(element.getIndex(), this.size);
                    break;

                case PADDING:
                default:
            }

            // For example, elements of sizes 12 and 4 get offsets 0 and 12 and leave a size of 16.
            this.size += element.getSize();
            return this;

        } else {
            LOGGER.warn(Strings3.strings[0x59d & ~0x7e01]);
            return this;
        }
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        else if (obj != null && this.getClass() == obj.getClass()) {

            VertexFormat vertexformat = (VertexFormat) obj;
            return this.size == vertexformat.size && this.elements.equals(vertexformat.elements) && this.offsets.equals(vertexformat.offsets);

        } else {
            return false;
        }
    }

    /**
     * Re-adds each element so the offsets are recomputed, then copies the size explicitly.
     */
    public VertexFormat(VertexFormat vertexFormatIn) {
        this();

        for (int i = 0; i < vertexFormatIn.getElementCount(); ++i) {
            this.addElement(vertexFormatIn.getElement(i));
        }

        this.size = vertexFormatIn.getSize();
    }

    public int getOffset(int index) {

        return this.offsets.get(index);
    }

    public int getUvOffset(int index) {

        return this.uvOffsets.get(index);
    }

    public int getElementCount() {
        return this.elements.size();
    }

    @Override
    public int hashCode() {
        return 31 * (31 * this.elements.hashCode() + this.offsets.hashCode()) + this.size;
    }

    public boolean hasUvOffset(int index) {
        // True when a UV element with this index was added; with two UV elements, indices 0 and 1
        // qualify.
        return this.uvOffsets.size() - 1 >= index;
    }

    public int getNormalOffset() {
        return this.normalOffset;
    }

    public List<VertexFormatElement> getElements() {
        // Returns the live list, so changes made through it bypass the offset and size
        // bookkeeping.
        return this.elements;
    }

    public int getColorOffset() {
        return this.colorOffset;
    }

    public int getIntegerSize() {

        // Size in 4-byte units, truncated; a 28-byte format gives 7.
        return this.getSize() / 4;
    }

    /**
     * Returns the format to the state the no-argument constructor creates, so it can be rebuilt
     * with addElement.
     */
    public void clear() {
        this.elements.clear();
        this.offsets.clear();
        this.colorOffset = -1;
        this.uvOffsets.clear();
        this.normalOffset = -1;
        this.size = 0;
    }

    public int getSize() {
        return this.size;
    }

    public VertexFormat() {
        this.elements = Lists.newArrayList();
        this.offsets = Lists.newArrayList();
        this.size = 0;
        this.colorOffset = -1;
        this.uvOffsets = Lists.newArrayList();
        this.normalOffset = -1;
    }
}
