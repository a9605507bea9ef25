/*
 * A skeleton with two types stored as a byte in data-watcher slot 13. Type 1 is larger and
 * fire-immune, gets a stone sword in a NetherProvider world, sets its arrows alight, applies
 * wither to melee targets and drops coal and its own skull. updateCombatTasks switches between the
 * ranged goal and the melee goal depending on whether the held item is a bow. It runs on
 * construction, after NBT load and whenever slot 0 changes on the server. In daylight under open
 * sky the skeleton burns unless slot 4 holds an item.
 */
package unnamed;

import java.util.Calendar;

public class Skeleton extends AbstractHostileMob implements AttackCallback {

  /**
   * Both attack goals are created once and kept, so updateCombatTasks can remove whichever one is
   * registered before adding the other.
   */
  private final RangedAttackGoal arrowAttack = new RangedAttackGoal(
      this, 1.0D, 20, 60, 15.0F);
  private final ApproachGoal meleeAttack = new ApproachGoal(
      this, PlayerEntity.class, 1.2D, false);

  /**
   * Set the type of skeleton.
   */
  public void setSkeletonType(int type) {
    // Slot 13 is the byte added in entityInit; the cast keeps only the low byte of type.
    this.dataWatcher.updateObject(13, (byte) type);
    // Only type 1 is fire-immune and uses the 0.72 by 2.535 box; every other value gets 0.6 by
    // 1.95.
    this.fireImmune = type == 1;

    if (type == 1) {
      this.setSize(0.72F, 2.535F);
    } else {
      this.setSize(0.6F, 1.95F);
    }
  }

  /**
   * Get the type of skeleton.
   */
  public int getSkeletonType() {
    return this.dataWatcher.getWatchedByte(13);
  }

  /**
   * Plays step sound at given x, y, z for the entity
   */
  @Override
  protected void playStepSound(BlockPos pos, Block2 block) {
    this.playSound(ConstantStrings.strings[0x10dd & 0x225d], 0.15F, 1.0F);
  }

  @Override
  public void onUpdateAttack() {
    // Burning is decided only on the server and only in daytime.
    if (this.world.isDaytime() && !this.world.isRemote) {
      float f = this.getBrightness(1.0F);
      BlockPos blockpos = new BlockPos(this.posX,
          Math.round(this.posY), this.posZ);

      // Brightness must exceed 0.5, the block must see the sky, and a random 0..30 must fall below
      // (f - 0.4) * 2; for example, f = 1.0 gives 1.2, about a 1-in-25 chance per call.
      if (f > 0.5F && this.rand.nextFloat() * 30.0F < (f - 0.4F) * 2.0F
          && this.world.canSeeSky(blockpos)) {
        boolean flag = true;
        // Any item in slot 4 prevents burning. A usable one takes 0 or 1 damage and is removed
        // once its damage reaches getMaxDamage.
        ItemStack itemstack = this.getHeldItemBySlot(4);

        if (itemstack != null) {
          if (itemstack.canUse()) {
            itemstack.setDamage(itemstack.getDamageValue()
                + this.rand.nextInt(2));

            if (itemstack.getDamageValue() >= itemstack
                .getMaxDamage()) {
              this.spawnItemParticles(itemstack);
              this.setInventorySlotContents(4, (ItemStack) null);
            }
          }

          flag = false;
        }

        if (flag) {
          // Fire is set only when slot 4 was empty.
          this.setFire(8);
        }
      }
    }

    // On clients the type comes from the watched byte, and the type 1 box is applied again on
    // every call.
    if (this.world.isRemote && this.getSkeletonType() == 1) {
      this.setSize(0.72F, 2.535F);
    }

    super.onUpdateAttack();
  }

