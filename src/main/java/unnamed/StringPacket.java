/*
 * Packet carrying one string, written and read through PacketIo in the same way, so write and read
 * must stay symmetric. The no-argument constructor leaves name unset until read runs.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class StringPacket implements Packet
{
    public void write(ByteBuf buffer)
    {
        // Only the name is written; there is no length or id here, since the encoder writes the
        // id.
        PacketIo.writeString(buffer, this.name);
    }

    public StringPacket(String name) {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * Needed by ServicePacketDecoder, which creates packets through newInstance.
     */
    public StringPacket()
    {
    }

    public void read(ByteBuf buffer)
    {
        this.name = PacketIo.readString(buffer);
    }

    private String name;
}
