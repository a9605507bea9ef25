/*
 * Writes an outbound packet as a VarInt id, looked up through the connection's protocol attribute
 * for this encoder's ConnectionConfig, followed by the body the packet writes into the same
 * buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketEncoder extends MessageToByteEncoder<PacketHandler> {
   private static final Marker PACKET_MARKER;
   private static final Logger LOGGER;
   private final ConnectionConfig protocol;

   @Override
   protected void encode(ChannelHandlerContext context, PacketHandler packet, ByteBuf out) throws IOException {
      this.encodePacket(context, packet, out);
   }

   public PacketEncoder(ConnectionConfig protocol) {
      this.protocol = protocol;
   }

   protected void encodePacket(ChannelHandlerContext context, PacketHandler packet, ByteBuf out) throws IOException {
      Integer packetId = context.channel().attr(ClientConnection.protocolAttribute).get().getPacketId(this.protocol, packet);
      // Logs before the null check, so a packet with no id is still logged, with a null id.
      if (LOGGER.isDebugEnabled()) {
         LOGGER.debug(PACKET_MARKER, o.q[0x1377 & ~0x7c00], new Object[]{context.channel().attr(ClientConnection.protocolAttribute).get(), packetId, packet.getClass().getName()});
      }

      if (packetId == null) {
         // A packet class with no id under this protocol cannot be encoded.
         throw new IOException(o.q[0xb78 & ~0x5c85]);
      } else {
         PacketBuffer buffer = new PacketBuffer(out);
         // PacketDecoder reads this id first to choose which packet class reads the body.
         buffer.writeVarInt(packetId);

         try {
            // Any Throwable while writing the body is logged and rethrown, so the partly written
            // buffer is not sent.
            packet.setPacketListener(buffer);
         } catch (Throwable e) {
            LOGGER.error(e);
            throw new IOException(e);
         }

      }
   }

   static {
      // Uses the same child-marker setup as PacketDecoder.
      PACKET_MARKER = MarkerManager.getMarker(o.q[0x379 & 0x4b7f], ClientConnection.connectionMarker);
      LOGGER = LogManager.getLogger();
   }
}
