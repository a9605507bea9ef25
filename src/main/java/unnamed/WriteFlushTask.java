/*
 * Switches the connection's protocol state when needed, then writes and flushes one packet. It
 * attaches the caller's listeners plus one that turns a failed write into a pipeline exception.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class WriteFlushTask implements Runnable {

   final ClientConnection connection;
   final ConnectionState targetState;
   final ConnectionState currentState;
   final PacketHandler packet;
   final GenericFutureListener[] listeners;

   WriteFlushTask(ClientConnection connection, ConnectionState targetState, ConnectionState currentState, PacketHandler packet, GenericFutureListener[] listeners) {
      this.connection = connection;
      this.targetState = targetState;
      this.currentState = currentState;
      this.packet = packet;
      this.listeners = listeners;
   }

   @Override
   public void run() {
      // States are compared by reference, and setProtocol runs before the write, so the packet
      // goes out after the switch.
      if(this.targetState != this.currentState) {
         this.connection.setProtocol(this.targetState);
      }

      ChannelFuture channelfuture = this.connection.channel.writeAndFlush(this.packet);
      // A null listener array is allowed and simply adds no listeners.
      if(this.listeners != null) {
         channelfuture.addListeners(this.listeners);
      }

      // On failure, the cause is fired through the pipeline's exceptionCaught, so handlers such as
      // the connection learn of it even when the caller passed no listeners.
      channelfuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
   }
}