  /**
   * Initialize this creature.
   */
  @Override
  public SpawnData onInitialSpawn(SkyBrightness skyBrightness, SpawnData spawnData) {
    SpawnData livingdata = super.onInitialSpawn(skyBrightness, spawnData);

    // In a NetherProvider world, 4 spawns in 5 become melee type 1 with a stone sword and base
    // attack damage 4; the rest get a bow and the ranged goal. Setting slot 0 here also runs
    // updateCombatTasks on the server, which settles the goal that stays registered.
    if (this.world.provider instanceof NetherProvider
        && this.getRandom().nextInt(5) > 0) {
      this.goalSelector.addGoal(4, this.meleeAttack);
      this.setSkeletonType(1);
      this.setInventorySlotContents(0, new ItemStack(ItemRegistry.STONE_SWORD));
      this.getEntityAttribute(AttributeNbt.attackDamageAttr)
          .setBaseValue(4.0D);
    } else {
      this.goalSelector.addGoal(4, this.arrowAttack);
      this.setEquipmentBasedOnDifficulty(skyBrightness);
      this.setEnchantmentBasedOnDifficulty(skyBrightness);
    }

    // The chance of picking up loot is 0.55 times the daylight factor; for example, a factor of
    // 0.5 gives 27.5%.
    this.setCanPickUpLoot(this.rand.nextFloat() < 0.55F
        * skyBrightness.getDaylightFactor());

    if (this.getHeldItemBySlot(4) == null) {
      Calendar calendar = this.world.getCalendar();

      // Calendar field 2 is the zero-based month, hence the +1, and field 5 is the day of the
      // month. On that day, with slot 4 empty, a quarter of spawns get a pumpkin, a tenth of those
      // lit, and its drop chance is set to 0.
      if (calendar.get(2) + 1 == 10
          && calendar.get(5) == 31
          && this.rand.nextFloat() < 0.25F) {
        this.setInventorySlotContents(4, new ItemStack(
            this.rand.nextFloat() < 0.1F ? CoreRegistry.LIT_PUMPKIN
                : CoreRegistry.PUMPKIN));
        this.inventoryDropChances[4] = 0.0F;
      }
    }

    return livingdata;
  }

  @Override
  public void setInventorySlotContents(int slot, ItemStack stack) {
    super.setInventorySlotContents(slot, stack);

    // Only a slot 0 change on the server reselects the attack goal.
    if (!this.world.isRemote && slot == 0) {
      this.updateCombatTasks();
    }
  }

  @Override
  protected void registerAttributes() {
    super.registerAttributes();
    this.getEntityAttribute(AttributeNbt.movementSpeedAttr)
        .setBaseValue(0.25D);
  }

  @Override
  protected String getLivingSound() {
    return ConstantStrings.strings[0x25b & 0x245a];
  }

  /**
   * (abstract) Protected helper method to read subclass entity data from NBT.
   */
  @Override
  public void readEntityFromNBT(CompoundTag nbt) {
    super.readEntityFromNBT(nbt);

    // The type changes only when the key is present; the goals are reselected in either case
    // because the loaded data may have changed the held item.
    if (nbt.hasKey(ConstantStrings.strings[0x17e & 0x45f], 99)) {
      this.setSkeletonType(nbt.getByte(ConstantStrings.strings[~0x1fa1 & 0x107f]));
    }

    this.updateCombatTasks();
  }

