/*
 * Encrypts each outbound ByteBuf by appending the cipher output for all of its readable bytes to
 * the buffer that MessageToByteEncoder supplies. encode delegates to the protected encrypt method.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;

public class CipherEncoder extends MessageToByteEncoder<ByteBuf> {

    private final CipherCodec codec;

    @Override
    protected void encode(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) {
        this.encrypt(ctx, in, out);
    }

    protected void encrypt(ChannelHandlerContext ctx, ByteBuf in, ByteBuf out) {
        this.codec.update(in, out);
    }

    public CipherEncoder(Cipher cipher) {
        this.codec = new CipherCodec(cipher);
    }
}
