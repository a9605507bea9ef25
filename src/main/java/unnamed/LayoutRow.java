/*
 * Holds one row of HUD elements; the array is kept, not copied. offset is the sideways step the
 * panel adds after each element, height the downward step after the row.
 */
package unnamed;

public class LayoutRow {
    private double height;
    private final HudElement[] elements;
    private double offset;

    public void setHeight(double height) {
        this.height = height;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public LayoutRow(HudElement[] elements, double offset, double height) {
        this.elements = elements;
        this.offset = offset;
        this.height = height;
    }

    public double getHeight() {
        return height;
    }

    public double getOffset() {
        return offset;
    }

    public HudElement[] getElements() {
        return elements;
    }
}
