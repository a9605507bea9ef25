/*
 * Tile entity that holds the jukebox's single record stack and saves it to NBT and loads it back;
 * every setRecord call, including those made while loading, is followed by onLoad.
 */
package unnamed;

public class JukeboxTileEntity extends BlockEntityBase {
    private ItemStack record;

    @Override
    public void readFromNBT(final CompoundTag compound) {
        super.readFromNBT(compound);
        // A compound entry (tag type 10) is preferred; otherwise a positive integer id becomes a
        // one-item stack with damage 0.
        if (compound.hasKeyOfType(StringPool.strings[~0x7dac & 0x628b], 10)) {
            this.setRecord(ItemStack.fromTag(compound.getCompound(StringPool.strings[0x431b & 0xa03])));
        } else {
            final int i = compound.getInteger(StringPool.strings[0x224 & ~0x74f2]);
            if (i > 0)
                this.setRecord(new ItemStack(Block.getById(i), 1, 0));
        }
    }

    @Override
    public void writeToNBT(final CompoundTag compound) {
        super.writeToNBT(compound);
        if (this.getRecord() != null)
            compound.setTag(StringPool.strings[0x6293 & 0xa6b], this.getRecord().save(new CompoundTag()));
    }

    public ItemStack getRecord() {
        return this.record;
    }

    public void setRecord(final ItemStack recordStack) {
        this.record = recordStack;
        this.onLoad();
    }
}
