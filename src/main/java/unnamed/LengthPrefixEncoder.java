/*
 * Frames each outgoing buffer by writing its readable byte count as a VarInt, followed by the
 * bytes themselves.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class LengthPrefixEncoder extends MessageToByteEncoder<ByteBuf> {
   protected void encodeLengthPrefixed(ChannelHandlerContext context, ByteBuf in, ByteBuf out) {
      int length = in.readableBytes();
      int prefixSize = PacketBuffer.getVarIntSize(length);
      // the length prefix may take at most 3 bytes
      if (prefixSize > 3) {
         throw new IllegalArgumentException(q.q[0xae5 & ~0x7f8e] + length + q.q[0x10e6 & ~0x5f94] + 3);
      } else {
         PacketBuffer buffer = new PacketBuffer(out);
         // Reserves room for prefix and body in one step. The copy reads in by absolute index from
         // its reader index, so in's reader index does not advance.
         buffer.ensureWritable(prefixSize + length);
         buffer.writeVarInt(length);
         buffer.writeBytes(in, in.readerIndex(), length);
      }
   }

   @Override
   protected void encode(ChannelHandlerContext context, ByteBuf in, ByteBuf out) {
      this.encodeLengthPrefixed(context, in, out);
   }
}
