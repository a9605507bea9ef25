/*
 * Renders item stacks that are drawn as block entities. A banner stack goes through a reused
 * entity loaded from the stack. A skull stack goes through SkullRenderer with a profile taken from
 * its tag. Any other stack goes to one of three prebuilt chest entities, chosen by block. The
 * entities are created once in the constructor and reused for every call, and INSTANCE is built
 * when the class initialises.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class TileItemRenderer {
   private final LidBlockEntity chestRenderTile;
   private final SkullTileEntity bannerRenderTile;
   private final BannerBlockEntity skullRenderTile;
   private final ChestBlockEntity defaultRenderTile;
   public static TileItemRenderer INSTANCE;
    private final ChestBlockEntity enderChestRenderTile;

   public void renderItemEntity(ItemStack stack) {
      if (stack.getItemFunction() == Items.BANNER) {
         // The shared entity is overwritten by each banner stack before rendering.
         this.skullRenderTile.loadFromStack(stack);
         RenderManager.instance.renderEntity(this.skullRenderTile, 0.0D, 0.0D, 0.0D, 0.0F);
      } else if (stack.getItemFunction() == Items.SKULL) {
         GameProfile gameProfile = null;
         // Without a tag, or with neither the compound nor a non-empty string entry, gameProfile
         // stays null and the skull is drawn with no profile.
         if (stack.hasTag()) {
            CompoundTag compoundTag = stack.getTag();
            if (compoundTag.hasTagOfType(KeyTableR.strings[0x9e6 & 0x6e4], 10)) {
               gameProfile = ProfileNbt.fromNbt(compoundTag.getCompound(KeyTableR.strings[0x4e4 & 0x39e6]));
            } else if (compoundTag.hasTagOfType(KeyTableR.strings[0x5f5 & 0x2ec], 8) && compoundTag.getString(KeyTableR.strings[0x23ec & 0x14e6]).length() > 0) {
               // replace the plain owner name with a full profile compound
               gameProfile = SkullTileEntity.updateGameProfile(new GameProfile(null, compoundTag.getString(KeyTableR.strings[0xe5 & 0xfc])));
               // The string entry is removed and a profile compound is written in its place, so
               // rendering changes the stack's own tag.
               compoundTag.remove(KeyTableR.strings[0x4f4 & 0xe5]);
               compoundTag.put(KeyTableR.strings[0x11e6 & ~0x7313], ProfileNbt.writeProfile(new CompoundTag(), gameProfile));
            }
         }

         // This is skipped entirely when SkullRenderer.instance is null.
         if (SkullRenderer.instance != null) {
            GlState.pushMatrix();
            GlState.translate(-0.5F, 0.0F, -0.5F);
            // Doubles the skull's size after shifting it half a block on x and z.
            GlState.scale(2.0F, 2.0F, 2.0F);
            GlState.disableCull();
            SkullRenderer.instance.renderBanner(0.0F, 0.0F, 0.0F, Direction.UP, 0.0F, stack.getDamage(), gameProfile, -1);
            GlState.enableCull();
            GlState.popMatrix();
         }
      } else {
          Block2 block2 = Block2.getBlock(stack.getItemFunction());
         // Ender chest stacks use chestRenderTile, trapped chest stacks use enderChestRenderTile,
         // and any other block uses defaultRenderTile.
         if (block2 == Blocks.ENDER_CHEST) {
            RenderManager.instance.renderEntity(this.chestRenderTile, 0.0D, 0.0D, 0.0D, 0.0F);
         } else if (block2 == Blocks.TRAPPED_CHEST) {
            RenderManager.instance.renderEntity(this.enderChestRenderTile, 0.0D, 0.0D, 0.0D, 0.0F);
         } else {
            RenderManager.instance.renderEntity(this.defaultRenderTile, 0.0D, 0.0D, 0.0D, 0.0F);
         }
      }

   }

   /**
    * The two ChestBlockEntity instances differ only in their constructor argument, 0 or 1.
    */
   public TileItemRenderer() {
      this.defaultRenderTile = new ChestBlockEntity(0);
      this.enderChestRenderTile = new ChestBlockEntity(1);
      this.chestRenderTile = new LidBlockEntity();
      this.skullRenderTile = new BannerBlockEntity();
      this.bannerRenderTile = new SkullTileEntity();
   }

   static {
      INSTANCE = new TileItemRenderer();
   }
}
