package unnamed;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Asks servers of the list for their status: one connection each, in the status state, kept here
 * until it closes.
 */
public class ServerPingQueue {
   static final Logger LOGGER = LogManager.getLogger();
   private final List<ClientConnection> connections = Collections.synchronizedList(Lists.<ClientConnection>newArrayList());

   /**
    * Opens the connection and sends the handshake and the status request; the answers fill the
    * entry through a ServerStatusHandler.
    */
   public void ping(ServerData2 server) throws UnknownHostException {
      ServerAddress address = ServerAddress.parse(server.serverIp);
      ClientConnection connection = ClientConnection.connect2(InetAddress.getByName(address.getIP()), address.getPort(), false);
      this.connections.add(connection);
      server.playerList = null;
      connection.setPacketListener(new ServerStatusHandler(this, connection, server));
      connection.sendPacketOrQueue(new HandshakePacket(47, address.getIP(), address.getPort(), ConnectionState.STATUS));
      connection.sendPacketOrQueue(new PacketPing());
   }

   /**
    * Flushes the open connections and drops the closed ones, letting their handler know. A
    * connection whose channel is not active yet stays until it is.
    */
   public void tick() {
      synchronized (this.connections) {
         Iterator<ClientConnection> iterator = this.connections.iterator();
         while (iterator.hasNext()) {
            ClientConnection connection = iterator.next();
            if (connection.isConnected()) {
               connection.flushPackets();
            } else if (!connection.isUnconnected()) {
               iterator.remove();
               connection.handleClose();
            }
         }
      }
   }

   /**
    * Closes every connection still open.
    */
   public void clear() {
      synchronized (this.connections) {
         Iterator<ClientConnection> iterator = this.connections.iterator();
         while (iterator.hasNext()) {
            ClientConnection connection = iterator.next();
            if (connection.isConnected()) {
               iterator.remove();
               connection.disconnect(new FormattedText("multiplayer.status.cancelled"));
            }
         }
      }
   }
}
