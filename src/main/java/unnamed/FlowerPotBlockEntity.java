/*
 * Stores a block type and a count, saving the block as its registry key string with a fixed
 * fallback when the block has no key. readNbt takes the string form when it is stored as a string
 * tag and otherwise reads a numeric id. getUpdatePacket swaps the string for the block's raw
 * numeric id and sends the tag as packet type 5.
 */
package unnamed;

public class FlowerPotBlockEntity extends BlockEntityBase
{
    private Block itemType;
    private int stackSize;
    
    public FlowerPotBlockEntity(final Block itemType, final int stackSize) {
        this.itemType = itemType;
        this.stackSize = stackSize;
    }
    
    /**
     * Leaves itemType null and stackSize 0 until readNbt or setItem fills them.
     */
    public FlowerPotBlockEntity() {
    }
    
    @Override
    public void writeNbt(final CompoundTag tag) {
        super.writeNbt(tag);
        // Null when the registry has no key for itemType, which covers a pot that was never given
        // a block.
        final ResourceLocation key = Block.registry.getKey(this.itemType);
        tag.putString(BlockStrings.strings[~0x5f08 & 0xef2], (key == null) ? SharedStrings.strings[~0x775c & 0x1604] : key.toString());
        tag.putInt(TileStrings.strings[0x60f7 & 0xd5], this.stackSize);
    }
    
    @Override
    public void readNbt(final CompoundTag tag) {
        super.readNbt(tag);
        if (tag.contains(BlockStrings.strings[~0x7f0d & 0x4f2], 8)) {
            this.itemType = Block.fromString(tag.getString(BlockStrings.strings[0xf6 & ~0x6c0c]));
        }
        else {
            this.itemType = Block.getById(tag.getInt(BlockStrings.strings[~0x6e01 & 0x6f2]));
        }
        this.stackSize = tag.getInt(TileStrings.strings[0x20f5 & 0x54dd]);
    }
    
    public Block getItemType() {
        return this.itemType;
    }
    
    public int getStackSize() {
        return this.stackSize;
    }
    
    public void setItem(final Block itemType, final int stackSize) {
        // Changes both values without calling onLoad or sending an update.
        this.itemType = itemType;
        this.stackSize = stackSize;
    }
    
    @Override
    public PacketHandler getUpdatePacket() {
        final CompoundTag tag = new CompoundTag();
        this.writeNbt(tag);
        // The update packet carries the numeric id instead of the string key
        tag.remove(BlockStrings.strings[0x30f2 & ~0x3701]);
        tag.putInt(BlockStrings.strings[0xf2 & 0x5ef2], Block.getRawId(this.itemType));
        return new BlockEntityDataPacket(this.position, 5, tag);
    }
}
