/*
 * Contract for packets that serialize themselves to and from a ByteBuf.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public interface Packet
{
    void read(ByteBuf paramByteBuf);

    void write(ByteBuf paramByteBuf);
}
