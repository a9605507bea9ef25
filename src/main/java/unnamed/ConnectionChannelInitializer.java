/*
 * Makes the given connection the only pipeline handler, with no timeout, framing or codec in front
 * of it, so it receives the channel's messages unchanged.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

final class ConnectionChannelInitializer extends ChannelInitializer<Channel> {

   final ClientConnection connection;


   protected void initChannel(Channel channel) {
      channel.pipeline().addLast(StringTable5.strings[925], this.connection);
   }

   ConnectionChannelInitializer(ClientConnection connection) {
      this.connection = connection;
   }
}
