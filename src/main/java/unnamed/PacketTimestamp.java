/*
 * Packet carrying one long, written with writeLong and read with readLong. GroupPacketHandler
 * receives it, alongside PacketJsonData.
 */
package unnamed;

public class PacketTimestamp implements PacketHandler
{
    private long time;

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((GroupPacketHandler)handler);
    }

    public void handle(GroupPacketHandler handler)
    {
        handler.handle(this);
    }

    public PacketTimestamp(long time)
    {
        this.time = time;
    }

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        buf.writeLong(this.time);
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        this.time = buf.readLong();
    }

    public PacketTimestamp() {}
}
