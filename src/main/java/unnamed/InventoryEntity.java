/*
 * Cart with an array of item slots, saved to and loaded from NBT and dropped when the cart is
 * killed or destroyed. A null slot means empty. Subclasses set the real size through
 * getContainerSize, which readEntityFromNBT uses to rebuild the array. shouldSync starts true and
 * changeDimension clears it, which stops kill from dropping the contents. The shown name is the
 * custom name when isEnabled is true, and a fixed string otherwise.
 */
package unnamed;

public abstract class InventoryEntity extends AbstractMinecart implements FeatureHolder
{
    /**
     * Holds 36 entries until an NBT load resizes it to getContainerSize(); the getters and setters
     * index it directly.
     */
    private ItemStack[] slots;
    private boolean shouldSync;

    public InventoryEntity(final World par1World)
    {
        super(par1World);
        slots = new ItemStack[36];
        shouldSync = true;
    }

    public InventoryEntity(final World par1World, final double par2, final double par4, final double par6)
    {
        super(par1World, par2, par4, par6);
        slots = new ItemStack[36];
        shouldSync = true;
    }

    @Override
    public int getFlags()
    {
        return 0;
    }

    @Override
    public ItemStack removeItemNoUpdate(final int slot)
    {
        // Hands over the whole stack and empties the slot; an empty slot gives null.
        if (slots[slot] != null)
        {
            final ItemStack itemstack = slots[slot];
            slots[slot] = null;
            return itemstack;
        }
        else
        {
            return null;
        }

    }

    @Override
    public void changeDimension(final int slot)
    {
        // Cleared before the superclass handles the move; from then on kill does not drop the
        // slots.
        shouldSync = false;
        super.changeDimension(slot);
    }

    @Override
    public void setData(final int paramInt1, final int paramInt2)
    {

    }

    @Override
    public Identifier getFeature()
    {
        return Identifier.EMPTY;
    }

    @Override
    public boolean hasFeature()
    {
        return false;
    }

    @Override
    public int getSlotLimit(final int slot)
    {
        return 0;
    }

    @Override
    public String getName()
    {
        return isEnabled() ? this.getCustomName() : ConstantStrings.strings[0x1bdb & 0x59f];
    }

    @Override
    protected void readEntityFromNBT(final CompoundTag par1NBTTagCompound)
    {
        super.readEntityFromNBT(par1NBTTagCompound);
        // A list of compound tags (NBT type 10), one for each saved slot.
        final TagList nbttaglist = par1NBTTagCompound.getList(Strings3.strings[0x217b & 0x117e], 10);
        // The array is new, so any slot missing from the list ends up empty.
        slots = new ItemStack[getContainerSize()];

        for (int i = 0; i < nbttaglist.size(); ++i)
        {
            final CompoundTag nbttagcompound1 = nbttaglist.getCompound(i);
            // Masking with 255 reads the byte as 0..255, undoing the sign that a cast index above
            // 127 gets in writeEntityToNBT; an index past the array is skipped.
            final int j = nbttagcompound1.getByte(Strings3.strings[0x17e & 0xdfd]) & 255;

            if (j >= 0 && j < slots.length)
            {
                slots[j] = ItemStack.fromTag(nbttagcompound1);
            }
        }
    }

    @Override
    public boolean interact(final PlayerEntity par1EntityPlayer)
    {
        if (!world.isRemote)
        {
            // Only the server passes the click to the player; both sides return true.
            par1EntityPlayer.onInteractEvent(this);
        }

        return true;
    }

    @Override
    protected void applyDrag()
    {
        // Example: signal 0 gives 0.98 + 15 * 0.001 = 0.995 and signal 15 gives 0.98, so a
        // stronger signal slows the cart more.
        final float f = 0.98F + (15 - AbstractContainerMenu.getRedstoneSignal(this)) * 0.001F;
        motionX *= f;
        // Multiplying by 0.0 wipes out vertical motion each time drag is applied.
        motionY *= 0.0D;
        motionZ *= f;
    }

