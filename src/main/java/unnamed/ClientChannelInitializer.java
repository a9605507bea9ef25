/*
 * Builds a client pipeline: inbound bytes pass a read timeout, a frame splitter and a clientbound
 * decoder, outbound packets pass a serverbound encoder and a length prefixer, and the shared
 * connection sits last.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

final class ClientChannelInitializer extends ChannelInitializer<Channel> {

   final ClientConnection connection;


   ClientChannelInitializer(ClientConnection connection) {
      this.connection = connection;
   }

   protected void initChannel(Channel channel) {
      try {
         // A ChannelException is swallowed so that channels which reject TCP_NODELAY still get
         // their pipeline.
         channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
      } catch (ChannelException then) {
         ;
      }

      // Netty runs outbound handlers from last to first, so a packet is encoded before its length
      // prefix is added. ReadTimeoutHandler(30) reacts after 30 seconds without reads.
      channel.pipeline().addLast(StringTable5.strings[926], new ReadTimeoutHandler(30)).addLast(StringTable5.strings[927], new FrameSplitter()).addLast(StringTable5.strings[928], new PacketDecoder(ConnectionConfig.CLIENTBOUND)).addLast(StringTable5.strings[929], new LengthPrefixEncoder()).addLast(StringTable5.strings[930], new PacketEncoder(ConnectionConfig.SERVERBOUND)).addLast(StringTable5.strings[925], this.connection);
   }
}
