/*
 * Renders a chest block entity that may be paired with neighbours. It picks a single or wide model
 * and binds a destroy-stage, type-based, festive or default texture. It then orients the model by
 * a cached direction and sets the lid pitch. Neighbour fields are refreshed by scanNeighbors
 * before they are read, and nothing is drawn while prevNeighbor or nextNeighbor is set. The
 * festive choice is fixed when the renderer is constructed.
 */
package unnamed;

import java.util.Calendar;

public class ShulkerBoxRenderer extends TileEntityRenderer<ChestBlockEntity> {
   private static final ResourceLocation christmasTextureLeft = new ResourceLocation(KeyConstants.strings[~0x390b & 0x375]);
   private static final ResourceLocation normalTextureRight = new ResourceLocation(KeyConstants.strings[0x127d & 0x3f5]);
   private static final ResourceLocation normalTextureBottom = new ResourceLocation(KeyConstants.strings[0x4276 & 0x277]);
   private static final ResourceLocation christmasTextureBottom = new ResourceLocation(KeyConstants.strings[~0x7d08 & 0x3b77]);
   private final ModelBed leftModel = new ModelBed();
   private boolean isChristmas;
   private static final ResourceLocation christmasTextureRight = new ResourceLocation(KeyConstants.strings[0x5273 & 0x2afb]);
   private static final ResourceLocation normalTextureLeft = new ResourceLocation(KeyConstants.strings[0x2f9 & ~0x3d85]);
    private final ModelBed rightModel = new ModelBedRight();

   public ShulkerBoxRenderer() {
      // festive textures from December 24 to 26
      Calendar calendar = Calendar.getInstance();
      // Calendar months are zero-based, hence the +1; the check runs only here, so a renderer
      // built before the 24th keeps the normal textures.
      if (calendar.get(2) + 1 == 12 && calendar.get(5) >= 24 && calendar.get(5) <= 26) {
         this.isChristmas = true;
      }

   }

   @Override
   public void render(ChestBlockEntity chest, double x, double y, double z, float partialTicks, int destroyStage) {
      // Depth test, comparison and writes are set on every call rather than assumed from earlier
      // rendering.
      GlState.enableDepthTest();
      GlState.depthFunc(515);
      GlState.depthMask(true);
      int direction;
      // Outside a world, direction 0 is used and neighbours are not scanned.
      if (!chest.hasWorld()) {
         direction = 0;
      } else {
          Block2 block2 = chest.getChunk();
         direction = chest.getCachedValue();
         // A cached direction of 0 on a ChestBlock triggers refreshState with the current block
         // state, and the value is then read again.
         if (block2 instanceof ChestBlock && direction == 0) {
            ((ChestBlock)block2).refreshState(chest.getWorld(), chest.getPosition(), chest.getWorld().getBlockState(chest.getPosition()));
            direction = chest.getCachedValue();
         }

         // Must run before the neighbour checks below, which read the fields it updates.
         chest.scanNeighbors();
      }

      if (chest.prevNeighbor == null && chest.nextNeighbor == null) {
          ModelBed chestModel;
         // With no x or z neighbour leftModel is used; with either one, rightModel.
         if (chest.xNeighbor == null && chest.zNeighbor == null) {
            chestModel = this.leftModel;
            if (destroyStage >= 0) {
               this.bindTexture(destroyStageTextures[destroyStage]);
               GlState.matrixMode(5890);
               GlState.pushMatrix();
               GlState.scale(4.0F, 4.0F, 1.0F);
               GlState.translate(0.0625F, 0.0625F, 0.0625F);
               GlState.matrixMode(5888);
            } else if (chest.getChestType() == 1) {
               this.bindTexture(normalTextureBottom);
            } else if (this.isChristmas) {
               this.bindTexture(christmasTextureBottom);
            } else {
               this.bindTexture(normalTextureLeft);
            }
         } else {
            chestModel = this.rightModel;
            if (destroyStage >= 0) {
               this.bindTexture(destroyStageTextures[destroyStage]);
               GlState.matrixMode(5890);
               GlState.pushMatrix();
               // The wide model's overlay uses twice the horizontal texture scale of the single
               // model's (8 instead of 4).
               GlState.scale(8.0F, 4.0F, 1.0F);
               GlState.translate(0.0625F, 0.0625F, 0.0625F);
               GlState.matrixMode(5888);
            } else if (chest.getChestType() == 1) {
               this.bindTexture(christmasTextureRight);
            } else if (this.isChristmas) {
               this.bindTexture(christmasTextureLeft);
            } else {
               this.bindTexture(normalTextureRight);
            }
         }

         GlState.pushMatrix();
         GlState.enableRescaleNormal();
         // The colour is reset to white only when there is no destroy overlay.
         if (destroyStage < 0) {
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         }

         GlState.translate((float)x, (float)y + 1.0F, (float)z + 1.0F);
         GlState.scale(1.0F, -1.0F, -1.0F);
         GlState.translate(0.5F, 0.5F, 0.5F);
         int rotation = 0;
         if (direction == 2) {
            rotation = 180;
         }

         if (direction == 4) {
            rotation = 90;
         }

         if (direction == 5) {
            rotation = -90;
         }

         // For direction 2 with an x neighbour, or direction 5 with a z neighbour, the origin
         // moves one block in the flipped frame before the rotation.
         if (direction == 2 && chest.xNeighbor != null) {
            GlState.translate(1.0F, 0.0F, 0.0F);
         }

         if (direction == 5 && chest.zNeighbor != null) {
            GlState.translate(0.0F, 0.0F, -1.0F);
         }

         GlState.rotate((float)rotation, 0.0F, 1.0F, 0.0F);
         GlState.translate(-0.5F, -0.5F, -0.5F);
         float lidAngle = chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks;
         float neighborAngle;
         if (chest.prevNeighbor != null) {
            neighborAngle = chest.prevNeighbor.prevLidAngle + (chest.prevNeighbor.lidAngle - chest.prevNeighbor.prevLidAngle) * partialTicks;
            if (neighborAngle > lidAngle) {
               lidAngle = neighborAngle;
            }
         }

         if (chest.nextNeighbor != null) {
            neighborAngle = chest.nextNeighbor.prevLidAngle + (chest.nextNeighbor.lidAngle - chest.nextNeighbor.prevLidAngle) * partialTicks;
            if (neighborAngle > lidAngle) {
               lidAngle = neighborAngle;
            }
         }

         // cubic ease-out of the lid opening
         lidAngle = 1.0F - lidAngle;
         // A raw angle of 0.2 gives 1 - 0.8³ = 0.488, a pitch of about -0.77 radians.
         lidAngle = 1.0F - lidAngle * lidAngle * lidAngle;
         chestModel.head.rotateAngleX = -(lidAngle * 3.1415927F / 2.0F);
         chestModel.syncAngles();
         GlState.disableRescaleNormal();
         GlState.popMatrix();
         GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
         // Pops the texture matrix pushed by either overlay branch.
         if (destroyStage >= 0) {
            GlState.matrixMode(5890);
            GlState.popMatrix();
            GlState.matrixMode(5888);
         }
      }

   }
}
