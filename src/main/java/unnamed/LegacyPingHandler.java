/*
 * Answers old-style server list pings on a Netty channel before the normal pipeline sees them.
 * channelRead checks the first bytes of the incoming buffer, and when they match one of three
 * accepted shapes it replies with a text built from the server's settings and closes the
 * connection. buildKickPacket frames the reply and sendResponse writes it. Any other input,
 * including a buffer too short for the reads, is rewound, a named handler is removed from the
 * pipeline and the untouched bytes go on to the next handler.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.net.InetSocketAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LegacyPingHandler extends ChannelInboundHandlerAdapter {

    private static final Logger logger = LogManager.getLogger();
    private final ConnectionServer server;

    public LegacyPingHandler(ConnectionServer server) {
        this.server = server;
    }

    private void sendResponse(ChannelHandlerContext ctx, ByteBuf buffer) {
        // Writing from the pipeline's first context sends the raw bytes past the outbound handlers
        // further along, and the CLOSE listener closes the channel once the write completes.
        ctx.pipeline().firstContext().writeAndFlush(buffer).addListener(ChannelFutureListener.CLOSE);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        ByteBuf in = (ByteBuf) msg;
        // The mark lets the finally block rewind to the first byte when the message is handed on
        // instead of answered.
        in.markReaderIndex();
        // flag stays true on every path that does not finish a reply, including the early returns
        // and a caught RuntimeException, and that is what makes the finally block forward the
        // message.
        boolean flag = true;

        try {
            if (in.readUnsignedByte() == 254) {
                InetSocketAddress from = (InetSocketAddress) ctx.channel().remoteAddress();
                GameServer settings = server.getSettings();
                // The number of bytes left after the leading 254 chooses the reply: none, exactly
                // one, or a longer request that must pass every check below.
                int left = in.readableBytes();
                switch (left) {
                    case 0:
                        logger.debug(StringTable.strings[0x6b8f & ~0x7c70], from.getAddress(), from.getPort());
                        this.sendResponse(ctx, buildKickPacket(String.format(StringTable.strings[0x2bb1 & ~0x786d], settings.getLevelSaveName(), settings.getMaxPlayers(), settings.getPlayerCount())));
                        break;
                    case 1:
                        // A single trailing byte other than 1 is not answered here; the return
                        // leaves flag true, so the message is forwarded.
                        if (in.readUnsignedByte() != 1) {
                            return;
                        }
                        logger.debug(StringTable.strings[~0x3c65 & 0x396], from.getAddress(), from.getPort());
                        this.sendResponse(ctx, buildKickPacket(String.format(StringTable.strings[0x339b & 0x393], 127, settings.getVersionName(), settings.getLevelSaveName(), settings.getMaxPlayers(), settings.getPlayerCount())));
                        break;
                    default:
                        // The checks are combined with &= so every read still happens in order; a
                        // read past the end throws, is caught below and also forwards the message.
                        boolean flag1 = in.readUnsignedByte() == 1;
                        flag1 &= in.readUnsignedByte() == 250;
                        // The length prefix counts UTF-16 chars, so it is doubled to get bytes,
                        // e.g. a prefix of 11 reads 22 bytes.
                        flag1 &= StringTable.strings[0xb94 & ~0x1c23].equals(new String(in.readBytes(in.readShort() * 2).array(), Charsets.UTF_16BE));
                        int k = in.readUnsignedShort();
                        flag1 &= in.readUnsignedByte() >= 73;
                        // The rest must match k: 3 bytes (the byte just read and this string's
                        // 2-byte prefix), the string's bytes and the 4-byte int, e.g. a 9-char
                        // string gives 18 bytes and needs k = 25.
                        flag1 &= 3 + in.readBytes(in.readShort() * 2).array().length + 4 == k;
                        // The final int must be at most 0xFFFF (65535), and no byte may follow it.
                        flag1 &= in.readInt() <= 0xFFFF;
                        flag1 &= in.readableBytes() == 0;

                        if (!flag1) {
                            return;
                        }
                        logger.debug(StringTable.strings[~0x5c6a & 0xf95], from.getAddress(), from.getPort());
                        ByteBuf data = buildKickPacket(String.format(StringTable.strings[0x13d3 & 0xb97], 127, settings.getVersionName(), settings.getLevelSaveName(), settings.getMaxPlayers(), settings.getPlayerCount()));
                        try {
                            this.sendResponse(ctx, data);
                        } finally {
                            data.release();
                        }
                }

                // Releasing the request and clearing flag mark the message as consumed, so the
                // finally block does not pass it on.
                in.release();
                flag = false;

            }
        } catch (RuntimeException ignored) {

        } finally {
            // not answered here: rewind, drop this handler and pass the bytes on
            if (flag) {
                // Rewinding to the mark set on entry lets the next handler read the request from
                // its first byte.
                in.resetReaderIndex();
                ctx.channel().pipeline().remove(StringTable.strings[0x4b99 & 0x23b5]);
                ctx.fireChannelRead(msg);
            }
        }
    }

    // 0xFF, then the message length and its characters as UTF-16 chars
    private ByteBuf buildKickPacket(String kickMessage) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(0xFF);
        char[] chars = kickMessage.toCharArray();
        // The length is the char count, not the byte count, e.g. "Hi" gives 0xFF, 0x0002 and 4
        // bytes of chars, 7 bytes in all.
        buf.writeShort(chars.length);

        for (char value : chars) {
            buf.writeChar(value);
        }

        return buf;
    }

    /**
     * The log messages, reply formats, channel and handler names this file reads as StringTable stand at these
     * indices in StringTableE, so the name points there for this class (private, so subclasses keep
     * the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = StringTableE.strings;
    }
}
