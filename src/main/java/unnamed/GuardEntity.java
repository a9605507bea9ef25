package unnamed;

/**
 * Feedable mob whose variant, held as a byte in data watcher slot 18, picks its behaviour. Variant
 * FIGHTING (99) gains attack goals, armor 8 and 8 damage per hit. Ground movement happens only as
 * charges started from customServerAiStep.
 */
public class GuardEntity extends AbstractFeedable {
    /** The mob's own jump and move controls, also set as jumpHelper and moveHelper. */
    private JumpHelper jumpControl;
    private MoveHelper moveControl;
    /**
     * Variant id of the fighting variant
     */
    private static final int FIGHTING = 99;

    /**
     * charging
     */
    private boolean charging;

    /**
     * A flag that tracks whether the GuardEntity was on the ground in the last tick
     */
    private boolean wasMoving;

    /**
     * Tracks how much time until the GuardEntity can harvest crops again
     */
    private int attackCooldown;

    /**
     * Goal against WolfEntity entities, removed for the fighting variant
     */
    private final CloseTargetGoal<WolfEntity> targetGoal;

    /**
     * Length of the current attack animation
     */
    private int attackDuration;

    /**
     * Tracks the time until the next attack
     */
    private int moodCooldown;

    /**
     * Tracks the attacking mood
     */
    private Mood mood;

    /**
     * Counts up from 0 toward attackDuration in onUpdate. Once they meet with a nonzero duration,
     * both return to 0.
     */
    private int attackTicks = 0;

    @Override
    public boolean attackEntityFrom(DamageSource source, float damage) {
        // The short-circuit means the superclass is never asked to apply damage from a source this
        // entity is invulnerable to.
        return !this.isInvulnerableTo(source) && super.attackEntityFrom(source, damage);
    }

    /**
     * Same three items the TemptGoals in the constructor follow.
     */
    private boolean isFoodItem(final Block item) {
        return item == Items.favoriteFood || item == Items.specialFood || item == Block.getByKey(Blocks.feedPlant);
    }

    private void stopGuarding() {
        ((GuardMoveControl) jumpControl).setGuarding(false);
    }

    /**
     * Reads this.mood at call time, not the mood last passed to setCharging.
     */
    private void resetMoodCooldown() {
        this.moodCooldown = this.getMoodDuration();
    }

    /**
     * Goals are registered in the constructor and in setVariant; this hook adds none.
     */
    @Override
    public void handleCollision() {

    }

    @Override
    public SpawnData onInitialSpawn(final SkyBrightness difficulty, SpawnData spawnDataIn) {
        spawnDataIn = super.onInitialSpawn(difficulty, spawnDataIn);

        // 0 to 5, so a fresh spawn is never FIGHTING.
        int i = this.random.nextInt(6);
        boolean multiplayerCheck = false;
        // The first entity of a spawn group picks a variant and returns it in a new IntHolder.
        // Later entities in the group receive that holder, copy its variant and are made young.
        if (spawnDataIn instanceof IntHolder) {
            i = ((IntHolder) spawnDataIn).value;
            multiplayerCheck = true;
        } else {
            spawnDataIn = new IntHolder(i);
        }

        this.setVariant(i);

        // Spawn GuardEntity babies
        if (multiplayerCheck) {
            // Applied only to entities after the first in a group.
            this.setAge(-24000);
        }

        return spawnDataIn;
    }

    /**
     * Used to make the GuardEntity charge in the direction they're facing, based on the mood provided
     */
    public void setCharging(final boolean charging, final Mood mood) {
        super.setJumping(charging);

        // Only CHARGE falls back to IDLE when charging stops; any other mood is kept.
        if (!charging) {
            if (this.mood == Mood.CHARGE) {
                this.mood = Mood.IDLE;
            }
        } else {
            // Set the speed to the mood multiplied value
            this.setMoveSpeed(1.5D * mood.getSpeedFactor());

            // Play the charge sound
            this.playSound(this.getAngrySound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * 0.8F);
        }
        // Stored last; isCharging and CompanionLookControl read this flag.
        this.charging = charging;
    }

    public int getVariant() {
        // Stored as a byte by setVariant, so the value must fit -128..127; 99 does.
        return this.dataWatcher.getByte(18);
    }

    protected int getMoodDuration() {
        return this.mood.getDuration();
    }

    @Override
    protected float getJumpUpwardsMotion() {
        // 0.5 when the move target is more than half a block above the entity, otherwise the
        // current mood's jump height.
        if (this.moveControl.isUpdating() && this.moveControl.getWantedY() > this.posY + 0.5D) {
            return 0.5F;
        } else {
            return this.mood.getJumpHeight();
        }
    }

