package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * A list of slots between topEdge and bottomEdge that scrolls by the wheel, by dragging the rows
 * or the scrollbar, and by scroll buttons; subclasses say how many slots there are and draw them.
 */
public abstract class SlotList {
   private static final NamespacedId background = new NamespacedId("textures/gui/options_background.png");
   protected final Minecraft minecraft;
   protected final Minecraft client;
   protected final Minecraft parentScreen;
   protected int width;
   protected int listWidth;
   protected int height;
   protected int topEdge;
   protected int bottomEdge;
   protected int leftEdge;
   protected final int slotHeight;
   protected int headerPadding;
   protected boolean hasHeader;
   protected boolean highlightOnHover = true;
   protected int scrollUpKey;
   protected int scrollDownKey;
   protected int mouseX;
   protected int mouseY;
   protected float scrollAmount;
   /** -1: no press handled yet, -2: the press does not drag, 0 or more: mouse y of the last drag step. */
   protected int clickState = -2;
   protected float scrollRatio;
   protected int lastClickedSlot = -1;
   protected long lastClickTime;
   protected float scrollVelocity;
   protected final ScrollAnimator scrollAnimator = new ScrollAnimator();
   protected final Map<Integer, EaseAnimation> slotHoverAnimations = Maps.newHashMap();
   private boolean visible = true;

