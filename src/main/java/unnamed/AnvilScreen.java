package unnamed;

import io.netty.buffer.Unpooled;

import org.lwjgl.input.Keyboard;

/**
 * Anvil screen: the name typed into the field goes to the menu and to the server, and the cost of
 * the repair is shown above the result.
 */
public class AnvilScreen extends ItemContainerScreen {
   private static final ResourceLocation anvilTexture = new ResourceLocation("textures/gui/container/anvil.png");
   private final AnvilMenu anvil;
   private TextInputField nameField;

   public AnvilScreen(PlayerInventory inventory, World world) {
      super(new AnvilMenu(inventory, world, Minecraft.getInstance().player));
      this.anvil = (AnvilMenu)this.container;
   }

   @Override
   public void initGui() {
      super.initGui();
      Keyboard.enableRepeatEvents(true);
      this.nameField = new TextInputField(0, this.fontRenderer, this.guiLeft + 62, this.guiTop + 24, 103, 12);
      this.nameField.setMaxLength(30);
   }

   @Override
   public void onGuiClosed() {
      super.onGuiClosed();
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      ItemStack input = this.anvil.getSlot(0).getStack();
      this.nameField.setEnabled(input != null);
      if (input == null) {
         this.nameField.setText("");
      } else if (!this.nameField.isFocused()) {
         this.nameField.setText(input.getName());
      }
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) {
      if (this.nameField.textboxKeyTyped(typedChar, keyCode)) {
         String name = this.nameField.getText();
         this.anvil.setItemName(name);
         PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
         buffer.writeString(name);
         this.mc.getNetHandler().sendPacket(new PluginMessage("MC|ItemName", buffer));
      } else {
         super.keyTyped(typedChar, keyCode);
      }
   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int button) {
      super.mouseClicked(mouseX, mouseY, button);
      this.nameField.mouseClicked(mouseX, mouseY, button);
   }

   @Override
   protected void drawForeground(int mouseX, int mouseY) {
      this.fontRenderer.drawString(I18n.translate("container.repair"), 60, 6, 4210752);
      if (this.anvil.levelCost > 0) {
         boolean affordable = this.mc.player.abilities.creativeMode || this.mc.player.foodLevel >= this.anvil.levelCost;
         String cost = I18n.translate("container.repair.cost", this.anvil.levelCost);
         // From 40 up updateResult gives a result only in creative mode; else the cost is too expensive.
         if (this.anvil.levelCost >= 40 && !this.mc.player.abilities.creativeMode) {
            cost = I18n.translate(KeyConstants.strings[0x02a8]);
            affordable = false;
         }
         this.fontRenderer.drawStringWithShadow(cost, this.guiWidth - 8 - this.fontRenderer.getStringWidth(cost), 67, affordable ? 8453920 : 16736352);
      }
   }

   @Override
   protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
      this.mc.getTextureManager().bindTexture(anvilTexture);
      this.drawTexturedQuad(this.guiLeft, this.guiTop, 0, 0, this.guiWidth, this.guiHeight);
      this.drawTexturedQuad(this.guiLeft + 59, this.guiTop + 20, 0, this.guiHeight + (this.anvil.getSlot(0).hasStack() ? 0 : 16), 110, 16);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      this.nameField.renderWidget();
   }
}
