/*
 * Packet with an empty body: only its type matters, and sendPacket passes it to a
 * ServerStatusListener.
 */
package unnamed;

public class PacketPing implements PacketHandler
{
    @Override
    public void handleIncoming(PacketBuffer buf) {}

    @Override
    public void setPacketListener(PacketBuffer buf) {}

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ServerStatusListener)handler);
    }

    public void handle(ServerStatusListener handler)
    {
        handler.handle(this);
    }
}
