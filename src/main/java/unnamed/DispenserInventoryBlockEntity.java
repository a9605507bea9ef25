/*
 * Nine-slot inventory with the chest's slot handling and NBT layout but no viewer tracking, lid or
 * neighbours. addItem places a stack in the first free slot, and pickRandomFilledSlot draws a
 * uniformly random non-empty slot. The custom name counts as set whenever it is non-null.
 */
package unnamed;

import java.util.Random;

public class DispenserInventoryBlockEntity extends LockableBlockEntity implements Container
{
    /**
     * A null entry is an empty slot; readNbt replaces the whole array.
     */
    private ItemStack[] slots;
    protected String customName;
    /**
     * One generator is shared by every instance.
     */
    private static final Random RANDOM;
    
    public DispenserInventoryBlockEntity() {
        this.slots = new ItemStack[9];
    }
    
    @Override
    public int getContainerSize() {
        return 9;
    }
    
    @Override
    public ItemStack getItem(final int slot) {
        return this.slots[slot];
    }
    
    @Override
    public ItemStack removeItemNoUpdate(final int i) {
        if (this.slots[i] != null) {
            final ItemStack itemStack = this.slots[i];
            this.slots[i] = null;
            return itemStack;
        }
        return null;
    }
    
    @Override
    public ItemStack removeItem(final int slot, final int amount) {
        if (this.slots[slot] != null) {
            if (this.slots[slot].count <= amount) {
                final ItemStack itemStack = this.slots[slot];
                this.slots[slot] = null;
                this.onLoad();
                return itemStack;
            }
            final ItemStack split = this.slots[slot].split(amount);
            if (this.slots[slot].count == 0) {
                this.slots[slot] = null;
            }
            this.onLoad();
            return split;
        }
        else {
            return null;
        }
    }
    
    @Override
    public void setItem(final int index, final ItemStack itemStack) {
        // The caller's stack is stored and then clamped in place to 64.
        this.slots[index] = itemStack;
        if (itemStack != null && itemStack.count > this.getMaxStackSize()) {
            itemStack.count = this.getMaxStackSize();
        }
        this.onLoad();
    }
    
    @Override
    public int getMaxStackSize() {
        return 64;
    }
    
    @Override
    public boolean stillValid(final PlayerEntity playerEntity) {
        // Requires this object to still be the block entity at its position and the player within
        // 8 blocks of the centre.
        return this.world.getBlockEntity(this.position) == this && playerEntity.distanceSquaredTo(this.position.getX() + 0.5, this.position.getY() + 0.5, this.position.getZ() + 0.5) <= 64.0;
    }
    
    @Override
    public void startOpen(final PlayerEntity playerEntity) {
    }
    
    @Override
    public void stopOpen(final PlayerEntity playerEntity) {
    }
    
    @Override
    public boolean canPlaceItem(final int slot, final ItemStack itemStack) {
        return true;
    }
    
    @Override
    public int getFlags() {
        return 0;
    }
    
    @Override
    public void setData(final int id, final int value) {
    }
    
    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }
    
    public int addItem(final ItemStack itemStack) {
        // A slot counts as free when it is null or its stack has no item function, and such a
        // stack is overwritten. The stack goes in through setItem, so it is clamped to 64 and
        // onLoad runs. Returns the slot index, or -1 when all nine slots are taken.
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] == null || this.slots[i].getItemFunction() == null) {
                this.setItem(i, itemStack);
                return i;
            }
        }
        return -1;
    }
    
    // Reservoir sampling: each filled slot is equally likely to be picked
    public int pickRandomFilledSlot() {
        int picked = -1;
        // filledCount equals one more than the number of filled slots seen so far, so the k-th
        // filled slot replaces the pick with chance 1/k; e.g. the third filled slot wins with
        // chance 1/3. The first filled slot is always taken, and -1 comes back only when every
        // slot is empty.
        int filledCount = 1;
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null && DispenserInventoryBlockEntity.RANDOM.nextInt(filledCount++) == 0) {
                picked = i;
            }
        }
        return picked;
    }
    
    @Override
    public boolean isEnabled() {
        return this.customName != null;
    }
    
    public void setCustomName(final String customName) {
        this.customName = customName;
    }
    
    @Override
    public String getName() {
        return this.isEnabled() ? this.customName : BlockStrings.strings[0x47d & 0x43ec];
    }
    
    @Override
    public int getSlotLimit(final int id) {
        return 0;
    }
    
    @Override
    public void readNbt(final CompoundTag tag) {
        super.readNbt(tag);
        final TagList list = tag.getList(SharedStrings.strings[0x257b & 0x117e], 10);
        this.slots = new ItemStack[this.getContainerSize()];
        for (int i = 0; i < list.size(); ++i) {
            final CompoundTag compound = list.getCompound(i);
            final int slot = compound.getByte(SharedStrings.strings[0x317c & 0x4d7f]) & 0xFF;
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.fromTag(compound);
            }
        }
        if (tag.contains(SharedStrings.strings[0x217f & 0x157b], 8)) {
            this.customName = tag.getString(SharedStrings.strings[0xb7b & 0x157f]);
        }
    }
    
    @Override
    public void writeNbt(final CompoundTag tag) {
        super.writeNbt(tag);
        final TagList list = new TagList();
        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                final CompoundTag slotTag = new CompoundTag();
                slotTag.putByte(SharedStrings.strings[~0xc03 & 0x57d], (byte)i);
                this.slots[i].save(slotTag);
                list.add(slotTag);
            }
        }
        tag.put(SharedStrings.strings[0x5fa & 0x337a], list);
        if (this.isEnabled()) {
            tag.putString(SharedStrings.strings[~0x7e04 & 0x137b], this.customName);
        }
    }
    
    @Override
    public AbstractContainerMenu createSpawn(final PlayerInventory playerInventory, final PlayerEntity playerEntity) {
        return new DispenserMenu(playerInventory, this);
    }
    
    @Override
    public String getSpawnName() {
        return BlockStrings.strings[~0x3f92 & 0x27f];
    }
    
    static {
        RANDOM = new Random();
    }
}
