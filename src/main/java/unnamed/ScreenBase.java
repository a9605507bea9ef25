package unnamed;

import com.google.common.collect.Lists;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * A screen shown over the game: it holds its buttons, lays them out in initGui, draws them and
 * hands clicks to buttonClicked; keys and mouse reach it through handleInput.
 */
public abstract class ScreenBase extends GuiDrawHelper {
   private static final NamespacedId optionsBackground = new NamespacedId("textures/gui/options_background.png");
   public Minecraft mc;
   public int width;
   public int height;
   public FontRenderer fontRenderer;
   protected ItemModelRenderer itemRenderer;
   protected List<ButtonWidget2> buttons = Lists.newArrayList();
   private ButtonWidget2 selectedButton;
   private int eventButton;
   private long lastMouseEvent;
   private int touchValue;
   /** Whether keys reach the screen while a slot or field is busy with the mouse. */
   public boolean allowUserInput;

   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      for (int i = 0; i < this.buttons.size(); ++i) {
         this.buttons.get(i).render(this.mc, mouseX, mouseY);
      }
   }

   protected void keyTyped(char typedChar, int keyCode) {
      if (keyCode == Keyboard.KEY_ESCAPE) {
         this.mc.displayScreen(null);
         if (this.mc.currentScreen == null) {
            this.mc.setIngameFocus();
         }
      }
   }

   public static String getClipboardString() {
      try {
         Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
         if (contents != null && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return (String)contents.getTransferData(DataFlavor.stringFlavor);
         }
      } catch (Exception ignored) {
         // an unreadable clipboard pastes nothing
      }

      return "";
   }

   public static void setClipboardString(String text) {
      if (text != null && !text.isEmpty()) {
         try {
            StringSelection selection = new StringSelection(text);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
         } catch (Exception ignored) {
            // a clipboard that refuses the text leaves it as it was
         }
      }
   }

   protected void renderToolTip(ItemStack stack, int x, int y) {
      List<String> lines = stack.getTooltip(this.mc.player, this.mc.gameSettings.storedFlag);
      this.drawHoveringText(lines, x, y);
   }

   protected void drawTooltip(String text, int x, int y) {
      this.drawHoveringText(Lists.newArrayList(text), x, y);
   }

   protected void drawHoveringText(List<String> lines, int x, int y) {
      if (lines.isEmpty()) {
         return;
      }

      GL11.glDisable(GL11.GL_DEPTH_TEST);
      int tipWidth = 0;
      for (String line : lines) {
         tipWidth = Math.max(tipWidth, this.fontRenderer.getStringWidth(line));
      }

      int left = x + 12;
      int top = y - 12;
      int tipHeight = lines.size() > 1 ? 8 + 2 + (lines.size() - 1) * 10 : 8;
      if (left + tipWidth > this.width) {
         left -= 28 + tipWidth;
      }

      if (top + tipHeight + 6 > this.height) {
         top = this.height - tipHeight - 6;
      }

      this.zLevel = 300.0F;
      this.drawGradientRect(left - 3, top - 3, left + tipWidth + 3, top + tipHeight + 3, -267386864, -267386864);
      this.drawGradientRect(left - 3, top - 3, left + tipWidth + 3, top - 2, 1347420415, 1344798847);
      for (int i = 0; i < lines.size(); ++i) {
         this.fontRenderer.drawStringWithShadow(lines.get(i), (float)left, (float)top, -1);
         top += i == 0 ? 12 : 10;
      }

      this.zLevel = 0.0F;
      GL11.glEnable(GL11.GL_DEPTH_TEST);
   }

   public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor) {
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      GL11.glEnable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_ALPHA_TEST);
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      GL11.glShadeModel(GL11.GL_SMOOTH);
      buffer.begin(7, DefaultVertexFormats.POSITION_COLOR);
      buffer.pos(right, top, this.zLevel).color(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >>> 24).endVertex();
      buffer.pos(left, top, this.zLevel).color(startColor >> 16 & 255, startColor >> 8 & 255, startColor & 255, startColor >>> 24).endVertex();
      buffer.pos(left, bottom, this.zLevel).color(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >>> 24).endVertex();
      buffer.pos(right, bottom, this.zLevel).color(endColor >> 16 & 255, endColor >> 8 & 255, endColor & 255, endColor >>> 24).endVertex();
      tessellator.draw();
      GL11.glShadeModel(GL11.GL_FLAT);
      GL11.glDisable(GL11.GL_BLEND);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
   }

   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      if (mouseButton == 0) {
         // A click that rebuilds the screen (the GUI scale) does not reach the new buttons under the mouse.
         for (ButtonWidget2 button : Lists.newArrayList(this.buttons)) {
            if (button.mousePressed(this.mc, mouseX, mouseY)) {
               this.selectedButton = button;
               button.playPressSound(this.mc.getSoundHandler());
               this.buttonClicked(button);
            }
         }
      }
   }

   protected void mouseReleased(int mouseX, int mouseY, int state) {
      if (this.selectedButton != null && state == 0) {
         this.selectedButton.mouseDragged(mouseX, mouseY);
         this.selectedButton = null;
      }
   }

   protected void mouseClickMove(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
   }

   protected void buttonClicked(ButtonWidget2 button) {
      if (button.buttonId == 200 && this.mc.world == null) {
         this.mc.displayScreen(new MainMenuScreen());
      }
   }

   /** Answers a confirmation this screen asked for by showing the screen again. */
   public void respond(boolean confirmed, int id) {
      this.mc.displayScreen(this);
   }

   public void setWorldAndResolution(Minecraft mc, int width, int height) {
      this.mc = mc;
      this.itemRenderer = mc.getItemRenderer();
      this.fontRenderer = mc.fontRenderer;
      this.width = width;
      this.height = height;
      // The client layer draws at the scale the screen is laid out at (the GUI scale may have changed).
      mc.client.getEventBus().post(new ScreenOpenEvent(new ScaledResolution(mc)));
      this.buttons.clear();
      this.initGui();
   }

   public void resize(Minecraft mc, int width, int height) {
      this.setWorldAndResolution(mc, width, height);
   }

   public void initGui() {
      this.buttons.clear();
   }

   public void handleInput() {
      if (Mouse.isCreated()) {
         while (Mouse.next()) {
            this.handleMouseInput();
         }
      }

      if (Keyboard.isCreated()) {
         while (Keyboard.next()) {
            this.handleKeyboardInput();
         }
      }
   }

   public void handleMouseInput() {
      int mouseX = Mouse.getEventX() * this.width / this.mc.displayWidth;
      int mouseY = this.height - Mouse.getEventY() * this.height / this.mc.displayHeight - 1;
      int button = Mouse.getEventButton();
      if (Mouse.getEventButtonState()) {
         if (this.mc.gameSettings.showNameTags && this.touchValue++ > 0) {
            return;
         }

         this.eventButton = button;
         this.lastMouseEvent = Minecraft.getSystemTime();
         this.mouseClicked(mouseX, mouseY, this.eventButton);
      } else if (button != -1) {
         if (this.mc.gameSettings.showNameTags && --this.touchValue > 0) {
            return;
         }

         this.eventButton = -1;
         this.mouseReleased(mouseX, mouseY, button);
      } else if (this.eventButton != -1 && this.lastMouseEvent > 0L) {
         this.mouseClickMove(mouseX, mouseY, this.eventButton, Minecraft.getSystemTime() - this.lastMouseEvent);
      }
   }

   public void handleKeyboardInput() {
      char c = Keyboard.getEventCharacter();
      if (Keyboard.getEventKey() == 0 && c >= ' ' || Keyboard.getEventKeyState()) {
         this.keyTyped(c, Keyboard.getEventKey());
      }
   }

   public void updateScreen() {
   }

   public void onGuiClosed() {
      Keyboard.enableRepeatEvents(false);
   }

   public void renderBackground() {
      if (this.mc.world != null) {
         this.drawGradientRect(0, 0, this.width, this.height, -1072689136, -804253680);
      } else {
         this.renderBackgroundSafe();
      }
   }

   /** Tiles the dark dirt background over the whole screen. */
   public void renderBackgroundSafe() {
      GL11.glDisable(GL11.GL_LIGHTING);
      GL11.glDisable(GL11.GL_FOG);
      Tessellator tessellator = Tessellator.getInstance();
      VertexBatch buffer = tessellator.getBuffer();
      this.mc.getTextureManager().bindTexture(optionsBackground);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
      buffer.pos(0.0D, this.height, 0.0D).tex(0.0D, this.height / 32.0F).color(64, 64, 64, 255).endVertex();
      buffer.pos(this.width, this.height, 0.0D).tex(this.width / 32.0F, this.height / 32.0F).color(64, 64, 64, 255).endVertex();
      buffer.pos(this.width, 0.0D, 0.0D).tex(this.width / 32.0F, 0.0D).color(64, 64, 64, 255).endVertex();
      buffer.pos(0.0D, 0.0D, 0.0D).tex(0.0D, 0.0D).color(64, 64, 64, 255).endVertex();
      tessellator.draw();
   }

   public boolean doesGuiPauseGame() {
      return true;
   }

   public static boolean isCtrlKeyDown() {
      return System.getProperty("os.name").toLowerCase().contains("mac")
         ? Keyboard.isKeyDown(Keyboard.KEY_LMETA) || Keyboard.isKeyDown(Keyboard.KEY_RMETA)
         : Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL);
   }

   public static boolean isShiftKeyDown() {
      return Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
   }

   public static boolean isAltKeyDown() {
      return Keyboard.isKeyDown(Keyboard.KEY_LMENU) || Keyboard.isKeyDown(Keyboard.KEY_RMENU);
   }

   public static boolean isCutKey(int keyCode) {
      return keyCode == Keyboard.KEY_X && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
   }

   public static boolean isPasteKey(int keyCode) {
      return keyCode == Keyboard.KEY_V && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
   }

   public static boolean isCopyKey(int keyCode) {
      return keyCode == Keyboard.KEY_C && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
   }

   public static boolean isSelectAllKey(int keyCode) {
      return keyCode == Keyboard.KEY_A && isCtrlKeyDown() && !isShiftKeyDown() && !isAltKeyDown();
   }

   protected void drawItemStackTooltip(ItemStack stack, int x, int y) {
      this.renderToolTip(stack, x, y);
   }

   /**
    * Carries out a text piece's click event: opens its link or file, sends its command, or puts
    * the suggested command in the chat line. Returns whether there was one to carry out.
    */
   protected boolean handleComponentClick(TreeNode component) {
      RegistryKey click = component == null ? null : component.getValueType().getClickEvent();
      if (click == null) {
         return false;
      }
      if (click.getType() == ClickAction.OPEN_URL) {
         this.mc.client.openUrl(click.getName());
      } else if (click.getType() == ClickAction.OPEN_FILE) {
         this.mc.client.openBrowser(new java.io.File(click.getName()).toURI());
      } else if (click.getType() == ClickAction.RUN_COMMAND) {
         this.mc.player.sendChatMessage(click.getName());
      } else if (click.getType() == ClickAction.SUGGEST_COMMAND) {
         this.mc.displayScreen(new ChatInputScreen(click.getName()));
      } else {
         return false;
      }
      return true;
   }

   /** Shows a text piece's hover event as a tooltip: the item it describes, or its text. */
   protected void handleComponentHover(TreeNode component, int x, int y) {
      RegistryEntry hover = component == null ? null : component.getValueType().getHoverEvent();
      if (hover == null || hover.getName() == null) {
         return;
      }
      if (hover.getType() == EntityCategory.SHOW_ITEM) {
         try {
            ItemStack stack = ItemStack.fromTag(SnbtParser.parseCompound(hover.getName().getUnformattedText()));
            if (stack != null) {
               this.renderToolTip(stack, x, y);
               return;
            }
         } catch (TagException e) {
            // not an item tag: shown as text below
         }
      }
      this.drawHoveringText(Lists.newArrayList(hover.getName().getFormattedText().split("\n")), x, y);
   }

   /** The screen's backdrop; menus that draw their own replace it. */
   public void drawBackground() {
      this.renderBackground();
   }
}
