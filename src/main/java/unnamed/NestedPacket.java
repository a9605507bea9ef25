/*
 * A server-bound packet wrapping one ModeKind enum constant, written with writeEnum and read back
 * with readEnum against ModeKind.class so the reader knows which enum to decode.
 */
package unnamed;

public class NestedPacket implements PacketHandler
{
    private ModeKind nested;

    public NestedPacket(ModeKind nested)
    {
        this.nested = nested;
    }

    public NestedPacket() {}

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ServerPacketHandler) listener);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeEnum(this.nested);
    }

    public ModeKind getNested()
    {
        return this.nested;
    }

    public void accept(ServerPacketHandler handler)
    {
        handler.handle(this);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.nested = buffer.readEnum(ModeKind.class);
    }
}
