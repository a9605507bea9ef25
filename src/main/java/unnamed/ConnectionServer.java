/*
 * Binds listening channels, keeps the connections that child initializers register, and on each
 * tick flushes live connections and prunes closed ones. bind2 and bindLocal record their bound
 * futures in channelFutures under that list's lock. Accepted channels add their ClientConnection
 * to connections, which tickConnections walks under its own lock. shutdown closes every recorded
 * channel. The event loop groups are static lazies shared by all instances.
 */
package unnamed;

import com.google.common.collect.Lists;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollServerSocketChannel;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConnectionServer
{

    /**
     * Set true by the constructor and false by shutdown; volatile so that write is visible to
     * other threads that read it.
     */
    public volatile boolean running;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Each group is built on its first get and then shared by every ConnectionServer.
     */
    public static final Lazy<NioEventLoopGroup> nioGroup = new ServerNioGroupFactory();
    public static final Lazy<EpollEventLoopGroup> epollGroup = new ServerEpollGroupFactory();
    public static final Lazy<LocalEventLoopGroup> localGroup = new ServerLocalGroupFactory();
    /**
     * The synchronized wrapper makes single calls thread-safe, but iteration still needs the
     * explicit lock that bind2, bindLocal and shutdown take.
     */
    private final List<ChannelFuture> channelFutures = Collections.synchronizedList(Lists.newArrayList());
    final GameServer settings;
    /**
     * Child initializers add to this list on Netty threads while tickConnections iterates it, so
     * the iteration holds the list's lock.
     */
    final List<ClientConnection> connections = Collections.synchronizedList(Lists.newArrayList());

    public ConnectionServer(GameServer settings)
    {
        this.settings = settings;
        running = true;
    }

    public void bind2(InetAddress inetAddress, int port) throws IOException
    {
        synchronized(channelFutures)
        {
            Class class1;
            Lazy lazyloadbase;
            // Epoll is used only when the native transport is available and isWorldEnabled returns
            // true; otherwise NIO. The channel class and the group must match, so both are picked
            // together.
            if(Epoll.isAvailable() && settings.isWorldEnabled())
            {
                class1 = EpollServerSocketChannel.class;
                lazyloadbase = epollGroup;
                logger.info(StringTable2.strings[661]);
            } else
            {
                class1 = NioServerSocketChannel.class;
                lazyloadbase = nioGroup;
                logger.info(StringTable2.strings[662]);
            }
            // syncUninterruptibly blocks until the bind finishes and rethrows a bind failure; the
            // future is kept so shutdown can close the channel.
            channelFutures.add((new ServerBootstrap()).channel(class1).childHandler(new TcpChildInitializer(this)).group((EventLoopGroup)lazyloadbase.get()).localAddress(inetAddress, port).bind().syncUninterruptibly());
        }
    }

    public GameServer getSettings()
    {
        return settings;
    }

    public void tickConnections()
    {
        synchronized(connections)
        {
            for(Iterator iterator = connections.iterator(); iterator.hasNext();)
            {
                ClientConnection clientconnection = (ClientConnection)iterator.next();
                // Unconnected entries are neither flushed nor removed. Open ones are flushed.
                // Closed ones are removed through the iterator, which avoids a
                // ConcurrentModificationException, and then closed.
                if(!clientconnection.isUnconnected())
                    if(clientconnection.isConnected())
                        try
                        {
                            clientconnection.flushPackets();
                        }
                        catch(Exception exception)
                        {
                            // A failing local connection aborts the tick with a crash report that
                            // leaves the loop and releases the lock. A remote one is logged, sent
                            // a disconnect packet whose listener disconnects after the write, and
                            // stops auto-reading so no further input arrives meanwhile.
                            if(clientconnection.isLocal())
                            {
                                CrashReport crashreport = CrashReport.from(exception, StringTable2.strings[664]);
                                CrashReportSection crashreportsection = crashreport.addSection(StringTable2.strings[665]);
                                crashreportsection.addDetail(StringTable5.strings[319], new ConnectionDescriber(this, clientconnection));
                                throw new ReportedException(crashreport);
                            }
                            logger.warn(StringTable2.strings[666] + clientconnection.getRemoteAddress(), exception);
                            TextNode chatcomponenttext = new TextNode(StringTable2.strings[667]);
                            clientconnection.sendPacket(new DisconnectPacket(chatcomponenttext), new DisconnectOnComplete(this, clientconnection, chatcomponenttext));
                            clientconnection.disableAutoRead();
                        }
                    else
                    {
                        // channel no longer open: drop the connection
                        iterator.remove();
                        clientconnection.handleClose();
                    }
            }

        }
    }

    /**
     * LocalAddress.ANY lets Netty assign a fresh in-JVM address, which is returned so callers can
     * connect to it.
     */
    public SocketAddress bindLocal()
    {
        synchronized(channelFutures)
        {
            ChannelFuture channelfuture = (new ServerBootstrap()).channel(LocalServerChannel.class).childHandler(
                    new LocalChildInitializer(this)).group((EventLoopGroup)nioGroup.get()).localAddress(
                            LocalAddress.ANY).bind().syncUninterruptibly();
            channelFutures.add(channelfuture);
            return channelfuture.channel().localAddress();
        }
    }

    public void shutdown()
    {
        // Cleared before any channel closes. A close interrupted by InterruptedException is logged
        // and the loop moves to the next channel. Futures stay in the list.
        running = false;
        synchronized(channelFutures)
        {
            for(Iterator iterator = channelFutures.iterator(); iterator.hasNext();)
            {
                ChannelFuture channelfuture = (ChannelFuture)iterator.next();
                try
                {
                    channelfuture.channel().close().sync();
                }
                catch(InterruptedException interruptedexception)
                {
                    logger.error(StringTable2.strings[663]);
                }
            }
        }
    }

}
