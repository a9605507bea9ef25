package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * Starts the integrated server as the client does, without a window: a client object with its
 * options and modules (the chunk code reads the full-bright module), then a LanServer on a save
 * folder of the client's game folder.
 */
final class IntegratedServers {
   /**
    * How long a test waits on the wall clock for what no server tick measures (a server's start,
    * a client's tasks): long enough for a busy machine.
    */
   static final long PATIENCE_MILLIS = 120000L;

   private static Minecraft client;

   private IntegratedServers() {
   }

   /** The client that hosts every server started here; its game folder is a new temp folder. */
   static synchronized Minecraft client() throws Exception {
      if (client == null) {
         client = newClient("Host");
      }
      return client;
   }

   /** A new client of the named player, without a window; it becomes the running client. */
   static Minecraft newClient(String player) throws Exception {
      GameBootstrap.initialize();
      File dir = Files.createTempDirectory("game").toFile();
      Minecraft mc = new Minecraft(dir, new File(dir, "assets"), new File(dir, "resourcepacks"),
            new Session(player, "0", "0", "legacy"), 0, 0, false, "test", null, 0);
      mc.gameSettings = new GameOptions2();
      mc.gameSettings.minecraft = mc.gameSettings.client = mc;
      // The least render distance the options take: the server sends the chunks around the player.
      mc.gameSettings.targetLightLevel = 2;
      Field settings = DisplayManager.class.getDeclaredField("settings");
      settings.setAccessible(true);
      settings.set(null, mc.gameSettings);
      mc.client = new GameClient(mc);
      mc.gameClient = mc.gameContext = mc.context = mc.core = mc.services = mc.modules = mc.clientSettings = mc.eventHub = mc.client;
      mc.clientContext = mc.events = mc.components = mc.optionRegistry = mc.moduleManager = mc.settingsManager = mc.client;
      mc.storage = mc.inputStats = mc.client;
      mc.textureLoader = mc.textureDownloader = mc.downloader = mc.client;
      HudManager hud = mc.client.session = new HudManager(mc);
      HudManager.configDir.mkdirs();
      hud.moduleManager = new ModuleManager();
      hud.moduleManager.init();
      return mc;
   }

   /** A flat world in saves/folder, started on its own thread; returns once it has ticked. */
   static LanServer start(String folder, long seed) throws Exception {
      return start(folder, new ChunkSpec(seed, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT));
   }

   static LanServer start(String folder, ChunkSpec settings) throws Exception {
      return start(folder, "Test " + folder, settings);
   }

   static LanServer start(String folder, String name, ChunkSpec settings) throws Exception {
      return start(client(), folder, name, settings);
   }

   static LanServer start(Minecraft host, String folder, String name, ChunkSpec settings) throws Exception {
      LanServer server = new LanServer(host, folder, name, settings);
      server.startServerThread();
      long deadline = System.currentTimeMillis() + PATIENCE_MILLIS;
      while (!server.hasTicked()) {
         if (server.isStopped() || System.currentTimeMillis() > deadline) {
            throw new IllegalStateException("server did not start");
         }
         Thread.sleep(10L);
      }
      return server;
   }

   /**
    * Stops the server as the client does when it leaves the world, and waits for its thread to end:
    * the world is saved after the stopped flag is set.
    */
   static void stop(LanServer server) throws Exception {
      server.halt();
      awaitStop(server);
   }

   /** Waits for the halted server's thread to end, after it has saved; fails if it has not ended within the patience. */
   static void awaitStop(LanServer server) throws Exception {
      Field thread = GameServer.class.getDeclaredField("serverThread");
      thread.setAccessible(true);
      Thread serverThread = (Thread) thread.get(server);
      serverThread.join(PATIENCE_MILLIS);
      if (serverThread.isAlive()) {
         throw new IllegalStateException("the server did not stop");
      }
   }

   /**
    * Joins the server as the client's own player over the in-process connection, as the client does
    * once the server has ticked; returns the player the server made.
    */
   static ServerPlayer join(LanServer server) throws Exception {
      return join(server, client().getSession().getProfile());
   }

