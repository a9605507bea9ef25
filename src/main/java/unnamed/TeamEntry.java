/*
 * A server-bound packet with a name, a level byte, a GameMode id, a boolean and a slot byte,
 * written and read in one fixed order.
 */
package unnamed;

public class TeamEntry implements PacketHandler
{
    private int slot;
    private GameMode mode;
    private String name;
    private int level;
    private boolean enabled;

    public void accept(ServerPacketHandler handler)
    {
        handler.handle(this);
    }

    public TeamEntry(String name, int level, GameMode mode, boolean enabled, int slot)
    {
        this.name = name;
        this.level = level;
        this.mode = mode;
        this.enabled = enabled;
        this.slot = slot;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeString(this.name);
        buffer.writeByte(this.level);
        buffer.writeByte(this.mode.getId());
        buffer.writeBoolean(this.enabled);
        buffer.writeByte(this.slot);
    }

    public GameMode getMode()
    {
        return this.mode;
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ServerPacketHandler) listener);
    }

    public TeamEntry() {}

    public int getSlot()
    {
        return this.slot;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        // Passes 7 as the length limit for the name.
        this.name = buffer.readString(7);
        // Level is read as a signed byte, while slot at the end is read unsigned, so a level of
        // 200 returns as -56 but a slot of 200 returns as 200.
        this.level = buffer.readByte();
        // The mode byte becomes a GameMode again through fromId, paired with getId on the write
        // side.
        this.mode = GameMode.fromId(buffer.readByte());
        this.enabled = buffer.readBoolean();
        this.slot = buffer.readUnsignedByte();
    }
}