    @Override
    public void readAdditionalSaveData(final CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Keys must match those written in writeAdditionalSaveData. Going through setVariant means
        // a loaded FIGHTING entity gets its goals and name again.
        this.setVariant(tag.getInt(KeyTableR.strings[0x9dc & 0x20fd]));
        this.attackCooldown = tag.getInt(KeyTableR.strings[~0x6b22 & 0x48dd]);
    }

    @Override
    protected String getDeathSound() {
        return KeyTableR.strings[0x63e1 & 0x14f3];
    }

    /**
     * Sets the GuardEntity's mood
     */
    public void setMood(final Mood mood) {
        this.mood = mood;
    }

    @Override
    public int getArmorValue() {
        // Armor 8 only for the fighting variant.
        return this.getVariant() == FIGHTING ? 8 : super.getArmorValue();
    }

    /**
     * Run on landing: restarts the mood cooldown and leaves guarding.
     */
    private void resetGoalState() {
        this.resetMoodCooldown();
        this.stopGuarding();
    }

    /**
     * With a GuardEntity mate, each parent's variant has a 50% chance. Otherwise the child keeps
     * variant 0, the slot 18 default from defineData.
     */
    public GuardEntity createChild2(final Temperable mate) {
        final GuardEntity GuardEntity = new GuardEntity(this.world);
        if (mate instanceof GuardEntity) {
            final boolean teelerp = this.random.nextBoolean();
            GuardEntity.setVariant(teelerp ? this.getVariant() : ((GuardEntity)mate).getVariant());
        }
        return GuardEntity;
    }

    /**
     * Sets the variant; the fighting variant gets attack goals and a name
     */
    public void setVariant(final int variant) {
        // Swaps the close target goal for attack and targeting goals at the same priority 4.
        if (variant == FIGHTING) {
            this.goalSelector.removeGoal(this.targetGoal);
            this.goalSelector.addGoal(4, new AttackMonsterGoal(this));

            // Target the same entity that is attacking it
            this.targetSelector.addGoal(1, new HurtByTargetGoal(this, false));

            // Target Binding
            this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, PlayerEntity.class, true));

