/*
 * A tameable mob whose angry, begging, variant and health-mirror states live in data watcher slots
 * 16 (bit 2), 19, 20 and 18. Interaction feeds, dyes, sits or tames it. Being in water queues a
 * shake. The server starts the shake in tickTemper once the mob is on ground and idle, and
 * broadcasts state 8 so that handleStatusUpdate starts it on clients. updateAnimation then
 * advances it with sound and splash particles. The render getters interpolate the previous and
 * current tilt and shake values with partialTicks. Tamed state drives fast speed, despawning,
 * target anger and mating.
 */
package unnamed;

public class WolfEntity extends Tameable {

    /**
     * Shake progress grows by 0.05 per tick while isFlapping is set and is reset once the previous
     * value reaches 2.0, so a shake lasts about 40 ticks.
     */
    private float flapProgress;
    private float prevHeadTilt;
    private float headTilt;
    private boolean isFlapping;
    private float prevFlapProgress;
    /**
     * Set on every tick spent in water and cleared only when a shake finishes, so leaving water
     * always leads to one shake.
     */
    private boolean flapQueued;

    public float getFlapAngle(float partialTicks) {
        // Maps shake progress 0 to 2 onto 0.75 to 1.0. For example, progress 1.0 gives 0.75 + 0.5
        // × 0.25 = 0.875.
        return 0.75F + (prevFlapProgress + (flapProgress - prevFlapProgress) * partialTicks) / 2.0F * 0.25F;
    }

    public void setVariant(DyeColor variant) {
        // Only the low 4 bits are stored, so the variant is always 0 to 15. getVariant applies the
        // same mask when reading.
        dataWatcher.set(20, (byte) (variant.getMetadata() & 15));
    }

    @Override
    protected void defineData() {
        super.defineData();
        // Slot 18 mirrors health, and resetHealthData keeps it current. Slot 19 starts as not
        // begging and slot 20 as the default variant.
        dataWatcher.register(18, getHealth());
        dataWatcher.register(19, (byte) 0);
        dataWatcher.register(20, (byte) DyeColor.defaultVariant.getMetadata());
    }

    @Override
    protected float getSoundVolume() {
        return 0.4f;
    }

    @Override
    protected String getHurtSound() {
        return LookupStrings3.strings[140];
    }

    @Override
    protected boolean canDespawn() {
        // Only an untamed mob can despawn, and only after 2400 ticks alive.
        return !isTamed() && ticksExisted > 2400;
    }

    @Override
    public void setTamed(boolean tamed) {
        super.setTamed(tamed);
        if (tamed) {
            getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(20.0);
        } else {
            getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(8.0);
        }
        // Attack base becomes 4 whenever this runs, replacing the 2 set in registerAttributes. The
        // constructor ends with setTamed(false), which applies it.
        getAttributeInstance(AttributeNbt.attackAttr).setBaseValue(4.0f);
    }

