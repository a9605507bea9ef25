/*
 * For each channel accepted by bindLocal, creates a serverbound connection, registers it so
 * tickConnections flushes it, and makes it the sole pipeline handler with no framing or codecs.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

class LocalChildInitializer extends ChannelInitializer<Channel> {

   final ConnectionServer server;

   LocalChildInitializer(ConnectionServer server) {
      this.server = server;
   }

   protected void initChannel(Channel channel) {
      ClientConnection connection = new ClientConnection(ConnectionConfig.SERVERBOUND);
      // Local connections start with a StatusPacketHandler, not the handshake handler that TCP
      // children get.
      connection.setPacketListener(new StatusPacketHandler(this.server.settings, connection));
      this.server.connections.add(connection);
      channel.pipeline().addLast(StringTable5.strings[925], connection);
   }
}