   public SlotList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
      this.minecraft = this.client = this.parentScreen = mc;
      this.width = this.listWidth = width;
      this.height = height;
      this.topEdge = top;
      this.bottomEdge = bottom;
      this.slotHeight = slotHeight;
   }

   protected abstract int getSlotCount();

   protected abstract void slotClicked(int slot, boolean doubleClick, int mouseX, int mouseY);

   protected abstract boolean isSlotSelected(int slot);

   /** Draws what lies behind the list, usually the screen's background. */
   protected abstract void updateSlots();

   protected abstract void drawSlot(int slot, int x, int y, int slotHeight, int mouseX, int mouseY);

   protected int getContentHeight() {
      return this.getSlotCount() * this.slotHeight + this.headerPadding;
   }

   protected void drawHeader(int x, int y, Tessellator tessellator) {
   }

   protected void onHeaderClicked(int x, int y) {
   }

   protected void postDraw(int mouseX, int mouseY) {
   }

   /** Told of a slot that lies outside the visible part of the list. */
   protected void drawOutOfBoundsSlot(int slot, int x, int y) {
   }

   public int getListContentWidth() {
      return 220;
   }

   protected int getScrollbarX() {
      return this.width / 2 + 124;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public void setHighlightOnHover(boolean highlight) {
      this.highlightOnHover = highlight;
   }

   protected void setHeader(boolean hasHeader, int padding) {
      this.hasHeader = hasHeader;
      this.headerPadding = hasHeader ? padding : 0;
   }

   public void setScrollKeys(int upId, int downId) {
      this.scrollUpKey = upId;
      this.scrollDownKey = downId;
   }

   public boolean isHovering(int y) {
      return y >= this.topEdge && y <= this.bottomEdge;
   }

   public int getSlotAtPosition(int x, int y) {
      int left = this.leftEdge + this.width / 2 - this.getListContentWidth() / 2;
      int right = this.leftEdge + this.width / 2 + this.getListContentWidth() / 2;
      int relativeY = y - this.topEdge - this.headerPadding + (int)this.scrollAmount - 4;
      int slot = relativeY / this.slotHeight;
      return x < this.getScrollbarX() && x >= left && x <= right && slot >= 0 && relativeY >= 0 && slot < this.getSlotCount() ? slot : -1;
   }

   public int getMaxScroll() {
      return Math.max(0, this.getContentHeight() - (this.bottomEdge - this.topEdge - 4));
   }

   public int getScrollAmountInt() {
      return (int)this.scrollAmount;
   }

   public void scrollBy(int amount) {
      this.scrollAmount += amount;
      this.clampScroll();
      this.clickState = -2;
   }

   /** Plays the running scroll animation forward, then keeps the scroll inside the list. */
   protected void clampScroll() {
      this.scrollAnimator.step();
      this.scrollAmount = Math.max(0.0F, Math.min(this.scrollAmount, this.getMaxScroll()));
   }

   public void onActionButton(ButtonWidget2 button) {
      if (button.enabled) {
         if (button.buttonId == this.scrollUpKey) {
            this.scrollAmount -= this.slotHeight * 2 / 3;
            this.clickState = -2;
            this.clampScroll();
         } else if (button.buttonId == this.scrollDownKey) {
            this.scrollAmount += this.slotHeight * 2 / 3;
            this.clickState = -2;
            this.clampScroll();
         }
      }
   }

   public void drawList(int mouseX, int mouseY) {
      this.drawScreen(mouseX, mouseY);
   }

   public void drawScreen(int mouseX, int mouseY) {
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      this.updateSlots();
      this.handleScrollbarDrag();
      this.clampScroll();
      GL11.glDisable(GL11.GL_LIGHTING);
      GL11.glDisable(GL11.GL_FOG);
      this.drawDirt(this.topEdge, this.bottomEdge, 32);
      int contentX = this.leftEdge + this.width / 2 - this.getListContentWidth() / 2 + 2;
      int contentY = this.topEdge + 4 - (int)this.scrollAmount;
      if (this.hasHeader) {
         this.drawHeader(contentX, contentY, Tessellator.getInstance());
      }

      this.drawSlots(contentX, contentY, mouseX, mouseY);
      GL11.glDisable(GL11.GL_DEPTH_TEST);
      this.drawDirt(0, this.topEdge, 64);
      this.drawDirt(this.bottomEdge, this.height, 64);
      int maxScroll = this.getMaxScroll();
      if (maxScroll > 0) {
         int track = this.bottomEdge - this.topEdge;
         int thumb = Math.max(32, Math.min(track - 8, track * track / this.getContentHeight()));
         int thumbY = Math.max(this.topEdge, (int)this.scrollAmount * (track - thumb) / maxScroll + this.topEdge);
         int barX = this.getScrollbarX();
         GuiDrawHelper.drawColoredRect(barX, this.topEdge, barX + 6, this.bottomEdge, -16777216);
         GuiDrawHelper.drawColoredRect(barX, thumbY, barX + 6, thumbY + thumb, -8355712);
         GuiDrawHelper.drawColoredRect(barX, thumbY, barX + 5, thumbY + thumb - 1, -4144960);
      }

      this.postDraw(mouseX, mouseY);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glDisable(GL11.GL_BLEND);
   }

   /** Tiles the background texture over a band of the list, darkened to the given brightness. */
   private void drawDirt(int top, int bottom, int brightness) {
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      this.minecraft.getTextureManager().bindTexture(background);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      int left = this.leftEdge;
      int right = this.leftEdge + this.width;
      buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
      buffer.pos(left, bottom, 0.0D).tex(left / 32.0F, (bottom + (int)this.scrollAmount) / 32.0F).color(brightness, brightness, brightness, 255).endVertex();
      buffer.pos(right, bottom, 0.0D).tex(right / 32.0F, (bottom + (int)this.scrollAmount) / 32.0F).color(brightness, brightness, brightness, 255).endVertex();
      buffer.pos(right, top, 0.0D).tex(right / 32.0F, (top + (int)this.scrollAmount) / 32.0F).color(brightness, brightness, brightness, 255).endVertex();
      buffer.pos(left, top, 0.0D).tex(left / 32.0F, (top + (int)this.scrollAmount) / 32.0F).color(brightness, brightness, brightness, 255).endVertex();
      tessellator.draw();
   }

   protected void drawSlots(int contentX, int contentY, int mouseX, int mouseY) {
      int count = this.getSlotCount();
      for (int i = 0; i < count; ++i) {
         int y = contentY + i * this.slotHeight + this.headerPadding;
         int rowHeight = this.slotHeight - 4;
         if (y > this.bottomEdge || y + rowHeight < this.topEdge) {
            this.drawOutOfBoundsSlot(i, contentX, y);
         }

         if (this.highlightOnHover && this.isSlotSelected(i)) {
            int left = this.leftEdge + this.width / 2 - this.getListContentWidth() / 2;
            int right = this.leftEdge + this.width / 2 + this.getListContentWidth() / 2;
            GuiDrawHelper.drawColoredRect(left, y - 2, right, y + rowHeight + 2, -8355712);
            GuiDrawHelper.drawColoredRect(left + 1, y - 1, right - 1, y + rowHeight + 1, -16777216);
         }

         this.drawSlot(i, contentX, y, rowHeight, mouseX, mouseY);
      }
   }

   /** Handles a press on a slot or the header, and drags the list or its scrollbar while held. */
   public void handleScrollbarDrag() {
      if (!this.isHovering(this.mouseY)) {
         return;
      }

      if (Mouse.isButtonDown(0) && this.isVisible()) {
         if (this.clickState == -1) {
            this.press();
         } else if (this.clickState >= 0) {
            this.scrollAmount -= (this.mouseY - this.clickState) * this.scrollRatio;
            this.clickState = this.mouseY;
         }
      } else {
         this.clickState = -1;
      }
   }

   /** Clicks the slot or the header under the mouse, and starts a drag of the rows or the scrollbar. */
   private void press() {
      boolean drag = true;
      if (this.mouseY >= this.topEdge && this.mouseY <= this.bottomEdge) {
         int left = this.leftEdge + this.width / 2 - this.getListContentWidth() / 2;
         int right = this.leftEdge + this.width / 2 + this.getListContentWidth() / 2;
         int relativeY = this.mouseY - this.topEdge - this.headerPadding + (int)this.scrollAmount - 4;
         int slot = relativeY / this.slotHeight;
         if (slot < this.getSlotCount() && this.mouseX >= left && this.mouseX <= right && slot >= 0 && relativeY >= 0) {
            long now = Minecraft.getSystemTime();
            this.slotClicked(slot, slot == this.lastClickedSlot && now - this.lastClickTime < 250L, this.mouseX, this.mouseY);
            this.lastClickedSlot = slot;
            this.lastClickTime = now;
         } else if (this.mouseX >= left && this.mouseX <= right && relativeY < 0) {
            this.onHeaderClicked(this.mouseX - left, this.mouseY - this.topEdge + (int)this.scrollAmount - 4);
            drag = false;
         }

         int barX = this.getScrollbarX();
         if (this.mouseX >= barX && this.mouseX <= barX + 6) {
            int track = this.bottomEdge - this.topEdge;
            int thumb = Math.max(32, Math.min(track - 8, track * track / Math.max(1, this.getContentHeight())));
            this.scrollRatio = -1.0F / ((float)(track - thumb) / Math.max(1, this.getMaxScroll()));
         } else {
            this.scrollRatio = 1.0F;
         }

         this.clickState = drag ? this.mouseY : -2;
      } else {
         this.clickState = -2;
      }
   }

   /**
    * The mouse wheel scrolls by half a slot per notch. A press is handled from its event too, so
    * a click released before the next frame is not lost.
    */
   public void handleMouseInput() {
      if (this.isHovering(this.mouseY)) {
         if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState() && this.clickState == -1 && this.isVisible()) {
            this.press();
         }
         int wheel = Mouse.getEventDWheel();
         if (wheel != 0) {
            this.scrollAmount += (wheel > 0 ? -1 : 1) * this.slotHeight / 2;
         }
      }
   }

   public void handleInput() {
      this.handleMouseInput();
   }

   /** Moves the list by scrollVelocity once started, slowing down until it stops. */
   protected class ScrollAnimator {
      private boolean running;
      private long lastStep;

      public boolean isRunning() {
         return this.running;
      }

      public void start() {
         this.running = true;
         this.lastStep = Minecraft.getSystemTime();
      }

      void step() {
         if (!this.running) {
            return;
         }

         long now = Minecraft.getSystemTime();
         for (; this.lastStep + 10L <= now; this.lastStep += 10L) {
            SlotList.this.scrollAmount += SlotList.this.scrollVelocity * 0.2F;
            SlotList.this.scrollVelocity *= 0.8F;
         }

         if (Math.abs(SlotList.this.scrollVelocity) < 0.5F) {
            SlotList.this.scrollVelocity = 0.0F;
            this.running = false;
         }
      }
   }
}
