/*
 * Disconnects a connection with a stored reason when a future completes, as tickConnections does
 * after sending the disconnect packet.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class DisconnectOnComplete implements GenericFutureListener<Future<? super Void>> {

   final ConnectionServer server;
   final TextNode disconnectReason;
   final ClientConnection connection;

   DisconnectOnComplete(ConnectionServer server, ClientConnection connection, TextNode disconnectReason) {
      this.server = server;
      this.connection = connection;
      this.disconnectReason = disconnectReason;
   }

   DisconnectOnComplete(PlayerConnection handler, TextNode disconnectReason) {
      // Takes the connection from the handler's networkManager and leaves server null;
      // operationComplete uses only the connection and the reason.
      this(null, handler.networkManager, disconnectReason);
   }

   /**
    * The future's outcome is not checked, so the disconnect happens after a failed write too.
    */
   public void operationComplete(Future<? super Void> future) {
      this.connection.disconnect(this.disconnectReason);
   }
}
