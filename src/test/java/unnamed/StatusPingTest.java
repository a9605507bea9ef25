package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A server list entry pinged over TCP on this machine, through both sides' own connection code. */
public class StatusPingTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();
   private static final TextNode DESCRIPTION = new TextNode("A test world whose description is long enough to be compressed");
   private ConnectionServer listener;
   private int port;

   @Before
   public void listen() throws Exception {
      GameServer game = new GameServer(Proxy.NO_PROXY, new File(folder.getRoot(), "usercache.json")) {
         public boolean isDedicated() { return true; }
         public PlayerGameMode getWorldType() { return null; }
         public boolean isNetherEnabled() { return false; }
         public int getMaxPlayersLimit() { return 20; }
         public boolean isSpawningMonsters() { return false; }
         public boolean isWorldEnabled() { return false; }
         public Difficulty getDifficulty() { return null; }
         public String shareToLan(PlayerGameMode type, boolean cheats) { return null; }
         public boolean isFlat() { return false; }
         public boolean isGenerateBonusChest() { return false; }
         public boolean isHardcoreMode() { return false; }
         protected boolean shouldRun() { return false; }
      };
      game.getStatusResponder().setExtra(DESCRIPTION);
      game.getStatusResponder().setPrimary(new VersionInfo("1.8", 47));
      game.getStatusResponder().setSecondary(new PlayerInfo(2, 20));
      ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      this.port = socket.getLocalPort();
      socket.close();
      this.listener = new ConnectionServer(game);
      this.listener.bind2(InetAddress.getLoopbackAddress(), this.port);
   }

   @After
   public void close() {
      this.listener.shutdown();
   }

   private ServerData2 entry() {
      ServerData2 entry = new ServerData2("test", "localhost:" + this.port, false);
      entry.ping = -1L;
      return entry;
   }

   private static void assertFilled(ServerData2 entry) {
      assertEquals(DESCRIPTION.getFormattedText(), entry.motd);
      assertEquals("1.8", entry.gameVersion);
      assertEquals(47, entry.protocolVersion);
      assertTrue(entry.populationInfo.contains("20"));
   }

   @Test
   public void pingFillsTheServerEntry() throws Exception {
      ServerData2 entry = entry();
      ServerPingQueue queue = new ServerPingQueue();
      queue.ping(entry);
      // the round trip is set last, when the pong comes back
      long end = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
      while (entry.ping < 0L) {
         assertTrue("no pong", System.currentTimeMillis() < end);
         queue.tick();
         this.listener.tickConnections();
         Thread.sleep(10);
      }
      assertFilled(entry);
   }

   /** Login turns compression on, and play may send a new threshold: both ends take it. */
   @Test
   public void compressedConnectionTakesANewThreshold() throws Exception {
      ClientConnection client = ClientConnection.connect2(InetAddress.getLoopbackAddress(), this.port, false);
      long end = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
      while (this.listener.connections.isEmpty() || this.listener.connections.get(0).isUnconnected() || client.isUnconnected()) {
         assertTrue("not connected", System.currentTimeMillis() < end);
         Thread.sleep(10);
      }
      ClientConnection server = this.listener.connections.get(0);
      // Each end changes its pipeline on its own network thread, as the login and play handlers do.
      for (int threshold : new int[] {1000, 16}) {
         server.channel.eventLoop().submit(() -> server.setCompressionThreshold(threshold)).get(IntegratedServers.PATIENCE_MILLIS, TimeUnit.MILLISECONDS);
         client.channel.eventLoop().submit(() -> client.setCompressionThreshold(threshold)).get(IntegratedServers.PATIENCE_MILLIS, TimeUnit.MILLISECONDS);
      }
      ServerData2 entry = entry();
      client.setPacketListener(new ServerStatusHandler(new ServerPingQueue(), client, entry));
      client.sendPacketOrQueue(new HandshakePacket(47, "localhost", this.port, ConnectionState.STATUS));
      client.sendPacketOrQueue(new PacketPing());
      end = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
      while (entry.ping < 0L) {
         assertTrue("no pong", System.currentTimeMillis() < end);
         Thread.sleep(10);
      }
      assertFilled(entry);
   }
}
