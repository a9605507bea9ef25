package unnamed;

import static org.junit.Assert.assertEquals;

import com.mojang.authlib.GameProfile;

import org.junit.Test;

public class PermissionTest {
   /** In a world with cheats the owner may use operator commands and another player may not. */
   @Test
   public void cheatsLetOnlyTheOwnerUseCommands() throws Exception {
      LanServer server = IntegratedServers.start("cheats", new ChunkSpec(4L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      try {
         ServerPlayer host = IntegratedServers.join(server);
         ServerPlayer guest = IntegratedServers.join(server, new GameProfile(null, "Guest"));
         assertEquals(1, IntegratedServers.run(server, host, "time set 100"));
         assertEquals(0, IntegratedServers.run(server, guest, "time set 200"));
         assertEquals(100L, server.worlds[0].getWorldTime() / 100L * 100L);
         assertEquals(1, IntegratedServers.run(server, guest, "me waves"));
         assertEquals(1, IntegratedServers.run(server, guest, "help"));
      } finally {
         IntegratedServers.stop(server);
      }
   }
}
