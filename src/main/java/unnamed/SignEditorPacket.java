/*
 * A client-bound packet carrying only a BlockPos, written with writeBlockPos and read with
 * readBlockPos; getKey exposes it to the ClientPacketHandler that sendPacket dispatches to.
 */
package unnamed;

public class SignEditorPacket implements PacketHandler
{
    private BlockPos key;

    public SignEditorPacket(BlockPos key)
    {
        this.key = key;
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public SignEditorPacket() {}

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