    @Override
    public Temperable createChild(Temperable temperable) {
        return createChildInstance(temperable);
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        }
        Entity entity = source.getEntity();
        // Any hit that gets past the invulnerability check clears the sitting state, even zero
        // damage.
        sitGoal.setSitting(false);
        // Hits from entities other than players and arrows are averaged with 1. For example, 6
        // becomes 3.5 and 0 becomes 0.5. Sources with no entity keep their full amount.
        if (entity != null && !(entity instanceof PlayerEntity) && !(entity instanceof EntityArrow)) {
            amount = (amount + 1.0f) / 2.0f;
        }
        return super.attackEntityFrom(source, amount);
    }

    @Override
    public void tickTemper() {
        super.tickTemper();
        // Only the server starts a shake, and only when one is queued, none is running, the mob is
        // not navigating and it stands on ground. Resetting progress to 0 makes updateAnimation
        // play the shake sound on the first tick.
        if (!world.isRemote && flapQueued && !isFlapping && !isNavigating() && onGround) {
            isFlapping = true;
            flapProgress = 0.0f;
            prevFlapProgress = 0.0f;
            world.setEntityState(this, (byte) 8);
        }
        // With no attack target the mob always calms down on the server, so anger lasts only
        // while a target is set.
        if (!world.isRemote && getAttackTarget() == null && isAngry()) {
            setAngry(false);
        }
    }

    @Override
    public void readCustomData(CompoundTag tag) {
        super.readCustomData(tag);
        setAngry(tag.getBoolean(LookupStrings3.strings[134]));
        // The variant is read only when the key exists with type 99. Otherwise the value
        // registered in defineData stays.
        if (tag.hasKeyOfType(LookupStrings3.strings[135], 99)) {
            setVariant(DyeColor.byDyeDamage(tag.getInt(LookupStrings3.strings[135])));
        }
    }

    @Override
    public void handleStatusUpdate(byte id) {
        // State 8 is the client side of the shake start sent from tickTemper, with the same
        // resets. All other ids go to super.
        if (id == 8) {
            isFlapping = true;
            flapProgress = 0.0f;
            prevFlapProgress = 0.0f;
        } else {
            super.handleStatusUpdate(id);
        }
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getAttributeInstance(AttributeNbt.movementSpeedAttr).setBaseValue(0.3f);
        if (isTamed()) {
            getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(20.0);
        } else {
            getAttributeInstance(AttributeNbt.fastSpeedAttr).setBaseValue(8.0);
        }
        // The attack attribute is registered here before its base is set to 2, and setTamed relies
        // on it being present.
        getAttributeMap().registerAttribute(AttributeNbt.attackAttr);
        getAttributeInstance(AttributeNbt.attackAttr).setBaseValue(2.0f);
    }

    public float getWobble(float partialTicks, float wobble) {
        // The interpolated progress plus the wobble offset is divided by 1.8 and clamped to 0 to
        // 1. The result is 0 at both ends. At 0.5 it gives sin(π/2) × sin(5.5π) × 0.15π ≈ -0.471.
        float progress = (prevFlapProgress + (flapProgress - prevFlapProgress) * partialTicks + wobble) / 1.8F;
        if (progress < 0.0f) {
            progress = 0.0f;
        } else if (progress > 1.0f) {
            progress = 1.0f;
        }
        return MathHelper.sin(progress * 3.1415927F) * MathHelper.sin(progress * 3.1415927F * 11.0F) * 0.15F * 3.1415927F;
    }

    @Override
    public float getEyeHeight() {
        // Eyes sit at 80% of the current height.
        return height * 0.8f;
    }

    @Override
    protected void playStepSound(BlockPos pos, Block2 block) {
        playSound(LookupStrings3.strings[133], 0.15F, 1.0F);
    }

    public boolean isFlapQueued() {
        return flapQueued;
    }

    @Override
    public boolean canBeLeashed() {
        // An angry mob cannot be leashed, whatever super allows.
        return !isAngry() && super.canBeLeashed();
    }

    @Override
    public void writeCustomData(CompoundTag tag) {
        super.writeCustomData(tag);
        tag.setBoolean(LookupStrings3.strings[134], isAngry());
        // The variant is saved as a dye damage value and read back through byDyeDamage, while the
        // watcher holds metadata. Both conversions must match.
        tag.setByte(LookupStrings3.strings[135], (byte) getVariant().getDyeDamage());
    }

    public DyeColor getVariant() {
        return DyeColor.byMetadata(dataWatcher.getByte(20) & 15);
    }

    public void setAngry(boolean angry) {
        byte flags = dataWatcher.getByte(16);
        if (angry) {
            // OR sets only bit 2, so the other flags sharing slot 16 are kept.
            dataWatcher.set(16, (byte) (flags | 2));
        } else {
            // -3 is every bit except 2, so only the angry flag is cleared.
            dataWatcher.set(16, (byte) (flags & -3));
        }
    }

    @Override
    public int getHeadPitchSpeed() {
        // A sitting mob pitches its head at most 20 degrees a tick.
        return isSitting() ? 20 : super.getHeadPitchSpeed();
    }

    /**
     * Registration order matters only within equal priorities, and both look goals share 9.
     * PreySelector limits the nearest-target goal to sheep and guards. setTamed(false) last sets
     * untamed speed and attack base 4.
     */
    public WolfEntity(World world) {
        super(world);
        setSize(0.6f, 0.8f);
        ((GroundPathNavigator) getNavigator()).setAvoidPortals(true);
        goalSelector.addGoal(1, new SwimGoal(this));
        goalSelector.addGoal(2, this.sitGoal);
        goalSelector.addGoal(3, new FollowOwnerGoal(this, 0.4f));
        goalSelector.addGoal(4, new ApproachGoal(this, 1.0, true));
        goalSelector.addGoal(5, new FleeToShelterGoal(this, 1.0, 10.0f, 2.0f));
        goalSelector.addGoal(6, new PanicGoal(this, 1.0));
        goalSelector.addGoal(7, new RandomWalkGoal(this, 1.0));
        goalSelector.addGoal(8, new BegGoal(this, 8.0f));
        goalSelector.addGoal(9, new LookAtTargetGoal(this, PlayerEntity.class, 8.0f));
        goalSelector.addGoal(9, new LookIdleGoal(this));
        targetSelector.addGoal(1, new OwnerHurtGoal(this));
        targetSelector.addGoal(2, new OwnerAttackedGoal(this));
        targetSelector.addGoal(3, new HurtByTargetGoal(this, true));
        targetSelector.addGoal(4, new NearestTargetGoal(this, AbstractFeedable.class, false, new PreySelector(this)));
        targetSelector.addGoal(5, new NearestAttackableTargetGoal(this, Skeleton.class, false));
        setTamed(false);
    }

    @Override
    public boolean attackEntity(Entity entity) {
        // The attack attribute is truncated to an int, so 4.5 would deal 4. Enchantment effects
        // are applied only when the hit lands.
        boolean attacked = entity.attackEntityFrom(DamageSource.causeMobDamage(this), (int) getAttributeInstance(AttributeNbt.attackAttr).getAttributeValue());
        if (attacked) {
            applyDamageEnchantments(this, entity);
        }
        return attacked;
    }

    @Override
    public boolean isFeedItem(ItemStack stack) {
        // A null stack or a non-food item is never feed, and food counts only if it is a favorite.
        return stack != null && stack.getItemFunction() instanceof FoodItem && ((FoodItem) stack.getItemFunction()).isFavoriteFood();
    }

    public WolfEntity createChildInstance(Temperable temperable) {
        WolfEntity child = new WolfEntity(world);
        String ownerUuid = getOwnerUUID();
        // A child is tamed and owned only when the parent has a non-blank owner UUID. A
        // whitespace-only UUID counts as no owner.
        if (ownerUuid != null && ownerUuid.trim().length() > 0) {
            child.setOwnerUUID(ownerUuid);
            child.setTamed(true);
        }
        return child;
    }

    @Override
    public void setAttackTarget(AbstractLivingEntity target) {
        super.setAttackTarget(target);
        // Clearing the target calms the mob. An untamed mob turns angry once it gets a target, while
        // a tamed one keeps its current angry state.
        if (target == null) {
            setAngry(false);
        } else if (!isTamed()) {
            setAngry(true);
        }
    }

    public void setBegging(boolean begging) {
        if (begging) {
            // isBegging tests for exactly 1, so only these two values are meaningful.
            dataWatcher.set(19, (byte) 1);
        } else {
            dataWatcher.set(19, (byte) 0);
        }
    }

    public float getHeadTilt(float partialTicks) {
        // Full tilt of 1 gives about 0.471 radians, 0.15π.
        return (prevHeadTilt + (headTilt - prevHeadTilt) * partialTicks) * 0.15F * 3.1415927F;
    }

    @Override
    protected String getAmbientSound() {
        // Anger takes priority. Otherwise there is a 2 in 3 chance of the common sound, and only
        // a tamed mob with mirrored health under 10 uses the third one.
        return isAngry() ? LookupStrings3.strings[136] : rand.nextInt(3) != 0 ? LookupStrings3.strings[139] : isTamed() && dataWatcher.getFloat(18) < 10.0f ? LookupStrings3.strings[137] : LookupStrings3.strings[138];
    }

    @Override
    public int getMaxFallHeight() {
        return 8;
    }

    @Override
    public void updateAnimation() {
        super.updateAnimation();
        prevHeadTilt = headTilt;
        // Each tick the head tilt eases 40% of the way toward 1 when begging and toward 0 otherwise.
        if (isBegging()) {
            // From 0, begging gives 0.4, 0.64 and then 0.784, approaching 1 without reaching it.
            headTilt += (1.0f - headTilt) * 0.4f;
        } else {
            headTilt += (0.0f - headTilt) * 0.4f;
        }

        // Being in water cancels any running shake and queues a fresh one.
        if (isInWater()) {
            flapQueued = true;
            isFlapping = false;
            flapProgress = 0.0f;
            prevFlapProgress = 0.0f;
        } else if ((flapQueued || isFlapping) && isFlapping) {
            if (flapProgress == 0.0f) {
                playSound(LookupStrings3.strings[142], getSoundVolume(), (rand.nextFloat() - rand.nextFloat()) * 0.2F + 1.0f);
            }
            prevFlapProgress = flapProgress;
            flapProgress = flapProgress + 0.05F;
            // The check uses the previous value, so the tick on which progress hits 2.0 still
            // renders before the reset.
            if (prevFlapProgress >= 2.0f) {
                flapQueued = false;
                isFlapping = false;
                prevFlapProgress = 0.0f;
                flapProgress = 0.0f;
            }
            if (flapProgress > 0.4f) {
                float posY = (float) getPositionVector().y;
                // Particle count is (int)(sin((p - 0.4)π) × 7). At p = 0.9 it is 7 and at 1.4 it
                // is 0. Beyond 1.4 the count is negative and the loop does not run, so splashes
                // appear only for p between 0.4 and 1.4.
                int count = (int) (MathHelper.sin((flapProgress - 0.4F) * 3.1415927F) * 7.0F);
                for (int i = 0; i < count; i++) {
                    // Offsets fall within half the width on each side in x and z, at 0.8 above the
                    // mob's y.
                    float f1 = (rand.nextFloat() * 2.0f - 1.0f) * width * 0.5F;
                    float f2 = (rand.nextFloat() * 2.0f - 1.0f) * width * 0.5F;
                    world.spawnParticle(ParticleType.waterSplash, posX + f1, posY + 0.8f, posZ + f2, motionX, motionY, motionZ, new int[0]);
                }
            }
        }
    }

    @Override
    public boolean canAttackOwner(AbstractLivingEntity target, AbstractLivingEntity owner) {
        // Rejected targets are creepers, ghasts, mobs of this class tamed by the same owner,
        // players the owning player may not attack, and horses whose isTradeOpen is true.
        // Everything else is allowed.
        if (target instanceof Creeper || target instanceof Ghast) {
            return false;
        }
        if (target instanceof WolfEntity) {
            WolfEntity tameable = (WolfEntity) target;
            if (tameable.isTamed() && tameable.getOwner() == owner) {
                return false;
            }
        }
        if (!(target instanceof PlayerEntity) || !(owner instanceof PlayerEntity) || ((PlayerEntity) owner).canAttack((PlayerEntity) target)) {
            return !(target instanceof HorseEntity) || !((HorseEntity) target).isTradeOpen();
        }
        return false;
    }

    @Override
    protected String getDeathSound() {
        return LookupStrings3.strings[141];
    }

    public boolean isAngry() {
        return (dataWatcher.getByte(16) & 2) != 0;
    }

    public float getBodyAngle() {
        // Anger gives 0.49π. A tamed mob scales with mirrored health: 20 gives 0.55π and 10
        // gives 0.35π. An untamed mob gives 0.2π.
        return isAngry() ? 1.53938044F : isTamed() ? (0.55F - (20.0f - dataWatcher.getFloat(18)) * 0.02f) * 3.1415927F : 0.62831855F;
    }

    @Override
    public boolean interact(PlayerEntity player) {
        ItemStack stack = player.inventory.getCurrentItem();
        if (isTamed()) {
            if (stack != null) {
                if (stack.getItemFunction() instanceof FoodItem) {
                    FoodItem food = (FoodItem) stack.getItemFunction();
                    // Food is used only when it is a favorite and mirrored health is below 20. At
                    // full health, isFeedItem still holds, so the sit toggle is skipped and
                    // super.interact handles the click.
                    if (food.isFavoriteFood() && dataWatcher.getFloat(18) < 20.0f) {
                        if (!player.abilities.creativeMode) {
                            // In creative mode the count is not reduced, but a stack already at 0
                            // or less is still cleared below.
                            stack.count--;
                        }
                        heal(food.getHealAmount(stack));
                        if (stack.count <= 0) {
                            player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
                        }
                        return true;
                    }
                } else if (stack.getItemFunction() == Items.dye) {
                    DyeColor color = DyeColor.byDyeDamage(stack.getDamage());
                    // Using the dye the mob already has falls through to the sit toggle below.
                    if (color != getVariant()) {
                        setVariant(color);
                        // Unlike the food branch, creative mode skips the clearing check as well
                        // as the decrement.
                        if (!player.abilities.creativeMode && --stack.count <= 0) {
                            player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
                        }
                        return true;
                    }
                }
            }
            // When the owner uses a non-food item, the sitting state is toggled and movement and
            // target are cleared. setAttackTarget(null) also calms the mob.
            if (isOwner(player) && !world.isRemote && !isFeedItem(stack)) {
                sitGoal.setSitting(!isSitting());
                isJumping = false;
                navigator.stop();
                setAttackTarget(null);
            }

        } else if (stack != null && stack.getItemFunction() == Items.tamingItem && !isAngry()) {
            if (!player.abilities.creativeMode) {
                stack.count--;
            }
            if (stack.count <= 0) {
                player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
            }
            // The roll happens only on the server, but the client also returns true. nextInt(3) ==
            // 0 gives a one in three chance. Success sends state 7 and failure sends state 6.
            if (!world.isRemote) {
                if (rand.nextInt(3) == 0) {
                    setTamed(true);
                    navigator.stop();
                    setAttackTarget(null);
                    sitGoal.setSitting(true);
                    setHealth(20.0f);
                    setOwnerUUID(player.getUniqueID().toString());
                    spawnTameParticles(true);
                    world.setEntityState(this, (byte) 7);
                } else {
                    spawnTameParticles(false);
                    world.setEntityState(this, (byte) 6);
                }
            }
            return true;
        }
        return super.interact(player);
    }

    @Override
    protected void resetHealthData() {
        // Copies current health into slot 18, which getAmbientSound, getBodyAngle and interact
        // read.
        dataWatcher.set(18, getHealth());
    }

    @Override
    protected Block getDefaultItem() {
        return Block.getById(-1);
    }

    public boolean isBegging() {
        return dataWatcher.getByte(19) == 1;
    }

    @Override
    public boolean canMateWith(AbstractFeedable other) {
        // Mating needs two different tamed flyers, the partner not sitting and both with a feed
        // timer.
        WolfEntity mate;
        if (other == this)
            return false;

        if (!isTamed())
            return false;
        if (!(other instanceof WolfEntity))
            return false;

        mate = (WolfEntity) other;
        if (!mate.isTamed())
            return false;
        if (mate.isSitting())
            return false;

        return hasFeedTimer() && mate.hasFeedTimer();
    }

    public float getScaleFactor(float partialTicks) {
        // Returns the brightness directly, with no extra scaling.
        return this.getBrightness(partialTicks);
    }

    public boolean isCharged() {
        // Reports tamed state, because there is no separate charged flag.
        return this.isTamed();
    }
}
