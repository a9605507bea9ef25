package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;

import org.junit.Before;
import org.lwjgl.input.Keyboard;
import org.junit.Test;

/** The client's saved servers: servers.dat in the game folder, read and written by SavedServerList. */
public class ServerListTest {
   private Minecraft client;

   @Before
   public void newClient() throws Exception {
      this.client = IntegratedServers.newClient("Player");
      this.client.serverSettings = this.client.gameSettings;
   }

   private static ServerData2 server(String name, String address) {
      return new ServerData2(name, address, false);
   }

   /** Servers added to the list are written to servers.dat and read back in order by a new list. */
   @Test
   public void serversAreSavedAndLoadedBack() {
      SavedServerList list = new SavedServerList(this.client);
      assertEquals(0, list.size());
      ServerData2 home = server("Home", "localhost:25566");
      home.setBase64Icon("aWNvbg==");
      home.setState(TriState.TRUE);
      list.add(home);
      ServerData2 hidden = server("Hidden", "localhost");
      hidden.setHidden(true);
      list.add(hidden);
      list.save();
      assertTrue(new File(this.client.gameDirectory, "servers.dat").isFile());

      SavedServerList read = new SavedServerList(this.client);
      assertEquals(2, read.size());
      assertEquals("Home", read.get(0).serverName);
      assertEquals("localhost:25566", read.get(0).serverIp);
      assertEquals("aWNvbg==", read.get(0).getBase64Icon());
      assertEquals(TriState.TRUE, read.get(0).getState());
      assertEquals("Hidden", read.get(1).serverName);
      assertTrue(read.get(1).isHidden());
      assertNull(read.get(1).getBase64Icon());
      assertEquals(TriState.PROMPT, read.get(1).getState());

      read.swap(0, 1);
      assertEquals("Hidden", new SavedServerList(this.client).get(0).serverName);
      read.remove(0);
      read.save();
      SavedServerList left = new SavedServerList(this.client);
      assertEquals(1, left.size());
      assertEquals("Home", left.get(0).serverName);
   }

   /**
    * A server added through the add screen, as the multiplayer screen opens it (an entry with no
    * address yet), keeps the address typed there in servers.dat.
    */
   @Test
   public void addedServerKeepsTheTypedAddress() {
      SavedServerList list = new SavedServerList(this.client);
      ServerData2 added = server("Server", "");
      ServerEditScreen screen = new ServerEditScreen(new ScreenBase() {
         @Override
         public void respond(boolean confirmed, int id) {
            list.add(added);
            list.save();
         }
      }, added);
      screen.setWorldAndResolution(this.client, 400, 240);
      screen.keyTyped('\t', Keyboard.KEY_TAB);
      for (char c : "localhost:25566".toCharArray()) {
         screen.keyTyped(c, 0);
      }
      screen.keyTyped('\r', Keyboard.KEY_RETURN);
      SavedServerList read = new SavedServerList(this.client);
      assertEquals(1, read.size());
      assertEquals("Server", read.get(0).serverName);
      assertEquals("localhost:25566", read.get(0).serverIp);
   }

   /**
    * Direct Connect asks only for an address, starting from the server last joined, and joins it
    * under the default name; with no address, Enter joins nothing, as the greyed button.
    */
   @Test
   public void directConnectTakesTheTypedAddress() {
      ServerData2 pending = server("Server", "");
      boolean[] joined = {false};
      ScreenBase list = new ScreenBase() {
         @Override
         public void respond(boolean confirmed, int id) {
            joined[0] = confirmed;
         }
      };
      DirectConnectScreen screen = new DirectConnectScreen(list, pending);
      screen.setWorldAndResolution(this.client, 400, 240);
      screen.keyTyped('\r', Keyboard.KEY_RETURN);
      assertFalse(joined[0]);

      this.client.gameSettings.resourcePackName = "localhost";
      screen = new DirectConnectScreen(list, pending);
      screen.setWorldAndResolution(this.client, 400, 240);
      for (char c : ":25566".toCharArray()) {
         screen.keyTyped(c, 0);
      }
      screen.keyTyped('\r', Keyboard.KEY_RETURN);
      assertTrue(joined[0]);
      assertEquals("Server", pending.serverName);
      assertEquals("localhost:25566", pending.serverIp);
   }

