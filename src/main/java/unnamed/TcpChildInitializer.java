/*
 * Sets up each TCP channel accepted by bind2. It adds a read timeout, a legacy ping handler,
 * framing and serverbound decoding inbound, plus length-prefix and clientbound encoding outbound.
 * A new connection is then registered with the server and placed last, starting with a handshake
 * handler.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

class TcpChildInitializer extends ChannelInitializer<Channel> {

   final ConnectionServer server;

   protected void initChannel(Channel channel) {
      try {
         // A ChannelException is swallowed so channels without TCP_NODELAY still get their
         // pipeline.
         channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
      } catch (ChannelException then) {
         ;
      }

      // LegacyPingHandler sits before FrameSplitter, so it sees raw bytes before they are framed.
      // The decode and encode directions are the reverse of the client pipeline.
      channel.pipeline().addLast(StringTable5.strings[926], new ReadTimeoutHandler(30)).addLast(StringTableE.strings[913], new LegacyPingHandler(this.server)).addLast(StringTable5.strings[927], new FrameSplitter()).addLast(StringTable5.strings[928], new PacketDecoder(ConnectionConfig.SERVERBOUND)).addLast(StringTable5.strings[929], new LengthPrefixEncoder()).addLast(StringTable5.strings[930], new PacketEncoder(ConnectionConfig.CLIENTBOUND));
      ClientConnection connection = new ClientConnection(ConnectionConfig.SERVERBOUND);
      // Registered before joining the pipeline, so tickConnections may see the connection before
      // its listener is set.
      this.server.connections.add(connection);
      channel.pipeline().addLast(StringTable5.strings[925], connection);
      connection.setPacketListener(new ServerHandshakeHandler(this.server.settings, connection));
   }

   TcpChildInitializer(ConnectionServer server) {
      this.server = server;
   }
}