  /**
   * Attack the specified entity using a ranged attack.
   */
  @Override
  public void onAttack(AbstractLivingEntity target, float distanceFactor) {
    // Arrow inaccuracy falls with difficulty as 14 minus 4 per difficulty id; for example, id 2
    // gives 6.
    EntityArrow entityarrow = new EntityArrow(this.world,
        this,
        target,
        1.6F, 14 - this.world.getDifficulty().getDifficultyId() * 4);
    int i = EnchantmentHelper.getEnchantmentLevel(Enchantment.PUNCH.id,
        this.getHeldItem());
    int j = EnchantmentHelper.getEnchantmentLevel(Enchantment.THORNS.id,
        this.getHeldItem());
    // Damage is distanceFactor * 2, plus Gaussian noise with a deviation of 0.25, plus 0.11 per
    // difficulty id; for example, factor 1 and id 2 give about 2.22.
    entityarrow.setDamage(distanceFactor * 2.0F + this.rand.nextGaussian()
        * 0.25D + this.world.getDifficulty().getDifficultyId() * 0.11F);

    if (i > 0) {
      // Each level of Enchantment.PUNCH adds 0.5, plus a flat 0.5; for example, level 2 adds 1.5.
      entityarrow.setDamage(entityarrow.getDamage() + i * 0.5D + 0.5D);
    }

    if (j > 0) {
      // The level of Enchantment.THORNS becomes the knockback strength.
      entityarrow.setKnockbackStrength(j);
    }

    // Arrows are set alight when the held item has Enchantment.AQUA_AFFINITY or the skeleton is
    // type 1.
    if (EnchantmentHelper.getEnchantmentLevel(Enchantment.AQUA_AFFINITY.id,
        this.getHeldItem()) > 0 || this.getSkeletonType() == 1) {
      entityarrow.setFire(100);
    }

    // Pitch is 1 divided by a random 0.8..1.2, so it lies between about 0.83 and 1.25.
    this.playSound(Strings3.strings[~0x728a & 0x17d], 1.0F,
        1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
    this.world.spawnEntityInWorld(entityarrow);
  }

  public Skeleton(World world) {
    super(world);
    this.goalSelector.addGoal(1, new SwimGoal(this));
    this.goalSelector.addGoal(2, new FloatGoal(this));
    this.goalSelector.addGoal(3, new FindWaterSpotGoal(this, 1.0D));
    this.goalSelector.addGoal(3,
        new AvoidEntityGoal(this,
            WolfEntity.class,
            6.0F, 1.0D, 1.2D));
    this.goalSelector.addGoal(4, new RandomWalkGoal(
        this, 1.0D));
    this.goalSelector.addGoal(6, new LookAtTargetGoal(
        this, PlayerEntity.class, 8.0F));
    this.goalSelector.addGoal(6, new LookIdleGoal(this));
    this.targetSelector.addGoal(1, new HurtByTargetGoal(this, false));
    this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this,
        PlayerEntity.class, true));
    this.targetSelector.addGoal(3,
        new NearestAttackableTargetGoal(this, IronGolem.class, true));

