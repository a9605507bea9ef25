/*
 * Packet carrying a key string and a value string, written and read in that order, and handled by
 * ClientPacketHandler.
 */
package unnamed;

public class PacketHandshake implements PacketHandler
{
    private String value;
    private String key;

    public String getKey()
    {
        return this.key;
    }

    public String getValue()
    {
        return this.value;
    }

    @Override
    public void sendPacket(Visitor handler)
    {
        this.handle((ClientPacketHandler)handler);
    }

    public PacketHandshake() {}

    @Override
    public void setPacketListener(PacketBuffer buf)
    {
        buf.writeString(this.key);
        buf.writeString(this.value);
    }

    /**
     * Rejects values over 40 characters, the limit handleIncoming also reads with: a 40-character
     * value passes, 41 throws.
     */
    public PacketHandshake(String key, String value)
    {
        this.key = key;
        this.value = value;

        if (value.length() > 40)
        {
            throw new IllegalArgumentException(StringPool.strings[0x2b14 & ~0x7ce3] + value.length() + StringTable5.strings[0x1e & 0x4817]);
        }
    }

    public void handle(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    @Override
    public void handleIncoming(PacketBuffer buf)
    {
        // The key may be up to 32767 characters.
        this.key = buf.readString(32767);
        this.value = buf.readString(40);
    }
}
