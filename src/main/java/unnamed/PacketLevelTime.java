/*
 * Packet holding one int, sent as a var-int and passed to ClientPacketHandler.
 */
package unnamed;

public class PacketLevelTime implements PacketHandler
{
    /**
     * Only the default constructor exists, so this stays 0 until handleIncoming sets it.
     */
    private int level;

    public int getLevel()
    {
        return this.level;
    }

    public void handle(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        buf.writeVarInt(this.level);
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        this.level = buf.readVarInt();
    }

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ClientPacketHandler)handler);
    }
}