            // Target WolfEntity entities
            this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, WolfEntity.class, true));

            // Set the name if it isn't already
            if (!this.hasCustomName()) {
                this.setCustomName(Localization.translateLocale(KeyTableR.strings[0x6ae7 & 0x1e3]));
            }
        }
        // Written for every variant, FIGHTING or not.
        this.dataWatcher.updateObject(18, (byte) variant);
    }

    @Override
    protected String getAmbientSound() {
        return KeyTableR.strings[0x8ff & 0x64df];
    }


    /**
     * Sets the moving speed and navigation speed
     */
    public void setMoveSpeed(final double speedIn) {
        // Keeps the wanted position and replaces only the speed, so navigation and move control
        // use the same value.
        this.getNavigation().setSpeed(speedIn);
        this.moveControl.setWanted(this.moveControl.getWantedX(), this.moveControl.getWantedY(),
                this.moveControl.getWantedZ(), speedIn);
    }

    @Override
    public void writeAdditionalSaveData(final CompoundTag tag) {
        super.writeAdditionalSaveData(tag);
        // Keys must match those read in readAdditionalSaveData.
        tag.putInt(KeyTableR.strings[0x61dc & ~0x6503], this.getVariant());
        tag.putInt(KeyTableR.strings[0xdd & 0x6df], this.attackCooldown);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        // Check if the attack duration didn't equal full
        if (this.attackTicks != this.attackDuration) {
            // Check if the attack timer is at 0
            if (this.attackTicks == 0) {
                // Server side
                if (!this.world.isRemote) {
                    // State 1 makes clients run handleStatusUpdate, which starts a 10-tick
                    // animation.
                    this.world.setEntityState(this,(byte) 1);
                }
            }

            // Increment the attack timer
            ++this.attackTicks;
        } else {
            // Check if the attackDuration is 0
            if (this.attackDuration != 0) {
                // Reset both the attack timer and duration
                this.attackTicks = 0;
                // A duration of 10 counts ticks 0..10, then both are reset on the next update.
                this.attackDuration = 0;
            }
        }
    }

    @Override
    protected void dropDeathLoot(final boolean wasRecentlyHit, final int lootingModifier) {
        // nextInt(2) gives 0 or 1 and nextInt(1 + looting) gives 0..looting. With looting 2 that
        // is 0 to 3 hides.
        final int count = this.random.nextInt(2) + this.random.nextInt(1 + lootingModifier);

        for (int i = 0; i < count; i++) {
            this.dropItem(Items.hide, 1);
        }

        // 0 or 1 meat, cooked if the entity is burning.
        final int i = this.random.nextInt(2);
        for (int i2 = 0; i2 < i; i2++) {
            if (this.isBurning()) {
                this.dropItem(Items.cookedMeat, 1);
            } else {
                this.dropItem(Items.rawMeat, 1);
            }
        }
    }

    /**
     * Begins an attack on the target, with the given mood provided
     */
    public void startAttack(final Mood mood2) {
        // Charging first sets speed and sound. The timer is then restarted so onUpdate broadcasts
        // state 1 on the next tick.
        this.setCharging(true, mood2);
        this.attackDuration = mood2.getAttackDuration();
        this.attackTicks = 0;
    }

    @Override
    public Temperable createChild(final Temperable mate) {
        return this.createChild2(mate);
    }

    @Override
    public void customServerAiStep() {
        // Speed above 0.8 means RUN. Otherwise IDLE, unless CHARGE, which lasts until
        // setCharging(false).
        if (this.moveControl.getSpeed() > 0.8D) {
            this.setMood(Mood.RUN);
        } else if (this.mood != Mood.CHARGE) {
            this.setMood(Mood.IDLE);
        }

        // Counts down to 0 and stays there; 0 allows the next attack.
        if (this.moodCooldown > 0) {
            --this.moodCooldown;
        }

        // If the GuardEntity is still on harvest cooldown
        if (this.attackCooldown > 0) {
            // Decrease the cooldown
            this.attackCooldown -= random.nextInt(3);
            // Each tick removes 0, 1 or 2, about 1 on average, so the 100 set by
            // spawnSmokeParticles lasts about 100 ticks. Clamped so isCooldownOver sees exactly 0.
            if (this.attackCooldown < 0) {
                this.attackCooldown = 0;
            }
        }

        if (this.onGround) {
            // True only on the first tick on the ground after being airborne, using the state
            // recorded at the end of the last tick.
            if (!this.wasMoving) {
                this.setCharging(false, Mood.LAND);
                this.resetGoalState();
            }

            // Check if the entity variant is the fighting variant
            if (this.getVariant() == FIGHTING) {
                // If the cooldown has ended and the entity can attack
                if (this.moodCooldown == 0) {
                    // Only targets closer than 4 blocks (squared distance 16).
                    final AbstractLivingEntity target = this.getAttackTarget();

                    // Check if the target is within close range
                    if (target != null && this.getDistanceSq(target) < 16.0D) {
                        // Face the target
                        this.faceTarget(target.posX, target.posZ);

                        // Start moving to the target
                        this.moveControl.setWanted(target.posX, target.posY, target.posZ, this.moveControl.getSpeed());

                        // Attack
                        this.startAttack(Mood.CHARGE);
                        this.wasMoving = true;
                    }
                }
            }

            // Cast relies on the GuardMoveControl installed in the constructor.
            final GuardMoveControl jumpHelper = (GuardMoveControl) this.jumpControl;

            // hasPath reports a pending jump. With none pending, the entity may start a new
            // charge. With one pending, it enters guarding.
            if (!jumpHelper.hasPath()) {
                // Check if the entity can move and if the mood cooldown is over
                if (this.moveControl.isUpdating() && this.moodCooldown == 0) {
                    // Create the next path
                    final PathResult path = this.navigator.getPath();
                    Vector3d vec = new Vector3d(this.moveControl.getWantedX(), this.moveControl.getWantedY(),
                            this.moveControl.getWantedZ());

                    // Check if the path exists and if the path position is below the path length
                    if (path != null && path.getIndex() < path.getLength()) {
                        // Set the vector to the position of the path
                        vec = path.getPosition(this);
                    }

                    // Face the vector position
                    this.faceTarget(vec.xCoord, vec.zCoord);

                    // Attack
                    this.startAttack(this.mood);
                }
            } else {
                if (!jumpHelper.isGuarding()) {
                    this.startGuarding();
                }
            }
        }

        // Recorded for landing detection on the next tick.
        this.wasMoving = this.onGround;
    }

    private void faceTarget(final double x, final double z) {
        // atan2 in degrees minus 90. A target straight along +x gives yaw -90.
        this.rotationYaw = (float) (MathHelper.atan2(z - this.posZ, x - this.posX) * 180.0D / Math.PI) - 90.0F;
    }

    @Override
    public boolean attackEntityAsMob(final Entity entity) {
        if (this.getVariant() == FIGHTING) {
            // Pitch ranges from 0.8 to 1.2.
            this.playSound(KeyTableR.strings[~0x431d & 0x2f2], 1.0F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F));

            return entity.attackEntityFrom(DamageSource.causeMobDamage(this), 8.0F);
        }
        // Non-fighting variants deal 3 damage instead of 8.
        return entity.attackEntityFrom(DamageSource.causeMobDamage(this), 3f);
    }

    @Override
    protected void defineData() {
        // Slot 18 must be registered here before getVariant or setVariant run; it starts at
        // variant 0.
        super.defineData();
        // Register the dataWatchers
        this.dataWatcher.addObject(18, (byte) 0);
    }

    @Override
    protected String getHurtSound() {
        return KeyTableR.strings[0x61e2 & 0x14f1];
    }

    /**
     * Whether the harvest cooldown has run out
     */
    final boolean isCooldownOver() {
        // Exact comparison works because the countdown is clamped at 0.
        return this.attackCooldown == 0;
    }

    @Override
    public boolean isFeedItem(final ItemStack item) {
        // A null stack is never food.
        return item == null ? false : this.isFoodItem(item.getItemFunction());
    }

    /**
     * Whether or not this entity is currently charging
     */
    public boolean isCharging() {
        return this.charging;
    }

    /**
     * Sets the GuardEntity in a guarding state
     */
    private void startGuarding() {
        ((GuardMoveControl) this.jumpControl).setGuarding(true);
    }

    /**
     * gets the attackTicks for rendering
     */
    public float getAttackProgress(final float partialTicks) {
        // Progress from 0 to 1; duration 0 yields 0 without dividing. Ticks 5, partial 0.5 and
        // duration 10 give 0.55.
        return this.attackDuration == 0 ? 0.0F : (this.attackTicks + partialTicks) / this.attackDuration;
    }

    protected String getAngrySound() {
        return KeyTableR.strings[~0x3f00 & 0x15de];
    }

    public GuardEntity(final World worldIn) {
        super(worldIn);

        // State is set before the controls and goals, so mood is never null when getMoodDuration
        // runs.
        this.attackDuration = 0;
        this.charging = false;
        this.wasMoving = false;
        this.moodCooldown = 0;
        this.mood = Mood.IDLE;
        this.attackCooldown = 0;

        this.setSize(0.6F, 0.7F);

        // The casts in stopGuarding, startGuarding and customServerAiStep rely on these two
        // control types.
        this.jumpHelper = this.jumpControl = new GuardMoveControl(this);
        this.moveHelper = this.moveControl = new CompanionLookControl(this);
        ((GroundPathNavigator) this.getNavigation()).setAvoidPortals(true);
        this.navigator.setRangeScale(2.5f);

        // Create the AI goals (priority)
        this.goalSelector.addGoal(1, new SwimGoal(this));
        this.goalSelector.addGoal(1, new WanderSpeedGoal(this, 1.33D));
        this.goalSelector.addGoal(2, new TemptGoal(this, 1.0D, Items.favoriteFood, false));
        this.goalSelector.addGoal(2, new TemptGoal(this, 1.0D, Items.specialFood, false));
        this.goalSelector.addGoal(2, new TemptGoal(this, 1.0D, Block.getByKey(Blocks.feedPlant), false));
        this.goalSelector.addGoal(3, new PanicGoal(this, 0.8D));
        this.goalSelector.addGoal(5, new HarvestCropGoal(this));
        this.goalSelector.addGoal(5, new RandomWalkGoal(this, 0.6D));
        this.goalSelector.addGoal(11, new LookAtTargetGoal(this, PlayerEntity.class, 10.0F));
        // Kept in a field so setVariant can remove it for the fighting variant.
        this.targetGoal = new CloseTargetGoal<>(this, WolfEntity.class, 16F, 1.33D, 1.33D);
        this.goalSelector.addGoal(4, this.targetGoal);

        // Start without movement speed
        this.setMoveSpeed(0f);
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(10D);
        this.getAttributeInstance(AttributeNbt.movementSpeedAttr).setBaseValue(0.3f);
    }

    @Override
    public void handleStatusUpdate(final byte id) {
        // The client animation always lasts 10 ticks, whatever duration the server used.
        if (id == 1) {
            this.startAttackAnimation();
            this.attackDuration = 10;
            this.attackTicks = 0;
        } else {
            super.handleStatusUpdate(id);
        }
    }

    protected void spawnSmokeParticles() {
        // One crop particle within one width of the entity horizontally.
        this.world.spawnParticle(ParticleType.harvestParticle, this.posX + this.random.nextFloat() * this.width * 2.0F - this.width, this.posY + 0.5D + this.random.nextFloat() * this.height, this.posZ + this.random.nextFloat() * this.width * 2.0F - this.width, 0.0D, 0.0D, 0.0D, Block2.getStateId(Blocks.cropBlock.getStateFromMeta(7)));
        // Also starts the harvest cooldown that blocks HarvestCropGoal.
        this.attackCooldown = 100;
    }

    @Override
    protected void dropCustomLoot() {
        // One rareDrop on every call.
        this.dropItem(new ItemStack(Items.rareDrop, 1), 0.0F);
    }

    private void startAttackAnimation() {
        this.createRunningParticles();
    }
}
