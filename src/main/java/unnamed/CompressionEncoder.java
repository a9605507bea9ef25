/*
 * Frames each outbound buffer with a VarInt giving its uncompressed length and deflates the body
 * once it reaches the threshold. Smaller buffers get prefix 0 and their raw bytes. One Deflater
 * and one 8192-byte chunk array are reused, and the Deflater is reset after each message.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.util.zip.Deflater;

public class CompressionEncoder extends MessageToByteEncoder<ByteBuf> {

    private final byte[] buffer = new byte[8192];
    private int threshold;
    private final Deflater deflater;

    protected void compress(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) {
        int readableBytes = in.readableBytes();
        PacketBuffer data = new PacketBuffer(out);

        // a length prefix of 0 marks data sent uncompressed
        if (readableBytes < this.threshold) {
            data.writeVarInt(0);
            data.writeBytes(in);
        } else {
            // For example, with threshold 256 a 300-byte input is written as VarInt 300, followed
            // by the deflated stream in chunks of at most 8192 bytes per loop pass.
            byte[] bs = new byte[readableBytes];
            in.readBytes(bs);
            data.writeVarInt(bs.length);
            this.deflater.setInput(bs, 0, readableBytes);
            this.deflater.finish();

            while (!this.deflater.finished()) {
                int j = this.deflater.deflate(this.buffer);
                data.writeBytes(this.buffer, 0, j);
            }

            // reset clears the finished state so the next message starts a new deflate stream.
            this.deflater.reset();
        }
    }

    public CompressionEncoder(int threshold) {
        this.threshold = threshold;
        this.deflater = new Deflater();
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) {
        this.compress(ctx, in, out);
    }

    /**
     * A new threshold applies from the next message on.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }
}
