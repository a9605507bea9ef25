/*
 * Turns a connection's toString into a callable value. ConnectionServer attaches it to a crash
 * report as a detail, and call simply delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class ConnectionDescriber implements Callable {

   final ClientConnection connection;
   final ConnectionServer server;

   @Override
   public Object call() {
      return this.describe();
   }

   ConnectionDescriber(ConnectionServer server, ClientConnection connection) {
      this.server = server;
      this.connection = connection;
   }

   public String describe() {
      return this.connection.toString();
   }
}
