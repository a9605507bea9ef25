/*
 * Runs bytes through one javax.crypto Cipher in streaming mode, reusing byte arrays that only
 * grow. update appends the cipher output to a buffer the caller supplies. process allocates a heap
 * buffer sized by getOutputSize and has the cipher write straight into its backing array. Both
 * read through readInput, so each call consumes every readable byte of the source buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;

import lombok.SneakyThrows;

public class CipherCodec {

    /**
     * Cipher.update keeps state from one call to the next, so bytes must be fed in the order they
     * travel.
     */
    private final Cipher cipher;
    private byte[] inputBuffer = new byte[0];
    private byte[] outputBuffer = new byte[0];

    // copies the readable bytes into a reused buffer that only grows
    private byte[] readInput(ByteBuf buffer) {
        int readableBytes = buffer.readableBytes();
        if (this.inputBuffer.length < readableBytes) {
            this.inputBuffer = new byte[readableBytes];
        }

        // The array can be longer than readableBytes, so only its first readableBytes entries
        // belong to this call, and callers pass that count on to the cipher.
        buffer.readBytes(this.inputBuffer, 0, readableBytes);
        return this.inputBuffer;
    }

    @SneakyThrows
    protected void update(ByteBuf in, ByteBuf out) {
            int readableBytes = in.readableBytes();
            byte[] bytes = this.readInput(in);
            int outputSize = this.cipher.getOutputSize(readableBytes);
            if (this.outputBuffer.length < outputSize) {
                this.outputBuffer = new byte[outputSize];
            }

            // The count returned by update bounds the write, because getOutputSize is only an
            // upper bound on the output.
            out.writeBytes(this.outputBuffer, 0, this.cipher.update(bytes, 0, readableBytes, this.outputBuffer));
    }

    @SneakyThrows
    protected ByteBuf process(ChannelHandlerContext ctx, ByteBuf buf) {
        int readable = buf.readableBytes();
        byte[] bytes = this.readInput(buf);
        ByteBuf output = ctx.alloc().heapBuffer(this.cipher.getOutputSize(readable));
        // Writing at arrayOffset fills the heap buffer's backing array directly, and setting
        // writerIndex to the returned count makes exactly those bytes readable.
        output.writerIndex(this.cipher.update(bytes, 0, readable, output.array(), output.arrayOffset()));
        return output;
    }

    protected CipherCodec(Cipher cipher) {
        this.cipher = cipher;
    }
}
