/*
 * Models another player on this client. Its position is not simulated: it stores targets from
 * setPositionAndRotation2 and steps toward them in updateLivingMotion. updateEntityLiving derives
 * limb swing from the distance moved, and starts or stops item use from the hand's active flag.
 * Permission checks always fail, attackEntityFrom returns true without acting, and chat packets go
 * straight to the chat GUI.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class RemoteClientPlayer extends AbstractClientPlayer {
   private double targetPitch;
   private double targetZ;
   private double targetY;
   private double targetX;
   private double targetYaw;
   private int interpolationSteps;
   private boolean usingItem;

   @Override
   public void onChatMessage(TreeNode packet) {
      Minecraft.getInstance().ingameGui.getChatGui().addMessage(packet);
   }

   @Override
   public void setSlot(int slot, ItemStack stack) {
      // Slot 0 is the held item and higher slots map to armour, so slot 1 writes
      // armorInventory[0].
      if (slot == 0) {
         this.inventory.mainInventory[this.inventory.currentItem] = stack;
      } else {
         this.inventory.armorInventory[slot - 1] = stack;
      }

   }

   @Override
   public void updateEntityLiving() {
      this.cameraYaw = 0.0F;
      super.updateEntityLiving();
      this.prevLimbSwingAmount = this.limbSwingAmount;
      double dx = this.posX - this.prevPosX;
      double dz = this.posZ - this.prevPosZ;
      // Moving 0.1 blocks horizontally gives 0.4, capped at 1; the amount eases 40% toward it, so
      // from 0 it becomes 0.16.
      float swing = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
      if (swing > 1.0F) {
         swing = 1.0F;
      }

      this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4F;
      this.limbSwing += this.limbSwingAmount;
      // usingItem is edge-triggered: use starts once when the hand becomes active with an item
      // held, and clears once when it stops.
      if (!this.usingItem && this.isHandActive() && this.inventory.mainInventory[this.inventory.currentItem] != null) {
         ItemStack held = this.inventory.mainInventory[this.inventory.currentItem];
         this.setItemInUse(this.inventory.mainInventory[this.inventory.currentItem], held.getItemFunction().getFireSpreadSpeed(held));
         this.usingItem = true;
      } else if (this.usingItem && !this.isHandActive()) {
         this.clearItemInUse();
         this.usingItem = false;
      }

   }

   public RemoteClientPlayer(World world, GameProfile profile) {
      super(world, profile);
      this.stepHeight = 0.0F;
      // Collision and step-up are off; movement comes from the interpolation in
      // updateLivingMotion.
      this.noClip = true;
      this.cameraYaw = 0.25F;
      this.renderDistanceWeight = 10.0D;
   }

   @Override
   public BlockPos getPosition() {
      return new BlockPos(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D);
   }

   @Override
   public boolean hasPermission(int level, String command) {
      return false;
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      return true;
   }

   @Override
   public void setPositionAndRotation2(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
      this.targetX = x;
      this.targetY = y;
      this.targetZ = z;
      this.targetYaw = (double)yaw;
      this.targetPitch = (double)pitch;
      this.interpolationSteps = steps;
   }

   @Override
   public void updateLivingMotion() {
      if (this.interpolationSteps > 0) {
         // Each tick covers 1/steps of the remaining gap, so 3 steps over 3 blocks moves 1 block
         // per tick and lands on the target.
         double x = this.posX + (this.targetX - this.posX) / (double)this.interpolationSteps;
         double y = this.posY + (this.targetY - this.posY) / (double)this.interpolationSteps;
         double z = this.posZ + (this.targetZ - this.posZ) / (double)this.interpolationSteps;
         double yawDelta;
         // Wraps the yaw difference into [-180, 180): target 170 with current -170 gives 340,
         // reduced to -20, so the turn takes the short way.
         for(yawDelta = this.targetYaw - (double)this.rotationYaw; yawDelta < -180.0D; yawDelta += 360.0D) {
         }

         while(yawDelta >= 180.0D) {
            yawDelta -= 360.0D;
         }

         this.rotationYaw = (float)((double)this.rotationYaw + yawDelta / (double)this.interpolationSteps);
         this.rotationPitch = (float)((double)this.rotationPitch + (this.targetPitch - (double)this.rotationPitch) / (double)this.interpolationSteps);
         --this.interpolationSteps;
         this.setPosition(x, y, z);
         this.setRotation(this.rotationYaw, this.rotationPitch);
      }

      this.prevBobAmount = this.bobAmount;
      this.updateSwingProgress();
      // With bobbing disabled in settings, bobAmount and cameraPitch keep their last values.
      if (!GameClient.getInstance().getGameSettings().disableBobbing.isEnabled()) {
         // Bobbing follows horizontal speed, capped at 0.1, and is zeroed in the air or when dead;
         // tilt follows vertical motion and is zeroed on the ground or when dead.
         float bob = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
         float tilt = (float)Math.atan(-this.motionY * 0.20000000298023224D) * 15.0F;
         if (bob > 0.1F) {
            bob = 0.1F;
         }

         if (!this.onGround || this.getHealth() <= 0.0F) {
            bob = 0.0F;
         }

         if (this.onGround || this.getHealth() <= 0.0F) {
            tilt = 0.0F;
         }

         this.bobAmount += (bob - this.bobAmount) * 0.4F;
         this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
      }
   }
}
