package unnamed;

/**
 * Carries only a block position, written and read through the same single field.
 */
public class KeyPacket implements PacketHandler
{
    private BlockPos key;

    public KeyPacket(BlockPos key)
    {
        this.key = key;
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public KeyPacket() {}

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.key = buffer.readBlockPos();
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeBlockPos(this.key);
    }

    public BlockPos getKey()
    {
        return this.key;
    }
}
