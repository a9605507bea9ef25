package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A rectangle of the screen that can be cut into sub-widgets. Its layout is worked out again, by
 * layout, the first time it is validated after being invalidated; drawing draws its sub-widgets.
 */
public class Widget {
   private final List<Widget> children = new ArrayList<>();
   private final int x;
   private final int y;
   private final int width;
   private final int height;
   private boolean valid;

   public Widget(Widget parent) {
      this(parent.x, parent.y, parent.getWidth(), parent.getHeight());
   }

   public Widget(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public void invalidate() {
      this.valid = false;
   }

   public void validate() {
      if (!this.valid) {
         this.valid = true;
         this.layout();
      }
   }

   public void layout() {
      this.buildGrid();
      for (Widget child : this.children) {
         child.validate();
      }
   }

   /** Cuts this widget into its sub-widgets; a plain widget has none of its own. */
   protected void buildGrid() {
   }

   public void draw(Canvas canvas) {
      this.validate();
      for (Widget child : this.children) {
         child.draw(canvas);
      }
   }

   /** A sub-widget at x, y relative to this one. */
   public Widget createSubWidget(int x, int y, int width, int height) {
      Widget child = new Widget(this.x + x, this.y + y, width, height);
      this.children.add(child);
      return child;
   }
}
