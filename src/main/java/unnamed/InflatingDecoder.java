/*
 * A Netty decoder that turns each frame into a ByteBuf. It reads a varint size: zero means the
 * rest of the frame is passed on unchanged, and any other value makes it inflate the rest of the
 * frame, with one reused Inflater, into an array of exactly that size.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

import java.util.List;
import java.util.zip.Inflater;

public class InflatingDecoder extends ByteToMessageDecoder {

    private final Inflater inflater;
    private int minLength;

    public InflatingDecoder(int very_long_magic_name) {
        minLength = very_long_magic_name;
        inflater = new Inflater();
    }

    /**
     * Sizes below minLength or above 2097152 (2 MiB) throw a DecoderException; the Inflater is
     * reset after each frame so the next frame starts a fresh stream.
     */
    protected void decode(ChannelHandlerContext new_channel_handler_context, ByteBuf byteBuf, List<Object> list) throws Exception {
        if (byteBuf.readableBytes() == 0) {
            return;
        }
        PacketBuffer new_packet_buffer = new PacketBuffer(byteBuf);
        int i = new_packet_buffer.readVarInt();

        // a declared length of 0 marks an uncompressed payload
        if (i == 0) {
            list.add(new_packet_buffer.readBytes(new_packet_buffer.readableBytes()));
        } else {
            if (i < minLength) {
                throw new DecoderException(StringPool.strings[0xe7 & ~0x59d4] + i + StringPool.strings[0xf27 & 0x102c] + minLength);
            }

            if (i > 2097152) {
                throw new DecoderException(StringPool.strings[0x3023 & 0xa73] + i + StringPool.strings[~0x6fd8 & 0x44a5] + 2097152);
            }

            byte[] bytes = new byte[new_packet_buffer.readableBytes()];
            new_packet_buffer.readBytes(bytes);
            inflater.setInput(bytes);
            byte[] dcz = new byte[i];

            inflater.inflate(dcz);
            list.add(Unpooled.wrappedBuffer(dcz));
            inflater.reset();
        }
    }

    /**
     * Affects only frames decoded after the call.
     */
    public void setMinLength(int new_length) {
        minLength = new_length;
    }
}
