/*
 * Models a slime whose size, stored as a byte in data watcher slot 16, sets its hitbox,
 * attributes, damage, sound volume, experience and drops. The constructor installs SlimeMoveHelper
 * and the slime goals, which steer through that helper. Each living update eases squish toward
 * targetSquish, sprays particles on landing, and picks the next squish target from ground
 * transitions. Size is saved as size minus one and restored by adding one. When a slime larger
 * than 1 dies on the server, it splits into two to four children of half its size.
 */
package unnamed;

/**
 * 
 * Describes the basic behavior of a Slime-type creature,
 * including resizing and jumping.
 */
public class Slime extends Creature implements Raidable {
    /** Copy of the squish value taken after each update. */
    public float prevSquish;
    
    /** The target squish state for this slime. */
    public float targetSquish;

    /** The current squish state for this slime. */
    public float squish;

    /** If this slime was on the ground during its last update cycle. */
    private boolean wasOnGround;

    /**
     * Damage equals size, so a size-4 slime deals 4.
     */
    protected int getAttackDamage() {
        return this.getSize();
    }

    @Override
    protected float getSoundVolume() {
        // Volume grows with size: size 2 gives 0.8 and size 4 gives 1.6.
        return 0.4f * this.getSize();
    }

    /**
     * Retrieves whether this slime is big.
     */
    protected boolean isBig() {
        // Size 2 or more counts as big, and big slimes damage players and iron golems on contact.
        return this.getSize() > 1;
    }

    protected int getJumpDelay() {
        // Yields 10 to 29 ticks; SlimeMoveHelper divides the result by three for fast jumps.
        return this.rand.nextInt(20) + 10;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The stored value is size minus one. Negative values are clamped to 0, so the restored
        // size is at least 1. Because setSlimeSize resets health, health ends this method at
        // getMaxHealthAttr's value.
        int size = tag.getInt(StringTable4.strings[~0x61a1 & 0x420c]);
        if (size < 0) {
            size = 0;
        }
        this.setSlimeSize(size + 1);
        this.wasOnGround = tag.getBoolean(StringTable4.strings[~0x7062 & 0x22f]);
    }

    /**
     * 
     * Updates the size of this Slime.
     * 
     * @param size The size to set it to.
     */
    protected void setSlimeSize(int size) {
        // The size is cast to a byte, so it must fit in a byte to read back unchanged through
        // getSize.
        this.dataWatcher.set(16, (byte) size);
        // Each size step adds about 0.51 to both width and height, so size 4 gives about 2.04.
        this.setSize(0.51000005f * size, 0.51000005f * size);
        this.setPosition(this.posX, this.posY, this.posZ);
        // fastSpeedAttr's base value becomes size squared, for example 16 at size 4.
        this.getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(size * size);
        // Movement speed base is 0.2 plus 0.1 per size step, so size 1 gives 0.3 and size 4 gives
        // 0.6.
        this.getAttributeInstance(AttributeNbt.movementSpeedAttr).setBaseValue(0.2f + (0.1f * size));
        // Health is set only after the attributes change, so every resize restores it to
        // getMaxHealthAttr's value.
        this.setHealth(this.getMaxHealthAttr());
        this.experienceValue = size;
    }

    @Override
    protected String getDeathSound() {
        // Builds the sound name from a shared prefix plus one of two suffixes, chosen by whether
        // size is above 1.
        return StringTable4.strings[0x4a3e & 0x128f] + (this.getSize() > 1 ? StringTable4.strings[0x28f & 0x34f] : StringTable4.strings[~0x74ed & 0x2230]);
    }

    /**
     * 
     * Reduces the current squish value of this slime.
     */
    protected void decreaseSquish() {
        // Runs at the end of every update, so targetSquish decays geometrically: 1.0 becomes 0.6,
        // then 0.36.
        this.targetSquish *= 0.6f;
    }

    /**
     * Whether this slime is large enough to play its jump
     * sound when it lands.
     * 
     * @return {@code true} if the slime is larger than size 2,
     * {@code false} otherwise.
     */
    protected boolean isLarge() {
        return this.getSize() > 2;
    }

