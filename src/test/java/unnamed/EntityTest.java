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

   /** A small flat overworld, built the way the server builds its first level. */
   private ServerLevel flatWorld() throws Exception {
      GameServer server = new GameServer(folder.newFolder("saves"), Proxy.NO_PROXY, new File(folder.getRoot(), "usercache.json")) {
         public boolean isDedicated() { return true; }
         public Category2 getWorldType() { return Category2.SURVIVAL; }
         public boolean isNetherEnabled() { return false; }
         public int getMaxPlayersLimit() { return 1; }
         public boolean isSpawningMonsters() { return true; }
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

   /** Every registered entity can be made by its name and by its id, and both lead back to the same class. */
   @Test
   public void everyRegisteredEntityIsMadeByNameAndById() throws Exception {
      ServerLevel world = flatWorld();
      int made = 0;
      for (String name : EntityRegistry.getRegisteredNames()) {
         Entity byName = EntityRegistry.createEntityByName(name, world);
         if (byName == null && EntityRegistry.getIdByName(name) == EntityRegistry.getIdByName("no such entity")) {
            continue; // the one fixed name with no class behind it
         }
         assertNotNull(name, byName);
         assertEquals(name, EntityRegistry.getEntityName(byName));
         int id = EntityRegistry.getIdByEntity(byName);
         assertEquals(name, id, EntityRegistry.getIdByName(name));
         assertEquals(name, EntityRegistry.getNameById(id));
         assertSame(name, byName.getClass(), EntityRegistry.createEntityById(id, world).getClass());
         ++made;
      }
      assertTrue(made > 50);
   }
}
