/*
 * A Netty listener attached to the SetCompressionPacket send: when that send completes, it sets
 * the login connection's compression threshold to the server's getBuildHeight value.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.Future;

class CompressionEnableListener implements ChannelFutureListener {
	final ServerLoginNetHandler loginHandler;

	public void enableCompression(ChannelFuture future) {
		this.loginHandler.connection.setCompressionThreshold(this.loginHandler.server.getBuildHeight());
	}

	@Override
	public void operationComplete(ChannelFuture future) {
		enableCompression(future);
	}

	CompressionEnableListener(ServerLoginNetHandler connection) {
		this.loginHandler = connection;
	}
}
