/*
 * A tall hostile mob that teleports, carries one block and turns on players who stare at it. The
 * carried block state id sits in watched slot 16 and the screaming flag in slot 18, both shared
 * with its goal classes, which move blocks and run the stare attack. Damage, water, daylight and
 * magic lead to teleportRandomly, which like teleportToEntity funnels into teleportTo to find
 * ground below the chosen point and roll back when the spot is blocked. The aggressive field, set
 * by the stare goal and by player hits, keeps it screaming.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.UUID;

public class Enderman extends AbstractHostileMob {

    private static final UUID speedModifierUUID = UUID.fromString(ConstantStrings.strings[705]);
    /**
     * Speed boost the stare attack goal applies when attacking and removes on reset; built once in
     * the static block with amount 0.15 and marked not saved.
     */
    static final AttributeModifier attackingSpeedBoostModifier;
    /**
     * Blocks the pickup goal may lift; as an identity set it matches exact block instances, not
     * merely equal ones.
     */
    static final Set<Block2> carriableBlocks;
    /**
     * Set by player hits and by the stare goal while the player keeps looking; while true a
     * screaming enderman does not randomly stop screaming.
     */
    boolean aggressive;

    @Override
    protected Block getDropItem() {
        return ItemRegistry.endermanDrop;
    }

      public BlockState getCarriedBlock() {
         // Masking turns the signed stored short back into 0 to 65535, e.g. a stored -25536 reads
         // as id 40000.
         return Block2.getStateById(this.dataWatcher.getShort(16) & '\uffff');
      }

      @Override
      protected void registerAttributes() {
          super.registerAttributes();
          this.getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(40.0D);
          this.getAttributeInstance(AttributeNbt.speedAttr).setBaseValue(0.30000001192092896D);
          this.getAttributeInstance(AttributeNbt.attackAttr).setBaseValue(7.0D);
          this.getAttributeInstance(AttributeNbt.followRangeAttr).setBaseValue(64.0D);
      }

      @Override
      protected void livingUpdate() {
          if (this.isInWater()) {
              // Any water contact costs 1 health on each update.
              this.attackEntityFrom(DamageSource.DROWN_SOURCE, 1.0F);
          }

          // Without aggression the scream ends with a 1 in 100 chance per update.
          if (this.isScreaming() && !this.aggressive && rand.nextInt(100) == 0) {
              this.setScreaming(false);
          }

          if (this.world.isDaytime()) {
              float brightness = this.getBrightness(1.0F);
              // Chance per update is (brightness - 0.4) * 2 / 30, e.g. full brightness 1.0 gives
              // 1.2 / 30, about 4 percent; at 0.5 or below, or without open sky, nothing happens.
              if (brightness > 0.5F && this.world.canBlockSeeSky(new BlockPos(this)) && rand.nextFloat() * 30.0F < (brightness - 0.4F) * 2.0F) {
                  this.setAttackTarget((AbstractLivingEntity)null);
                  this.setScreaming(false);
                  this.aggressive = false;
                  this.teleportRandomly();
              }
          }

          super.livingUpdate();
      }

      @Override
      public void updateLivingMotion() {
          if (this.world.isRemote) {
              // Client side only: two portal particles a tick, scattered over the body width and
              // height with random drift.
              for(int i = 0; i < 2; ++i) {
                  this.world.spawnParticle(ParticleType.portalParticle, this.posX + (rand.nextDouble() - 0.5D) * (double)this.width, this.posY + rand.nextDouble() * (double)this.height - 0.25D, this.posZ + (rand.nextDouble() - 0.5D) * (double)this.width, (rand.nextDouble() - 0.5D) * 2.0D, -rand.nextDouble(), (rand.nextDouble() - 0.5D) * 2.0D, new int[0]);
              }
          }

          // Cleared before the base motion update runs, so any jump request set earlier is
          // dropped.
          this.isJumping = false;
          super.updateLivingMotion();
      }

      public void setCarriedBlock(BlockState state) {
         // Only the low 16 bits of the state id are kept.
         this.dataWatcher.updateObject(16, (short)(Block2.getIdFromState(state) & '\uffff'));
      }

      @Override
      protected void entityInit() {
          super.entityInit();
          // 16: carried block state id, 18: screaming flag
          this.dataWatcher.addObject(16, (short)0);
          this.dataWatcher.addObject(17, (byte)0);
          this.dataWatcher.addObject(18, (byte)0);
      }

      @Override
      protected void onDeathSpawn(boolean recentlyHit, int lootingLevel) {
          Block dropped = this.getDropItem();
          if (dropped != null) {
              // Drops between 0 and 1 + lootingLevel items, e.g. looting 2 gives nextInt(4), so 0
              // to 3.
              int count = rand.nextInt(2 + lootingLevel);
              for (int i=0;i<count;i++) {
                  this.dropBlock(dropped, 1);
              }
          }
      }

      @Override
      public void writeAdditionalSaveData(CompoundTag tag) {
          super.writeAdditionalSaveData(tag);
          BlockState carried = this.getCarriedBlock();
          // Saves the block's numeric id and, under the second key, the value getExpDrop returns
          // for the carried state; readAdditionalSaveData feeds that value back as the meta.
          tag.setShort(ConstantStrings.strings[698], (short)Block2.getIdFromBlock(carried.getBlock()));
          tag.setShort(ConstantStrings.strings[699], (short)carried.getBlock().getExpDrop(carried));
      }

      protected boolean teleportToEntity(Entity entity) {
          // The vector points from the entity toward this enderman, so subtracting 16 times it
          // moves the destination 16 blocks toward the entity; x and z then jitter by up to 4 and
          // y by -8 to 7.
          Vector3d direction = (new Vector3d(this.posX - entity.posX, this.getEntityBoundingBox().minY + (double)(this.height / 2.0F) - entity.posY + (double)entity.getEyeHeight(), this.posZ - entity.posZ)).normalize();
          double distance = 16.0D;
          double x = this.posX + (rand.nextDouble() - 0.5D) * 8.0D - direction.xCoord * distance;
          double y = this.posY + (double)(rand.nextInt(16) - 8) - direction.yCoord * distance;
          double z = this.posZ + (rand.nextDouble() - 0.5D) * 8.0D - direction.zCoord * distance;
          return this.teleportTo(x, y, z);
      }

      @Override
      protected String getLivingSound() {
          return this.isScreaming() ? ConstantStrings.strings[701] : ConstantStrings.strings[702];
      }

      @Override
      public void readAdditionalSaveData(CompoundTag tag) {
          super.readAdditionalSaveData(tag);
          BlockState carried;
          // the carried block is stored either by name or by numeric id
          if (tag.hasKey(ConstantStrings.strings[698], 8)) {
              carried = Block2.getByName(tag.getString(ConstantStrings.strings[698])).getStateFromMeta(tag.getShort(ConstantStrings.strings[699]) & '\uffff');
          } else {
              carried = Block2.getBlockById(tag.getShort(ConstantStrings.strings[698])).getStateFromMeta(tag.getShort(ConstantStrings.strings[699]) & '\uffff');
          }

          this.setCarriedBlock(carried);
      }

      @Override
      public boolean attackEntityFrom(DamageSource source, float amount) {
          if (this.isInvulnerableTo(source)) {
              return false;
          } else {
              // Hits from a Wisp skip the scream, aggression and escape logic and go straight to
              // normal damage.
              if (source.getEntity() == null || !(source.getEntity() instanceof Wisp)) {
                  if (!this.world.isRemote) {
                      this.setScreaming(true);
                  }

                  if (source instanceof EntityDamageSource && source.getEntity() instanceof PlayerEntity) {
                      // A creative-mode server player's hit cancels the scream; any other player
                      // hit makes the enderman aggressive.
                      if (source.getEntity() instanceof ServerPlayer && ((ServerPlayer)source.getEntity()).interactionManager.isCreative()) {
                          this.setScreaming(false);
                      } else {
                          this.aggressive = true;
                      }
                  }

                  // Indirect damage is never applied: up to 64 random teleports are tried,
                  // returning true on the first success and false if all fail.
                  if (source instanceof EntityDamageSourceIndirect) {
                      this.aggressive = false;

                      for(int attempt = 0; attempt < 64; ++attempt) {
                          if (this.teleportRandomly()) {
                              return true;
                          }
                      }

                      return false;
                  }
              }

              boolean damaged = super.attackEntityFrom(source, amount);
              // Magic damage is applied first, then a teleport follows 9 times in 10.
              if (source.isMagic() && rand.nextInt(10) != 0) {
                  this.teleportRandomly();
              }

              return damaged;
          }
      }

      protected boolean teleportTo(double x, double y, double z) {
          double prevX = this.posX;
          double prevY = this.posY;
          double prevZ = this.posZ;
          this.posX = x;
          this.posY = y;
          this.posZ = z;
          boolean teleported = false;
          // The destination must be loaded; otherwise the position is rolled back.
          BlockPos pos = new BlockPos(this.posX, this.posY, this.posZ);
          if (this.world.isBlockLoaded(pos)) {
              boolean foundGround = false;

              // move down until standing on a solid block
              while(!foundGround && pos.getY() > 0) {
                  BlockPos below = pos.down();
                  if (this.world.getBlockState(below).getBlock().getMaterial().canPlaceSolid()) {
                      foundGround = true;
                  } else {
                      --this.posY;
                      pos = below;
                  }
              }

              if (foundGround) {
                  super.setPositionAndUpdate(this.posX, this.posY, this.posZ);
                  // Only a spot free of collisions and liquid counts; otherwise the
                  // already-applied move is undone by setPosition.
                  if (this.world.getCollidingBoxes(this, this.getEntityBoundingBox()).isEmpty() && !this.world.isAnyLiquid(this.getEntityBoundingBox())) {
                      teleported = true;
                  }
              }
          }

          if (!teleported) {
              this.setPosition(prevX, prevY, prevZ);
              return false;
          } else {
              int particleCount = 128;

              for(int i = 0; i < particleCount; ++i) {
                  // Progress runs 0 to 1 inclusive (i = 0 gives 0, i = 127 gives 1), spreading 128
                  // particles along the path from the old spot to the new.
                  double progress = (double)i / ((double)particleCount - 1.0D);
                  float motionX = (rand.nextFloat() - 0.5F) * 0.2F;
                  float motionY = (rand.nextFloat() - 0.5F) * 0.2F;
                  float motionZ = (rand.nextFloat() - 0.5F) * 0.2F;
                  double particleX = prevX + (this.posX - prevX) * progress + (rand.nextDouble() - 0.5D) * (double)this.width * 2.0D;
                  double particleY = prevY + (this.posY - prevY) * progress + rand.nextDouble() * (double)this.height;
                  double particleZ = prevZ + (this.posZ - prevZ) * progress + (rand.nextDouble() - 0.5D) * (double)this.width * 2.0D;
                  this.world.spawnParticle(ParticleType.portalParticle, particleX, particleY, particleZ, motionX, motionY, motionZ, new int[0]);
              }

              // Sound plays both at the departure point and on the mob at its new spot.
              this.world.playSound(prevX, prevY, prevZ, ConstantStrings.strings[700], 1.0F, 1.0F);
              this.playSound(ConstantStrings.strings[700], 1.0F, 1.0F);
              return true;
          }
      }

    @Override
      protected String getHurtSound() {
          return ConstantStrings.strings[703];
      }

      public boolean isScreaming() {
          return this.dataWatcher.getByte(18) > 0;
      }

      @Override
      protected String getDeathSound() {
          return ConstantStrings.strings[704];
      }

      public Enderman(World world) {
          super(world);
          this.setSize(0.6F, 2.9F);
          this.stepHeight = 1.0F;
          this.tasks.addTask(0, new SwimGoal(this));
          this.tasks.addTask(2, new ApproachGoal(this, 1.0D, false));
          this.tasks.addTask(7, new RandomWalkGoal(this, 1.0D));
          this.tasks.addTask(8, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
          this.tasks.addTask(8, new LookIdleGoal(this));
          this.tasks.addTask(10, new EndermanTakeBlockGoal(this));
          this.tasks.addTask(11, new EndermanPlaceBlockGoal(this));
          this.targetTasks.addTask(1, new HurtByTargetGoal(this, false));
          this.targetTasks.addTask(2, new EndermanAttackPlayerGoal(this));
          // Wisps become targets only when EndermanTargetPredicate accepts them.
          this.targetTasks.addTask(3, new NearestAttackableTargetGoal(this, Wisp.class, 10, true, false, new EndermanTargetPredicate(this)));
      }

      public void setScreaming(boolean screaming) {
         this.dataWatcher.updateObject(18, (byte)(screaming ? 1 : 0));
      }

      protected boolean teleportRandomly() {
          double x = this.posX + (rand.nextDouble() - 0.5D) * 64.0D;
          // Offsets reach up to 32 blocks on x and z and -32 to 31 on y, each tried once through
          // teleportTo.
          double y = this.posY + (double)(rand.nextInt(64) - 32);
          double z = this.posZ + (rand.nextDouble() - 0.5D) * 64.0D;
          return this.teleportTo(x, y, z);
      }

    @Override
      public float getEyeHeight() {
          return 2.55F;
      }

      final boolean isLookingAtPlayer(PlayerEntity player) {
          ItemStack helmet = player.inventory.armorInventory[3];
          // Wearing the cover block as a helmet always blocks detection.
          if (helmet != null && helmet.getItemFunction() == Block.getByKey(CoreRegistry.coverBlock)) {
              return false;
          } else {
              Vector3d look = player.getLook(1.0F).normalize();
              Vector3d toEnderman = new Vector3d(this.posX - player.posX, this.getEntityBoundingBox().minY + (double)(this.height / 2.0F) - (player.posY + (double)player.getEyeHeight()), this.posZ - player.posZ);
              double distance = toEnderman.length();
              toEnderman = toEnderman.normalize();
              double dot = look.dotProduct(toEnderman);
              // The aim tolerance tightens with distance: at 10 blocks the dot product must exceed
              // 1 - 0.0025 = 0.9975, and the player must also have line of sight.
              return dot > 1.0D - 0.025D / distance && player.canSeeEntity(this);
          }
      }

      static {
            attackingSpeedBoostModifier = (new AttributeModifier(speedModifierUUID, ConstantStrings.strings[706], 0.15000000596046448D, 0)).setSaved(false);
         carriableBlocks = Sets.newIdentityHashSet();
         carriableBlocks.add(CoreRegistry.carriable1);
         carriableBlocks.add(CoreRegistry.carriable2);
         carriableBlocks.add(CoreRegistry.carriable3);
         carriableBlocks.add(CoreRegistry.carriable4);
         carriableBlocks.add(CoreRegistry.carriable5);
         carriableBlocks.add(CoreRegistry.carriable6);
         carriableBlocks.add(CoreRegistry.carriable7);
         carriableBlocks.add(CoreRegistry.carriable8);
         carriableBlocks.add(CoreRegistry.carriable9);
         carriableBlocks.add(CoreRegistry.carriable10);
         carriableBlocks.add(CoreRegistry.carriable11);
         carriableBlocks.add(CoreRegistry.coverBlock);
         carriableBlocks.add(CoreRegistry.carriable12);
         carriableBlocks.add(CoreRegistry.carriable13);
      }
}
