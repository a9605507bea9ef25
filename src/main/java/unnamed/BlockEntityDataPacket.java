/*
 * Carries a block position, a small integer and a compound tag; handleIncoming and
 * setPacketListener read and write them in the same order, and sendPacket routes the packet to a
 * client handler.
 */
package unnamed;

public class BlockEntityDataPacket implements PacketHandler
{
    private BlockPos key;
    private int level;
    private CompoundTag payload;

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public BlockEntityDataPacket(BlockPos key, int level, CompoundTag payload)
    {
        this.key = key;
        this.level = level;
        this.payload = payload;
    }

    public CompoundTag getPayload()
    {
        return this.payload;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.key = buffer.readBlockPos();
        this.level = buffer.readUnsignedByte();
        this.payload = buffer.readCompound();
    }

    public BlockPos getKey()
    {
        return this.key;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeBlockPos(this.key);
        // The level goes on the wire as one byte and is read back unsigned, so only 0 to 255
        // survive a round trip; 300 is written as 44, and -1 comes back as 255.
        buffer.writeByte((byte)this.level);
        buffer.writeCompound(this.payload);
    }

    public BlockEntityDataPacket() {}

    @Override
    public void sendPacket(Visitor listener)
    {
        // The cast means a listener that is not a ClientPacketHandler fails with
        // ClassCastException.
        this.accept((ClientPacketHandler) listener);
    }

    public int getLevel()
    {
        return this.level;
    }
}
