/*
 * Turns each inbound buffer into one packet object: a VarInt id, then a body the packet reads
 * itself. The connection's protocol attribute maps the id, under this decoder's ConnectionConfig,
 * to a new packet instance. Unknown ids, and bodies that leave bytes unread, both fail with
 * IOException.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketDecoder extends ByteToMessageDecoder {
   private static final Marker PACKET_MARKER;
   private static final Logger LOGGER;
   private final ConnectionConfig protocol;

   @Override
   protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws IOException, InstantiationException, IllegalAccessException {
      // Empty input adds nothing to out.
      if (in.readableBytes() != 0) {
         PacketBuffer buffer = new PacketBuffer(in);
         int packetId = buffer.readVarInt();
         PacketHandler packet = context.channel().attr(ClientConnection.protocolAttribute).get().createPacket(this.protocol, packetId);
         if (packet == null) {
            throw new IOException(t.q[0x395 & 0x2385] + packetId);
         } else {
            packet.handleIncoming(buffer);
            // Leftover bytes mean the packet read less than was sent; the message reports the
            // protocol name, id, packet class and leftover count.
            if (buffer.readableBytes() > 0) {
               throw new IOException(t.q[0x4bc6 & 0x13ae] + context.channel().attr(ClientConnection.protocolAttribute).get().getName() + q.q[0x105f & ~0x5ea0] + packetId + w.q[0x21ef & 0x45e7] + packet.getClass().getSimpleName() + t.q[0xb87 & ~0x7818] + buffer.readableBytes() + t.q[~0x7c47 & 0xf8f] + packetId);
            } else {
               out.add(packet);
               // The guard skips building the argument array when debug logging is off.
               if (LOGGER.isDebugEnabled()) {
                  LOGGER.debug(PACKET_MARKER, t.q[0x43cb & 0x17a9], new Object[]{context.channel().attr(ClientConnection.protocolAttribute).get(), packetId, packet.getClass().getName()});
               }

            }
         }
      }
   }

   public PacketDecoder(ConnectionConfig protocol) {
      this.protocol = protocol;
   }

   static {
      // Packet logging uses a child of the connection marker, so filters on that marker also match
      // these messages.
      PACKET_MARKER = MarkerManager.getMarker(t.q[0x47cf & ~0x7c75], ClientConnection.connectionMarker);
      LOGGER = LogManager.getLogger();
   }
}
