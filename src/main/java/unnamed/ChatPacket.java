/*
 * A client-bound packet pairing a text component with a one-byte slot; the component is written
 * before the slot and read back in that order.
 */
package unnamed;

public class ChatPacket implements PacketHandler
{
    private byte slot;
    private TreeNode item;

    public ChatPacket() {}

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeTextComponent(this.item);
        buffer.writeByte(this.slot);
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.item = buffer.readTextComponent();
        this.slot = buffer.readByte();
    }

    public TreeNode getItem()
    {
        return item;
    }

    public byte getSlot()
    {
        return this.slot;
    }

    /**
     * True only for slot values 1 and 2, and the one-argument constructor defaults to 1, so
     * packets built through it always pass.
     */
    public boolean isMainOrOffHand()
    {
        return this.slot == 1 || this.slot == 2;
    }

    public ChatPacket(TreeNode item, byte slot)
    {
        this.item = item;
        this.slot = slot;
    }

    public ChatPacket(TreeNode item)
    {
        this(item, (byte)1);
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }
}
