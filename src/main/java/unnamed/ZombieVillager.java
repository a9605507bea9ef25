/*
 * A fire-immune Berserker with a golden sword that keeps a conversion countdown and the UUID of
 * its last non-null revenge target. Player hits and retaliation through ZombieHurtByTarget call
 * startConversion, which sets a countdown of 400..799 calls and a delayed sound. While the
 * countdown runs, onLivingUpdate decrements it, adds a speed modifier when isAIEnabled is false
 * and looks up the remembered player again. ZombieVillagerNearestTarget starts only during the
 * countdown. The countdown and UUID go through NBT, so a conversion in progress continues after
 * loading.
 */
package unnamed;

import java.util.UUID;

public class ZombieVillager extends Berserker {

  /**
   * A fixed id lets hasModifier and removeModifier match the same modifier on every instance.
   */
  private static final UUID speedModifierId = UUID
      .fromString(
          StringTable3.strings[0x6bfa & 0x11f9]);
  /**
   * Marked with setSaved(false); onLivingUpdate adds and removes it to follow the countdown.
   */
  private static final AttributeModifier speedModifier2 = new AttributeModifier(
      speedModifierId,
      ConstantStrings.strings[0x52c2 & 0x3f2],
      0.05D, 0).setSaved(false);
  /**
   * Updated by setRevengeTarget for each non-null target and restored from NBT; used to look the
   * player up again.
   */
  private UUID conversionUuid;
  /**
   * Decremented once per onLivingUpdate; a positive value means isConverting is true.
   */
  private int conversionTime;
  /**
   * Calls left before the conversion sound plays; 0 means no sound is pending.
   */
  private int soundDelay;

  @Override
  protected void registerGoals() {
    // There is no super call, so this override registers only these two target goals.
    this.targetSelector.addGoal(1,
        new ZombieHurtByTarget(this));
    this.targetSelector
        .addGoal(2, new ZombieVillagerNearestTarget(this));
  }

  /**
   * (abstract) Protected helper method to read subclass entity data from NBT.
   */
  @Override
  public void readEntityFromNBT(CompoundTag nbt) {
    super.readEntityFromNBT(nbt);
    this.conversionTime = nbt
        .getShort(
            StringTable3.strings[0x21fb & 0x19f7]);
    String uuid = nbt.getString(
        StringTable3.strings[0x49fd & ~0x5809]);

    // A non-empty saved string is parsed as a UUID and the matching player becomes the revenge
    // target; if that player is not in the world, setRevengeTarget receives null and
    // attackingPlayer is left as it was.
    if (uuid.length() > 0) {
      this.conversionUuid = UUID.fromString(uuid);
      PlayerEntity player = this.world.getPlayerEntityByUUID(this.conversionUuid);
      this.setRevengeTarget(player);

      if (player != null) {
        this.attackingPlayer = player;
        this.recentlyHit = this.getLastAttackTick();
      }
    }
  }

  @Override
  protected void setEquipmentBasedOnDifficulty(SkyBrightness skyBrightness) {
    // Does not call the parent, so the only equipment given is a golden sword.
    this.setInventorySlotContents(0, new ItemStack(ItemRegistry.GOLDEN_SWORD));
  }

  /**
   * (abstract) Protected helper method to write subclass entity data to NBT.
   */
  @Override
  public void writeEntityToNBT(CompoundTag nbt) {
    super.writeEntityToNBT(nbt);
    nbt.setShort(
        StringTable3.strings[0x29fb & 0x15f3],
        (short) this.conversionTime);

    // Without a UUID, a fixed string-table entry is written under the key instead.
    if (this.conversionUuid != null) {
      nbt.setString(
          StringTable3.strings[0x11f5 & 0xffc],
          this.conversionUuid.toString());
    } else {
      nbt.setString(
          StringTable3.strings[~0x6e03 & 0x49f6],
          Strings3.strings[0x6895 & 0x500]);
    }
  }

  /**
   * Called frequently so the entity can update its state every tick as
   * required.
   */
  @Override
  protected void onLivingUpdate() {
    AttributeInstance speedAttr = this
        .getEntityAttribute(AttributeNbt.movementSpeedAttr);

    if (this.isConverting()) {
      // The speed modifier is added only while converting and only when isAIEnabled is false; the
      // hasModifier check keeps it from being added twice.
      if (!this.isAIEnabled() && !speedAttr.hasModifier(speedModifier2)) {
        speedAttr.applyModifier(speedModifier2);
      }

      // A countdown of 400 ends after 400 calls; isConverting then turns false, and the next call
      // removes the modifier.
      --this.conversionTime;
    } else if (speedAttr.hasModifier(speedModifier2)) {
      speedAttr.removeModifier(speedModifier2);
    }

    if (this.soundDelay > 0) {
      --this.soundDelay;

      // The sound plays once, when the delay reaches 0, at twice getSoundVolume and a pitch of
      // 1.44 to 2.16 centred on 1.8.
      if (this.soundDelay == 0) {
        this.playSound(
            StringTable3.strings[0x29fa & 0x1f3],
            this.getSoundVolume() * 2.0F,
            ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2F + 1.0F) * 1.8F);
      }
    }

