/*
 * Packet carrying one long, written with writeLong and read with readLong. ServerStatusListener
 * receives it, the same listener that takes PacketPing.
 */
package unnamed;

public class PacketPong implements PacketHandler
{
    private long time;

    public void handle(ServerStatusListener handler)
    {
        handler.handle(this);
    }

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ServerStatusListener)handler);
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        this.time = buf.readLong();
    }

    public PacketPong(long time)
    {
        this.time = time;
    }

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        buf.writeLong(this.time);
    }

    public long getTime()
    {
        return this.time;
    }

    public PacketPong() {}
}
