/*
 * A server-bound packet pairing a string key with a NamedValue enum constant, with the key written
 * first and the enum after it.
 */
package unnamed;

public class NamedSetting implements PacketHandler
{
    private NamedValue value;
    private String key;

    public NamedSetting() {}

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeString(this.key);
        buffer.writeEnum(this.value);
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ServerPacketHandler) listener);
    }

    public void accept(ServerPacketHandler handler)
    {
        handler.handle(this);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.key = buffer.readString(40);
        this.value = buffer.readEnum(NamedValue.class);
    }

    public NamedSetting(String key, NamedValue value)
    {
        // Keys longer than 40 characters are cut to their first 40, matching the limit of 40
        // passed to readString; a null key throws NullPointerException here.
        if (key.length() > 40)
        {
            key = key.substring(0, 40);
        }

        this.key = key;
        this.value = value;
    }
}