    @Override
    public void kill()
    {
        // Contents drop only while shouldSync is still true.
        if (shouldSync)
        {
            ContainerDropper.dropContentsOf(world, this, this);
        }

        super.kill();
    }

    @Override
    public int getMaxStackSize()
    {
        return 64;
    }

    @Override
    public ItemStack getItem(final int par1)
    {
        return slots[par1];
    }

    @Override
    public ItemStack removeItem(final int paramInt1, final int par2)
    {
        if (slots[paramInt1] != null)
        {
            ItemStack itemstack;

            // If the request covers the stack, the stack itself is handed over; otherwise split
            // takes the requested part, e.g. 10 items with a request of 4 gives 4 and leaves 6.
            if (slots[paramInt1].count <= par2)
            {
                itemstack = slots[paramInt1];
                slots[paramInt1] = null;
                return itemstack;
            }
            else
            {
                itemstack = slots[paramInt1].split(par2);

                // Keeps a stack with a count of zero out of the slot.
                if (slots[paramInt1].count == 0)
                {
                    slots[paramInt1] = null;
                }

                return itemstack;
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public boolean canPlaceItem(final int par1, final ItemStack par2ItemStack)
    {
        return true;
    }

    @Override
    public void setItem(final int par1, final ItemStack par2ItemStack)
    {
        // Stores the caller's stack object itself, then caps its count at 64, which changes that
        // object.
        slots[par1] = par2ItemStack;

        if (par2ItemStack != null && par2ItemStack.count > getMaxStackSize())
        {
            par2ItemStack.count = getMaxStackSize();
        }
    }

    /** /replaceitem's slot.container.N is the cart's slot N. */
    @Override
    public boolean replaceItemInInventory(final int slot, final ItemStack stack)
    {
        // Checks against getContainerSize, not the array length; a slot out of range returns false
        // and changes nothing.
        if (slot >= 0 && slot < getContainerSize())
        {
            setItem(slot, stack);
            return true;
        }

        return false;
    }

    @Override
    public boolean stillValid(final PlayerEntity par1EntityPlayer)
    {
        // 64 is 8 squared, so the player must be within 8 blocks of the cart.
        return !isDead && par1EntityPlayer.getDistanceSq(this) <= 64.0D;
    }

    @Override
    public void startOpen(final PlayerEntity par1EntityPlayer)
    {
    }

    @Override
    protected void writeEntityToNBT(final CompoundTag par1NBTTagCompound)
    {
        super.writeEntityToNBT(par1NBTTagCompound);
        final TagList nbttaglist = new TagList();

        for (int i = 0; i < slots.length; ++i)
        {
            // Empty slots are not written; the index is cast to a byte, and the reader masks it
            // back.
            if (slots[i] != null)
            {
                final CompoundTag nbttagcompound1 = new CompoundTag();
                nbttagcompound1.putByte(Strings3.strings[~0x3a00 & 0x37c], (byte)i);
                slots[i].save(nbttagcompound1);
                nbttaglist.add(nbttagcompound1);
            }
        }

        par1NBTTagCompound.put(Strings3.strings[0x17a & 0x67fa], nbttaglist);
    }

    @Override
    public void onLoad()
    {
    }

    @Override
    public void stopOpen(final PlayerEntity par1EntityPlayer)
    {
    }

    @Override
    public void clear()
    {
        for (int i = 0; i < slots.length; ++i)
        {
            slots[i] = null;
        }
    }

    @Override
    public void setFeature(final Identifier par1Identifier)
    {
    }

    @Override
    public void onDestroyed(final DamageSource par1DamageSource)
    {
        super.onDestroyed(par1DamageSource);

        // Drops the contents when the game rule named by the table string is on, after the
        // superclass has handled the destruction.
        if (world.getGameRules().getBoolean(Strings3.strings[~0x6c28 & 0x23f3]))
        {
            ContainerDropper.dropContentsOf(world, this, this);
        }
    }

    /** Whether the cart has a custom name (its name then replaces the default title). */
    @Override
    public boolean isEnabled()
    {
        return this.hasCustomName();
    }
}