   static ServerPlayer join(LanServer server, com.mojang.authlib.GameProfile profile) throws Exception {
      int before = server.getPlayerList().getPlayers().size();
      connect(client(), server, profile);
      int end = after(server, 30);
      while (server.getPlayerList().getPlayers().size() == before) {
         if (!before(server, end)) {
            throw new IllegalStateException("the player did not join");
         }
         Thread.sleep(10L);
      }
      return server.getPlayerList().getPlayers().get(before);
   }

   /** The wall-clock end of the wait that after last began: a paused or stalled server counts no ticks. */
   private static volatile long patienceEnd;

   /** The server's tick so many seconds of its own time (20 ticks a second) from now. */
   static int after(LanServer server, int seconds) {
      patienceEnd = System.currentTimeMillis() + PATIENCE_MILLIS;
      return server.getTickCounter() + 20 * seconds;
   }

   /**
    * Whether the server still runs and has not reached that tick: a wait bound by the server's own
    * time, which a busy machine slows with it, where a wall clock would run out first; and by the
    * patience since after, for a server that no longer ticks.
    */
   static boolean before(LanServer server, int tick) {
      return server.getTickCounter() < tick && !server.isStopped() && System.currentTimeMillis() < patienceEnd;
   }

   /** Waits until the condition holds, for at most so many seconds of the server's ticks; whether it held. */
   static boolean await(LanServer server, int seconds, java.util.concurrent.Callable<Boolean> until) throws Exception {
      for (int end = after(server, seconds); !until.call(); Thread.sleep(10L)) {
         if (!before(server, end)) {
            return false;
         }
      }
      return true;
   }

   /** Opens the in-process connection and sends the handshake and login start, as launchIntegratedServer does. */
   static ClientConnection connect(Minecraft mc, LanServer server, com.mojang.authlib.GameProfile profile) throws Exception {
      java.net.SocketAddress address = server.getTicker().bindLocal();
      ClientConnection connection = ClientConnection.connectLocal(address);
      // Netty makes the channel active just after the connect completes; until then sends are
      // queued, and only the client's loop (not run here) would flush them.
      long deadline = System.currentTimeMillis() + PATIENCE_MILLIS;
      while (connection.isUnconnected()) {
         if (System.currentTimeMillis() > deadline) {
            throw new IllegalStateException("the connection did not open");
         }
         Thread.sleep(1L);
      }
      connection.setPacketListener(new ClientLoginHandler(connection, mc, null));
      connection.sendPacketOrQueue(new HandshakePacket(47, address.toString(), 0, ConnectionState.LOGIN));
      connection.sendPacketOrQueue(new LoginStartPacket(profile));
      return connection;
   }

   /** Runs a command line through the server's dispatcher on the server thread; the success count. */
   static int run(LanServer server, CommandSender sender, String line) throws Exception {
      return onServer(server, () -> server.getServerConfig().getRequiredPermission(sender, line));
   }

   /** A command block placed by setblock at the position; its sender runs at level 2. */
   static AbstractMessage commandBlock(LanServer server, BlockPos pos) throws Exception {
      if (run(server, server, "setblock " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " command_block") != 1) {
         throw new IllegalStateException("no command block");
      }
      return onServer(server, () -> ((CommandBlockEntity) server.worlds[0].getBlockEntity(pos)).getInventoryHandler());
   }

   /** Runs the block's stored command as the block does when powered; the translation key it last reported. */
   static String runBlock(LanServer server, AbstractMessage block, String line) throws Exception {
      onServer(server, () -> {
         block.setSourceName(line);
         block.runCommand(server.worlds[0]);
         return null;
      });
      TreeNode output = block.getPendingMessage();
      return output == null ? null : ((FormattedText) output.getChildren().get(0)).getKey();
   }

   /** Runs a task on the server thread and waits for it, as the game's own code does. */
   static <T> T onServer(LanServer server, java.util.concurrent.Callable<T> task) throws Exception {
      return server.submitTask(task).get(PATIENCE_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
   }

   static File saves() throws Exception {
      return saves(client());
   }

   static File saves(Minecraft mc) {
      return new File(mc.gameDir, "saves");
   }
}
