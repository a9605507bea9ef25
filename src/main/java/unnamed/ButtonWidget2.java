package unnamed;

/**
 * A clickable button of a screen: drawn from the widgets texture, with an id the screen switches
 * on in buttonClicked.
 */
public class ButtonWidget2 extends GuiDrawHelper {
   public static final NamespacedId widgetTexture = new NamespacedId("textures/gui/widgets.png");
   public int width;
   public int height;
   public int xPosition;
   public int yPosition;
   public String displayString;
   public int buttonId;
   public boolean enabled;
   public boolean visible;
   protected boolean hovered;

   public ButtonWidget2(int buttonId, int x, int y, String buttonText) {
      this(buttonId, x, y, 200, 20, buttonText);
   }

   public ButtonWidget2(int buttonId, int x, int y, int width, int height, String buttonText) {
      this.enabled = true;
      this.visible = true;
      this.buttonId = buttonId;
      this.xPosition = x;
      this.yPosition = y;
      this.width = width;
      this.height = height;
      this.displayString = buttonText;
   }

   /** 0 when disabled, 1 when idle, 2 when the mouse is over it. */
   protected int getHoverState(boolean mouseOver) {
      if (!this.enabled) {
         return 0;
      }

      return mouseOver ? 2 : 1;
   }

   public int getWidth() {
      return this.width;
   }

   public boolean getHovered() {
      return this.hovered;
   }

   public void render(Minecraft mc, int mouseX, int mouseY) {
      if (!this.visible) {
         return;
      }

      FontRenderer font = mc.fontRenderer;
      mc.getTextureManager().bindTexture(widgetTexture);
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.hovered = this.contains(mouseX, mouseY);
      int state = this.getHoverState(this.hovered);
      GlState.enableBlend();
      GlState.blendFunc(770, 771);
      this.drawTexturedQuad(this.xPosition, this.yPosition, 0, 46 + state * 20, this.width / 2, this.height);
      this.drawTexturedQuad(this.xPosition + this.width / 2, this.yPosition, 200 - this.width / 2, 46 + state * 20, this.width / 2, this.height);
      this.renderExtras(mc, mouseX, mouseY);
      int color = 14737632;
      if (!this.enabled) {
         color = 10526880;
      } else if (this.hovered) {
         color = 16777120;
      }

      this.drawCenteredString(font, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, color);
   }

   /** Draws what a subclass adds on top of the button, such as a slider's knob. */
   protected void renderExtras(Minecraft mc, int mouseX, int mouseY) {
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   /**
    * The hit test of a press: subclasses that act on a press (toggles, sliders) override it, so
    * hovering tests the point with contains.
    */
   public boolean isMouseOver(Minecraft mc, int mouseX, int mouseY) {
      return this.contains(mouseX, mouseY);
   }

   private boolean contains(int mouseX, int mouseY) {
      return mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width
         && mouseY < this.yPosition + this.height;
   }

   /** True when a click at this point presses the button. */
   public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
      return this.enabled && this.visible && this.isMouseOver(mc, mouseX, mouseY);
   }

   /** Foreground hook: the research screen calls it on the hovered button to draw its tooltip. */
   public void mouseReleased(int mouseX, int mouseY) {
   }

   /** Called when the mouse button is let go over the screen after this button took the press. */
   public void mouseDragged(int mouseX, int mouseY) {
   }

   public void playPressSound(SoundHandler soundHandler) {
      soundHandler.playSound(SimpleParticle.ofSpriteScale(new NamespacedId("gui.button.press"), 1.0F));
   }

   public void setWidth(int width) {
      this.width = width;
   }
}
