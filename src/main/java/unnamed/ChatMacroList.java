package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Mouse;

/**
 * The rows of a ChatMacroScreen, one ChatMacroRow per saved hotkey record, 25 pixels apart between
 * top and bottom and scrolled by the mouse wheel.
 */
public class ChatMacroList {
   private static final int ROW_HEIGHT = 25;
   private final ChatMacroScreen screen;
   private final List<ChatMacroRow> rows = new ArrayList<>();
   public final int top;
   public final int bottom;
   private int scroll;

   public ChatMacroList(ChatMacroScreen screen, Minecraft mc) {
      this.screen = screen;
      this.top = 32;
      this.bottom = screen.height - 35;
      for (ChatMacro record : mc.modules.recordStore.records) {
         // Each row's buttons carry its record's id by sign, so every id is made positive and unique.
         record.start = this.rows.size() + 1;
         this.rows.add(new ChatMacroRow(screen, record, mc));
      }
   }

   private int rowY(int index) {
      return this.top + index * ROW_HEIGHT - this.scroll;
   }

   private boolean isShown(int index) {
      return this.rowY(index) >= this.top && this.rowY(index) + 20 <= this.bottom;
   }

   public void draw(int mouseX, int mouseY) {
      for (int i = 0; i < this.rows.size(); ++i) {
         if (this.isShown(i)) {
            this.rows.get(i).drawScreen(i, this.screen.width / 2 - 165, this.rowY(i), 315, 20, mouseX, mouseY, false);
         }
      }
   }

   public void keyTyped(char typedChar, int keyCode) {
      for (ChatMacroRow row : this.rows) {
         row.typeChar(typedChar, keyCode);
      }
   }

   public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      for (int i = 0; i < this.rows.size(); ++i) {
         if (this.isShown(i)) {
            this.rows.get(i).mouseClicked(i, mouseX, mouseY, mouseButton, mouseX - (this.screen.width / 2 - 165), mouseY - this.rowY(i));
         }
      }
   }

   public void mouseReleased(int mouseX, int mouseY, int state) {
      for (ChatMacroRow row : this.rows) {
         row.mouseReleased(mouseX, mouseY, state);
      }
   }

   public void handleMouseInput() {
      int wheel = Mouse.getEventDWheel();
      if (wheel != 0) {
         int maxScroll = Math.max(0, this.rows.size() * ROW_HEIGHT - (this.bottom - this.top));
         this.scroll = Math.max(0, Math.min(maxScroll, this.scroll + (wheel > 0 ? -ROW_HEIGHT : ROW_HEIGHT)));
      }
   }

   /** One row of the list: drawn at its slot's place, told of clicks, drags and releases. */
   public interface Row {
      void drawScreen(int slot, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovered);

      boolean mouseClicked(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY);

      void mouseDragged(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY);

      void mouseReleased(int mouseX, int mouseY, int state);
   }
}
