/*
 * A hanging frame entity that holds at most one item, kept as a single-count copy in data-watcher
 * slot 8, with a rotation byte in slot 9. Player interaction places the item or turns it, attacks
 * knock the item out, and breaking drops the frame and item by game rule and drop chance. The
 * item, rotation and drop chance are saved to tag data and restored from it, and changes made
 * through setItem or setRotation notify the hanging block's neighbours and comparators.
 */
package unnamed;

public class ItemHolderEntity extends HangingEntity {
    /**
     * Chance from 0 to 1 that the held item drops when the frame is broken or hit; at the default
     * 1.0 it always drops, since nextFloat() is below 1.
     */
    private float dropChance = 1.0F;

    public ItemHolderEntity(World world) {
        super(world);
    }
    
    public ItemHolderEntity(World world, BlockPos pos, Direction facing){
        super(world, pos);
        this.setFacing(facing);
    }
    
    /** The frame stands in the block it hangs in, from which its renderer draws it. */
    @Override
    public BlockPos getPosition() {
        return this.getHangingPos();
    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    public boolean isInRangeToRender(double distence) {
        // With renderDistanceWeight 1.0 this gives d1 = 16 * 64 = 1024, so the argument is
        // compared against 1,048,576.
        double d1 = 16.0D;
        d1 *= 64.0D * renderDistanceWeight;
        return distence < d1 * d1;
    }

    @Override
    protected void defineData() {
        // Slot 8 is read back by getHeldItem, and slot 9 is the rotation byte, which starts at 0.
        getDataWatcher().addEntry(8, 5);
        getDataWatcher().addObject(9, Byte.valueOf((byte)0));
    }

    @Override
    public void onBroken(Entity brokenEntity) {
        this.dropItemIfAllowed(brokenEntity, true);
    }

    @Override
    public int getWidthPixels() {
        return 12;
    }

    @Override
    public int getHeightPixels() {
        return 12;
    }

    public int getRotationIndex() {
        // Empty frames report 0; otherwise raw rotations 0 to 7 map to 1 to 8.
        return this.getHeldItem() == null ? 0 : this.getRawRotation() % 8 + 1;
    }

    @Override
    public void writeCustomData(CompoundTag nbt) {
        // The item, rotation and drop chance are written only when an item is held; the superclass
        // fields are always written.
        if (this.getHeldItem() != null) {
            nbt.put(EntityStrings.strings[0x30f2 & ~0x3b0c], this.getHeldItem().save(new CompoundTag()));
            nbt.putByte(EntityStrings.strings[0x66f7 & 0xfb], (byte) this.getRawRotation());
            nbt.putFloat(EntityStrings.strings[~0x7f03 & 0x64f4], dropChance);
        }

        super.writeCustomData(nbt);
    }
    
    public void setRotation(int rotation) {
        this.setRotationRaw(rotation, true);
    }

    public int getRawRotation() {
        return this.getDataWatcher().getByte(9);
    }

    private void removeItemData(ItemStack item) {
        if (item != null) {
            if (item.getItemFunction() == ItemRegistry.filledMap) {
                FilledMapItem data = (FilledMapItem) item.getItemFunction();
                data.getMapData(item, this.world).mapDataMap.remove(SharedStrings.strings[0x395 & 0x3f5] + this.getMapKey());
            }

            item.setHolder(null);
        }

    }

    private void placeItem(ItemStack item, boolean fromEntityData) {
        if (item != null) {
            // The frame stores its own copy with a count of 1, so the caller's stack keeps its
            // count and interact lowers it separately.
            item = item.copy();
            item.count = 1;
            item.setHolder(this);
        }

        this.getDataWatcher().updateObject(8, item);
        this.getDataWatcher().setClean(8);
        // The true path, taken through setItem, tells the block and its comparators about the
        // change; loading from tag data passes false and skips this.
        if (fromEntityData && this.hangingPos != null) {
            this.world.notifyBlockChange(this.hangingPos, CoreRegistry.air);
            this.world.updateComparatorOutputLevel(this.hangingPos, CoreRegistry.air);
        }

    }

    public void dropItemIfAllowed(Entity brokenEntity, boolean corner) {
        if (this.world.getGameRules().getBoolean(SharedStrings.strings[0x2fd3 & ~0x7c28])) {
            ItemStack item = this.getHeldItem();
            // A creative player gets neither the frame nor the item back, and only the item's link
            // to this frame is cleared.
            if (brokenEntity instanceof PlayerEntity && ((PlayerEntity)brokenEntity).abilities.creativeMode) {
                this.removeItemData(item);
            } else {
                // The frame item drops only when the whole entity breaks; an attack that knocks
                // out the item passes false here.
                if (corner) {
                    this.dropItemStack(new ItemStack(ItemRegistry.itemFrame), 0.0F);
                }

                if (item != null && rand.nextFloat() < this.dropChance) {
                    item = item.copy();
                    this.removeItemData(item);
                    this.dropItemStack(item, 0.0F);
                }
            }
        }

    }

    @Override
    public void readCustomData(CompoundTag nbt) {
        CompoundTag nbttagcompound = nbt.getCompound(EntityStrings.strings[0xf3 & ~0x1f01]);
        if (nbttagcompound != null && !nbttagcompound.isContainer()) {

            ItemStack itemstack = ItemStack.fromTag(nbttagcompound);
            this.placeItem(itemstack, false);
            this.setRotationRaw(nbt.getInt(EntityStrings.strings[0xef3 & 0x40ff]), false);
            // If the drop-chance key is missing, the default of 1.0 is kept.
            if (nbt.hasKeyOfType(EntityStrings.strings[~0x7f09 & 0x6cf5], 99)) {
                this.dropChance = nbt.getFloat(EntityStrings.strings[0x52f5 & 0x24f4]);
            }

            if(nbt.hasKey(SharedStrings.strings[0x9ae & 0x23af])) {
                // The stored rotation is doubled and then wrapped by setRotationRaw, so 3 becomes
                // 6 and 5 becomes 10 % 8 = 2.
                setRotationRaw(getRawRotation() * 2, false);
            }
        }

        super.readCustomData(nbt);
    }

    @Override
    public boolean interact(PlayerEntity player) {
        ItemStack item;
        if (this.getHeldItem() == null) {
            item = player.getHeldItem();
            if (item != null && !this.world.isRemote) {
                this.setItem(item);
                // Outside creative mode, one item is taken from the player's stack, and the slot
                // is cleared once the count reaches zero.
                if (!player.abilities.creativeMode && --item.count <= 0) {
                    player.inventory.setInventorySlotContents(player.inventory.currentItem, null);
                }
            }
        } else if (!this.world.isRemote) {
            // Each use advances the rotation by one step, wrapping from 7 to 8 % 8 = 0.
            this.setRotation(this.getRawRotation() + 1);
        }

        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f) {
        if (this.isEntityInvulnerable(damagesource)) {
            return false;
        } else {
            // A held item absorbs the hit: it is dropped and cleared while the frame stays up, and
            // true is returned without passing damage to the superclass.
            if (!damagesource.isNoAggro() && this.getHeldItem() != null) {
                if (!this.world.isRemote) {
                    this.dropItemIfAllowed(damagesource.getEntity(), false);
                    this.setItem((ItemStack)null);
                }

                return true;
            } else {
                return super.attackEntityFrom(damagesource, f);
            }
        }
    }

    public ItemStack getHeldItem() {
        return this.getDataWatcher().getItemStack(8);
    }

    private void setRotationRaw(int rotation, boolean fromEntityData) {
        // Rotation is kept in the range 0 to 7 for non-negative input.
        this.getDataWatcher().updateObject(9, (byte)(rotation % 8));
        if (fromEntityData && this.hangingPos != null) {
            this.world.notifyBlockChange(this.hangingPos, CoreRegistry.air);
            this.world.updateComparatorOutputLevel(this.hangingPos, CoreRegistry.air);
        }

    }

    public void setItem(ItemStack item) {
        this.placeItem(item, true);
    }

    /** Key of the map shown in this frame. */
    public int getMapKey() {
        return this.getEntityId();
    }
}
