package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class IntegratedServerTest {
   /** The client's integrated server makes a world, ticks it, and saves it when it is stopped. */
   @Test
   public void startsTicksStopsAndSavesItsWorld() throws Exception {
      LanServer server = IntegratedServers.start("started", 42L);
      try {
         assertEquals(3, server.worlds.length);
         long deadline = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
         while (server.getTickCounter() < 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10L);
         }
         assertTrue(server.getTickCounter() >= 5);
         IntegratedServers.onServer(server, () -> {
            server.worlds[0].setWorldTime(1234L);
            return null;
         });
      } finally {
         IntegratedServers.stop(server);
      }
      assertTrue(server.isStopped());

      File folder = new File(IntegratedServers.saves(), "started");
      assertTrue(new File(folder, "level.dat").isFile());
      assertTrue(new File(folder, "region").list().length > 0);
      SessionSettings saved = new AnvilSaveConverter(IntegratedServers.saves()).openFolder("started", false).getWorldInfo();
      assertNotNull(saved);
      assertEquals(42L, saved.getSeed());
      assertEquals("Test started", saved.getLevelName());
      assertEquals(WorldKind.FLAT, saved.getTerrainType());
      assertTrue(saved.getSeedOffset() >= 1234L);
   }

   /**
    * A second start on the same folder loads the saved world: its seed, time and game rules, its blocks,
    * a chest with its items, a named cow where it stood, a slime of its size, and the player's game mode.
    */
   @Test
   public void restartLoadsTheSavedWorld() throws Exception {
      LanServer first = IntegratedServers.start("reopened", 7L);
      BlockPos spawn = first.worlds[0].getSpawnPoint();
      BlockPos chestPos = new BlockPos(3, 20, 5);
      try {
         int summoned = IntegratedServers.onServer(first, () -> {
            first.worlds[0].setBlockState(new BlockPos(2, 20, 2), CoreRegistry.GLASS.getDefaultState());
            first.worlds[0].setBlockState(chestPos, CoreRegistry.CHEST.getDefaultState(), 3);
            ((ChestBlockEntity) first.worlds[0].getTileEntity(chestPos)).setItem(4, new ItemStack(Items.diamond, 7));
            first.worlds[0].setWorldTime(1234L);
            first.worlds[0].getGameRules().setRule("savedRule", "true");
            return first.getServerConfig().getRequiredPermission(first,
                  "summon Cow " + spawn.getX() + " 4 " + spawn.getZ() + " {CustomName:\"Daisy\",NoAI:1b}")
                  + first.getServerConfig().getRequiredPermission(first,
                  "summon Slime " + spawn.getX() + " 4 " + spawn.getZ() + " {CustomName:\"Blob\",Size:3,NoAI:1b}");
         });
         assertEquals(2, summoned);
         IntegratedServers.join(first);
         assertEquals(1, IntegratedServers.run(first, first, "gamemode 1 Host"));
      } finally {
         IntegratedServers.stop(first);
      }

      LanServer second = IntegratedServers.start("reopened", "Renamed", new ChunkSpec(99L, PlayerGameMode.SURVIVAL, true, false, WorldKind.DEFAULT));
      try {
         assertEquals(7L, second.worlds[0].getSeed());
         assertEquals("Renamed", second.worlds[0].getSessionSettings().getLevelName());
         assertTrue(second.worlds[0].getWorldTime() >= 1234L);
         assertTrue(second.worlds[0].getGameRules().getBoolean("savedRule"));
         assertEquals(CoreRegistry.GLASS, IntegratedServers.onServer(second, () -> second.worlds[0].getBlockState(new BlockPos(2, 20, 2)).getBlock()));
         ItemStack stack = IntegratedServers.onServer(second, () -> ((ChestBlockEntity) second.worlds[0].getTileEntity(chestPos)).getItem(4));
         assertSame(Items.diamond, stack.getItem());
         assertEquals(7, stack.count);
         List<Entity> cows = IntegratedServers.onServer(second, () -> SelectorParser.parseEntities(second, "@e[name=Daisy]", Entity.class));
         assertEquals(1, cows.size());
         assertEquals(spawn.getX() + 0.5D, cows.get(0).posX, 0.01D);
         assertEquals(spawn.getZ() + 0.5D, cows.get(0).posZ, 0.01D);
         // The slime's size, read back from its tag, is set without the load reaching its own chunk.
         List<Slime> slimes = IntegratedServers.onServer(second, () -> SelectorParser.parseEntities(second, "@e[name=Blob]", Slime.class));
         assertEquals(4, slimes.get(0).getSize());
         assertEquals(PlayerGameMode.CREATIVE, IntegratedServers.join(second).interactionManager.getMode());
      } finally {
         IntegratedServers.stop(second);
      }
   }

   /** A new world made with the bonus chest has a chest of starting items beside its spawn point. */
   @Test
   public void theBonusChestStandsBesideTheSpawn() throws Exception {
      LanServer server = IntegratedServers.start("bonus", new ChunkSpec(3L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).markDirty());
      try {
         BlockEntityBase chest = IntegratedServers.onServer(server, () -> server.worlds[0].getBlockEntity(server.worlds[0].getSpawnPoint().east()));
         assertTrue(chest instanceof ChestBlockEntity);
         boolean filled = false;
         for (int i = 0; i < ((ChestBlockEntity) chest).getContainerSize(); ++i) {
            filled |= ((ChestBlockEntity) chest).getItem(i) != null;
         }
         assertTrue(filled);
      } finally {
         IntegratedServers.stop(server);
      }
   }
}
