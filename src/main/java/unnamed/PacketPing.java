package unnamed;

/**
 * Has no payload: both encode and decode are empty.
 */
public class PacketPing implements PacketHandler
{
    @Override
    public void handleIncoming(PacketBuffer buf) {}

    @Override
    public void setPacketListener(PacketBuffer buf) {}

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ClientPacketHandler2)handler);
    }

    public void handle(ClientPacketHandler2 handler)
    {
        handler.handle(this);
    }
}
