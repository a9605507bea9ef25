/*
 * Holds a width and a height, each in a MutableFloat that the setters overwrite in place, plus the
 * ScreenAnchor given at construction. getOwner and getAnchor both return that anchor.
 */
package unnamed;

import org.apache.commons.lang3.mutable.MutableFloat;

public class HudPosition
{
    private final ScreenAnchor  owner;
    /**
     * The fields are final but point at mutable holders, so the size can change after construction
     * while the references stay fixed.
     */
    private final MutableFloat width;
    private final MutableFloat height;

    public void setHeight(float height)
    {
        this.height.setValue(height);
    }

    public void setWidth(float width)
    {
        this.width.setValue(width);
    }

    public HudPosition(ScreenAnchor owner, float width, float height)
    {
        this.owner = owner;
        this.width = new MutableFloat(width);
        this.height = new MutableFloat(height);
    }

    public float getWidth()
    {
        return this.width.getValue();
    }

    public float getHeight()
    {
        return this.height.getValue();
    }

    public ScreenAnchor getOwner()
    {
        return this.owner;
    }

    /** The screen point the element is anchored to. */
    public ScreenAnchor getAnchor()
    {
        return this.owner;
    }
}
