package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PlayerCommandTest {
   /** With the client's player joined, commands give items and levels, change its mode and move it. */
   @Test
   public void commandsActOnTheJoinedPlayer() throws Exception {
      LanServer server = IntegratedServers.start("players", 9L);
      try {
         ServerPlayer host = IntegratedServers.join(server);
         assertEquals(1, run(server, "give Host stone 5"));
         ItemStack given = IntegratedServers.onServer(server, () -> host.inventory.slots[0]);
         assertEquals(5, given.count);
         assertEquals(1, run(server, "xp 3L Host"));
         assertEquals(3, host.foodLevel);
         assertEquals(1, run(server, "xp 10 Host"));
         assertEquals(10, host.experienceTotal);
         assertEquals(1, run(server, "gamemode creative Host"));
         assertEquals(Category2.CREATIVE, host.interactionManager.getMode());
         assertEquals(1, run(server, "tp Host " + (int) host.posX + " 30 " + (int) host.posZ));
         assertEquals(30.0D, host.posY, 0.001D);

         assertEquals(Collections.singletonList(host), select(server, "@p"));
         assertEquals(Collections.singletonList(host), select(server, "@a[m=1,lm=3]"));
         assertTrue(select(server, "@a[m=0]").isEmpty());
         assertEquals(1, run(server, "clear Host"));
         assertNull(IntegratedServers.onServer(server, () -> host.inventory.slots[0]));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   private static int run(LanServer server, String line) throws Exception {
      return IntegratedServers.onServer(server, () -> server.getServerConfig().getRequiredPermission(server, line));
   }

   private static List<Entity> select(LanServer server, String selector) throws Exception {
      return IntegratedServers.onServer(server, () -> SelectorParser.parseEntities(server, selector, Entity.class));
   }
}
