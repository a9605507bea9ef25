/*
 * A small arthropod hostile mob that hides by turning a neighbouring block into a MUSHROOM_BLOCK
 * variant and can later turn such blocks back. The constructor registers SilverfishWakeTask and
 * SilverfishHideTask as goals and keeps the wake task, so attackEntityFrom can start its cooldown
 * when the mob is hit by an entity or a cactus. Spawning skips the light test but is refused when
 * a player is within 5 blocks. When choosing where to go, it prefers positions above stone.
 */
package unnamed;

public class Silverfish extends AbstractHostileMob {

  /**
   * Kept so that attackEntityFrom can arm the same instance that is registered as goal 3.
   */
  private final SilverfishWakeTask wakeTask;

  @Override
  protected String getLivingSound() {
    return StringTable5.strings[0x2783 & 0x53db];
  }

  @Override
  public boolean attackEntityFrom(DamageSource source, float amount) {
    if (this.isInvulnerableTo(source)) {
      return false;
    } else {
      // Only entity-caused damage or cactus damage starts the wake cooldown; the parent still
      // processes the damage afterwards.
      if (source instanceof EntityDamageSource || source == DamageSource.CACTUS) {
        this.wakeTask.startCooldown();
      }

      return super.attackEntityFrom(source, amount);
    }
  }

  @Override
  protected String getDeathSound() {
    return StringTable5.strings[0x2f85 & 0x3d5];
  }

  @Override
  protected void registerAttributes() {
    super.registerAttributes();
    this.getEntityAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(8.0D);
    this.getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.25D);
    this.getEntityAttribute(AttributeNbt.attackDamageAttr).setBaseValue(1.0D);
  }

  /**
   * Plays step sound at given x, y, z for the entity
   */
  @Override
  protected void playStepSound(BlockPos pos, Block2 block) {
    this.playSound(StringTable5.strings[0x3ce & ~0x6c49], 0.15F, 1.0F);
  }

  @Override
  public float getFollowWeight(BlockPos pos) {
    // Standing on stone scores a flat 10, well above the parent's light-based score of 0.5 minus
    // brightness.
    return this.world.getBlockState(pos.down()).getBlock() == CoreRegistry.STONE
        ? 10.0F : super.getFollowWeight(pos);
  }

  @Override
  protected String getHurtSound() {
    return StringTable5.strings[0x37ac & ~0x3c29];
  }

  @Override
  protected boolean canSpawnInBlock() {
    // Drops the light requirement, so spawning still depends on difficulty, the parent check and
    // the player distance in canSpawnHere.
    return true;
  }

  @Override
  public double getMountedYOffset() {
    return 0.2D;
  }

  /**
   * Called to update the entity's position/logic.
   */
  @Override
  public void onUpdate() {
    // Body yaw is locked to head yaw before the update runs.
    this.renderYawOffset = this.rotationYaw;
    super.onUpdate();
  }

  @Override
  public float getEyeHeight() {
    return 0.1F;
  }

  @Override
  public CreatureAttribute getCreatureAttribute() {
    return CreatureAttribute.ARTHROPOD;
  }

  @Override
  protected Block getLootTable() {
    return null;
  }

  public Silverfish(World world) {
    super(world);
    this.setSize(0.4F, 0.3F);
    this.goalSelector.addGoal(1, new SwimGoal(this));
    this.goalSelector.addGoal(3, this.wakeTask = new SilverfishWakeTask(this));
    this.goalSelector.addGoal(4, new ApproachGoal(this, PlayerEntity.class,
        1.0D, false));
    this.goalSelector.addGoal(5, new SilverfishHideTask(this));
    this.targetSelector.addGoal(1, new HurtByTargetGoal(this, true));
    this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this,
        PlayerEntity.class, true));
  }

  @Override
  protected boolean canTriggerWalking() {
    return false;
  }

  @Override
  public boolean canSpawnHere() {
    boolean j;

    if (super.canSpawnHere()) {
      // Any player within 5 blocks prevents the spawn.
      j = this.world.getClosestPlayerToEntity(this, 5.0D) == null;

      return j;
    } else {
      return false;
    }
  }

  /** Puffs of smoke where the silverfish came out of or went into a block. */
  public void onSpawn() {
    this.spawnExplosionParticle();
  }

  public void alertNearbySilverfish() {
    // Spawns the same particles as onSpawn; SilverfishHideTask calls it just before the silverfish
    // removes itself.
    this.spawnExplosionParticle();
  }
}
