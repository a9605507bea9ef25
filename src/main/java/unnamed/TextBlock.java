package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TextBlock extends GuiDrawHelper {
   private final FontRenderer font;
   public int posX;
   public int posY;
   public int color;
   protected int width;
   protected int height;
   private final List<String> lines;
   private boolean centered;
   public boolean visible = true;
   private final boolean drawBackground;
   private final int textColor;
   private final int backgroundColor;
   private final int borderLightColor;
   private final int borderDarkColor;
   private final int padding;

   public TextBlock setCentered() {
      this.centered = true;
      return this;
   }

   public TextBlock(FontRenderer font, int color, int x, int y, int width, int height, int textColor) {
      this.font = font;
      this.color = color;
      this.posX = x;
      this.posY = y;
      this.width = width;
      this.height = height;
      this.lines = Lists.newArrayList();
      this.centered = false;
      this.drawBackground = false;
      this.textColor = textColor;
      this.backgroundColor = -1;
      this.borderLightColor = -1;
      this.borderDarkColor = -1;
      this.padding = 0;
   }

   public void render(Minecraft mc, int mouseX, int mouseY) {
      if (this.visible) {
         GlState.enableBlend();
         // In GL constants this is source alpha and one-minus-source-alpha for colour, and one and
         // zero for alpha.
         GlState.blendFuncSeparate(770, 771, 1, 0);
         this.drawBackground(mc, mouseX, mouseY);
         // vertically centre the lines, 10 pixels apart
         int lineY = this.posY + this.height / 2 + this.padding / 2 - this.lines.size() * 10 / 2;

         for(int i = 0; i < this.lines.size(); i++) {
            if (this.centered) {
               this.drawCenteredString(this.font, this.lines.get(i), this.posX + this.width / 2,
                                       lineY + i * 10, this.textColor);
            } else {
               this.drawString(
                     this.font, this.lines.get(i), this.posX, lineY + i * 10, this.textColor
               );
            }
         }
      }
   }

   public void addLine(String line) {
      // Lines are translated once, when added, not on each render.
      this.lines.add(I18n.translate(line));
   }

   protected void drawBackground(Minecraft mc, int mouseX, int mouseY) {
      if (this.drawBackground) {
         // The frame extends by padding on every side. The light edges are the top and left, and
         // the dark edges are the bottom and right.
         int boxWidth = this.width + this.padding * 2;
         int boxHeight = this.height + this.padding * 2;
         int boxX = this.posX - this.padding;
         int boxY = this.posY - this.padding;
         this.drawColoredRect(boxX, boxY, boxX + boxWidth, boxY + boxHeight, this.backgroundColor);
         this.drawHorizontalLine(boxX, boxX + boxWidth, boxY, this.borderLightColor);
         this.drawHorizontalLine(boxX, boxX + boxWidth, boxY + boxHeight, this.borderDarkColor);
         this.drawVerticalLine(boxX, boxY, boxY + boxHeight, this.borderLightColor);
         this.drawVerticalLine(boxX + boxWidth, boxY, boxY + boxHeight, this.borderDarkColor);
      }
   }
}
