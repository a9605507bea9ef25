package unnamed;

/**
 * Village-bound mob with attack and alarm timers; the alarm is also kept as bit 0 of data watcher
 * slot 16.
 */
public class IronGolem extends AbstractFlyingMob {

    /**
     * Set to 10 on each attack and counted down in onUpdate; read for animation.
     */
    private int attackTimer;
    private int searchCooldown;
    private int alarmTimer;
    Village village;

    // Handle updates
    @Override
    public void handleStatusUpdate(final byte id) {
        // State 4 comes from attackEntityAsMob; state 11 comes from triggerAlarm.
        if (id == 4) {
            this.attackTimer = 10;
            this.playSound(KeyConstants.strings[~0x7e96 & 0x86d], 1.0F, 1.0F);
        } else if (id == 11) {
            this.alarmTimer = 400;
        } else {
            super.handleStatusUpdate(id);
        }
    }

    // Gets the sound the mob makes when hurt
    @Override
    protected String getHurtSound() {
        return KeyConstants.strings[0xef & 0x6a7a];
    }

    // Called when the IronGolem dies
    @Override
    public void onDeath(final DamageSource cause) {
        // Reputation falls by 5 only when the golem is not alarmed, a player attacked it and it
        // knows a village.
        if (!this.isAlarmed() && this.attackingPlayer != null) {
            // Lower the attacking player's reputation in the village
            if (this.village != null) {
                this.village.adjustReputation(this.attackingPlayer.getName(), -5);
            }
        }
        super.onDeath(cause);
    }

