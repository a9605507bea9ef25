package unnamed;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client's connection to its service host, over which join and leave requests go. The host is
 * read from the client.service.host and client.service.port properties and is this machine
 * unless they say otherwise.
 */
public class ServerConnection {
   public static final ExecutorService executor = Executors.newSingleThreadExecutor();
   private static final Logger LOGGER = LogManager.getLogger();
   private volatile Channel channel;

   public ServerConnection(Minecraft context) {
   }

   /**
    * Connects in the background; until that succeeds, packets sent are dropped.
    */
   public void start() {
      executor.submit(() -> {
         String host = System.getProperty("client.service.host", "127.0.0.1");
         int port = Integer.getInteger("client.service.port", 25600);
         try {
            this.channel = new Bootstrap().group(ClientConnection.nioGroupFactory.get()).channel(NioSocketChannel.class).handler(new ChannelInitializer<Channel>() {
               @Override
               protected void initChannel(Channel channel) {
                  channel.pipeline().addLast(new LengthFieldBasedFrameDecoder(1048576, 0, 4, 0, 4), new ServicePacketDecoder(), new LengthFieldPrepender(4), new ServicePacketEncoder());
               }
            }).connect(host, port).syncUninterruptibly().channel();
         } catch (Exception e) {
            LOGGER.warn("Could not connect to the service at " + host + ":" + port + ": " + e);
         }
      });
   }

   public void send(Packet packet) {
      Channel channel = this.channel;
      if (channel != null && channel.isActive()) {
         channel.writeAndFlush(packet);
      }
   }

   public boolean isOpen() {
      Channel channel = this.channel;
      return channel != null && channel.isActive();
   }
}
