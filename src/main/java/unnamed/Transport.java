package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The IPC pipe to a chat client running on this machine: a local socket (a named pipe on
 * Windows) numbered 0 to 9, opened with a handshake that tells which client build answered.
 */
public class Transport {
   private static final Logger LOGGER = LogManager.getLogger();
   private final ByteChannel channel;
   private final HashMap<String, ResponseHandler> callbacks;
   private volatile TransportState state = TransportState.CONNECTED;
   private ServiceListener listener;
   private ServerInfo currentServer;

   private Transport(ByteChannel channel, HashMap<String, ResponseHandler> callbacks) {
      this.channel = channel;
      this.callbacks = callbacks;
   }

   /**
    * Tries each pipe in turn and keeps the first whose client build is one of the preferred ones
    * (any build when none or ANY is given).
    */
   public static Transport open(ServiceClient client, long clientId, HashMap<String, ResponseHandler> callbacks, ServerInfo... preferred) {
      for (int i = 0; i < 10; ++i) {
         String path = ipcPath(i);
         LOGGER.debug(String.format(StringTable.strings[1014], path));
         Transport transport;
         try {
            transport = new Transport(connect(path), callbacks);
         } catch (IOException e) {
            continue;
         }
         try {
            JsonObject handshake = new JsonObject();
            handshake.addProperty("v", 1);
            handshake.addProperty(StringTable.strings[1015], Long.toString(clientId));
            transport.write(new IpcPacket(PacketType.HANDSHAKE, handshake));
            IpcPacket ready = transport.receive();
            JsonObject data = ready.getJson().getAsJsonObject(StringTable5.strings[862]);
            ServerInfo build = ServerInfo.fromEndpoint(data.getAsJsonObject(StringTable.strings[1016]).get(StringTable.strings[1017]).getAsString());
            LOGGER.debug(String.format(StringTable.strings[1018], build, ready));
            if (preferred.length == 0 || Arrays.asList(preferred).contains(build) || Arrays.asList(preferred).contains(ServerInfo.ANY)) {
               LOGGER.debug(String.format(StringTable.strings[1019], build));
               transport.currentServer = build;
               return transport;
            }
         } catch (Exception e) {
            LOGGER.debug(e);
         }
         try {
            transport.close();
         } catch (IOException e) {
            LOGGER.debug(StringTable.strings[1021], e);
         }
      }
      throw new ConnectionException("Could not find a valid client");
   }

   private static String ipcPath(int index) {
      if (System.getProperty("os.name").toLowerCase().startsWith("windows")) {
         return "\\\\?\\pipe\\discord-ipc-" + index;
      }
      String dir = null;
      for (String name : new String[] {"XDG_RUNTIME_DIR", "TMPDIR", "TMP", "TEMP"}) {
         if (dir == null) {
            dir = System.getenv(name);
         }
      }
      return (dir == null ? "/tmp" : dir) + "/discord-ipc-" + index;
   }

   private static ByteChannel connect(String path) throws IOException {
      if (path.startsWith("\\\\")) {
         return new RandomAccessFile(path, "rw").getChannel();
      }
      return SocketChannel.open(UnixDomainSocketAddress.of(path));
   }

   /**
    * Adds a fresh nonce to the message; a handler waits under that nonce for the reply.
    */
   public void send(PacketType type, JsonObject json, ResponseHandler handler) {
      String nonce = UUID.randomUUID().toString();
      json.addProperty(StringTable5.strings[861], nonce);
      if (handler != null && !handler.isEmpty()) {
         this.callbacks.put(nonce, handler);
      }
      try {
         this.write(new IpcPacket(type, json));
         LOGGER.debug(String.format(StringTable.strings[1023], json));
      } catch (IOException e) {
         LOGGER.error(e);
         this.state = TransportState.DISCONNECTED;
      }
   }

   private void write(IpcPacket packet) throws IOException {
      ByteBuffer buffer = ByteBuffer.wrap(packet.toBytes());
      while (buffer.hasRemaining()) {
         this.channel.write(buffer);
      }
   }

   /**
    * Blocks for the next frame; pings are answered here and not returned.
    */
   public IpcPacket receive() throws IOException {
      while (true) {
         ByteBuffer header = this.readFully(8).order(ByteOrder.LITTLE_ENDIAN);
         PacketType type = PacketType.values()[header.getInt()];
         String text = new String(this.readFully(header.getInt()).array(), StandardCharsets.UTF_8);
         IpcPacket packet = new IpcPacket(type, new JsonParser().parse(text).getAsJsonObject());
         if (type != PacketType.PING) {
            return packet;
         }
         this.write(new IpcPacket(PacketType.PONG, packet.getJson()));
      }
   }

   private ByteBuffer readFully(int length) throws IOException {
      ByteBuffer buffer = ByteBuffer.allocate(length);
      while (buffer.hasRemaining()) {
         if (this.channel.read(buffer) < 0) {
            throw new EOFException();
         }
      }
      buffer.flip();
      return buffer;
   }

   public TransportState getState() {
      return this.state;
   }

   public void setState(TransportState state) {
      this.state = state;
   }

   public ServerInfo getCurrentServer() {
      return this.currentServer;
   }

   public void setListener(ServiceListener listener) {
      this.listener = listener;
   }

   public void close() throws IOException {
      try {
         this.write(new IpcPacket(PacketType.CLOSE, new JsonObject()));
      } finally {
         this.state = TransportState.DISCONNECTED;
         this.channel.close();
      }
   }
}
