/*
 * Tracks a signed temper counter that the server moves one step toward zero each tick; below zero
 * the creature is rearing and its size is halved. The full value stays on the server, while
 * data-watcher slot 12 carries only its sign (-1, 0 or 1). Clients use that sign to apply the same
 * scaling and to show particles during rearCooldown. changeTemper moves temper in steps of 20,
 * never above 0, and restores storedTemper on reaching 0. Using a spawn egg of the same class
 * creates a child that starts out rearing.
 */
package unnamed;

/**
 * For creatures that you can grow fond of.
 */
public abstract class Temperable extends FollowingCreature {
    /**
     * Stays -1 until setSize first stores a positive size, which is how setSize decides to apply
     * it.
     */
    private float moveForward = -1;
    private float moveStrafe;

    /**
     * Temper to go back to after rearing.
     */
    protected int storedTemper;

    protected int rearCooldown;

    protected int temper;

    @Override
    public void readCustomData(CompoundTag nbttagcompound) {
        super.readCustomData(nbttagcompound);
        setTemper(nbttagcompound.getInt(StringTable5.strings[0x205b & 0xcf]));
        storedTemper = nbttagcompound.getInt(ErrorStrings.strings[0x49ed & 0x11ee]);
    }

    /**
     * Scale the size of this entity by the specified amount.
     * 
     * @param f
     */
    final protected void scaleMovement(float f) {
        // Uses the dimensions last stored by setSize, so factors never compound: 0.5 then 1
        // returns to full size.
        super.setSize(moveForward * f, moveStrafe * f);
    }

    public void adjustTemper(int i) {
        changeTemper(i, false);
    }

    public int getTemper() {
        // Clients only see the clamped sign, so there this returns -1, 0 or 1.
        return worldObj.isRemote ? (int) dataWatcher.getByte(12) : temper;
    }

    public Temperable(World world) {
        super(world);
    }

    @Override
    public boolean isRearing() {
        return getTemper() < 0;
    }

    /**
     * The age and feed-count accessors below are aliases of temper.
     */
    public void setGrowingAge(int age) {
        setTemper(age);
    }

    public void setAge(int age) {
        setTemper(age);
    }

    public int getGrowingAge() {
        return getTemper();
    }

    public int getFeedCount() {
        return getTemper();
    }

    @Override
    public int getAge() {
        return getTemper();
    }

    public void setSlowed(boolean slowed) {
        scaleMovement(slowed ? 0.5F : 1);
    }

    public void setTemper(int temper) {
        // The watcher gets the clamped value, e.g. -24000 is sent as -1, while the field keeps the
        // full count.
        dataWatcher.updateObject(12, (byte) MathHelper.clamp(temper, -1, 1));
        this.temper = temper;
        setSlowed(isRearing());
    }

    @Override
    public void updateLivingMotion() {
        super.updateLivingMotion();
        if (worldObj.isRemote) {
            if (rearCooldown > 0) {
                // A particle on every fourth tick, so a 40-tick cooldown shows 10.
                if (rearCooldown % 4 == 0) {
                    worldObj.spawnParticle(ParticleType.particle,
                            posX + rand.nextFloat() * width * 2 - width, posY + 0.5 + rand.nextFloat()
                                    * height, posZ + rand.nextFloat() * width * 2 - width, 0, 0, 0,
                            new int[0]);
                }
                rearCooldown--;
            }

            setSlowed(isRearing());
        } else {
            int temper = getTemper();
            // Reaching 0 from below ends rearing and calls onRearFinished; positive temper decays
            // without a callback.
            if (temper < 0) {
                temper++;
                setTemper(temper);

                if (temper == 0) {
                    onRearFinished();
                }
            } else if (temper > 0) {
                temper--;
                setTemper(temper);
            }
        }

    }

    @Override
    public void writeCustomData(CompoundTag nbttagcompound) {
        super.writeCustomData(nbttagcompound);
        nbttagcompound.setInt(StringTable5.strings[~0x77b4 & 0x15db], getTemper());
        nbttagcompound.setInt(ErrorStrings.strings[0x21fc & 0x43ec], storedTemper);
    }

    @Override
    protected void defineData() {
        super.defineData();
        dataWatcher.addObject(12, Byte.valueOf((byte) 0));
    }

    protected void onRearFinished() {}

    /**
     * Change temper.
     * 
     * @param adjust
     */
    public void changeTemper(int adjust, boolean rearing) {
        int temper = getTemper();
        int fromTemper = temper;

        // Each unit of adjust is 20 ticks and a positive result is capped at 0, e.g. from -10 an
        // adjust of 1 reaches +10, is capped, and fires onRearFinished.
        temper += adjust * 20;
        if (temper > 0) {
            temper = 0;

            if (fromTemper < 0) {
                onRearFinished();
            }
        }

        int temperAdjust = (temper - fromTemper);

        setTemper(temper);

        if (rearing) {
            // Only rearing changes accumulate into storedTemper, and the 40-tick cooldown starts
            // only when none is running.
            storedTemper += temperAdjust;
            if (rearCooldown == 0) {
                rearCooldown = 40;
            }
        }

        // At exactly 0 the temper is replaced by storedTemper.
        if (this.getTemper() == 0) {
            setTemper(storedTemper);
        }
    }

    /**
     * Create a child that can be used in breeding.
     * 
     * @param mate
     *            The mate which wants to breed.
     * @return The child.
     */
    abstract public Temperable createChild(Temperable mate);

    @Override
    final protected void setSize(float f1, float f2) {
        // While moveForward is not positive (initially -1) the new size is applied at full scale;
        // once it is positive, later calls only store the size for scaleMovement.
        boolean moving = moveForward > 0;
        moveForward = f1;
        moveStrafe = f2;

        if (!moving) {
            scaleMovement(1);
        }
    }

    /**
     * Interact with the player in-hand.
     * 
     * Note that spawn eggs are checked for.
     * 
     * @param player
     *            The player.
     * @return <code>true</code> if a spawn egg was held.
     */
    @Override
    public boolean interact(PlayerEntity player) {
        ItemStack itemstack = player.inventory.getCurrentItem();
        boolean spawn = itemstack != null && itemstack.getItemFunction() == ItemRegistry.spawnEgg;
        if (spawn) {
            // Attempt to spawn a baby.
            if (!worldObj.isRemote) {
                Class entityClass = EntityRegistry.getClassById(itemstack.getDamage());
                // The egg's damage must map to this exact class; subclasses do not match.
                if (entityClass != null && this.getClass() == entityClass) {
                    Temperable child = createChild(this);
                    if (child != null) {
                        // 24000 ticks of rearing, which also halves the child's size through
                        // setTemper.
                        child.setTemper(-20 * 60 * 20);
                        child.setLocationAndAngles(posX, posY, posZ, 0, 0);
                        worldObj.spawnEntityInWorld(child);

                        if (itemstack.hasCustomName()) {
                            child.setCustomName(itemstack.getName());
                        }

                        // Non-creative players use up one egg, and the slot is emptied at zero.
                        if (!player.abilities.creativeMode) {
                            itemstack.count--;
                            if (itemstack.count <= 0) {
                                player.inventory.setInventorySlotContents(player.inventory.currentItem,
                                        ((ItemStack) (null)));
                            }
                        }
                    }
                }
            }
        }
        return spawn;
    }
}
