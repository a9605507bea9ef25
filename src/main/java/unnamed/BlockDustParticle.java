/*
 * Dust particle that shows a small piece of a block's texture, tinted by that block. The factory
 * constructs it and at once calls tintByState, which also sets pos from the spawn point.
 * setPosition can later replace pos and tint again by the color the block reports at that spot.
 * Each tint multiplies the current color, so tints stack. getLightAtEyes reads pos, so a position
 * must be set before the particle is drawn.
 */
package unnamed;

public class BlockDustParticle extends ParticleBase2 {
   /**
    * Block position used for lighting; null until tintByState or setPosition runs.
    */
   private BlockPos pos;
   private final BlockState state;

   /**
    * Draws one camera-facing quad from a quarter-sized window of the block sprite, chosen by the
    * random texOffset and rotation in [0, 3). Alpha is fixed at 1, and U runs left to right, the
    * reverse of the base quad.
    */
   @Override
   public void render(VertexBatch buffer, Entity viewer, float partialTicks, float rightX, float upY, float rightZ, float upX, float upZ) {
      // a random quarter of the sprite cell
      float minU = (this.spriteCol + this.texOffset / 4.0F) / 16.0F;
      float maxU = minU + 0.015609375F;
      float minV = (this.spriteRow + this.rotation / 4.0F) / 16.0F;
      float maxV = minV + 0.015609375F;
      float quadSize = 0.1F * this.size;
      if (this.sprite != null) {
         // With a sprite, the window spans texOffset/4*16 to (texOffset+1)/4*16 out of 16; for
         // texOffset 1.5 that is 6 to 10.
         minU = this.sprite.lerpU(this.texOffset / 4.0F * 16.0F);
         maxU = this.sprite.lerpU((this.texOffset + 1.0F) / 4.0F * 16.0F);
         minV = this.sprite.lerpV(this.rotation / 4.0F * 16.0F);
         maxV = this.sprite.lerpV((this.rotation + 1.0F) / 4.0F * 16.0F);
      }

      float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
      float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
      float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
      int light = this.getLightAtEyes(partialTicks);
      int lightHigh = light >> 16 & '\uffff';
      int lightLow = light & '\uffff';
      buffer.vertex((double)(x - rightX * quadSize - upX * quadSize), (double)(y - upY * quadSize), (double)(z - rightZ * quadSize - upZ * quadSize)).texCoord((double)minU, (double)maxV).color(this.red, this.green, this.blue, 1.0F).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x - rightX * quadSize + upX * quadSize), (double)(y + upY * quadSize), (double)(z - rightZ * quadSize + upZ * quadSize)).texCoord((double)minU, (double)minV).color(this.red, this.green, this.blue, 1.0F).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x + rightX * quadSize + upX * quadSize), (double)(y + upY * quadSize), (double)(z + rightZ * quadSize + upZ * quadSize)).texCoord((double)maxU, (double)minV).color(this.red, this.green, this.blue, 1.0F).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x + rightX * quadSize - upX * quadSize), (double)(y - upY * quadSize), (double)(z + rightZ * quadSize - upZ * quadSize)).texCoord((double)maxU, (double)maxV).color(this.red, this.green, this.blue, 1.0F).putPair(lightHigh, lightLow).nextVertex();
   }

   /**
    * Tints by the color the block gives at pos in the world, on top of any tint already applied;
    * air skips the multiply, but pos is still stored.
    */
   public BlockDustParticle setPosition(BlockPos pos) {
      this.pos = pos;
      if (this.state.getBlock() == Blocks.AIR) {
         return this;
      } else {
         int color = this.state.getBlock().getColorAt((WorldView)this.world, pos);
         // Each byte of the 0xRRGGBB color scales one channel: a red byte of 128 turns 0.6 into
         // about 0.30.
         this.red *= (float)(color >> 16 & 255) / 255.0F;
         this.green *= (float)(color >> 8 & 255) / 255.0F;
         this.blue *= (float)(color & 255) / 255.0F;
         return this;
      }
   }

   /**
    * Render type 1 is what setSprite requires, so the constructor's setSprite call passes.
    */
   @Override
   public int getRenderType() {
      return 1;
   }

   /**
    * Uses the world light at pos (second argument 0) only when the base result is exactly 0, and 0
    * if that block is not loaded.
    */
   @Override
   public int getLightAtEyes(float partialTicks) {
      int light = super.getLightAtEyes(partialTicks);
      int blockLight = 0;
      if (this.world.isBlockLoadedAt(this.pos)) {
         blockLight = this.world.getLightFor(this.pos, 0);
      }

      return light == 0 ? blockLight : light;
   }

   protected BlockDustParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, BlockState state) {
      super(world, x, y, z, xSpeed, ySpeed, zSpeed);
      this.state = state;
      // The model cache icon for this state becomes the sprite that render samples.
      this.setSprite(Minecraft.getInstance().getBlockRenderer().getModelCache().getIcon(state));
      // The block's speedFactor is reused as this particle's gravity.
      this.gravity = state.getBlock().speedFactor;
      this.blue = 0.6F;
      this.green = 0.6F;
      this.red = 0.6F;
      // Halves the random base size, giving 0.5 to 1.0.
      this.size /= 2.0F;
   }

   /**
    * Sets pos from the current coordinates, which getLightAtEyes needs, and multiplies the 0.6
    * gray by the state's map color; air is left gray.
    */
   public BlockDustParticle tintByState() {
      this.pos = new BlockPos(this.posX, this.posY, this.posZ);
      Block2 block = this.state.getBlock();
      if (block == Blocks.AIR) {
         return this;
      } else {
         int color = block.getMapColorFromState(this.state);
         this.red *= (float)(color >> 16 & 255) / 255.0F;
         this.green *= (float)(color >> 8 & 255) / 255.0F;
         this.blue *= (float)(color & 255) / 255.0F;
         return this;
      }
   }

   public BlockDustParticle setBlockPos(BlockPos pos) {
      return this.setPosition(pos);
   }

   public BlockDustParticle init() {
      return this.tintByState();
   }
}
