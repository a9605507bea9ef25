/*
 * Shows a crafting-table menu as a screen. The constructor wraps a CraftingTableMenu built from
 * the player inventory, world and block position. The background pass draws one texture centred in
 * the window, and the foreground pass writes two translated labels.
 */
package unnamed;

public class ContainerGuiSimple extends ItemContainerScreen
{
  private static final ResourceLocation backgroundTexture = new ResourceLocation(StringTableE.strings[0x143a & 0x83e]);

  public ContainerGuiSimple(PlayerInventory pPlayerInventory, World pLivingEntity, BlockPos pAbstractPickerScreen)
  {
    super(new CraftingTableMenu(pPlayerInventory, pLivingEntity, pAbstractPickerScreen));
  }

  @Override
  protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY)
  {
    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    mc.getTextureManager().bindTexture(backgroundTexture);
    // The window is centred on screen: with width 320 and guiWidth 176 the left edge is (320 -
    // 176) / 2 = 72.
    drawTexturedQuad((width - guiWidth) / 2, (height - guiHeight) / 2, 0, 0, guiWidth, guiHeight);
  }

  public ContainerGuiSimple(PlayerInventory pPlayerInventory, World pWorld)
  {
    this(pPlayerInventory, pWorld, BlockPos.ORIGIN);
  }

  @Override
  protected void drawForeground(int mouseX, int mouseY)
  {
    fontRenderer.drawString(I18n.translate(StringTableE.strings[0xbd & 0x117b]), 28, 6, 4210752);
    // The second label sits 94 pixels above the window's bottom edge (guiHeight - 96 + 2).
    fontRenderer.drawString(I18n.translate(StringTable2.strings[~0x7c50 & 0x27a3]), 8, guiHeight - 96 + 2, 4210752);
  }
}
