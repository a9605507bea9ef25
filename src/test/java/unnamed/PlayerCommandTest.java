package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerCommandTest {
   private static LanServer server;
   private static ServerPlayer host;

   @BeforeClass
   public static void startAndJoin() throws Exception {
      server = IntegratedServers.start("players", 9L);
      host = IntegratedServers.join(server);
   }

   @AfterClass
   public static void stopServer() throws Exception {
      IntegratedServers.stop(server);
   }

   private static int run(String line) throws Exception {
      return IntegratedServers.run(server, server, line);
   }

   private static List<Entity> select(String selector) throws Exception {
      return IntegratedServers.onServer(server, () -> SelectorParser.parseEntities(server, selector, Entity.class));
   }

   private static ItemStack slot(int index) throws Exception {
      return IntegratedServers.onServer(server, () -> host.inventory.slots[index]);
   }

   /** With the client's player joined, commands give items and levels, change its mode and move it. */
   @Test
   public void commandsActOnTheJoinedPlayer() throws Exception {
      run("clear Host");
      assertEquals(1, run("give Host stone 5"));
      assertEquals(5, slot(0).count);
      assertEquals(1, run("xp 3L Host"));
      assertEquals(3, host.foodLevel);
      assertEquals(1, run("xp 10 Host"));
      assertEquals(10, host.experienceTotal);
      assertEquals(1, run("gamemode creative Host"));
      assertEquals(PlayerGameMode.CREATIVE, host.interactionManager.getMode());
      assertEquals(1, run("tp Host " + (int) host.posX + " 30 " + (int) host.posZ));
      assertEquals(30.0D, host.posY, 0.001D);

      assertEquals(Collections.singletonList(host), select("@p"));
      assertEquals(Collections.singletonList(host), select("@a[m=1,lm=3]"));
      assertTrue(select("@a[m=0]").isEmpty());
      assertEquals(1, run("clear Host"));
      assertNull(slot(0));
   }

   /** replaceitem fills a named slot of the player, and enchant works on the item it holds. */
   @Test
   public void itemCommandsOnThePlayer() throws Exception {
      run("clear Host");
      assertEquals(1, run("replaceitem entity Host slot.hotbar.0 diamond_sword"));
      assertEquals(Items.diamondSword, slot(0).getItemFunction());
      assertEquals(0, run("replaceitem entity Host slot.nowhere stone"));
      assertEquals(1, run("enchant Host 16 2"));
      assertEquals(2, EnchantmentHelper.getEnchantmentLevel(16, slot(0)));
      assertEquals(0, run("enchant Host 16 9"));
   }

   /** clear with a tag naming one of a worn helmet's two enchantments takes the helmet, as it does from the bag. */
   @Test
   public void clearWithPartOfAListTagTakesAWornItem() throws Exception {
      run("clear Host");
      String filter = IntegratedServers.onServer(server, () -> {
         ItemStack helmet = new ItemStack(Items.diamondHelmet);
         helmet.addEnchantment(Enchantment.byId(5), 3);
         helmet.addEnchantment(Enchantment.byId(0), 1);
         host.inventory.armorSlots[3] = helmet;
         CompoundTag tag = (CompoundTag) helmet.getTag().copy();
         for (String key : tag.getAllKeys()) {
            ((TagList) tag.get(key)).remove(1);
         }
         return tag.toString();
      });
      assertEquals(1, run("clear Host diamond_helmet -1 -1 " + filter));
      assertNull(IntegratedServers.onServer(server, () -> host.inventory.armorSlots[3]));
   }

   /** A private message is echoed to its sender as sent, not as received. */
   @Test
   public void tellEchoesTheOutgoingMessage() throws Exception {
      AbstractMessage block = IntegratedServers.commandBlock(server, server.worlds[0].getSpawnPoint().up(20));
      assertEquals("commands.message.display.outgoing", IntegratedServers.runBlock(server, block, "tell Host hello"));
      assertEquals("commands.generic.player.notFound", IntegratedServers.runBlock(server, block, "tell Nobody hello"));
   }

   /** A cut-off JSON text is answered with tellraw's own error. */
   @Test
   public void tellrawAnswersACutOffTextWithItsJsonError() throws Exception {
      AbstractMessage block = IntegratedServers.commandBlock(server, server.worlds[0].getSpawnPoint().up(21));
      assertEquals("commands.tellraw.jsonException", IntegratedServers.runBlock(server, block, "tellraw Host {\"text\":\"a"));
   }

   /** Without cheats the owner, who is no operator, may only use the commands every player has. */
   @Test
   public void withoutCheatsThePlayerHasNoOperatorCommands() throws Exception {
      assertEquals(0, IntegratedServers.run(server, host, "time set 100"));
      assertEquals(1, IntegratedServers.run(server, host, "me waves"));
   }

   /** playsound at a point 8 blocks from the player plays there, within the 16 blocks a full volume carries. */
   @Test
   public void playsoundReachesAPlayerEightBlocksAway() throws Exception {
      assertEquals(1, run("playsound random.click Host " + (host.posX + 8.0D) + " " + host.posY + " " + host.posZ));
   }
}
