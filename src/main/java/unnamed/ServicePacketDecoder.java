/*
 * Turns inbound bytes into Packet objects. Each packet starts with a 4-byte index into
 * EntityMetaData.PACKET_TYPES. The class at that index is created through its no-argument
 * constructor and then reads its own body. An index out of range or a null entry raises
 * NullPointerException. Every throwable, checked ones included, leaves decode unchanged through
 * sneakyThrow.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

public class ServicePacketDecoder extends ByteToMessageDecoder {

    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        try {
            int packetId = in.readInt();
            // The range check runs before get, so an invalid id raises NullPointerException with
            // the id in its message instead of an index error.
            if (packetId < 0 || packetId >= EntityMetaData.PACKET_TYPES.size()) {
                throw new NullPointerException(ConstantStrings.strings[0x1aff & ~0x1600 & (0x1fb & 0x21fa)] + packetId + ConstantStrings.strings[0x51fb & ~0x2a04 & (~0x5300 & ~0x4304)]);
            }
            Class<?> packetClass = EntityMetaData.PACKET_TYPES.get(packetId);
            if (packetClass == null) {
                throw new NullPointerException(ConstantStrings.strings[0x38fc & ~0x6303 & (0x45ff & ~0x1001)] + packetId);
            }
            // Reflection needs a public no-argument constructor on every registered packet class.
            Packet packet = (Packet) packetClass.newInstance();
            packet.read(in);
            out.add(packet);
        } catch (Throwable thrown) {
            // sneakyThrow itself throws; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
