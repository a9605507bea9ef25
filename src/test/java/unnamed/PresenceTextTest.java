package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PresenceTextTest {
   /** The rich presence reads its lines from the English file; none may show a key or a bare "%s". */
   @Test
   public void presenceLinesAreTranslated() throws Exception {
      try (InputStream in = PresenceTextTest.class.getResourceAsStream("/assets/minecraft/lang/en_US.lang")) {
         LanguageLoader.loadProperties(in, I18n.getLanguageMap());
      }
      String bundle = ClientStrings.strings[201];
      assertEquals("In the menus", LanguageLoader.format(PresenceStrings.strings[871]));
      assertEquals("Singleplayer, Survival Mode", LanguageLoader.translateOr(PresenceStrings.strings[869], bundle,
            I18n.translate(PresenceStrings.strings[870] + PlayerGameMode.SURVIVAL.getName())));
      assertEquals("Playing on Hidden", LanguageLoader.translateOr(PresenceStrings.strings[872], bundle,
            LanguageLoader.format(PresenceStrings.strings[873])));
      assertEquals("Version 1.8.9, client 1.0", LanguageLoader.translateOr(PresenceStrings.strings[878], bundle,
            SharedStrings.strings[194], SharedStrings.strings[195]));
      assertEquals("Playing as Player", LanguageLoader.translateOr(PresenceStrings.strings[879], bundle, "Player"));
   }

   /**
    * The presence host answers each command with "evt": null; the client's reading thread takes
    * that for a reply, hands it to the request's handler, and reads on.
    */
   @Test
   public void aReplyWithANullEventReachesItsHandler() throws Exception {
      Path path = freePipe();
      try (ServerSocketChannel host = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
         host.bind(UnixDomainSocketAddress.of(path));
         Thread answering = new Thread(() -> {
            try (SocketChannel pipe = host.accept()) {
               sayReady(pipe);
               for (int i = 0; i < 2; ++i) {
                  JsonObject reply = read(pipe);
                  reply.add(StringTable5.strings[856], JsonNull.INSTANCE);
                  write(pipe, reply);
               }
               read(pipe);
            } catch (IOException closed) {
            }
         });
         answering.start();
         ServiceClient client = new ServiceClient(0L);
         client.connect(new ServerInfo[0]);
         for (int i = 0; i < 2; ++i) {
            CompletableFuture<IpcPacket> answered = new CompletableFuture<>();
            client.sendRequest(new PresenceBuilder().build(), new ResponseHandler(answered::complete));
            answered.get(IntegratedServers.PATIENCE_MILLIS, TimeUnit.MILLISECONDS);
         }
         client.close();
         answering.join(10000L);
      } finally {
         Files.deleteIfExists(path);
      }
   }

   /** An event the host pushes carries a null nonce; the reading thread reads on to the reply after it. */
   @Test
   public void aReplyAfterAPushedEventReachesItsHandler() throws Exception {
      Path path = freePipe();
      try (ServerSocketChannel host = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
         host.bind(UnixDomainSocketAddress.of(path));
         Thread answering = new Thread(() -> {
            try (SocketChannel pipe = host.accept()) {
               sayReady(pipe);
               JsonObject reply = read(pipe);
               JsonObject event = new JsonObject();
               event.addProperty(StringTable5.strings[856], "ACTIVITY_JOIN");
               event.add(StringTable5.strings[861], JsonNull.INSTANCE);
               write(pipe, event);
               write(pipe, reply);
               read(pipe);
            } catch (IOException closed) {
            }
         });
         answering.start();
         ServiceClient client = new ServiceClient(0L);
         client.connect(new ServerInfo[0]);
         try {
            CompletableFuture<IpcPacket> answered = new CompletableFuture<>();
            client.sendRequest(new PresenceBuilder().build(), new ResponseHandler(answered::complete));
            answered.get(IntegratedServers.PATIENCE_MILLIS, TimeUnit.MILLISECONDS);
         } finally {
            client.close();
         }
         answering.join(10000L);
      } finally {
         Files.deleteIfExists(path);
      }
   }

   /** The first of the client's pipe paths that nothing holds. */
   private static Path freePipe() throws Exception {
      Method ipcPath = Transport.class.getDeclaredMethod("ipcPath", int.class);
      ipcPath.setAccessible(true);
      Path path = null;
      for (int i = 0; path == null || Files.exists(path); ++i) {
         path = Paths.get((String) ipcPath.invoke(null, i));
      }
      return path;
   }

   /** Reads the client's handshake and answers it as ready. */
   private static void sayReady(SocketChannel pipe) throws IOException {
      read(pipe);
      JsonObject user = new JsonObject();
      user.addProperty(StringTable.strings[1017], "");
      JsonObject data = new JsonObject();
      data.add(StringTable.strings[1016], user);
      JsonObject ready = new JsonObject();
      ready.add(StringTable5.strings[862], data);
      write(pipe, ready);
   }

   private static JsonObject read(SocketChannel pipe) throws IOException {
      ByteBuffer header = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
      while (header.hasRemaining()) {
         if (pipe.read(header) < 0) {
            throw new IOException("closed");
         }
      }
      ByteBuffer text = ByteBuffer.allocate(header.getInt(4));
      while (text.hasRemaining()) {
         pipe.read(text);
      }
      return new JsonParser().parse(new String(text.array(), StandardCharsets.UTF_8)).getAsJsonObject();
   }

   private static void write(SocketChannel pipe, JsonObject json) throws IOException {
      pipe.write(ByteBuffer.wrap(new IpcPacket(PacketType.MESSAGE, json).toBytes()));
   }
}
