/*
 * Holds a ContainerSyncHandler bound to itself and routes NBT loading and saving through it, so
 * the handler's state persists with the block. getUpdatePacket writes the full NBT into a block
 * entity data packet of type 2.
 */
package unnamed;

public class CommandBlockEntity extends BlockEntityBase
{
    /**
     * Created in the constructor with this block entity as its owner.
     */
    private final AbstractMessage inventoryHandler;
    
    public CommandBlockEntity() {
        this.inventoryHandler = new ContainerSyncHandler(this);
    }
    
    @Override
    public void readNbt(final CompoundTag tag) {
        super.readNbt(tag);
        this.inventoryHandler.read(tag);
    }
    
    public SlotBindings getInventory() {
        return this.inventoryHandler.getInventory();
    }
    
    @Override
    public void writeNbt(final CompoundTag tag) {
        super.writeNbt(tag);
        this.inventoryHandler.write(tag);
    }
    
    @Override
    public PacketHandler getUpdatePacket() {
        final CompoundTag tag = new CompoundTag();
        this.writeNbt(tag);
        return new BlockEntityDataPacket(this.position, 2, tag);
    }
    
    @Override
    public boolean requiresPermission() {
        return true;
    }
    
    public AbstractMessage getInventoryHandler() {
        return this.inventoryHandler;
    }
}
