/*
 * Netty inbound handler that owns one client-side channel and the packet flow through it. A static
 * connect method opens the channel, and channelActive stores it and starts the protocol in
 * HANDSHAKING, which is kept as a channel attribute. Sends are written at once on an open channel
 * and queued otherwise. Every write goes through writePacket, which switches protocol state when a
 * packet needs another one and moves onto the event loop when called from a different thread.
 * Received packets go to the current listener. Exceptions close the channel with a reason, which
 * handleClose hands to the listener once. enableEncryption and setCompressionThreshold edit the
 * pipeline by handler name.
 */
package unnamed;

import com.google.common.collect.Queues;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.TimeoutException;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class ClientConnection extends SimpleChannelInboundHandler<PacketHandler> {

    public static final Lazy<NioEventLoopGroup> nioGroupFactory;
    public static final Lazy<EpollEventLoopGroup> epollGroupFactory;
    public static final Marker packetMarker;
    public static final Marker connectionMarker;
    /**
     * Only disconnect sets this, and only when the channel was still open. handleClose passes it
     * to the listener.
     */
    private TreeNode disconnectReason;
    /**
     * Null until channelActive runs. setProtocol, disableAutoRead, enableEncryption and
     * setCompressionThreshold dereference it without a check, so they need an active channel.
     */
    Channel channel;
    /**
     * The write lock is held while adding to pendingPackets and the read lock while draining it,
     * so an add never overlaps a drain.
     */
    private final ReentrantReadWriteLock lock;
    /**
     * Keeps the current ConnectionState on the channel itself. writePacket compares each outgoing
     * packet's state with it.
     */
    public static final AttributeKey<ConnectionState> protocolAttribute;
    private SocketAddress remoteAddress;
    /**
     * Lets handleClose notify the listener only on its first effective call; later calls just log
     * a warning.
     */
    private boolean disconnectHandled;
    /**
     * Holds packets sent while no open channel exists, with their listeners. The next
     * flushPendingPackets writes them in FIFO order.
     */
    private final Queue<PacketSendRequest> pendingPackets = Queues.newConcurrentLinkedQueue();
    private Visitor packetListener;
    public static final Lazy<LocalEventLoopGroup> localGroupFactory;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Set by enableEncryption; nothing in this class clears it.
     */
    private boolean encrypted;


    static {

        packetMarker = MarkerManager.getMarker(StringTable.strings[~0x6cce & 0x3aa]);
        // connectionMarker is created with packetMarker as its parent marker.
        connectionMarker = MarkerManager.getMarker(StringTable.strings[0x1361 & 0x67b1], packetMarker);
        protocolAttribute = AttributeKey.valueOf(StringTable5.strings[0x568 & 0x4c]);
        nioGroupFactory = new NioGroupFactory();
        epollGroupFactory = new EpollGroupFactory();
        localGroupFactory = new LocalGroupFactory();
    }

    public void setPacketListener(Visitor packetListener) {
        // Validate.notNull throws on a null listener.
        Validate.notNull(packetListener, StringTable.strings[0x2b1f & 0x5377], new Object[0]);
        logger.debug(StringTable.strings[0x131b & 0x2bb8], new Object[]{this, packetListener});
        this.packetListener = packetListener;
    }

    /**
     * Drains queued packets first so they go out in this flush, then resets a Resettable listener
     * and flushes the channel. It needs the channel to be set, since flush is called without a
     * null check.
     */
    public void flushPackets() {
        this.flushPendingPackets();
        if (this.packetListener instanceof Resettable) {
            ((Resettable) this.packetListener).reset();
        }
        this.channel.flush();
    }

    public void disconnect(TreeNode disconnectReason) {
        if (this.channel.isOpen()) {
            // awaitUninterruptibly blocks the caller until the close finishes, and the reason is
            // stored only after that. On a channel that is already closed nothing happens, and any
            // earlier reason stays.
            this.channel.close().awaitUninterruptibly();
            this.disconnectReason = disconnectReason;
        }
    }
    /**
     * listener is put in front of listener2 so that all listeners travel as one array. When
     * connected, earlier queued packets are flushed first so the send order is kept.
     */
    public void sendPacket(PacketHandler packetIn, GenericFutureListener<? extends Future<? super Void>> listener, GenericFutureListener<? extends Future<? super Void>>... listener2) {
        if (this.isConnected()) {
            this.flushPendingPackets();
            this.writePacket(packetIn, ArrayUtils.add(listener2, 0, listener));
        } else {
            // Holding the write lock keeps a concurrent flushPendingPackets from draining while
            // this packet is added.
            this.lock.writeLock().lock();

            try {
                this.pendingPackets.add(new PacketSendRequest(packetIn, ArrayUtils.add(listener2, 0, listener)));
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }


    public void exceptionCaught(ChannelHandlerContext context, Throwable cause) {
        FormattedText reason;
        // A timeout gets its own message. Any other exception becomes a formatted reason that
        // includes cause.toString() through string concatenation.
        if (cause instanceof TimeoutException) {
            reason = new FormattedText(StringTable.strings[~0x746a & 0x4775]);
        } else {
            reason = new FormattedText(StringTable5.strings[~0x6e44 & 0x49ff], StringTable.strings[0x4b7e & 0x3316] + cause);
        }

        this.disconnect(reason);
    }


    public static ClientConnection connect2(InetAddress address, int port, boolean epoll) {
        ClientConnection connection = new ClientConnection(ConnectionConfig.DEFAULT);
        Class<? extends SocketChannel> socketClass;
        Lazy<? extends EventLoopGroup> eventLoop;
        // Epoll is used only when the caller asks for it and the native transport is available;
        // otherwise NIO is used.
        if (Epoll.isAvailable() && epoll) {
            socketClass = EpollSocketChannel.class;
            eventLoop = epollGroupFactory;
        } else {
            socketClass = NioSocketChannel.class;
            eventLoop = nioGroupFactory;
        }

        new Bootstrap()
                .group(eventLoop.get())
                .handler(new ClientChannelInitializer(connection))
                .channel(socketClass)
                .connect(address, port).syncUninterruptibly();
        return connection;
    }



    public boolean isConnected() {
        return channel != null && channel.isOpen();
    }

    public boolean isChannelOpen() {
        return this.isConnected();
    }

    public void handleClose() {
        // Acts only once a channel exists and is closed; before channelActive, or while the
        // channel is still open, the call does nothing.
        if (channel != null && !this.channel.isOpen()) {
            if (!this.disconnectHandled) {
                this.disconnectHandled = true;

                // A recorded reason goes to the listener. Without one, a default text node is
                // sent, but only if a listener is set.
                if(getDisconnectReason() != null) {
                    getPacketListener().accept(getDisconnectReason());
                } else if (this.getPacketListener() != null) {
                    getPacketListener().accept(new TextNode(StringTable.strings[~0x7c21 & 0xb1f]));
                }
            } else {
                logger.warn(StringTable.strings[0x231f & 0x5b1f]);
            }

        }
    }

    public void setProtocol(ConnectionState protocol) {
        this.channel.attr(protocolAttribute).set(protocol);
        // Turns auto-read back on, resuming the reads that writePacket paused when a packet needed
        // a different state.
        this.channel.config().setAutoRead(true);
        logger.debug(StringTable.strings[~0x4cac & 0x3b3]);
    }


    public void channelInactive(ChannelHandlerContext context) {
        // disconnect acts only on an open channel, so it stores this reason only if the channel
        // still reports open here.
        disconnect(new FormattedText(StringTable.strings[0x1354 & 0x239f]));
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        this.channel = ctx.channel();
        this.remoteAddress = this.channel.remoteAddress();

        try {
            this.setProtocol(ConnectionState.HANDSHAKING);
        } catch (Throwable e) {
            // A failure to set the first state is logged at fatal level and not rethrown, so
            // activation still completes.
            logger.fatal(e);
        }
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public void disableAutoRead() {
        this.channel.config().setAutoRead(false);
    }

    public TreeNode getDisconnectReason() {
        return this.disconnectReason;
    }

    private void flushPendingPackets() {
        // Does nothing without an open channel, and the packets stay queued for a later call.
        if (this.channel != null && this.channel.isOpen()) {
            this.lock.readLock().lock();

            try {
                while(!this.pendingPackets.isEmpty()) {
                    PacketSendRequest request = this.pendingPackets.poll();
                    this.writePacket(request.packet, request.listeners);
                }
            } finally {
                this.lock.readLock().unlock();
            }

        }
    }

    protected void dispatchPacket(ChannelHandlerContext context, PacketHandler packet) {
        // Packets that arrive after close are dropped. A SilentException from the listener is
        // swallowed here, so it never reaches exceptionCaught.
        if (this.channel.isOpen()) {
            try {
                packet.sendPacket(this.packetListener);
            } catch (SilentException ignored) {
                // intentionally ignored
            }
        }

    }

    public void enableEncryption(SecretKey key) {
        this.encrypted = true;
        // The mode arguments 2 and 1 equal Cipher.DECRYPT_MODE and Cipher.ENCRYPT_MODE. Each
        // direction gets its own handler, added before an existing handler found by name.
        this.channel.pipeline().addBefore(StringTable5.strings[~0x5c60 & 0x3bf], StringTable.strings[0x171e & 0xb1b], new CipherDecoder(CryptUtil.createIvCipher(2, key)));
        this.channel.pipeline().addBefore(StringTable5.strings[~0x685c & 0x2bf1], StringTable.strings[0xb1f & 0x531b], new CipherEncoder(CryptUtil.createIvCipher(1, key)));
    }

    public void setCompressionThreshold(int threshold) {
        // A threshold of zero or more installs the inflate and compress handlers, or retunes
        // handlers already present in place. For example, with threshold 256 the encoder sends a
        // 100-byte packet uncompressed with a 0 prefix.
        if (threshold >= 0) {

            if(this.channel.pipeline().get(StringTable.strings[0x31c & ~0x7c23]) instanceof InflatingDecoder) {
                ((InflatingDecoder)this.channel.pipeline().get(StringTable.strings[0xf1c & 0x331c])).setMinLength(threshold);
            } else {
                this.channel.pipeline().addBefore(StringTable5.strings[0x4fe0 & 0x23a2], StringTable.strings[0x47bd & ~0x7ce3], new InflatingDecoder(threshold));
            }
            if (this.channel.pipeline().get(StringTable.strings[0xb3f & ~0x1c22]) instanceof CompressionEncoder) {
                ((CompressionEncoder)this.channel.pipeline().get(StringTable.strings[0xb3f & ~0x1c22])).setThreshold(threshold);
            } else {
                this.channel.pipeline().addBefore(StringTable5.strings[0x23a2 & ~0x704c], StringTable.strings[0x13df & ~0x38e2], new CompressionEncoder(threshold));
            }
        } else {
            // a negative threshold removes compression from the pipeline
            if (this.channel.pipeline().get(StringTable.strings[0x177c & ~0x7ce1]) instanceof InflatingDecoder) {
                this.channel.pipeline().remove(StringTable.strings[0xb1c & 0x271c]);
            }

            if (this.channel.pipeline().get(StringTable.strings[0x231d & 0x33d]) instanceof CompressionEncoder) {
                this.channel.pipeline().remove(StringTable.strings[0x233d & 0xb5f]);
            }
        }

    }

    public boolean isLocal() {
        return this.channel instanceof LocalChannel || this.channel instanceof LocalServerChannel;
    }

    public ClientConnection(ConnectionConfig config) {
        // Only the lock is created here; the channel is set later by channelActive.
        this.lock = new ReentrantReadWriteLock();
    }

    public SocketAddress getRemoteAddress() {
        return this.remoteAddress;
    }

    private void writePacket(PacketHandler packet, GenericFutureListener<? extends Future<? super Void>>[] listener) {
        // Auto-read is paused as soon as a packet needs a different state, and setProtocol resumes
        // it after the switch.
        ConnectionState state = ConnectionState.forPacket(packet);
        ConnectionState currentState = this.channel.attr(protocolAttribute).get();
        if (currentState != state) {
            logger.debug(StringTable.strings[0x433b & 0x399]);
            this.channel.config().setAutoRead(false);
        }

        // the write and any protocol switch must happen on the channel's event loop
        if (this.channel.eventLoop().inEventLoop()) {
            if (state != currentState) {
                this.setProtocol(state);
            }

            ChannelFuture future = this.channel.writeAndFlush(packet);
            // A null listener array, as sent by sendPacketOrQueue, skips addListeners.
            if (listener != null) {
                future.addListeners(listener);
            }

            // A failed write is fired into the pipeline as an exception instead of being dropped
            // without notice.
            future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
        } else {
            // From another thread the switch and write are handed to WriteFlushTask with both
            // states, so they run later on the channel's event loop.
            this.channel.eventLoop().execute(new WriteFlushTask(this, state, currentState, packet, listener));
        }

    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, PacketHandler packet) {
        this.dispatchPacket(ctx, packet);
    }

    public boolean isUnconnected() {
        // True only until channelActive has stored a channel.
        return this.channel == null;
    }

    public Visitor getPacketListener() {
        return this.packetListener;
    }

    /**
     * Same path as sendPacket, but without listeners.
     */
    public void sendPacketOrQueue(PacketHandler packetIn) {
        if (this.isConnected()) {
            this.flushPendingPackets();
            this.writePacket(packetIn, (GenericFutureListener[])null);
        } else {
            this.lock.writeLock().lock();

            try {
                this.pendingPackets.add(new PacketSendRequest(packetIn, (GenericFutureListener[])null));
            } finally {
                this.lock.writeLock().unlock();
            }
        }

    }

    public static ClientConnection connectLocal(SocketAddress address) {
        ClientConnection connection = new ClientConnection(ConnectionConfig.DEFAULT);
        // Connects in-process over a LocalChannel with its own event loop group and initializer,
        // and blocks until the connect completes.
        new Bootstrap().group(localGroupFactory.get())
                .handler(new ConnectionChannelInitializer(connection))
                .channel(LocalChannel.class)
                .connect(address).syncUninterruptibly();
        return connection;
    }

    /** The form the join callbacks report their result packet through. */
    public void submit(PacketHandler packetIn) {
        this.sendPacketOrQueue(packetIn);
    }

    /**
     * The log markers, messages and handler names this file reads as StringTable stand at these indices in ConstantStrings, so the
     * name points there for this class (private, so subclasses keep the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = ConstantStrings.strings;
    }
}
