package unnamed;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Builds a server world headless the way the integrated server's createLevel builds its first
 * level: a LanServer on a temporary game folder, its save folder from the server's save format,
 * the stored or new level settings, a DayNightWorld and its first spawn.
 */
final class ServerWorlds {
   private ServerWorlds() {
   }

   /** Opens the save "w" under gameDir, creating it from the given settings when it is new. */
   static ServerLevel open(File gameDir, WorldKind kind, long seed, String options) throws Exception {
      clientStandIns();
      Minecraft mc = new Minecraft(gameDir, gameDir, gameDir, new Session("tester", "0", "0", "legacy:0"), 0, 0, false, "test", null, 0);
      mc.gameSettings = DisplayManager.getSettings();
      ChunkSpec spec = new ChunkSpec(seed, PlayerGameMode.SURVIVAL, true, false, kind).setLabel(options);
      LanServer server = new LanServer(mc, "w", "World", spec);
      SaveFolder save = server.getSaveFormat().getSaveLoader("w", true);
      SessionSettings info = save.getWorldInfo();
      if (info == null) {
         info = new SessionSettings(spec, "World");
      }
      ServerLevel level = (ServerLevel) new DayNightWorld(server, save, info, 0, server.profiler).init();
      level.initialize(spec);
      server.worlds = new ServerLevel[] {level};
      server.tickTimesPerWorld = new long[1][100];
      return level;
   }

   /** Saves and closes the world as the server does when it stops. */
   static void shutdown(ServerLevel level) {
      level.getServer().shutdown();
   }

   /** Runs server ticks, each ticking the world and its entities. */
   static void tick(ServerLevel level, int ticks) {
      for (int i = 0; i < ticks; ++i) {
         level.getServer().tick();
      }
   }

   /** Loads a square of chunks; those with loaded east and south neighbours get decorated. */
   static void load(ServerLevel level, int minX, int minZ, int maxX, int maxZ) {
      for (int x = minX; x <= maxX; ++x) {
         for (int z = minZ; z <= maxZ; ++z) {
            level.chunkGrid.loadChunk(x, z);
         }
      }
   }

   /**
    * The client state a server world reads: the options (read without a display) and the
    * full-bright module, switched off, that chunks consult for their light.
    */
   private static void clientStandIns() throws Exception {
      GameBootstrap.initialize();
      if (DisplayManager.getSettings() == null) {
         Field settings = DisplayManager.class.getDeclaredField("settings");
         settings.setAccessible(true);
         settings.set(null, new GameOptions2());
      }
      if (FullBrightModule.instance == null) {
         Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
         unsafe.setAccessible(true);
         Object u = unsafe.get(null);
         FullBrightModule.instance = (FullBrightModule) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, FullBrightModule.class);
      }
   }
}
