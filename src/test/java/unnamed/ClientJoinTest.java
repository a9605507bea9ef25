package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class ClientJoinTest {
   /**
    * The client joins its integrated server over the in-process connection: its play handler makes
    * the client world with the player and the chunks around spawn; a chat line and a command reach
    * the server and their answers come back; a dead player respawns; leaving stops the server, which
    * saves the player.
    */
   @Test
   public void clientPlaysOnItsIntegratedServer() throws Exception {
      Minecraft mc = client();
      // A world with cheats allowed, so the host's commands run.
      LanServer server = IntegratedServers.start(mc, "played", "Played", new ChunkSpec(3L, Category2.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      ServerPlayer host;
      try {
         IntegratedServers.connect(mc, server, mc.getSession().getProfile());
         play(mc, () -> mc.player != null && !server.getPlayerList().getPlayers().isEmpty());
         host = server.getPlayerList().getPlayers().get(0);
         play(mc, () -> mc.player.posX == host.posX && mc.player.posZ == host.posZ);
         assertEquals(host.getEntityId(), mc.player.getEntityId());
         assertEquals(host.posY, mc.player.posY, 0.001D);
         assertNotNull(mc.getConnection().getPlayerInfo(host.getUniqueId()));

         BlockPos feet = new BlockPos(host);
         play(mc, () -> loaded(mc, feet.getX() >> 4, feet.getZ() >> 4));
         BlockState ground = IntegratedServers.onServer(server, () -> server.worlds[0].getBlockState(feet.down()));
         assertEquals(CoreRegistry.GRASS, ground.getBlock());
         assertEquals(ground, mc.world.getBlockState(feet.down()));
         assertEquals(CoreRegistry.AIR, mc.world.getBlockState(feet).getBlock());

         mc.player.sendChatMessage("hello");
         play(mc, () -> chat(mc).size() == 1);
         FormattedText line = (FormattedText) chat(mc).get(0);
         assertEquals("chat.type.text", line.getKey());
         assertEquals("hello", line.getArgs()[1]);
         // a boat summoned beside the player reaches the client as a boat
         mc.player.sendChatMessage("/summon Boat ~ ~ ~2");
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof Boat));
         // A dead player asks to respawn: the server makes a new player under the same id, whole again.
         IntegratedServers.onServer(server, () -> { host.setHealth(0.0F); return null; });
         play(mc, () -> mc.player.getHealth() <= 0.0F);
         ClientPlayer dead = mc.player;
         dead.onRespawnEvent();
         play(mc, () -> mc.player != dead && server.getPlayerList().getPlayers().get(0) != host);
         ServerPlayer respawned = server.getPlayerList().getPlayers().get(0);
         assertEquals(respawned.getMaxHealth(), respawned.getHealth(), 0.0F);
         assertEquals(respawned.getEntityId(), mc.player.getEntityId());
         assertTrue(mc.player.getHealth() > 0.0F);

         mc.player.sendChatMessage("/gamemode creative");
         play(mc, () -> mc.playerController.isInCreative());
         assertTrue(mc.player.abilities.creativeMode);
         assertEquals(Category2.CREATIVE, respawned.interactionManager.getMode());

         mc.world.sendQuitPacket();
         mc.loadWorld(null);
         assertFalse(server.isRunning());
         IntegratedServers.awaitStop(server);
         assertTrue(server.getPlayerList().getPlayers().isEmpty());
      } finally {
         if (server.isRunning()) {
            IntegratedServers.stop(server);
         }
      }
      assertTrue(new File(IntegratedServers.saves(mc), "played/playerdata/" + host.getUniqueId() + ".dat").isFile());
   }

   /** Whether the client holds the chunk and the eight around it. */
   private static boolean loaded(Minecraft mc, int chunkX, int chunkZ) {
      for (int x = chunkX - 1; x <= chunkX + 1; ++x) {
         for (int z = chunkZ - 1; z <= chunkZ + 1; ++z) {
            if (mc.world.getChunkFromChunkCoords(x, z).isEmpty()) {
               return false;
            }
         }
      }
      return true;
   }

   private static List<TreeNode> chat(Minecraft mc) {
      return ((ChatLog) mc.ingameGui.getChatGui()).lines;
   }

   // ---- a client without a window ----

   /**
    * A client with what the client's start gives the play handler: the particle manager, the HUD
    * (its chat keeping lines as text), and a world renderer that draws nothing, since the real one
    * needs a window; the game has the input focus that only a window gives, and
    * this thread is its game thread. Its player's name is no account name, so the player gets no
    * skin or cape textures, which need a window too.
    */
   private static Minecraft client() throws Exception {
      Minecraft mc = IntegratedServers.newClient("Me");
      Object unsafe = field(Class.forName("sun.misc.Unsafe"), "theUnsafe").get(null);
      mc.renderGlobal = (RenderHelper2) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, NoWorldRenderer.class);
      mc.effectRenderer = new ParticleManager(null, null);
      mc.inGameFocus = true;
      mc.ingameGui = new Hud(mc);
      set(mc, "mainThread", Thread.currentThread());
      return mc;
   }

   /** A world renderer that keeps no world: the real one needs a window to start. */
   static final class NoWorldRenderer extends RenderHelper2 {
      NoWorldRenderer(Minecraft mc) {
         super(mc);
      }

      @Override
      public void setWorld(World world) {
      }
   }

   /** The in-game HUD with a chat that keeps its lines as text; the real one lays them out in a window. */
   static final class Hud extends InGameHud {
      private final ChatLog chat;

      Hud(Minecraft mc) {
         super(mc);
         this.chat = new ChatLog(mc);
      }

      @Override
      public ChatHud getChatGui() {
         return this.chat;
      }
   }

   static final class ChatLog extends ChatHud {
      final List<TreeNode> lines = new ArrayList<>();

      ChatLog(Minecraft mc) {
         super(mc);
      }

      @Override
      public void printChatMessage(TreeNode line) {
         this.lines.add(line);
      }
   }

   private static Field field(Class<?> type, String name) throws Exception {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field;
   }

   static void set(Minecraft mc, String name, Object value) throws Exception {
      field(Minecraft.class, name).set(mc, value);
   }

   /**
    * Runs the game thread's part of the connection as the client's loop does: the tasks that the
    * play handler hands over from the network thread, until the condition holds.
    */
   @SuppressWarnings("unchecked")
   private static void play(Minecraft mc, BooleanSupplier until) throws Exception {
      Queue<Runnable> tasks = (Queue<Runnable>) field(Minecraft.class, "scheduledTasks").get(mc);
      long deadline = System.currentTimeMillis() + 20000L;
      while (!until.getAsBoolean()) {
         if (System.currentTimeMillis() > deadline) {
            throw new AssertionError("the client did not get there");
         }
         Runnable task = tasks.poll();
         if (task == null) {
            Thread.sleep(5L);
            continue;
         }
         task.run();
         ((Future<?>) task).get();
      }
   }
}
