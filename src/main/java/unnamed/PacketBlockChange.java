/*
 * Packet whose body depends on its BlockChangeType: MESSAGE and SUB_MESSAGE carry a text
 * component, TIMING carries three ints, and other types carry only the type. Writer and reader
 * branch the same way, and ClientPacketHandler receives it.
 */
package unnamed;

public class PacketBlockChange implements PacketHandler
{
    private int blockLight;
    private TreeNode blockData;
    private int sectionX;
    private int sectionZ;
    private BlockChangeType type;

    public PacketBlockChange(BlockChangeType type, TreeNode data)
    {
        // The ints default to -1; for text types they are not written.
        this(type, data, -1, -1, -1);
    }

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        // The type goes first because the reader needs it to know which fields follow.
        buf.writeEnumValue(this.type);

        if (this.type == BlockChangeType.MESSAGE || this.type == BlockChangeType.SUB_MESSAGE)
        {
            buf.writeTextComponent(this.blockData);
        }

        if (this.type == BlockChangeType.TIMING)
        {
            // Order must match handleIncoming: sectionX, blockLight, sectionZ.
            buf.writeInt(this.sectionX);
            buf.writeInt(this.blockLight);
            buf.writeInt(this.sectionZ);
        }
    }

    public TreeNode getBlockData()
    {
        return this.blockData;
    }

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ClientPacketHandler)handler);
    }

    public PacketBlockChange() {}

    public int getSectionX()
    {
        return this.sectionX;
    }

    public int getSectionZ()
    {
        return this.sectionZ;
    }

    public void handle(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    /**
     * Shortcut for TIMING with no text.
     */
    public PacketBlockChange(int sectionX, int blockLight, int sectionZ)
    {
        this(BlockChangeType.TIMING, null, sectionX, blockLight, sectionZ);
    }

    public BlockChangeType getType()
    {
        return this.type;
    }

    public PacketBlockChange(BlockChangeType type, TreeNode data, int sectionX, int blockLight, int sectionZ)
    {
        this.type = type;
        this.blockData = data;
        this.sectionX = sectionX;
        this.blockLight = blockLight;
        this.sectionZ = sectionZ;
    }

    public int getBlockLight()
    {
        return this.blockLight;
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        // Fields not sent for the decoded type keep earlier values, which are 0 and null after the
        // no-argument constructor.
        this.type = buf.readEnumValue(BlockChangeType.class);

        if (this.type == BlockChangeType.MESSAGE || this.type == BlockChangeType.SUB_MESSAGE)
        {
            this.blockData = buf.readTextComponent();
        }

        if (this.type == BlockChangeType.TIMING)
        {
            this.sectionX = buf.readInt();
            this.blockLight = buf.readInt();
            this.sectionZ = buf.readInt();
        }
    }
}
