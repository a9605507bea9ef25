/*
 * Packet holding a name and an int value. write emits the string through PacketIo and then a
 * 4-byte int, and read consumes the fields in that same order, so both must change together.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class NamedValuePacket implements Packet
{
    public void read(ByteBuf buffer)
    {
        this.name = PacketIo.readString(buffer);
        this.value = buffer.readInt();
    }

    public void write(ByteBuf buffer)
    {
        PacketIo.writeString(buffer, this.name);
        buffer.writeInt(this.value);
    }

    public String getName()
    {
        return this.name;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Needed by ServicePacketDecoder, which creates packets through newInstance.
     */
    public NamedValuePacket() {
    }

    public NamedValuePacket(String name, int value) {
        this.name = name;
        this.value = value;
    }

    private String name;

    private int value;
}
