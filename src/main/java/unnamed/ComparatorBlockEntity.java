/*
 * Keeps one integer and persists it under a single NBT key; setValue neither calls onLoad nor
 * notifies anything.
 */
package unnamed;

public class ComparatorBlockEntity extends BlockEntityBase
{
    private int value;
    
    public void setValue(final int value) {
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
    
    @Override
    public void writeNbt(final CompoundTag tag) {
        super.writeNbt(tag);
        tag.putInt(ProgressStrings.strings[~0x7e47 & 0x5bc], this.value);
    }
    
    @Override
    public void readNbt(final CompoundTag tag) {
        super.readNbt(tag);
        this.value = tag.getInt(ProgressStrings.strings[0x45b8 & 0x1fc]);
    }
}
