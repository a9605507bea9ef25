/*
 * Hostile mob whose data watcher slot 16 holds a flag byte. Bit 0 is rewritten on each server
 * update from horizontal collision and read back by isOnSolidGround. It picks players and iron
 * golems as new nearest targets only when its brightness is below 0.5. On initial spawn it may
 * spawn a riding Skeleton. On hard difficulty it may also roll a RandomWoolDrop whose effect is
 * applied with the largest int duration. Poison effects are rejected.
 */
package unnamed;

public class SpiderEntity extends AbstractHostileMob {
    
    public SpiderEntity(World world) {
        super(world);
        this.setSize(1.4F, 0.9F);
        this.goalSelector.addGoal(1, new SwimGoal(this));
        this.goalSelector.addGoal(3,
                new FollowOwnerGoal(this, 0.4F));
        // Two attack goals share priority 4, one for each target class.
        goalSelector.addGoal(4,
                new SheepAttackGoal(this, PlayerEntity.class));
        goalSelector.addGoal(4, new SheepAttackGoal(
                this, IronGolem.class));
        this.goalSelector.addGoal(5,
                new RandomWalkGoal(this, 0.8D));
        this.goalSelector.addGoal(6,
                new LookAtTargetGoal(this, PlayerEntity.class, 8.0F));
        this.goalSelector.addGoal(6,
                new LookIdleGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, false));
        this.targetSelector.addGoal(2, new NearestEntityTargetGoal(this,
                PlayerEntity.class));
        this.targetSelector.addGoal(3, new NearestEntityTargetGoal(this,
                IronGolem.class));
    }
    
    @Override
    public CreatureAttribute getCreatureAttribute() {
        return CreatureAttribute.UNDEFINED;
    }
    
    @Override
    protected PathNavigator createNavigator(World world) {
        return new DirectPathNavigator(this, world);
    }

    @Override
    protected String getAmbientSound() {
        return Strings3.strings[0x3a4 & ~0x701b];
    }
    
    @Override
    protected void playStepSound(BlockPos pos, Block2 block) {
        playSound(Strings3.strings[0x7ee & 0xbb7], 0.15F, 1.0F);
    }
    
    @Override
    public void updateEntityLiving() {
        super.updateEntityLiving();
        if (!this.world.isRemote) {
            // Only the server recomputes the flag, setting bit 0 whenever the spider is blocked
            // horizontally.
            setWoolFlag(this.collidedHorizontally);
        }
    }
    
    @Override
    protected void dropFewItems(boolean recentlyHit, int looting) {
        super.dropFewItems(recentlyHit, looting);
        if (recentlyHit) {
            // The second roll runs only if the first fails. With looting 0 it always yields 0, so
            // the chance of an extra eye is 1 in 3. With looting 1 the chance becomes 1 -
            // (2/3)(1/2) = 2/3.
            if ((this.rand.nextInt(3) == 0)
                    || (this.rand.nextInt(1 + looting) > 0)) {
                dropItem(ItemRegistry.SPIDER_EYE, 1);
            }
        }
    }
    
    @Override
    public float getEyeHeight() {
        return 0.65F;
    }

    @Override
    public boolean isOnSolidGround() {
        // Reports solid ground whenever bit 0 is set, meaning the spider was blocked horizontally
        // on its last server update.
        return hasWool();
    }

    @Override
    public SpawnData onInitialSpawn(SkyBrightness skyBrightness,
            SpawnData livingData) {
        SpawnData data = super.onInitialSpawn(skyBrightness,
                livingData);
        // A 1-in-100 chance spawns a Skeleton at the spider's position, initialises it with null
        // spawn data, adds it to the world, and then has it ride the spider.
        if (this.world.rand.nextInt(100) == 0) {
            Skeleton skeleton = new Skeleton(
                    this.world);
            skeleton.setLocationAndAngles(this.posX, this.posY, this.posZ,
                    this.rotationYaw, 0.0F);
            skeleton.onInitialSpawn(skyBrightness, null);
            this.world.spawnEntity(skeleton);
            skeleton.startRiding(this);
        }
        // A new RandomWoolDrop is created only when super returned null. Its itemId stays 0,
        // granting nothing, unless the difficulty is hard and a roll falls below 0.1 times the
        // daylight factor.
        if (data == null) {
            data = new RandomWoolDrop();
            if ((this.world.getDifficulty() == Difficulty.HARD)
                    && (this.world.rand.nextFloat() < 0.1F
                            * skyBrightness.getDaylightFactor())) {
                ((RandomWoolDrop) data)
                        .randomize(this.world.rand);
            }
        }
        if ((data instanceof RandomWoolDrop)) {
            int i = ((RandomWoolDrop) data).itemId;
            // Id 0, or an id with no entry in effectsById, is skipped. The duration 2147483647 is
            // Integer.MAX_VALUE.
            if ((i > 0) && (MobEffect.effectsById[i] != null)) {
                addPotionEffect(new MobEffectInstance(i,
                        2147483647));
            }
        }
        return data;
    }
    
    public boolean hasWool() {
        // Reads only bit 0 of slot 16; setWoolFlag leaves the other bits as they are.
        return (this.dataWatcher.getByte(16) & 0x1) != 0;
    }

    /**
     * The empty body means the parent's web handling never runs for this entity.
     */
    @Override
    public void setInWeb() {
    }

    @Override
    public double getMountedYOffset() {
        // Riders sit at half the height, which is 0.45 for the 0.9 height set in the constructor.
        return this.height * 0.5F;
    }
    
    public void setWoolFlag(boolean flag) {
        byte b = this.dataWatcher.getByte(16);
        if (flag) {
            b = (byte) (b | 0x1);
        } else {
            // The mask 0xFFFFFFFE clears only bit 0 before the value is narrowed back to a byte.
            b = (byte) (b & 0xFFFFFFFE);
        }

        this.dataWatcher.set(16, b);
    }

    @Override
    public boolean isPotionApplicable(
            MobEffectInstance effect) {
        // Poison is refused outright; every other effect goes through the parent's check.
        return effect.getEffectId() != MobEffect.POISON.id ? super.isPotionApplicable(effect) : false;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.register(16, Byte.valueOf((byte) 0));
    }
    @Override
    protected Block getDropItem() {
        return ItemRegistry.STRING;
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        // Sets the base value of fastSpeedAttr to 16.0 and movement speed to about 0.3.
        this.getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(16.0D);
        this.getAttributeInstance(AttributeNbt.movementSpeedAttr).setBaseValue(0.30000001192092896D);
    }

    @Override
    protected String getHurtSound() {
        return Strings3.strings[~0x785b & 0x33a6];
    }

    @Override
    protected String getDeathSound() {
        return Strings3.strings[0x47fd & ~0x6c5a];
    }
}
