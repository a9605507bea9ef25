/*
 * A hostile mob that swells toward an explosion and drops heads on certain kills. Swell direction,
 * powered flag and ignited flag live in watched data slots 16, 17 and 18, while the swell count is
 * a plain field advanced in updateEntityLiving; reaching maxSwell calls explode, which removes the
 * mob on the server. Lightning powers it, doubling the blast, and a held igniter ignites it,
 * forcing the swell upward every tick. maxSwell, explosionRadius, the powered flag and ignition
 * survive saving and loading.
 */
package unnamed;

public class Creeper extends AbstractHostileMob {
   private int maxSwell = 30;
   private int explosionRadius = 3;
   /**
    * How many heads this creeper's kills have produced; canDropHead allows only one.
    */
   private int headsDropped = 0;
   private int prevSwell;
   private int swell;

   public boolean isIgnited() {
      return this.dataWatcher.getByte(18) != 0;
   }

   public void incrementHeadDrop() {
      ++this.headsDropped;
   }

   @Override
   public void writeAdditionalSaveData(CompoundTag tag) {
      super.writeAdditionalSaveData(tag);
      if (this.dataWatcher.getByte(17) == 1) {
         tag.setBoolean(StringTable5.strings[227], true);
      }

      tag.setShort(ConstantStrings.strings[474], (short)this.maxSwell);
      tag.setByte(ConstantStrings.strings[475], (byte)this.explosionRadius);
      tag.setBoolean(ConstantStrings.strings[476], this.isIgnited());
   }

   @Override
   protected Block getDropItem() {
      return ItemRegistry.lootDrop;
   }

   @Override
   protected void registerAttributes() {
      super.registerAttributes();
      this.getAttributeInstance(AttributeNbt.speedAttr).setBaseValue(0.25D);
   }

   @Override
   public boolean attackEntityAsMob(Entity entity) {
      return true;
   }

