/*
 * Packet pairing an int id, sent as a var-int, with a CompoundTag, in that order both ways, and
 * handled by ClientPacketHandler.
 */
package unnamed;

public class PacketWindowItems implements PacketHandler
{
    private int windowId;
    private CompoundTag items;

    /**
     * Uses windowId as an entity id in the given world.
     */
    public Entity getItem(World worldIn)
    {
        return worldIn.getEntityById(this.windowId);
    }

    public void handle(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ClientPacketHandler)handler);
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        this.windowId = buf.readVarInt();
        this.items = buf.readCompoundTag();
    }

    public PacketWindowItems() {}

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        buf.writeVarInt(this.windowId);
        buf.writeCompoundTag(this.items);
    }

    public CompoundTag getItems()
    {
        return this.items;
    }

    public PacketWindowItems(int windowId, CompoundTag items)
    {
        this.windowId = windowId;
        this.items = items;
    }
}
