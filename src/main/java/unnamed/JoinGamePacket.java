/*
 * A client-bound join packet holding an entity id, a PlayerGameMode with a flag folded into its
 * byte, a difficulty byte, a Difficulty-typed value, a view distance, a WorldKind and a final
 * boolean. setPacketListener and handleIncoming keep one fixed field order. handleIncoming
 * substitutes WorldKind.DEFAULT when fromName returns null for the name it read.
 */
package unnamed;

public class JoinGamePacket implements PacketHandler
{
    private PlayerGameMode skinParts;
    private int entityId;
    private int viewDistance;
    private WorldKind locale;
    private Difficulty chatVisibility;
    private boolean chatColors;
    private boolean serverListingsEnabled;
    private int difficulty;

    public int getDifficulty()
    {
        return difficulty;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.entityId = buffer.readInt();
        short i = buffer.readUnsignedByte();
        // Bit 8 carries the chat colour flag, the rest is the id
        this.chatColors = (i & 8) == 8;
        // i & -9 clears the bit with value 8 and keeps the rest, so a byte of 9 yields a true flag
        // and id 1.
        this.skinParts = PlayerGameMode.fromId(i & -9);
        // Read as a signed byte, so values written above 127 come back negative; 200 returns as
        // -56.
        this.difficulty = buffer.readByte();
        this.chatVisibility = Difficulty.fromId(buffer.readUnsignedByte());
        this.viewDistance = buffer.readUnsignedByte();
        // Passes 16 as the length limit for the name string.
        this.locale = WorldKind.fromName(buffer.readString(16));

        if (this.locale == null)
        {
            this.locale = WorldKind.DEFAULT;
        }

        this.serverListingsEnabled = buffer.readBoolean();
    }

    public JoinGamePacket() {}

    public WorldKind getLocale()
    {
        return this.locale;
    }

    public Difficulty getChatVisibility()
    {
        return this.chatVisibility;
    }

    public int getViewDistance()
    {
        return this.viewDistance;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeInt(entityId);
        int i = this.skinParts.getId();

        if (this.chatColors)
        {
            // The mode id must not use the bit with value 8 itself, or the reader would see a
            // different id together with a true flag.
            i |= 8;
        }

        buffer.writeByte(i);
        buffer.writeByte(difficulty);
        buffer.writeByte(this.chatVisibility.getId());
        buffer.writeByte(this.viewDistance);
        // The locale goes out as its label and is turned back into a WorldKind with fromName on
        // reading.
        buffer.writeString(this.locale.getLabel());
        buffer.writeBoolean(this.serverListingsEnabled);
    }

    public int getEntityId()
    {
        return entityId;
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }

    public PlayerGameMode getSkinParts()
    {
        return skinParts;
    }

    public boolean isChatColors()
    {
        return chatColors;
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public JoinGamePacket(int entityId, PlayerGameMode skinParts, boolean chatColors, int difficulty, Difficulty chatVisibility, int viewDistance, WorldKind locale, boolean serverListingsEnabled)
    {
        this.entityId = entityId;
        this.difficulty = difficulty;
        this.chatVisibility = chatVisibility;
        this.skinParts = skinParts;
        this.viewDistance = viewDistance;
        this.chatColors = chatColors;
        this.locale = locale;
        this.serverListingsEnabled = serverListingsEnabled;
    }

    public boolean isServerListingsEnabled()
    {
        return serverListingsEnabled;
    }
}
