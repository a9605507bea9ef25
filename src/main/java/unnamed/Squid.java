/*
 * Models a squid whose tentacle cycle drives both its animation and its swimming. Each tick
 * onUpdate advances a timer by a per-squid increment; while in water the first half of each cycle
 * flexes the tentacles and, near its end, sets a jet factor that scales the movement vector chosen
 * by SquidRandomMovementGoal. The server wraps the timer after 2π and sends status 19 so clients
 * restart theirs. Out of water the squid only falls and tilts toward -90 pitch, and travel moves
 * it by its motion alone.
 */
package unnamed;

public class Squid extends WaterMob {
   /**
    * Radians added to tentacleTimer each tick, between 0.1 and 0.2.
    */
   private float tentacleIncrement;
   private float tentacleVelocity;
   public float prevTentacleAngle;
   public float swimRotation;
   public float prevTentacleTimer;
   public float tentacleTimer;
   public float prevSquidPitch;
   private float moveY;
   /**
    * Scales the movement vector into motion; it is set to 1 late in each stroke and decays by 10%
    * per tick after it.
    */
   private float jetFactor;
   private float moveX;
   public float tentacleAngle;
   private float moveZ;
   public float prevSwimRotation;
   public float squidPitch;

   @Override
   protected String getAmbientSound() {
      return null;
   }

   @Override
   protected void dropFewItems(boolean recentlyHit, int lootingLevel) {
      int j = this.rand.nextInt(3 + lootingLevel) + 1;

      for(int k = 0; k < j; ++k) {
         this.dropItemStack(new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), 0.0F);
      }

   }

   public Squid(World world) {
      super(world);
      this.setSize(0.95F, 0.95F);
      // Seeding from the entity id gives each squid a repeatable tentacle rate.
      this.rand.setSeed(1 + this.getEntityId());
      // nextFloat in [0, 1) makes 1/(r + 1) fall in (0.5, 1], so the increment lies in (0.1, 0.2].
      this.tentacleIncrement = 1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F;
      this.tasks.addTask(0, new SquidRandomMovementGoal(this));
   }

   @Override
   public void handleStatusUpdate(byte status) {
      if (status == 19) {
         // Status 19 restarts the client timer after the server wrapped its own.
         this.tentacleTimer = 0.0F;
      } else {
         super.handleStatusUpdate(status);
      }

   }

   @Override
   protected String getHurtSound() {
      return null;
   }

   @Override
   public float getEyeHeight() {
      return this.height * 0.5F;
   }

   public void setMovementVector(float x, float y, float z) {
      this.moveX = x;
      this.moveY = y;
      this.moveZ = z;
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   protected String getDeathSound() {
      return null;
   }

   @Override
   protected float getStandingEyeHeight() {
      return 0.4F;
   }

   /**
    * True once the goal has set any non-zero component.
    */
   public boolean hasMovementVector() {
      return this.moveX != 0.0F || this.moveY != 0.0F || this.moveZ != 0.0F;
   }

   @Override
   public void onUpdate() {
      super.onUpdate();
      this.prevSquidPitch = this.squidPitch;
      this.prevSwimRotation = this.swimRotation;
      this.prevTentacleTimer = this.tentacleTimer;
      this.prevTentacleAngle = this.tentacleAngle;
      this.tentacleTimer += this.tentacleIncrement;
      float f1;
      // after a full cycle the server restarts the timer and tells clients with status 19
      if (this.tentacleTimer > 3.141592653589793D * 2.0D) {
         if (this.world.isRemote) {
            // Clients hold the timer at 2π until status 19 resets it, so they do not drift from
            // the server.
            this.tentacleTimer = 6.2831855F;
         } else {
            this.tentacleTimer = (float)(this.tentacleTimer - 3.141592653589793D * 2.0D);
            // One wrap in ten picks a new tentacle rate.
            if (this.rand.nextInt(10) == 0) {
               this.tentacleIncrement = 1.0F / (this.rand.nextFloat() + 1.0F) * 0.2F;
            }

            this.world.setEntityState(this, (byte)19);
         }
      }

      if (this.inWater) {
         if (this.tentacleTimer < 3.1415927F) {
            // f1 is the fraction of the power stroke; a timer of 2.5 gives f1 of about 0.8, above
            // 0.75, so the jet fires.
            f1 = this.tentacleTimer / 3.1415927F;
            this.tentacleAngle = MathHelper.sin(f1 * f1 * 3.1415927F) * 3.1415927F * 0.25F;
            if (f1 > 0.75D) {
               this.jetFactor = 1.0F;
               this.tentacleVelocity = 1.0F;
            } else {
               this.tentacleVelocity *= 0.8F;
            }
         } else {
            this.tentacleAngle = 0.0F;
            this.jetFactor *= 0.9F;
            this.tentacleVelocity *= 0.99F;
         }

         if (!this.world.isRemote) {
            // Only the server sets motion from the movement vector, so clients keep the motion
            // they receive.
            this.motionX = this.moveX * this.jetFactor;
            this.motionY = this.moveY * this.jetFactor;
            this.motionZ = this.moveZ * this.jetFactor;
         }

         f1 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         // Yaw eases 10% per tick toward the heading of horizontal motion.
         this.renderYawOffset += (-((float)MathHelper.atan2(this.motionX, this.motionZ)) * 180.0F / 3.1415927F - this.renderYawOffset) * 0.1F;
         this.rotationYaw = this.renderYawOffset;
         this.swimRotation = (float)(this.swimRotation + 3.141592653589793D * this.tentacleVelocity * 1.5D);
         // Pitch eases likewise toward the angle between horizontal speed and vertical motion.
         this.squidPitch += (-((float)MathHelper.atan2(f1, this.motionY)) * 180.0F / 3.1415927F - this.squidPitch) * 0.1F;
      } else {
         // On land the tentacles keep flapping with the timer, but no jet applies.
         this.tentacleAngle = MathHelper.abs(MathHelper.sin(this.tentacleTimer)) * 3.1415927F * 0.25F;
         if (!this.world.isRemote) {
            this.motionX = 0.0D;
            // Server-side fall: subtract 0.08 and damp by 0.98 each tick, with no sideways motion.
            this.motionY -= 0.08D;
            this.motionY *= 0.9800000190734863D;
            this.motionZ = 0.0D;
         }

         this.squidPitch = (float)(this.squidPitch + (-90.0F - this.squidPitch) * 0.02D);
      }

   }

   @Override
   public void travel(float strafe, float forward) {
      // Moves by the motion from onUpdate and ignores the strafe and forward input.
      this.moveEntity(this.motionX, this.motionY, this.motionZ);
   }

   @Override
   protected void applyEntityAttributes() {
      super.applyEntityAttributes();
      this.getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(10.0D);
   }

   @Override
   protected Block getLootTable() {
      return null;
   }

   @Override
   public boolean isPersistent() {
      // Requires a height above 45 and below sea level on top of the parent's check.
      return this.posY > 45.0D && this.posY < this.world.getSeaLevel() && super.isPersistent();
   }

   @Override
   public boolean isInWater() {
      // Uses the bounding box expanded by -0.6 on y for the water contact test.
      return this.world.handleMaterialAcceleration(this.getBoundingBox().expand(0.0D, -0.6000000238418579D, 0.0D), Material.water, this);
   }
}
