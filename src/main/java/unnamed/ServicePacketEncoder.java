package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Writes the index of the packet's exact class in PACKET_TYPES, then the body. This must mirror
 * ServicePacketDecoder.
 */
public class ServicePacketEncoder extends MessageToByteEncoder<Packet> {

    @Override
    protected void encode(ChannelHandlerContext ctx, Packet packet, ByteBuf out) {
        encodePacket(ctx, packet, out);
    }

    protected void encodePacket(ChannelHandlerContext ctx, Packet packet, ByteBuf out) {
        int id = EntityMetaData.PACKET_TYPES.indexOf(packet.getClass());
        // indexOf matches the exact class only, so an unlisted subclass ends up here.
        if (id == -1) {
            throw new NullPointerException(Strings4.strings[0x49cd & ~0x7621 & (~0x7e8d & ~0xc2d)] + packet.getClass().getSimpleName());
        }
        out.writeInt(id);
        packet.write(out);
    }
}