    // The world may be null here, so goals are chosen only for a server-side world; the item held
    // at this point decides the goal, and slot 0 changes or an NBT load decide it again.
    if (world != null && !world.isRemote) {
      this.updateCombatTasks();
    }
  }

  @Override
  protected Block getLootTable() {
    return ItemRegistry.ARROW;
  }

  public void updateCombatTasks() {
    // Both goals are removed first, so at most one of them is registered after each call.
    this.goalSelector.removeGoal(this.meleeAttack);
    this.goalSelector.removeGoal(this.arrowAttack);
    ItemStack itemstack = this.getHeldItem();

    if (itemstack != null
        && itemstack.getItemFunction() == ItemRegistry.BOW) {
      this.goalSelector.addGoal(4, this.arrowAttack);
    } else {
      this.goalSelector.addGoal(4, this.meleeAttack);
    }
  }

  @Override
  public boolean attackEntityAsMob(Entity target) {
    if (super.attackEntityAsMob(target)) {
      // A successful melee hit by type 1 on a living target adds MobEffect.wither with duration
      // 200.
      if (this.getSkeletonType() == 1 && target instanceof AbstractLivingEntity) {
        ((AbstractLivingEntity) target).addPotionEffect(new MobEffectInstance(MobEffect.wither.id,
            200));
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * (abstract) Protected helper method to write subclass entity data to NBT.
   */
  @Override
  public void writeEntityToNBT(CompoundTag nbt) {
    super.writeEntityToNBT(nbt);
    // Stores the type as a byte, which readEntityFromNBT reads back with getByte.
    nbt.setByte(ConstantStrings.strings[0x18de & 0x247e],
        (byte) this.getSkeletonType());
  }

  @Override
  protected void dropEquipment() {
    // Only type 1 drops anything here, a skull with metadata 1; this override drops no other
    // equipment.
    if (this.getSkeletonType() == 1) {
      this.entityDropItem(new ItemStack(ItemRegistry.SKULL, 1, 1), 0.0F);
    }
  }

  /**
   * Returns the sound this mob makes when it is hurt.
   */
  @Override
  protected String getHurtSound() {
    return ConstantStrings.strings[0x45b & ~0x5fa4];
  }

  @Override
  protected void entityInit() {
    super.entityInit();
    // Slot 13 starts at 0, which is not type 1.
    this.dataWatcher.addObject(13, Byte.valueOf((byte) 0));
  }

  @Override
  public void onUpdateRiding() {
    super.onUpdateRiding();

    // While riding a FollowingCreature, the body yaw copies the mount's yaw.
    if (this.ridingEntity instanceof FollowingCreature) {
      FollowingCreature entitycreature = (FollowingCreature) this.ridingEntity;
      this.renderYawOffset = entitycreature.renderYawOffset;
    }
  }

  @Override
  protected void dropFewItems(boolean killedByPlayer, int lootingLevel) {
    int j;
    int k;

    if (this.getSkeletonType() == 1) {
      // Type 1 rolls -1..1+looting coal, so with looting 0 one roll in three drops one; other
      // types roll 0..2+looting arrows. Bones always roll 0..2+looting.
      j = this.rand.nextInt(3 + lootingLevel) - 1;

      for (k = 0; k < j; ++k) {
        this.dropItem(ItemRegistry.COAL, 1);
      }
    } else {
      j = this.rand.nextInt(3 + lootingLevel);

      for (k = 0; k < j; ++k) {
        this.dropItem(ItemRegistry.ARROW, 1);
      }
    }

    j = this.rand.nextInt(3 + lootingLevel);

    for (k = 0; k < j; ++k) {
      this.dropItem(ItemRegistry.BONE, 1);
    }
  }

  @Override
  public CreatureAttribute getCreatureAttribute() {
    return CreatureAttribute.UNDEAD;
  }

  @Override
  public float getEyeHeight() {
    // Type 1 uses the parent's eye height for its taller box; other types use a fixed 1.74.
    return this.getSkeletonType() == 1 ? super.getEyeHeight() : 1.74F;
  }

  /**
   * Called when the mob's health reaches 0.
   */
  @Override
  public void onDeath(DamageSource source) {
    super.onDeath(source);

    // A kill by a player's arrow from at least 50 blocks away horizontally (2500 is 50 squared)
    // awards achievementCol7Row0.
    if (source.getSourceEntity() instanceof EntityArrow
        && source.getEntity() instanceof PlayerEntity) {
      PlayerEntity entityplayer = (PlayerEntity) source
          .getEntity();
      double d0 = entityplayer.posX - this.posX;
      double d1 = entityplayer.posZ - this.posZ;

      if (d0 * d0 + d1 * d1 >= 2500.0D) {
        entityplayer.addStat(Achievements.achievementCol7Row0);
      }
    } else if (source.getEntity() instanceof Creeper
        && ((Creeper) source.getEntity()).isPowered()
        && ((Creeper) source.getEntity()).canDropHead()) {
      ((Creeper) source.getEntity()).incrementHeadDrop();
      // A kill by a powered creeper that can still drop a head uses up that creeper's head drop
      // and drops a skull with metadata 1 for type 1 and 0 otherwise.
      this.entityDropItem(new ItemStack(
          ItemRegistry.SKULL, 1,
          this.getSkeletonType() == 1 ? 1 : 0), 0.0F);
    }
  }

  /**
   * Returns the sound this mob makes on death.
   */
  @Override
  protected String getDeathSound() {
    return ConstantStrings.strings[0x45d & 0x507c];
  }

  @Override
  protected void setEquipmentBasedOnDifficulty(SkyBrightness skyBrightness) {
    super.setEquipmentBasedOnDifficulty(skyBrightness);
    // The bow replaces whatever the parent put in slot 0, and setting it selects the ranged goal
    // on the server.
    this.setInventorySlotContents(0, new ItemStack(ItemRegistry.BOW));
  }

  @Override
  public double getMountedYOffset() {
    return this.isAIEnabled() ? 0.0D : -0.35D;
  }
}