   /** The answer to a server's resource pack is stored on its saved entry, as the join prompt does. */
   @Test
   public void replaceEntryStoresTheAnswerForThatServer() {
      SavedServerList list = new SavedServerList(this.client);
      list.add(server("One", "localhost:1"));
      list.add(server("Two", "localhost:2"));
      list.save();
      ServerData2 answered = server("Two", "localhost:2");
      answered.setState(TriState.FALSE);
      SavedServerList.replaceEntry(answered);
      SavedServerList read = new SavedServerList(this.client);
      assertEquals(TriState.PROMPT, read.get(0).getState());
      assertEquals(TriState.FALSE, read.get(1).getState());
   }

   /** Servers named by the client's options come first but are never written to the file. */
   @Test
   public void optionServersAreListedButNotSaved() {
      this.client.serverSettings.servers.add("localhost:25570");
      SavedServerList list = new SavedServerList(this.client);
      list.add(server("Mine", "localhost:25571"));
      list.save();
      SavedServerList read = new SavedServerList(this.client);
      assertEquals(2, read.size());
      assertTrue(read.get(0) instanceof BuiltInServerData);
      assertEquals("localhost:25570", read.get(0).serverIp);
      assertFalse(read.get(1) instanceof BuiltInServerData);
      this.client.serverSettings.servers.clear();
      assertEquals(1, new SavedServerList(this.client).size());
   }

   /** A LAN world's announcement adds it to the LAN list once; text without a port is ignored. */
   @Test
   public void lanAnnouncementsListEachWorldOnce() {
      LanServerList lan = new LanServerList();
      InetAddress here = InetAddress.getLoopbackAddress();
      lan.addOrUpdateServer(LanBroadcaster.buildAnnouncement("Host - World", "25565"), here);
      assertTrue(lan.isDirty());
      lan.clearDirty();
      lan.addOrUpdateServer(LanBroadcaster.buildAnnouncement("Host - World", "25565"), here);
      lan.addOrUpdateServer("[MOTD]No port[/MOTD]", here);
      assertFalse(lan.isDirty());
      assertEquals(1, lan.getServers().size());
      assertEquals("Host - World", lan.getServers().get(0).getMotd());
      assertEquals(here.getHostAddress() + ":25565", lan.getServers().get(0).getAddress());
   }

   /**
    * Down walks the multiplayer list from a saved server past the LAN scan row to a LAN world, and
    * from that last row clears the selection.
    */
   @Test
   public void downWalksToTheLastRowAndThenClearsTheSelection() throws Exception {
      SavedServerList list = new SavedServerList(this.client);
      list.add(server("Mine", "localhost:25571"));
      list.save();
      this.client.textureManager = new TextureManager(null);
      ServerListScreen screen = new ServerListScreen(null);
      screen.setWorldAndResolution(this.client, 400, 240);
      Field lan = ServerListScreen.class.getDeclaredField("serverListFetcher");
      lan.setAccessible(true);
      ((LanServerList) lan.get(screen)).addOrUpdateServer(LanBroadcaster.buildAnnouncement("Host - World", "25565"), InetAddress.getLoopbackAddress());
      screen.updateScreen();
      Field rows = ServerListScreen.class.getDeclaredField("entryList");
      rows.setAccessible(true);
      ServerList entries = (ServerList) rows.get(screen);
      screen.selectEntry(0);
      ClientJoinTest.Keys.create();
      try {
         screen.keyTyped('\0', Keyboard.KEY_DOWN);
         assertEquals(2, entries.getSelectedIndex());
         screen.keyTyped('\0', Keyboard.KEY_DOWN);
         assertEquals(-1, entries.getSelectedIndex());
      } finally {
         ClientJoinTest.Keys.destroy();
         screen.onGuiClosed();
      }
   }
}