    // Register more attributes
    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(100D);
        this.getAttributeInstance(AttributeNbt.movementSpeedAttr).setBaseValue(0.25D);
    }

    // Plays the step sound for the IronGolem
    @Override
    protected void playStepSound(final BlockPos pos, final Block2 blockIn) {
        this.playSound(KeyConstants.strings[0x1ed & 0x306c], 1.0F, 1.0F);
    }

    // Writes extra data to a save file
    @Override
    public void writeAdditionalSaveData(final CompoundTag tag) {
        super.writeAdditionalSaveData(tag);
        // Key must match readAdditionalSaveData; only the alarm bit is saved.
        tag.putBoolean(KeyConstants.strings[0x1568 & ~0x3f86], this.isAlarmed());
    }

    // When the entity dies, it will drop items
    @Override
    protected void dropDeathLoot(final boolean recentlyHit, final int lootLevel) {
        // 0 to 2 flowers, then 3 to 5 golemDrop.
        int i = this.random.nextInt(3);
        for (int j = 0; j < i; ++j) {
            this.dropBlock(Block.getByKey(Blocks.flower), 1, FlowerType.DEFAULT.getMeta());
        }
        i = 3 + this.random.nextInt(3);
        for (int k = 0; k < i; ++k) {
            this.dropItem(Items.golemDrop, 1);
        }
    }

    // Used to updated the alarm based on the boolean value
    public void triggerAlarm(final boolean alarm) {
        // 400 ticks when alarmed, 0 otherwise; state 11 is broadcast either way.
        this.alarmTimer = alarm ? 400 : 0;
        this.world.setEntityState(this, (byte) 11);
    }

    // Gets the attack timer for animation
    public int getAttackTimer() {
        return this.attackTimer;
    }

    // Sets the alarmed flag
    public void setAlarmedFlag(final boolean flag) {
        // Changes only bit 0 of slot 16 and keeps the other bits; -2 clears bit 0.
        final byte b0 = this.dataWatcher.getByte(16);
        if (flag) {
            this.dataWatcher.updateObject(16, (byte) (b0 | 1));
        } else {
            this.dataWatcher.updateObject(16, (byte) (b0 & -2));
        }
    }

    // On collision with a Raidable that is not a Creeper, targets it with a 1 in 20 chance
    @Override
    protected void applyEntityCollision(final Entity entityIn) {
        // 1 in 20 chance per collision.
        if (entityIn instanceof Raidable && (!(entityIn instanceof Creeper)) && this.getRandom().nextInt(20) == 0) {
            this.setAttackTarget((AbstractLivingEntity) entityIn);
        }
        super.applyEntityCollision(entityIn);
    }

    // Updates the entity every tick
    @Override
    public void onUpdate() {
        super.onUpdate();

        if (this.attackTimer > 0) {
            --this.attackTimer;
        }
        if (this.alarmTimer > 0) {
            --this.alarmTimer;
        }
        // If the horizontal velocity is greater than 5.0E-4, with a 1 in 5 chance, spawn particles of the ground below them
        if (this.motionX * this.motionX + this.motionZ * this.motionZ > 2.500000277905201E-7D && this.random.nextInt(5) == 0) {
            final int i = MathHelper.floor(this.posX);
            // Samples the block 0.2 below the feet.
            final int j = MathHelper.floor(this.posY - 0.20000000298023224D);
            final int k = MathHelper.floor(this.posZ);
            final BlockState iblockstate = this.world.getBlockState(new BlockPos(i, j, k));

            // No particles over a block with empty material.
            if (iblockstate.getBlock().getMaterial() != Material.EMPTY) {
                this.world.spawnParticle(ParticleType.stepParticle, this.posX
                        + (this.random.nextFloat() - 0.5D) * this.width, this.getBoundingBox().minY + 0.1D, this.posZ
                        + (this.random.nextFloat() - 0.5D) * this.width, 4.0D * (this.random.nextFloat() - 0.5D), 0.5D,
                        (this.random.nextFloat() - 0.5D) * 4.0D, Block2.getStateId(iblockstate));
            }
        }
    }

    // Attacks the entity and knocks it upwards
    @Override
    public boolean attackEntityAsMob(final Entity entityIn) {
        // State 4 gives clients the same 10-tick attack timer.
        this.attackTimer = 10;
        this.world.setEntityState(this,(byte) 4);
        // Damage ranges from 7 to 21.
        boolean flag = entityIn.attackEntityFrom(DamageSource.causeMobDamage(this), (float) (7 + this.random.nextInt(15)));

        if (flag) {
            // Upward knock of 0.4 only when the hit landed.
            entityIn.motionY += 0.4000000059604645D;
            this.applyEnchantments(this, entityIn);
        }
        this.playSound(KeyConstants.strings[0x7d & ~0x7c94], 1.0F, 1.0F);
        return flag;
    }

    // Gets the flag
    public boolean isAlarmed() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    // Gets the death sound
    @Override
    protected String getDeathSound() {
        return KeyConstants.strings[0x226b & 0x457b];
    }

    // Grabs the village the IronGolem is in
    public Village getVillage() {
        return this.village;
    }

    @Override
    protected void defineData() {
        super.defineData();
        // Slot 16 must exist before isAlarmed or setAlarmedFlag run.
        this.dataWatcher.addObject(16, Byte.valueOf((byte) 0));
    }

    public IronGolem(final World worldIn) {
        super(worldIn);
        this.setSize(1.4F, 2.9F);
        ((GroundPathNavigator) this.getNavigation()).setAvoidPortals(true);
        this.goalSelector.addGoal(1, new ApproachGoal(this, 1.0D, true));
        this.goalSelector.addGoal(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
        this.goalSelector.addGoal(3, new VillageDoorGoal(this, 0.6D, true));
        this.goalSelector.addGoal(4, new RandomPosWanderGoal(this, 1.0D));
        this.goalSelector.addGoal(5, new RandomLookGoal(this));
        this.goalSelector.addGoal(6, new RandomWalkGoal(this, 0.6D));
        this.goalSelector.addGoal(7, new LookAtTargetGoal(this, PlayerEntity.class, 6.0F));
        this.goalSelector.addGoal(8, new LookIdleGoal(this));
        this.targetSelector.addGoal(1, new FindPreyGoal(this));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this, false));
        // Checks candidates with chance 10, filtered by ACTIVE_RAIDABLE_SELECTOR.
        this.targetSelector.addGoal(3, new NearestTargetGoal2<>(this, Creature.class, 10, false, true, Raidable.ACTIVE_RAIDABLE_SELECTOR));
    }

    // Reads extra data from a save file
    @Override
    public void readAdditionalSaveData(final CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.setAlarmedFlag(tag.getBoolean(KeyConstants.strings[0x268 & 0x29e8]));
    }

    // Experience points are passed through unchanged
    @Override
    protected int decreaseAirSupply(final int points) {
        return points;
    }

    // Periodically looks for the nearest village and keeps close to its center
    @Override
    protected void customServerAiStep() {
        // searchCooldown starts at 0, so the first server tick searches.
        --this.searchCooldown;

        if (this.searchCooldown <= 0) {
            // Next search in 70 to 119 ticks, within 32 blocks.
            this.searchCooldown = 70 + this.random.nextInt(50);
            this.village = this.world.getVillageCollection().getNearestVillage(new BlockPos(this), 32);

            if (this.village == null) {
                this.clearFollowArea();
            } else {
                final BlockPos blockpos = this.village.getCenter();
                // Follow radius is 60% of the village radius, truncated. A radius of 32 gives 19.
                this.setFollowArea(blockpos, (int) (this.village.getRadius() * 0.6F));
            }
        }

        super.customServerAiStep();
    }

    // Gets the alarmTimer
    public int getAlarmTimer() {
        return this.alarmTimer;
    }
}