    @Override
    public void updateEntityLiving() {
        // On the server in peaceful difficulty, any slime of positive size is marked as jumping on
        // each update.
        if (!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL && this.getSize() > 0) {
            this.isJumping = true;
        }
        // squish moves halfway toward targetSquish on each update; starting from 0 with a target
        // of 1.0, it becomes 0.5. prevSquish is then set equal to the new value.
        this.squish += (this.targetSquish - this.squish) * 0.5f;
        this.prevSquish = this.squish;
        super.updateEntityLiving();

        // Detects the landing edge, the first update on the ground after being airborne, by
        // comparing against wasOnGround from the previous update.
        if (this.onGround && !this.wasOnGround) {
            int size = this.getSize();
            // Spawns size times 8 particles, so 32 at size 4. Each is placed at a random angle, at
            // a distance of half the size times a factor between 0.5 and 1.0, level with the
            // bottom of the bounding box.
            for (int i = 0; i < (size * 8); i++) {
                float f = this.rand.nextFloat() * (float) Math.PI * 2.0f;
                float amount = this.rand.nextFloat() * 0.5f + 0.5f;

                float sizeOn = MathHelper.sin(f) * size * 0.5f * amount;
                float otherOn = MathHelper.cos(f) * size * 0.5f * amount;

                World world = this.world;
                ParticleType particle = this.getParticleType();
                double posX = this.posX + sizeOn;
                double posZ = this.posZ + otherOn;
                world.spawnParticle(particle, posX, this.getBoundingBox().minY, posZ, 0.0d, 0.0d, 0.0d, new int[0]);
            }

            // The landing sound plays only above size 2. Its pitch is divided by 0.8, which raises
            // it, whereas SlimeMoveHelper multiplies the jump pitch by 0.8.
            if (this.isLarge()) {
                this.playSound(this.getJumpSound(), this.getSoundVolume(), ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f) / 0.8f);
            }

            // Landing sets a squash target of -0.5, and leaving the ground sets a stretch target
            // of 1.0. decreaseSquish scales either one by 0.6 later in this same update.
            this.targetSquish = -0.5f;
        } else if (!this.onGround && this.wasOnGround) {
            this.targetSquish = 1.0f;
        }
        // Has to come after the transition checks; if set earlier, both edge tests would always
        // compare equal values and never fire.
        this.wasOnGround = this.onGround;
        this.decreaseSquish();
    }

    /**
     * SlimeMoveHelper calls this to decide whether a jump plays its sound.
     */
    protected boolean canMakeSound() {
        return this.getSize() > 0;
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Registers slot 16 with size 1 before setSlimeSize runs; getSize reads this slot.
        this.dataWatcher.register(16, (byte) 1);
    }

    @Override
    public int getVerticalFaceSpeed() {
        return 0;
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity player) {
        // Only a slime of size 2 or more damages a colliding player, and dealDamage adds its own
        // sight and distance checks.
        if (this.isBig()) {
            this.dealDamage(player);
        }
    }

    @Override
    public void notifyDataManagerChange(int index) {
        // A change to slot 16 recomputes the hitbox with the same 0.51 factor that setSlimeSize
        // uses, and snaps body and render yaw to the head yaw.
        if (index == 16) {
            int size = this.getSize();
            this.setSize(0.51000005f * size, 0.51000005f * size);
            this.rotationYaw = this.rotationYawHead;
            this.renderYawOffset = this.rotationYawHead;
            // While in water, each such change has a 1-in-20 chance to play the splash effect.
            if (this.isInWater() && this.rand.nextInt(20) == 0) {
                this.playSplashEffect();
            }
        }

        super.notifyDataManagerChange(index);
    }

    @Override
    protected String getHurtSound() {
        return StringTable4.strings[0x266e & 0xb1e] + (this.getSize() > 1 ? StringTable4.strings[0x2af & ~0x5cb0] : StringTable4.strings[0x4619 & ~0x7d6b]);
    }

    /**
     * 
     * Retrieves the size of this slime.
     * 
     * @return The size of this slime.
     */
    public int getSize() {
        // Returns the raw byte from slot 16, so a value of 0 or below reads as not big, not large
        // and unable to make sound.
        return this.dataWatcher.getByte(16);
    }

    public Slime(World world) {
        super(world);
        // Every slime goal casts getMoveHelper to SlimeMoveHelper, so this helper has to be
        // installed for those goals to work.
        this.moveHelper = new SlimeMoveHelper(this);
        this.goalSelector.addGoal(1, new SlimeFloatGoal(this));
        this.goalSelector.addGoal(2, new SlimeAttackGoal(this));
        this.goalSelector.addGoal(3, new SlimeRandomLookGoal(this));
        this.goalSelector.addGoal(5, new SlimeIdleGoal(this));
        // Target selection tries players first, at priority 1, then iron golems, at priority 3.
        this.targetSelector.addGoal(1, new FindNearestPlayerGoal(this));
        this.targetSelector.addGoal(3, new FindNearestTargetGoal(this, IronGolem.class));
    }

    @Override
    public boolean canSpawnHere() {
        // The chunk and biome lookups use the block column at the slime's floored x and z with y
        // set to 0.
        BlockPos pos = new BlockPos(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ));
        ChunkColumn column = this.world.getChunkFromBlockCoords(pos);
        // On flat worlds, three out of four attempts fail outright, because only a roll of 1 from
        // nextInt(4) passes.
        if (this.world.getWorldInfo().getTerrainType() == WorldKind.FLAT && this.rand.nextInt(4) != 1) {
            return false;
        }
        if (this.world.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        Biome biome = this.world.getBiome(pos);
        
        // Swamp spawns need a height strictly between 50 and 70, two random rolls (a 50% chance,
        // and a value below the moon phase factor), and a light level no higher than a random
        // value from 0 to 7.
        if (biome == Biome.biomeSwampland && this.posY > 50.0d && this.posY < 70.0d && this.rand.nextFloat() < 0.5f && this.rand.nextFloat() < this.world.getMoonPhaseFactor() && this.world.getLight(new BlockPos(this)) <= this.rand.nextInt(8)) {
            return super.canSpawnHere();
        } else if (this.rand.nextInt(10) == 0 && column.getRandomWithSeed(987234911L).nextInt(10) == 0 && this.posY < 40.0d) {
            // Reached when the swamp test fails: a 1-in-10 roll, plus a second 1-in-10 roll from
            // the chunk's random built with a constant seed, allows spawns below y 40.
            return super.canSpawnHere();
        }

        return false;
    }

    @Override
    public void setDead() {
        int size = this.getSize();
        // The split happens only on the server, only for size above 1, and only when health is 0
        // or less, so removal for any other reason spawns no children.
        if (!this.world.isRemote && size > 1 && this.getHealth() <= 0.0f) {
            // The child count is 2 plus nextInt(3), giving 2, 3 or 4 children.
            int children = 2 + this.rand.nextInt(3);
            for (int i = 0; i < children; i++) {
                // i % 2 and i / 2 place the children on a 2x2 grid. At size 4, child 0 lands at
                // offset (-0.5, -0.5) and child 3 at (+0.5, +0.5) in x and z.
                float offX = (i % 2 - 0.5f) * size / 4.0f;
                float offZ = (i / 2 - 0.5f) * size / 4.0f;
                Slime child = this.createChild();
                if (this.hasCustomName()) {
                    child.setCustomNameTag(this.getCustomNameTag());
                }
                if (this.isNoDespawnRequired()) {
                    child.enablePersistence();
                }
                // Integer halving: size 4 gives children of size 2, and size 3 gives size 1.
                child.setSlimeSize(size / 2);
                child.setLocationAndAngles(
                        this.posX + offX, 
                        this.posY + 0.5d, 
                        this.posZ + offZ, 
                        this.rand.nextFloat() * 360.0f, 
                        0.0f
                );
                this.world.spawnEntity(child);
            }
        }

        // The parent is removed through the superclass whether or not it split.
        super.setDead();
    }

    @Override
    public void writeAdditionalSaveData(CompoundTag tag) {
        super.writeAdditionalSaveData(tag);
        // Written as size minus one, which readAdditionalSaveData reverses by adding one.
        tag.putInt(StringTable4.strings[0x26c & ~0x75f3], this.getSize() - 1);
        tag.putBoolean(StringTable4.strings[0xa4d & 0x223d], this.wasOnGround);
    }

    @Override
    protected void applyEntityCollision(Entity entity) {
        super.applyEntityCollision(entity);
        // Big slimes hurt IronGolem on contact, as they do players in onCollidedWith.
        if (entity instanceof IronGolem && this.isBig()) {
            this.dealDamage((AbstractLivingEntity) entity);
        }
    }

    /**
     * 
     * Retrieves the type of particle emitted from this
     * Slime after performing a jump.
     * 
     * @return The type of particle to be emitted.
     * 
     * @see ParticleType
     */
    protected ParticleType getParticleType() {
        return ParticleType.SLIME;
    }

    @Override
    public SpawnData onInitialSpawn(SkyBrightness skyBrightness, SpawnData livingData) {
        int randSize = this.rand.nextInt(3);
        if (randSize < 2 && this.rand.nextFloat() < 0.5f * skyBrightness.getDaylightFactor()) {
            randSize++;
        }

        // 1 << randSize yields size 1, 2 or 4. A roll of 0 or 1 is bumped up by one with a
        // probability of half the daylight factor, which makes larger sizes more likely.
        this.setSlimeSize(1 << randSize);
        return super.onInitialSpawn(skyBrightness, livingData);
    }

    @Override
    public float getEyeHeight() {
        return 0.625f * this.height;
    }

    @Override
    protected void jumpFromGround() {
        this.motionY = 0.41999998688697815d;
        this.isAirBorne = true;
    }

    protected String getJumpSound() {
        return StringTable4.strings[~0x2db1 & 0x221f] + (this.getSize() > 1 ? StringTable4.strings[0x22f & 0x66cf] : StringTable4.strings[0x6e10 & ~0x7daf]);
    }

    protected Slime createChild() {
        return new Slime(this.world);
    }

    @Override
    protected Block getDropItem() {
        // Only size-1 slimes return slime balls here; larger slimes return null.
        return this.getSize() == 1 ? ItemRegistry.SLIME_BALL : null;
    }

    /**
     * 
     * Handles the dealing of attack damage to another Entity.
     * 
     * This is used when the slime is in a "big" state and collides
     * with another Entity.
     * 
     * @param target The Entity to be damaged.
     */
    protected void dealDamage(AbstractLivingEntity target) {
        int size = this.getSize();
        // A hit requires line of sight, a squared distance below (0.6 × size)², which is 5.76 at
        // size 4, and the target accepting the damage. The sound and enchantment effects follow
        // only a successful hit.
        if (this.canSeeEntity(target) && this.getDistanceSqToEntity(target) < 0.6 * size * 0.6 * size && target.attackEntityFrom(DamageSource.causeMobDamage(this), this.getAttackDamage())) {
            this.playSound(ConstantStrings.strings[~0x7d0d & 0x4ef], 1.0f, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f);
            this.applyEnchantments(this, target);
        }
    }
}
