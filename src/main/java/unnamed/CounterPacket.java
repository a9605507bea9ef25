/*
 * A client-bound packet that carries one int as a variable-length integer, written by
 * setPacketListener and restored by handleIncoming before sendPacket hands it to a
 * ClientPacketHandler.
 */
package unnamed;

public class CounterPacket implements PacketHandler
{
    private int counter;

    public CounterPacket() {}

    public int getCounter()
    {
        return this.counter;
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public CounterPacket(int counter)
    {
        this.counter = counter;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeVarInt(this.counter);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.counter = buffer.readVarInt();
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }
}
