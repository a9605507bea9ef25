/*
 * A container that positions widgets along one axis from both ends. placeNext appends the widget
 * to children and takes its position from a forward sequence starting at the near edge or a
 * backward sequence starting one item size before the far edge. Each side keeps its own counter,
 * so successive calls fill consecutive slots. updateState paints a translucent black rounded
 * background.
 */
package unnamed;

import java.awt.Color;

public class Layout extends ContainerWidget {
    private final GridLayout forwardSeq;
    private final GridLayout backwardSeq;
    private final Orientation orientation;
    private int forwardIndex;
    private int backwardIndex;
    private int crossOffset;
    private int spacing;

    @Override
    public void updateState(float delta) {
        RenderHelper.drawRoundedRectFilled(x, y, x + width, y + height, 0.5652174F * 5.3076925F, new Color(0, 0, 0, 140).getRGB());
    }

    public Layout placeNext(Widget2 widget, Flow flow) {
        children.add(widget);

        boolean forward = flow == Flow.FORWARD;
        if (orientation == Orientation.HORIZONTAL) {
            // For HORIZONTAL, crossOffset shifts along the sequence and spacing moves off this.y;
            // for VERTICAL the two roles swap. Both stay 0 until setOffsets is called.
            int pos = forward ? this.forwardSeq.getPosition(forwardIndex++) + crossOffset : this.backwardSeq.getPosition(backwardIndex++) - crossOffset;
            widget.posX = pos;
            widget.posY = this.y + (forward ? spacing : -spacing);
        } else {
            widget.posX = this.x + crossOffset;
            int pos = forward ? this.forwardSeq.getPosition(forwardIndex++) + spacing : this.backwardSeq.getPosition(backwardIndex++) - spacing;
            widget.posY = pos;
        }
        return this;
    }

    public Layout placeNext(Widget2 widget, Flow flow, boolean enabled) {
        widget.enabled = enabled;
        return placeNext(widget, flow);
    }

    public Layout(int x1, int y1, int x2, int y2, int firstOffset, int itemSize, Orientation orientation) {
        super(x1, y1, x2 - x1, y2 - y1);
        this.forwardSeq = new GridLayout(orientation == Orientation.HORIZONTAL ? x1 : y1, firstOffset, itemSize);
        // For example, HORIZONTAL with x1 = 0, x2 = 100 and itemSize 20 starts forward at 0 and
        // backward at 80.
        this.backwardSeq = new GridLayout(orientation == Orientation.HORIZONTAL ? x1 + this.width - itemSize : y1 + this.height - itemSize, firstOffset, itemSize).toggleReversed();
        this.orientation = orientation;
        forwardIndex = 0;
        backwardIndex = 0;
    }

    public Layout setOffsets(int cross, int spacing) {
        this.crossOffset = cross;
        this.spacing = spacing;
        return this;
    }
}