    // While converting with a remembered UUID and no last attacker, the player is looked up again
    // on every call and restored as revenge target and attackingPlayer.
    if (this.conversionTime > 0 && this.conversionUuid != null
        && this.getLastAttacker() == null) {
      PlayerEntity player = this.world.getPlayerEntityByUUID(this.conversionUuid);
      this.setRevengeTarget(player);
      this.attackingPlayer = player;
      this.recentlyHit = this.getLastAttackTick();
    }

    // Runs after the conversion bookkeeping, so the parent sees this call's speed modifier and
    // targets.
    super.onLivingUpdate();
  }

  @Override
  protected void dropEquipment() {
    // Equipment drops are replaced by a single gold ingot.
    this.dropItem(ItemRegistry.GOLD_INGOT, 1);
  }

  @Override
  public boolean canSpawnHere() {
    return this.world.getDifficulty() != Difficulty.PEACEFUL;
  }

  public ZombieVillager(World world) {
    super(world);
    this.fireImmune = true;
  }

  public boolean isConverting() {
    return this.conversionTime > 0;
  }

  @Override
  protected String getLivingSound() {
    return StringTable3.strings[~0x760a & 0x41f5];
  }

  @Override
  public boolean isValidSpawnLocation() {
    // Requires no overlapping entity, no colliding block boxes and no liquid inside the bounding
    // box.
    return this.world.checkNoEntityCollision(this.getEntityBoundingBox(), this)
        && this.world
        .getCollidingBoundingBoxes(this, this.getEntityBoundingBox())
        .isEmpty()
        && !this.world.isAnyLiquid(this.getEntityBoundingBox());
  }

  @Override
  public boolean interact(PlayerEntity player) {
    return false;
  }

  @Override
  public SpawnData onInitialSpawn(SkyBrightness skyBrightness, SpawnData spawnData) {
    super.onInitialSpawn(skyBrightness, spawnData);
    // setCharging(false) is applied after the parent's setup, and the incoming spawnData is
    // returned instead of the parent's result.
    this.setCharging(false);
    return spawnData;
  }

  @Override
  protected void registerAttributes() {
    super.registerAttributes();
    // The reinforcement attribute is set to 0.
    this.getEntityAttribute(reinforcementAttr).setBaseValue(0.0D);
    this.getEntityAttribute(AttributeNbt.movementSpeedAttr).setBaseValue(0.23000000417232513D);
    this.getEntityAttribute(AttributeNbt.attackDamageAttr).setBaseValue(5.0D);
  }

  @Override
  protected void dropFewItems(boolean wasRecentlyHit, int lootingModifier) {
    // Rotten flesh and gold nuggets each roll 0..1+looting; for example, looting 2 gives 0 to 3 of
    // each.
    int j = this.rand.nextInt(2 + lootingModifier);
    int k;

    for (k = 0; k < j; ++k) {
      this.dropItem(ItemRegistry.ROTTEN_FLESH, 1);
    }

    j = this.rand.nextInt(2 + lootingModifier);

    for (k = 0; k < j; ++k) {
      this.dropItem(ItemRegistry.GOLD_NUGGET, 1);
    }
  }

  @Override
  public void setRevengeTarget(AbstractLivingEntity target) {
    super.setRevengeTarget(target);

    // A null target keeps the old UUID, so the player can still be looked up again later.
    if (target != null) {
      this.conversionUuid = target.getUniqueID();
    }
  }

  /**
   * Starts the conversion countdown and remembers the attacker.
   */
  final void startConversion(Entity attacker) {
    // Each call restarts the countdown at 400..799 and the sound delay at 0..39; a delay of 0
    // means no sound this time.
    this.conversionTime = 400 + this.rand.nextInt(400);
    this.soundDelay = this.rand.nextInt(40);

    // Only a living attacker becomes the revenge target.
    if (attacker instanceof AbstractLivingEntity) {
      this.setRevengeTarget((AbstractLivingEntity) attacker);
    }
  }

  /**
   * Returns the sound this mob makes on death.
   */
  @Override
  protected String getDeathSound() {
    return StringTable3.strings[~0x7600 & 0x43f7];
  }

  /**
   * Called to update the entity's position/logic.
   */
  @Override
  public void onUpdate() {
    super.onUpdate();
  }

  /**
   * Returns the sound this mob makes when it is hurt.
   */
  @Override
  protected String getHurtSound() {
    return StringTable3.strings[~0x6e09 & 0x3f6];
  }

  /**
   * Called when the entity is attacked.
   */
  @Override
  public boolean attackEntityFrom(DamageSource source, float amount) {
    if (this.isInvulnerableTo(source)) {
      return false;
    } else {
      Entity entity = source.getEntity();

      // Only damage traced to a player starts conversion, and it starts before the parent handles
      // the hit, even if the parent then rejects it.
      if (entity instanceof PlayerEntity) {
        this.startConversion(entity);
      }

      return super.attackEntityFrom(source, amount);
    }
  }
}