   private void explode() {
      if (!this.world.isRemote) {
         boolean griefing = this.world.getGameRules().getBoolean(StringTable5.strings[609]);
         // Powered doubles the radius, e.g. the default 3 becomes 6; the game-rule boolean goes to
         // the explosion as its last argument.
         float multiplier = this.isPowered() ? 2.0F : 1.0F;
         this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)this.explosionRadius * multiplier, griefing);
         this.setDead();
      }

   }

   @Override
   public void updateEntityLiving() {
      if (this.isEntityAlive()) {
         this.prevSwell = this.swell;
         if (this.isIgnited()) {
            this.setSwellDir(1);
         }

         int swellDir = this.getSwellDir();
         if (swellDir > 0 && this.swell == 0) {
            this.playSound(ConstantStrings.strings[477], 1.0F, 0.5F);
         }

         // With direction 1 from zero and the default maxSwell of 30, the explosion comes on the
         // 30th tick; direction -1 shrinks the count but never below 0.
         this.swell += swellDir;
         if (this.swell < 0) {
            this.swell = 0;
         }

         if (this.swell >= this.maxSwell) {
            this.swell = this.maxSwell;
            this.explode();
         }
      }

      super.updateEntityLiving();
   }

   @Override
   protected String getHurtSound() {
      return ConstantStrings.strings[478];
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // 16: swell direction, 17: powered flag, 18: ignited flag
      this.dataWatcher.addObject(16, (byte)-1);
      this.dataWatcher.addObject(17, (byte)0);
      this.dataWatcher.addObject(18, (byte)0);
   }

   @Override
   public void onDeath(DamageSource source) {
      super.onDeath(source);
      if (source.getEntity() instanceof Skeleton) {
         int headId = Block.getRawId(ItemRegistry.firstHead);
         int lastHeadId = Block.getRawId(ItemRegistry.lastHead);
         // Picks a raw id uniformly in the inclusive range between the first and last head, e.g.
         // ids 10 and 14 give 10 plus nextInt(5), so 10 to 14.
         headId = headId + rand.nextInt(lastHeadId - headId + 1);
         this.dropBlock(Block.getById(headId), 1);
      } else if (source.getEntity() instanceof Creeper && source.getEntity() != this && ((Creeper)source.getEntity()).isPowered() && ((Creeper)source.getEntity()).canDropHead()) {
         ((Creeper)source.getEntity()).incrementHeadDrop();
         // The killer's counter was raised just before this drop, so canDropHead refuses that
         // creeper on any later kill.
         this.entityDropItem(new ItemStack(ItemRegistry.headItem, 1, 4), 0.0F);
      }

   }

   @Override
   protected boolean interact(PlayerEntity player) {
      ItemStack heldItem = player.inventory.getCurrentItem();
      if (heldItem != null && heldItem.getItemFunction() == ItemRegistry.igniter) {
         this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, ConstantStrings.strings[480], 1.0F, rand.nextFloat() * 0.4F + 0.8F);
         player.swingArm();
         // On the client the igniter only plays its sound and arm swing and then falls through to
         // the default interaction; ignition and item wear happen on the server.
         if (!this.world.isRemote) {
            this.ignite();
            heldItem.damage(1, player);
            return true;
         }
      }

      return super.interact(player);
   }

   public boolean canDropHead() {
      return this.headsDropped < 1 && this.world.getGameRules().getBoolean(ConstantStrings.strings[481]);
   }

   @Override
   public int getMaxFallHeight() {
      // With a target the creeper accepts longer falls as its health grows, e.g. 20 health gives 3
      // + 19 = 22.
      return this.getAttackTarget() == null?3:3 + (int)(this.getHealth() - 1.0F);
   }

   public void setSwellDir(int dir) {
      this.dataWatcher.updateObject(16, (byte)dir);
   }

   @Override
   public void onStruckByLightning(LightningBolt bolt) {
      super.onStruckByLightning(bolt);
      this.dataWatcher.updateObject(17, (byte)1);
   }

   public float getSwellProgress(float partialTicks) {
      // Interpolates between last and current swell by partialTicks and divides by maxSwell - 2,
      // so with the default 30 a full swell of 30 yields about 1.07, above 1.
      return ((float)this.prevSwell + (float)(this.swell - this.prevSwell) * partialTicks) / (float)(this.maxSwell - 2);
   }

   public boolean isPowered() {
      return this.dataWatcher.getByte(17) == 1;
   }

   @Override
   public void readAdditionalSaveData(CompoundTag tag) {
      super.readAdditionalSaveData(tag);
      this.dataWatcher.updateObject(17, (byte)(tag.getBoolean(StringTable5.strings[227])?1:0));
      // The powered flag is written only when set, and each numeric field is read only when its
      // key exists, so a tag without them keeps the field defaults.
      if (tag.hasKey(ConstantStrings.strings[474], 99)) {
         this.maxSwell = tag.getShort(ConstantStrings.strings[474]);
      }

      if (tag.hasKey(ConstantStrings.strings[475], 99)) {
         this.explosionRadius = tag.getByte(ConstantStrings.strings[475]);
      }

      if (tag.getBoolean(ConstantStrings.strings[476])) {
         this.ignite();
      }

   }

   public Creeper(World world) {
      super(world);
      tasks.addTask(1, new SwimGoal(this));
      tasks.addTask(2, new ChaseTargetGoal(this));
      tasks.addTask(3, new AvoidEntityGoal(this, Ocelot.class, 6.0F, 1.0D, 1.2D));
      tasks.addTask(4, new ApproachGoal(this, 1.0D, false));
      tasks.addTask(5, new RandomWalkGoal(this, 0.8D));
      tasks.addTask(6, new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
      tasks.addTask(6, new LookIdleGoal(this));
      targetTasks.addTask(1, new NearestAttackableTargetGoal(this, PlayerEntity.class, true));
      targetTasks.addTask(2, new HurtByTargetGoal(this, false));
   }

   @Override
   protected String getDeathSound() {
      return ConstantStrings.strings[479];
   }

   public int getSwellDir() {
      return this.dataWatcher.getByte(16);
   }

   public void ignite() {
      this.dataWatcher.updateObject(18, (byte)1);
   }

   @Override
   public void moveEntityWithHeading(float distance, float damageMultiplier) {
      super.moveEntityWithHeading(distance, damageMultiplier);
      // Adds 1.5 swell per unit of distance, e.g. 4 gives 6, but caps at maxSwell - 5 (25 by
      // default), so this path alone never reaches the explosion check.
      this.swell = (int)((float)this.swell + distance * 1.5F);
      if (this.swell > this.maxSwell - 5) {
         this.swell = this.maxSwell - 5;
      }
   }
}
