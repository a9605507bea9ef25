/*
 * Represents a dropped item stack kept in data-watcher slot 10. Each onUpdate applies gravity,
 * friction from the block below and a bounce; on the server it also tries merging with nearby
 * items when a coordinate's integer part changes or every 25 ticks, and it despawns at age 6000.
 * Players collect it through onCollideWithPlayer once pickupDelay reaches 0, with owner
 * restriction lifted in the last 200 ticks. A pickupDelay of 32767 or an age of -32768 stops that
 * countdown and blocks merging.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ItemEntity extends Entity {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Ticks until pickup; counts down each update except at 32767, which also prevents merging.
     */
    private int pickupDelay;
    /**
     * Ticks toward the 6000 despawn; -32768 stops counting and blocks merging, and the setters
     * below move it to lengthen or shorten the remaining life.
     */
    public int age;
    /**
     * Starts at 5; attackEntityFrom subtracts damage and kills the entity at 0 or below.
     */
    private int health;
    /**
     * Player name used for the diamond gift stat when someone else picks up a diamond.
     */
    private String thrower;
    /**
     * When set, only this player name may collect the item until its last 200 ticks.
     */
    private String owner;
    public float spin;

    public ItemEntity(World worldIn, double x, double y, double z, ItemStack stack) {
        this(worldIn, x, y, z);
        setItem(stack);
    }

    /**
     * Random yaw, horizontal speed in [-0.1, 0.1) per axis and an upward 0.2.
     */
    public ItemEntity(World worldIn, double x, double y, double z) {
        super(worldIn);
        health = 5;
        spin = (float) (Math.random() * Math.PI * 2.0D);
        setSize(0.25F, 0.25F);
        setPosition(x, y, z);
        rotationYaw = (float) (Math.random() * 360.0D);
        motionX = (float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D);
        motionY = 0.20000000298023224D;
        motionZ = (float) (Math.random() * 0.20000000298023224D - 0.10000000149011612D);
    }

    /**
     * Used when loading; holds an air stack of count 0 until readEntityFromNBT replaces it.
     */
    public ItemEntity(World worldIn) {
        super(worldIn);
        health = 5;
        spin = (float) (Math.random() * Math.PI * 2.0D);
        setSize(0.25F, 0.25F);
        setItem(new ItemStack(Blocks.air, 0));
    }

    @Override
    protected boolean canTriggerWalking() {
        return false;
    }

    @Override
    protected void entityInit() {
        getDataWatcher().putNew(10, 5);
    }

    @Override
    public boolean canBeAttacked2() {
        return false;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Damage is ignored for invulnerable sources and for nether-star items when
        // source.isNoAggro() is true; every path returns false.
        if (isEntityInvulnerable(source)) {
            return false;
        } else if (getItem() != null && getItem().getItemFunction() == Items.netherStar && source.isNoAggro()) {
            return false;
        } else {
            setRecentlyHit();
            // Health truncates to int: 5 - 2.5 gives 2, so a further 2 kills the item.
            health = (int) ((float) health - amount);

            if (health <= 0) {
                setDead();
            }

            return false;
        }
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound) {
        // Health passes through a byte cast; readEntityFromNBT masks it with 255 to get it back as
        // 0..255.
        compound.setShort(StringTable2.strings[0x2b6a & 0x104a], (byte) health);
        compound.setShort(StringTable5.strings[0x1a4b & ~0x7e34], (short) age);
        compound.setShort(KeyConstants.strings[0xe67 & 0x1267], (short) pickupDelay);

        if (getThrower() != null) {
            compound.setString(KeyConstants.strings[0x727c & ~0x7097], thrower);
        }

        if (getOwner() != null) {
            compound.setString(KeyTableR.strings[0x92f & ~0x3b48], owner);
        }

        if (getItem() != null) {
            compound.setTag(StringTable2.strings[~0x7f0d & 0x60f2], getItem().save(new CompoundTag()));
        }
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound) {
        health = compound.getShort(StringTable2.strings[0x405a & ~0x4531]) & 255;
        age = compound.getShort(StringTable5.strings[0x41cb & 0x165b]);

        // Optional fields are overwritten only when their keys are present.
        if (compound.hasKey(KeyConstants.strings[0x6267 & 0x267])) {
            pickupDelay = compound.getShort(KeyConstants.strings[0xe7f & ~0x6c98]);
        }

        if (compound.hasKey(KeyTableR.strings[0x23a7 & ~0x3fd8])) {
            owner = compound.getString(KeyTableR.strings[0x3f & 0x4d27]);
        }

        if (compound.hasKey(KeyConstants.strings[~0x7d13 & 0x2268])) {
            thrower = compound.getString(KeyConstants.strings[0x268 & ~0x3d96]);
        }

        setItem(ItemStack.fromTag(compound.getCompound(StringTable2.strings[0x24f2 & ~0x3e0d])));

        if (getItem() == null) {
            setDead();
        }
    }

    /**
     * After travelling, the server merges the item with any stacks near its new position.
     */
    @Override
    public void travelToDimension(int dimension) {
        super.travelToDimension(dimension);
        if (!world.isRemote) {
            searchForOtherItems();
        }
    }

    private void searchForOtherItems() {
        // The box grows 0.5 horizontally only; the list includes this entity, which tryMerge
        // rejects.
        List<ItemEntity> list = world.getEntitiesWithinAABB(ItemEntity.class, getEntityBoundingBox().expand(0.5D, 0.0D, 0.5D));
        Iterator<ItemEntity> iterator = list.iterator();

        while (iterator.hasNext()) {
            ItemEntity entityitem = iterator.next();
            tryMerge(entityitem);
        }
    }

    /**
     * Both entities must be alive, free of the 32767 delay and the -32768 age, and hold the same
     * non-null item with matching tags and, for weapons, equal damage. The smaller stack always
     * goes into the larger one, so roles swap by recursion when the other is smaller; equal counts
     * do not swap, which ends the recursion. For example, this 10 and other 20 with a max of 64
     * leave other with 30 and kill this.
     */
    private boolean tryMerge(ItemEntity other) {
        if (other == this) {
            return false;
        } else if (other.isEntityAlive() && isEntityAlive()) {
            ItemStack thisStack = getItem();
            ItemStack otherStack = other.getItem();

            if (pickupDelay != 32767 && other.pickupDelay != 32767) {
                if (age != -32768 && other.age != -32768) {
                    if (otherStack.getItemFunction() != thisStack.getItemFunction()) {
                        return false;
                    } else if (otherStack.hasTag() ^ thisStack.hasTag()) {
                        return false;
                    } else if (otherStack.hasTag() && !otherStack.getTag().equals(thisStack.getTag())) {
                        return false;
                    } else if (otherStack.getItemFunction() == null) {
                        return false;
                    } else if (otherStack.getItemFunction().isWeapon() && otherStack.getDamage() != thisStack.getDamage()) {
                        return false;
                    } else if (otherStack.count < thisStack.count) {
                        return other.tryMerge(this);
                    } else if (otherStack.count + thisStack.count > otherStack.getMaxStackSize()) {
                        return false;
                    } else {
                        otherStack.count += thisStack.count;
                        // The merged stack keeps the longer delay and smaller age, so merging
                        // never lets pickup or despawn come sooner.
                        other.pickupDelay = Math.max(other.pickupDelay, pickupDelay);
                        other.age = Math.min(other.age, age);
                        other.setItem(otherStack);
                        setDead();
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setPickupDelay(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    @Override
    public void onUpdate() {
        if (getItem() == null) {
            setDead();
        } else {
            super.onUpdate();

            // 32767 never counts down, so such an item stays unpickable.
            if (pickupDelay > 0 && pickupDelay != 32767) {
                --pickupDelay;
            }

            prevPosX = posX;
            prevPosY = posY;
            prevPosZ = posZ;
            motionY -= 0.03999999910593033D;
            // Pushes the item out of solid blocks at mid-height, and noClip takes that call's
            // result for this move.
            noClip = pushOutOfBlocks(posX, (getEntityBoundingBox().minY + getEntityBoundingBox().maxY) / 2.0D, posZ);
            moveEntity(motionX, motionY, motionZ);
            // Casting truncates toward zero, so positions -0.5 and 0.5 both give 0 and moving
            // between them does not count as a change.
            boolean flag = (int) prevPosX != (int) posX || (int) prevPosY != (int) posY || (int) prevPosZ != (int) posZ;

            if (flag || ticksExisted % 25 == 0) {
                // Inside a block of METAL_LIKE material the item hops up 0.2 with random
                // horizontal speed of up to 0.2 and plays a sound.
                if (world.getBlockState(new BlockPos(this)).getBlock().getMaterial() == Material.METAL_LIKE) {
                    motionY = 0.20000000298023224D;
                    motionX = (random.nextFloat() - random.nextFloat()) * 0.2F;
                    motionZ = (random.nextFloat() - random.nextFloat()) * 0.2F;
                    playSound(StringTable2.strings[~0x33a6 & 0x30cd], 0.4F, 2.0F + random.nextFloat() * 0.4F);
                }

                if (!world.isRemote) {
                    searchForOtherItems();
                }
            }

            // Air friction is 0.98; on the ground it is the slipperiness of the block under the
            // box times 0.98, so 0.6 gives 0.588.
            float f = 0.98F;

            if (onGround) {
                f = world.getBlockState(new BlockPos(MathHelper.floor(posX), MathHelper.floor(getEntityBoundingBox().minY) - 1, MathHelper.floor(posZ))).getBlock().slipperiness * 0.98F;
            }

            motionX *= f;
            motionY *= 0.9800000190734863D;
            motionZ *= f;

            if (onGround) {
                motionY *= -0.5D;
            }

            // An age of -32768 stays frozen, so the item never reaches 6000 and is never despawned
            // this way.
            if (age != -32768) {
                ++age;
            }

            handleWaterMovement();

            // Only the server despawns; clients follow the removal.
            if (!world.isRemote && age >= 6000) {
                setDead();
            }
        }
    }

    /**
     * Fire damage uses a source that attackEntityFrom does not treat as invulnerable by type.
     */
    @Override
    protected void dealFireDamage(int amount) {
        attackEntityFrom(DamageSource.GENERIC_BYPASS, amount);
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity entityIn) {
        if (!world.isRemote) {
            ItemStack itemstack = getItem();
            int i = itemstack.count;

            // Pickup needs the server, a zero delay, no owner, the last 200 ticks (age 5800 or
            // more) or the owner's own name, and addItem returning true. The count is taken before
            // addItem, because the stack itself may shrink, and that count is reported to
            // onItemPickup.
            if (pickupDelay == 0 && (owner == null || 6000 - age <= 200 || owner.equals(entityIn.getName())) && entityIn.inventory.addItem(itemstack)) {
                if (itemstack.getItemFunction() == Block.getByKey(Blocks.log)) {
                    entityIn.addStat(Achievements.achievementCol2Row1);
                }

                if (itemstack.getItemFunction() == Block.getByKey(Blocks.log2)) {
                    entityIn.addStat(Achievements.achievementCol2Row1);
                }

                if (itemstack.getItemFunction() == Items.leather) {
                    entityIn.addStat(Achievements.achievementCol7RowNeg3);
                }

                if (itemstack.getItemFunction() == Items.diamond) {
                    entityIn.addStat(Achievements.achievementColNeg1Row5);
                }

                if (itemstack.getItemFunction() == Items.blazeRod) {
                    entityIn.addStat(Achievements.achievementCol0Row9);
                }

                // The gift stat goes to the thrower only if that player is found in the world and
                // is not the collector.
                if (itemstack.getItemFunction() == Items.diamond && getThrower() != null) {
                    PlayerEntity entityplayer = world.getPlayerEntityByName(getThrower());

                    if (entityplayer != null && entityplayer != entityIn) {
                        entityplayer.addStat(Achievements.achievementDiamondGift);
                    }
                }

                if (!isInWater()) {
                    world.playSound((Entity) entityIn, KeyTableR.strings[~0x7898 & 0x127], 0.2F, ((random.nextFloat() - random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
                }

                entityIn.onItemPickup(this, i);

                // addItem may take only part of the stack; the entity stays while any count
                // remains.
                if (itemstack.count <= 0) {
                    setDead();
                }
            }
        }
    }

    @Override
    public String getName() {
        // A custom name wins; otherwise a table prefix plus the item's describe() text is
        // translated.
        return hasCustomName() ? getCustomNameTag() : Localization.translateLocale(KeyTableR.strings[0x473e & 0xb7f] + getItem().describe());
    }

    @Override
    public boolean handleWaterMovement() {
        // Water state follows material Material.FIRE_LIKE. Splash only on entering, and never on
        // the first update.
        if (world.isMaterialInBB(getEntityBoundingBox(), Material.FIRE_LIKE, this)) {
            if (!inWater && !justSpawned) {
                doWaterSplash();
            }

            inWater = true;
        } else {
            inWater = false;
        }

        return inWater;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setThrower(String thrower) {
        this.thrower = thrower;
    }

    public String getThrower() {
        return thrower;
    }

    public String getOwner() {
        return owner;
    }

    public int getAge() {
        return age;
    }

    public void setDefaultPickupDelay() {
        pickupDelay = 10;
    }

    public void setInfinitePickupDelay() {
        pickupDelay = 32767;
    }

    /**
     * Age 5999 means the next server update raises it to 6000 and despawns the entity.
     */
    public void setInfinitePickupDelayAndAge() {
        setInfinitePickupDelay();
        age = 5999;
    }

    public void resetPickupDelay() {
        pickupDelay = 0;
    }

    /**
     * Age -6000 leaves 12000 ticks before 6000 is reached.
     */
    public void setExpired() {
        age = -6000;
    }

    public void setDefaultLifespan() {
        // Age 4800 leaves 1200 ticks before despawn.
        age = 4800;
    }

    public ItemStack getItem() {
        // An empty slot returns a fresh stone stack, so callers never get null from here.
        ItemStack stack = getDataWatcher().getWatchedItemStack(10);
        return stack == null ? new ItemStack(Blocks.stone) : stack;
    }

    public void setItem(ItemStack stack) {
        getDataWatcher().updateObject(10, stack);
        // Marking the slot dirty makes the watcher send the new stack even when updateObject sees
        // no change.
        getDataWatcher().markDirty(10);
    }

    public boolean canPickup() {
        return pickupDelay > 0;
    }

    /** A copy that nobody can ever pick up, gone on its next tick. */
    public void makeInfinitePickup() {
        this.setInfinitePickupDelayAndAge();
    }
}
