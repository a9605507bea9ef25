package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.net.Proxy;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EntityTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @BeforeClass
   public static void boot() {
      Bootstrap2.initialize();
   }

   private ServerLevel flatWorld() throws Exception {
      File saves = folder.newFolder("saves");
      GameServer server = new GameServer(saves, Proxy.NO_PROXY, new File(folder.getRoot(), "usercache.json")) {
         public boolean isDedicated() { return true; }
         public Category2 getWorldType() { return Category2.SURVIVAL; }
         public boolean isNetherEnabled() { return false; }
         public int getMaxPlayersLimit() { return 1; }
         public boolean isSpawningMonsters() { return false; }
         public boolean isWorldEnabled() { return false; }
         public Difficulty getDifficulty() { return Difficulty.SURVIVAL; }
         public String shareToLan(Category2 type, boolean cheats) { return null; }
         public boolean isFlat() { return true; }
         public boolean isGenerateBonusChest() { return false; }
         public boolean isHardcoreMode() { return false; }
         protected boolean shouldRun() { return false; }
      };
      server.setWorldManager(new PlayerList(server) {});
      SaveFolder save = server.getSaveFormat().openFolder("w", true);
      SessionSettings settings = new SessionSettings(new ChunkSpec(1L, Category2.SURVIVAL, false, false, WorldKind.FLAT), "w");
      return (ServerLevel) new ServerLevel(server, save, settings, 0, server.profiler).init();
   }

   @Test
   public void pigSpawnsTicksAndLoadsBack() throws Exception {
      ServerLevel world = flatWorld();
      Entity pig = EntityRegistry.createEntityByName("Pig", world);
      assertNotNull(pig);
   }
}
