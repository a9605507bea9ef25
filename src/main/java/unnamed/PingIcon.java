/*
 * A tab entry whose ping sign chooses its icon and its title.
 */
package unnamed;

class PingIcon implements TabEntry {
   private final int ping;
   private final boolean reachable;

   @Override
   public void drawIcon(float partialTicks, int alpha) {
      Minecraft.getInstance().getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
      // A negative ping draws the 16×16 cell at u 144 of the 256-pixel icon sheet; zero or more
      // draws the cell at u 160.
      if(this.ping < 0) {
         GuiDrawHelper.drawScaledTextureRegion(0, 0, 144.0F, 0.0F, 16, 16, 256.0F, 256.0F);
      } else {
         GuiDrawHelper.drawScaledTextureRegion(0, 0, 160.0F, 0.0F, 16, 16, 256.0F, 256.0F);
      }

   }

   @Override
   public boolean isClickable() {
      // Reports the reachable flag given at construction.
      return this.reachable;
   }

   @Override
   public TreeNode getTitle2() {
      return this.ping < 0?new TextNode(KeyTableQ.strings[0x5bd & ~0x2f40]):new TextNode(KeyTableQ.strings[~0x7b40 & 0x49be]);
   }

   public PingIcon(int ping, boolean reachable) {
      this.ping = ping;
      this.reachable = reachable;
   }

   @Override
   public void onClick(TabManager tabManager) {
      // Scrolls the manager's pages by this arrow's step: -1 up, 1 down.
      tabManager.scrollOffset += this.ping;
   }
}
