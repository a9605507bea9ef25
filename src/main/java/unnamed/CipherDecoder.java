/*
 * Decrypts each inbound ByteBuf through a CipherCodec and passes on a new buffer from the
 * channel's allocator that holds the decrypted bytes.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;

public class CipherDecoder extends MessageToMessageDecoder<ByteBuf> {

    private final CipherCodec codec;

    public CipherDecoder(Cipher cipher) {
        this.codec = new CipherCodec(cipher);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf buf, List<Object> list) {
        list.add(this.codec.process(ctx, buf));
    }
}
