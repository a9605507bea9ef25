/*
 * Base behaviour for hostile mobs built on FollowingCreature. It registers an attack-damage
 * attribute, allows natural spawning only in dark spots outside peaceful difficulty, and removes
 * the mob when the world turns peaceful. Melee hits take their damage from that attribute plus
 * enchantment bonuses. canSpawnHere chains the difficulty test, the light test in canSpawnInBlock
 * and the parent check, so a subclass can relax one link by overriding it. The sound getters
 * return StringPool entries picked by constant index expressions.
 */
package unnamed;

public abstract class AbstractHostileMob extends FollowingCreature
    implements Raidable {

  @Override
  protected void registerAttributes() {
    super.registerAttributes();
    // Registers the attribute that attackEntityAsMob reads; subclasses such as Silverfish set its
    // base value after calling super.
    this.getAttributeMap()
        .registerAttribute(AttributeNbt.attackDamageAttr);
  }

  protected boolean canSpawnInBlock() {
    BlockPos blockpos = new BlockPos(this.posX,
        this.getEntityBoundingBox().minY, this.posZ);

    // Sky light is compared with a random 0..31 and fails if it is higher; for example, sky light
    // 8 fails on rolls 0..7, which is 8 times in 32.
    if (this.world.getLightFor(BlockAccess.SKY, blockpos) > this.rand
        .nextInt(32)) {
      return false;
    } else {
      int i = this.world.getLightValue(blockpos);

      // During thunder the light is measured again with the skylight subtraction forced to 10, and
      // the old value is put back straight afterwards so the world is left as it was.
      if (this.world.isThundering()) {
        int j = this.world.getSkylightSubtracted();
        this.world.setSkylightSubtracted(10);
        i = this.world.getLightValue(blockpos);
        this.world.setSkylightSubtracted(j);
      }

      // Passes when the light is at most a random 0..7: light 0 always passes, light 8 or more
      // never does, and light 4 passes on rolls 4..7, half the time.
      return i <= this.rand.nextInt(8);
    }
  }

  public AbstractHostileMob(World world) {
    super(world);
    this.experienceValue = 5;
  }

  @Override
  protected boolean canDespawn() {
    return true;
  }

  /**
   * Returns the sound this mob makes on death.
   */
  @Override
  protected String getDeathSound() {
    return StringPool.strings[0x31b4 & 0x1f5];
  }

  /**
   * Returns the sound this mob makes while it swims.
   */
  @Override
  protected String getStepSound() {
    return StringPool.strings[0x1f3 & 0x2db5];
  }

  /**
   * Returns the sound this mob makes when it is hurt.
   */
  @Override
  protected String getHurtSound() {
    return StringPool.strings[0x5f3 & ~0x6e48];
  }

  /**
   * Called when the entity is attacked.
   */
  @Override
  public boolean attackEntityFrom(DamageSource source, float amount) {
    if (this.isInvulnerableTo(source)) {
      return false;
    } else if (super.attackEntityFrom(source, amount)) {
      source.getEntity();
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected String splash() {
    return StringPool.strings[~0x6e0d & 0x1b7];
  }

  @Override
  public void onUpdate() {
    super.onUpdate();

    // Only the server side removes the mob; a client copy is not touched here.
    if (!this.world.isRemote
        && this.world.getDifficulty() == Difficulty.PEACEFUL) {
      this.setDead();
    }
  }

  /**
   * Checks to make sure the light is not too bright where the mob is spawning
   */
  @Override
  public boolean canSpawnHere() {
    // The random light rolls in canSpawnInBlock run only when difficulty is not peaceful, and the
    // parent check runs only when both earlier tests pass.
    return this.world.getDifficulty() != Difficulty.PEACEFUL
        && this.canSpawnInBlock() && super.canSpawnHere();
  }

  @Override
  public float getFollowWeight(BlockPos pos) {
    // Darker positions score higher; for example, brightness 0.2 gives 0.3.
    return 0.5F - this.world.getLightBrightness(pos);
  }

  @Override
  public void onUpdateAttack() {
    this.updateSwingProgress();
    float f = this.getBrightness(1.0F);

    // In brightness above 0.5, entityAge grows by an extra 2 on each call.
    if (f > 0.5F) {
      this.entityAge += 2;
    }

    super.onUpdateAttack();
  }

  @Override
  protected String getSoundByDamage(int damage) {
    // Damage above 4 picks one sound entry; 4 or less picks the other.
    return damage > 4 ? StringPool.strings[~0x7e48 & 0x21b5]
        : StringPool.strings[0x23b6 & 0x1be];
  }

  @Override
  public boolean attackEntityAsMob(Entity target) {
    float damage = (float) this.getEntityAttribute(AttributeNbt.attackDamageAttr)
        .getAttributeValue();
    int knockback = 0;

    if (target instanceof AbstractLivingEntity) {
      // Against a living target, the value from getDamageReduction for the held item and the
      // target's creature attribute is added to the damage, and the knockback level comes from
      // getEnchantmentLevelOfEntity.
      damage = damage + EnchantmentHelper.getDamageReduction(this.getHeldItem(),
          ((AbstractLivingEntity) target).getCreatureAttribute());
      knockback = knockback + EnchantmentHelper.getEnchantmentLevelOfEntity(this);
    }

    boolean attacked = target.attackEntityFrom(
        DamageSource.causeMobDamage(this), damage);

    if (attacked) {
      if (knockback > 0) {
        // Pushes the target along the attacker's yaw, converted to radians, at 0.5 per level; for
        // example, yaw 0 and level 2 give (0, 0.1, 1.0).
        target.addVelocity(
            -MathHelper.sin(this.rotationYaw * (float) Math.PI / 180.0F)
                * knockback * 0.5F,
            0.1D,
            MathHelper.cos(this.rotationYaw * (float) Math.PI / 180.0F)
                * knockback * 0.5F);
        // After a knockback hit the attacker keeps only 60% of its horizontal motion.
        this.motionX *= 0.6D;
        this.motionZ *= 0.6D;
      }

      // The level is multiplied by 4 for setFire; for example, level 2 gives 8.
      int fireAspect = EnchantmentHelper.getEfficiencyLevel(this);

      if (fireAspect > 0) {
        target.setFire(fireAspect * 4);
      }

      // Enchantment effects after the hit run only when attackEntityFrom succeeded.
      this.applyEnchantments(this, target);
    }

    return attacked;
  }
}
