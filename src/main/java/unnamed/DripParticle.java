/*
 * Drip particle whose behavior depends on a Material kind. FIRE_LIKE drips are blue, use normal
 * lighting and die with a splash on landing. Other kinds shift from pale yellow toward red, draw
 * at a fixed light and switch to sprite 114 on the ground. Every drip hangs almost still for a
 * 40-tick countdown and then falls. It dies when its lifetime runs out or when it is below the
 * surface of a replaceable or primary block at its position.
 */
package unnamed;

public class DripParticle extends ParticleBase2 {
   private final Material kind;
   /**
    * Hang countdown starting at 40; it is post-decremented every tick, so it keeps going negative
    * after reaching 0.
    */
   private int age2;

   @Override
   public float getBrightness(float partialTicks) {
      return this.kind == Material.FIRE_LIKE ? super.getBrightness(partialTicks) : 1.0F;
   }

   @Override
   public void updateEntityNoPlayer() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      if (this.kind == Material.FIRE_LIKE) {
         this.red = 0.2F;
         this.green = 0.3F;
         this.blue = 1.0F;
      } else {
         this.red = 1.0F;
         // The color darkens as age2 falls: at 40, green is 16/16 = 1 and blue is 4/8 = 0.5; at 0,
         // green is 16/56 ≈ 0.29 and blue is 4/48 ≈ 0.08. It keeps darkening afterwards.
         this.green = 16.0F / (float)(40 - this.age2 + 16);
         this.blue = 4.0F / (float)(40 - this.age2 + 8);
      }

      // Full gravity of 0.06 per tick, without the base's 0.04 factor.
      this.motionY -= (double)this.gravity;
      // hangs nearly still while the countdown runs
      if (this.age2-- > 0) {
         this.motionX *= 0.02D;
         this.motionY *= 0.02D;
         this.motionZ *= 0.02D;
         this.setSpriteIndex(113);
      } else {
         this.setSpriteIndex(112);
      }

      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.9800000190734863D;
      this.motionY *= 0.9800000190734863D;
      this.motionZ *= 0.9800000190734863D;
      // Lifetime counts down here instead of age rising.
      if (this.lifetime-- <= 0) {
         this.setDead();
      }

      if (this.fallingOnGround) {
         if (this.kind == Material.FIRE_LIKE) {
            this.setDead();
            this.world.spawnParticles(ParticleType.SPLASH, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
         } else {
            this.setSpriteIndex(114);
         }

         this.motionX *= 0.699999988079071D;
         this.motionZ *= 0.699999988079071D;
      }

      BlockPos blockPos = new BlockPos(this);
      BlockState blockState = this.world.getBlockState(blockPos);
      Material material = blockState.getBlock().getMaterial();
      if (material.isReplaceable() || material.isPrimary()) {
         double fillHeight = 0.0D;
         if (blockState.getBlock() instanceof FluidBlock) {
            fillHeight = (double)FluidBlock.getAgeFraction(blockState.getValue(FluidBlock.AGE).intValue());
         }

         // For non-fluid blocks fillHeight is 0, so the surface is the block top and any drip
         // inside dies. In a fluid at posY 64.3 with a fraction of 0.5, the surface is 64.5 and
         // the drip dies.
         double surfaceY = (double)MathHelper.floor(this.posY) + 1D - fillHeight;
         if (this.posY < surfaceY) {
            this.setDead();
         }
      }

   }

   protected DripParticle(World world, double x, double y, double z, Material type) {
      super(world, x, y, z, 0.0D, 0.0D, 0.0D);
      // The base constructor gives random motion; zeroing it makes the drip start at rest.
      this.motionX = this.motionY = this.motionZ = 0.0D;
      if (type == Material.FIRE_LIKE) {
         this.red = 0.0F;
         this.green = 0.0F;
         this.blue = 1.0F;
      } else {
         this.red = 1.0F;
         this.green = 0.0F;
         this.blue = 0.0F;
      }

      this.setSpriteIndex(113);
      this.setSize(0.01F, 0.01F);
      this.gravity = 0.06F;
      this.kind = type;
      this.age2 = 40;
      // The divisor lies in [0.2, 1.0), so lifetime is 64 to 320 ticks.
      this.lifetime = (int)(64.0D / (Math.random() * 0.8D + 0.2D));
      this.motionX = this.motionY = this.motionZ = 0.0D;
   }

   /**
    * Non-FIRE_LIKE drips use a fixed packed light of 257 instead of the world light.
    */
   @Override
   public int getLightAtEyes(float partialTicks) {
      return this.kind == Material.FIRE_LIKE ? super.getLightAtEyes(partialTicks) : 257;
   }
}
