/*
 * A client-bound packet holding a block position and exactly four text components, written and
 * read in the same order; only the position and the components go on the wire.
 */
package unnamed;

public class SignUpdatePacket implements PacketHandler
{
    private World owner;
    private BlockPos key;
    private TreeNode[] items;

    public SignUpdatePacket() {}

    public TreeNode[] getItems()
    {
        return this.items;
    }

    public SignUpdatePacket(World owner, BlockPos key, TreeNode[] items)
    {
        this.owner = owner;
        this.key = key;
        // Copies the first four elements into a new array, so the caller's array may be longer but
        // must have at least four entries, or this throws ArrayIndexOutOfBoundsException. Later
        // changes to the caller's array do not reach the packet.
        this.items = new TreeNode[] {items[0], items[1], items[2], items[3]};
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public BlockPos getKey()
    {
        return this.key;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.key = buffer.readBlockPos();
        // Four slots are always allocated, matching the four components the writer sends.
        this.items = new TreeNode[4];

        for (int i = 0; i < 4; ++i)
        {
            this.items[i] = buffer.readTextComponent();
        }
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeBlockPos(this.key);

        for (int i = 0; i < 4; ++i)
        {
            buffer.writeTextComponent(this.items[i]);
        }
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }
}
