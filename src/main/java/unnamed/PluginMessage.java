/*
 * Carries a channel name and a raw PacketBuffer payload of at most 32767 bytes to a server
 * handler. accept releases the payload after handling, so the buffer must not be used once the
 * packet has been handled.
 */
package unnamed;

import java.io.IOException;

public class PluginMessage implements PacketHandler
{
    private String channel;
    private PacketBuffer data;

    public PluginMessage() {}

    public PacketBuffer getData()
    {
        return this.data;
    }

    public PluginMessage(String channel, PacketBuffer data)
    {
        this.channel = channel;
        this.data = data;

        // The limit is checked against writerIndex, the number of bytes written into the payload
        // so far; a payload of 32768 bytes makes the constructor throw.
        if (data.writerIndex() > 32767)
        {
            throw new IllegalArgumentException(ErrorStrings.strings[~0x7315 & 20987]);
        }
    }

    public void accept(ServerPacketHandler handler)
    {
        try
        {
            handler.handle(this);
        }
        catch (RuntimeException e)
        {
            // A packet handed on to the server thread is handled, and released, there.
            if (e != SilentException.INSTANCE && this.data != null)
            {
                // Any other runtime exception releases the payload before being rethrown, so the
                // buffer is freed on this failure path as well as on the normal path below.
                this.data.release();
            }
            throw e;
        }

        if (this.data != null)
        {
            this.data.release();
        }
    }

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ServerPacketHandler) listener);
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeString(this.channel);
        buffer.writeBytes(this.data);
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) throws IOException
    {
        // Passes 20 as the length limit for the channel name; everything after it becomes the
        // payload.
        this.channel = buffer.readString(20);
        int i = buffer.readableBytes();

        if (i >= 0 && i <= 32767)
        {
            // All remaining bytes are taken as the payload, and more than 32767 of them throws
            // IOException instead.
            this.data = new PacketBuffer(buffer.readBytes(i));
        }
        else
        {
            throw new IOException(ErrorStrings.strings[0x10eb & 0x20ea]);
        }
    }

    public String getChannel()
    {
        return this.channel;
    }
}
