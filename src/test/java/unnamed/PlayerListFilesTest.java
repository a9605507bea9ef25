package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The player list's JSON files, each under the store class the player list gives it: operators
 * (BanList), banned profiles (ProfileBanList), banned addresses (IpBanList) and the whitelist
 * (ProfileList).
 */
public class PlayerListFilesTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private static final GameProfile ALICE = new GameProfile(UUID.fromString("5c3a6b1e-0000-4000-8000-00000000a11c"), "Alice");
   private static final GameProfile BOB = new GameProfile(UUID.fromString("5c3a6b1e-0000-4000-8000-000000000b0b"), "Bob");

   private static Date seconds(long millis) {
      return new Date(millis / 1000L * 1000L);
   }

   /** Entries added to each list are written to its file at once and read back by a new list. */
   @Test
   public void entriesAreSavedAndLoadedBack() throws Exception {
      File ops = folder.newFile("ops.json");
      new BanList(ops).add(new OperatorEntry(ALICE, 4, true));
      BanList opsRead = new BanList(ops);
      opsRead.load();
      assertEquals(ALICE, opsRead.getProfileByName("alice"));
      assertEquals(4, ((OperatorEntry) opsRead.get(ALICE)).getPermissionLevel());
      assertTrue(opsRead.isBanned(ALICE));
      assertArrayEquals(new String[] {"Alice"}, opsRead.getKeys());

      File bans = folder.newFile("banned-players.json");
      Date created = seconds(System.currentTimeMillis() - 3600000L);
      new ProfileBanList(bans).add(new ProfileBanEntry(BOB, created, "Console", null, "Griefing"));
      ProfileBanList bansRead = new ProfileBanList(bans);
      bansRead.load();
      ProfileBanEntry ban = (ProfileBanEntry) bansRead.get(BOB);
      assertEquals("Griefing", ban.getReason());
      assertEquals(created, ban.createdDate);
      assertEquals("Console", ban.source);
      assertNull(ban.getExpiryDate());

      File ips = folder.newFile("banned-ips.json");
      new IpBanList(ips).add(new IpBanEntry("127.0.0.2", created, "Console", null, "Spam"));
      IpBanList ipsRead = new IpBanList(ips);
      ipsRead.load();
      assertTrue(ipsRead.isBanned(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 2}), 25565)));
      assertFalse(ipsRead.isBanned(new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565)));
      assertEquals("Spam", ipsRead.getBanEntry(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 2}), 1)).getReason());

      File whitelist = folder.newFile("whitelist.json");
      ProfileList allowed = new ProfileList(whitelist);
      allowed.add(new ProfileEntry(ALICE));
      allowed.add(new ProfileEntry(BOB));
      allowed.remove(BOB);
      ProfileList allowedRead = new ProfileList(whitelist);
      allowedRead.load();
      assertArrayEquals(new String[] {"Alice"}, allowedRead.getKeys());
      assertEquals(ALICE, allowedRead.getProfileByName("ALICE"));
   }

   /** A timed ban holds until its end, is dropped once it has passed, also after a reload. */
   @Test
   public void timedBansExpire() throws Exception {
      File bans = folder.newFile("banned-players.json");
      ProfileBanList list = new ProfileBanList(bans);
      long now = System.currentTimeMillis();
      list.add(new ProfileBanEntry(ALICE, new Date(now - 7200000L), null, new Date(now + 3600000L), null));
      list.add(new ProfileBanEntry(BOB, new Date(now - 7200000L), null, new Date(now - 1000L), null));
      ProfileBanList read = new ProfileBanList(bans);
      read.load();
      assertEquals(seconds(now + 3600000L), ((ProfileBanEntry) read.get(ALICE)).getExpiryDate());
      assertNull(read.get(BOB));
      assertArrayEquals(new String[] {"Alice"}, read.getKeys());
   }

   /** Entries whose id is missing or not an id are skipped; a file that is not JSON loads nothing. */
   @Test
   public void unreadableEntriesAreSkipped() throws Exception {
      File ops = folder.newFile("ops.json");
      Files.write(ops.toPath(), ("[{\"uuid\":\"not-an-id\",\"name\":\"Eve\",\"level\":4},{\"name\":\"Mallory\"},"
            + "{\"uuid\":\"" + BOB.getId() + "\",\"name\":\"Bob\"}]").getBytes(StandardCharsets.UTF_8));
      BanList read = new BanList(ops);
      read.load();
      assertArrayEquals(new String[] {"Bob"}, read.getKeys());
      assertEquals(0, ((OperatorEntry) read.get(BOB)).getPermissionLevel());
      assertFalse(read.isBanned(BOB));

      Files.write(ops.toPath(), "{ not json".getBytes(StandardCharsets.UTF_8));
      read.load();
      assertEquals(0, read.getKeys().length);
   }
}
