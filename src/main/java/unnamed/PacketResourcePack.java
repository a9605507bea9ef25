/*
 * Packet with two text components, written and read in the order first then second, and handled by
 * ClientPacketHandler.
 */
package unnamed;

public class PacketResourcePack implements PacketHandler
{
    private TreeNode first;
    private TreeNode second;

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ClientPacketHandler)handler);
    }

    public TreeNode getFirst()
    {
        return this.first;
    }

    /**
     * Sets only first; second stays null for packets built here.
     */
    public PacketResourcePack(TreeNode url)
    {
        this.first = url;
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        this.first = buf.readTextComponent();
        this.second = buf.readTextComponent();
    }

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        buf.writeTextComponent(this.first);
        buf.writeTextComponent(this.second);
    }

    public TreeNode getSecond()
    {
        return this.second;
    }

    public PacketResourcePack() {}

    public void handle(ClientPacketHandler handler)
    {
        handler.handle(this);
    }
}
