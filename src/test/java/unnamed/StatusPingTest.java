package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A server list entry pinged over TCP on this machine, through both sides' own connection code. */
public class StatusPingTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private GameServer server() throws Exception {
      return new GameServer(Proxy.NO_PROXY, new File(folder.getRoot(), "usercache.json")) {
         public boolean isDedicated() { return true; }
         public Category2 getWorldType() { return null; }
         public boolean isNetherEnabled() { return false; }
         public int getMaxPlayersLimit() { return 20; }
         public boolean isSpawningMonsters() { return false; }
         public boolean isWorldEnabled() { return false; }
         public Difficulty getDifficulty() { return null; }
         public String shareToLan(Category2 type, boolean cheats) { return null; }
         public boolean isFlat() { return false; }
         public boolean isGenerateBonusChest() { return false; }
         public boolean isHardcoreMode() { return false; }
         protected boolean shouldRun() { return false; }
      };
   }

   private static int freePort() throws Exception {
      ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      int port = socket.getLocalPort();
      socket.close();
      return port;
   }

   @Test(timeout = 20000)
   public void pingFillsTheServerEntry() throws Exception {
      GameServer game = server();
      game.getStatusResponder().setExtra(new TextNode("A test world"));
      game.getStatusResponder().setPrimary(new VersionInfo("1.8", 47));
      game.getStatusResponder().setSecondary(new PlayerInfo(2, 20));
      ConnectionServer listener = new ConnectionServer(game);
      int port = freePort();
      listener.bind2(InetAddress.getLoopbackAddress(), port);
      try {
         ServerData2 entry = new ServerData2("test", "127.0.0.1:" + port, false);
         entry.ping = -1L;
         ServerPingQueue queue = new ServerPingQueue();
         queue.ping(entry);
         // the round trip is set last, when the pong comes back
         while (entry.ping < 0L) {
            queue.tick();
            listener.tickConnections();
            Thread.sleep(10);
         }
         assertEquals(new TextNode("A test world").getFormattedText(), entry.motd);
         assertEquals(47, entry.protocolVersion);
         assertTrue(entry.populationInfo.contains("20"));
      } finally {
         listener.shutdown();
      }
   }
}
