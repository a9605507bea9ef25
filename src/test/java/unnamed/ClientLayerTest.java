package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.io.Files;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

/**
 * The client layer as the client starts it (its HUD manager's init2, which registers the modules
 * and reads their stores) and stops it (the stores written back), then starts it again.
 */
public class ClientLayerTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private Minecraft game;

    @Before
    public void makeGame() throws Exception {
        File dir = folder.getRoot();
        this.game = new Minecraft(dir, dir, dir, new Session("Tester", "id", "token", "legacy"), 0, 0, false, "test", null, 0);
        this.game.gameSettings = new GameOptions2();
        File[] stored = HudManager.configDir.listFiles();
        if (stored != null) {
            for (File file : stored) {
                assertTrue(file.delete());
            }
        }
    }

    /** One start of the client layer, as Minecraft.startGame and GameClient.onInit join it. */
    private HudManager start() {
        Minecraft mc = this.game;
        mc.client = new GameClient(mc);
        mc.gameClient = mc.gameContext = mc.context = mc.core = mc.services = mc.modules = mc.clientSettings = mc.eventHub = mc.client;
        mc.clientContext = mc.events = mc.components = mc.optionRegistry = mc.moduleManager = mc.settingsManager = mc.client;
        mc.storage = mc.inputStats = mc.client;
        HudManager hud = mc.client.session = mc.client.hud = mc.client.clicks = new HudManager(mc);
        try {
            hud.init2();
        } catch (RuntimeException noGlContext) {
            // Its last step makes the fonts, which need a window; every step before it has run.
            assertNotNull(hud.secondaryClickCounter);
        }
        return hud;
    }

    private static ElementBuilder option(GameEntry entry, SettingType type) {
        for (ElementBuilder option : entry.children) {
            if (option.getType() == type && option.hasValues()) {
                return option;
            }
        }
        throw new AssertionError(entry.getEnumName() + " has no " + type);
    }

    private static List<Object> values(GameEntry entry) {
        List<Object> values = new ArrayList<Object>();
        for (ElementBuilder option : entry.children) {
            values.add(option.hasValues() && option.getType() != SettingType.COLOR ? option.getValue() : null);
        }
        return values;
    }

    @Test
    public void modulesAreRegisteredOnceAndKeepTheirStateAcrossARestart() {
        HudManager hud = this.start();
        ModuleManager modules = hud.moduleManager;
        assertEquals(modules.getClassInstances().size(), modules.getSortedModules().size());
        Set<String> names = new HashSet<String>();
        for (GameEntry entry : modules.getSortedModules()) {
            // The stores key each module by this name.
            assertTrue(entry.getEnumName(), names.add(entry.getEnumName()));
            assertSame(entry, modules.getClassInstances().get(entry.getClass()));
        }

        GameEntry latency = modules.getClassInstances().get(LatencyDisplay.class);
        assertTrue(latency.isSpecial());
        boolean shown = latency.isSelected();
        latency.setSelected(!latency.isSelected());
        latency.setPosition(new HudPosition(ScreenAnchor.TOP_LEFT, 400.0F, 230.0F));
        latency.snapToNearestSide();
        assertSame(ScreenAnchor.BOTTOM_RIGHT, latency.getPosition().getOwner());
        assertEquals(-27.0F, latency.getPosition().getWidth(), 0.0F);
        assertEquals(-10.0F, latency.getPosition().getHeight(), 0.0F);
        ElementBuilder flag = option(latency, SettingType.BOOLEAN);
        flag.setValue(!flag.getBoolValue());
        ElementBuilder scale = option(latency, SettingType.FLOAT);
        scale.setValue(1.5F);
        GameEntry chat = modules.getClassInstances().get(ChatModule.class);
        boolean chatOn = chat.isSelected();
        chat.setSelected(!chatOn);
        ElementBuilder general = option(hud.settings, SettingType.BOOLEAN);
        general.setValue(!general.getBoolValue());
        List<Object> latencyValues = values(latency);
        List<Object> generalValues = values(hud.settings);
        hud.stopAll();

        HudManager again = this.start();
        GameEntry reloaded = again.moduleManager.getClassInstances().get(LatencyDisplay.class);
        assertNotSame(latency, reloaded);
        assertEquals(!shown, reloaded.isSelected());
        assertSame(ScreenAnchor.BOTTOM_RIGHT, reloaded.getPosition().getOwner());
        assertEquals(-27.0F, reloaded.getPosition().getWidth(), 0.0F);
        assertEquals(-10.0F, reloaded.getPosition().getHeight(), 0.0F);
        assertEquals(latencyValues, values(reloaded));
        assertEquals(1.5F, option(reloaded, SettingType.FLOAT).getFloatValue(), 0.0F);
        assertEquals(!chatOn, again.moduleManager.getClassInstances().get(ChatModule.class).isSelected());
        assertEquals(generalValues, values(again.settings));
    }

    @Test
    public void coloursKeepTheirAnimationOnlyWhileItRuns() {
        HudManager hud = this.start();
        List<ElementBuilder> colours = new ArrayList<ElementBuilder>();
        for (ElementBuilder option : hud.settings.children) {
            if (option.getType() == SettingType.COLOR) {
                colours.add(option);
            }
        }
        assertTrue(colours.size() >= 2);
        colours.get(0).setIntPair(0x80FF2010, 50);
        colours.get(1).setIntPair(0x40102030, 0);
        hud.stopAll();

        HudManager again = this.start();
        List<RainbowEffect> loaded = new ArrayList<RainbowEffect>();
        for (ElementBuilder option : again.settings.children) {
            if (option.getType() == SettingType.COLOR) {
                loaded.add(option.getNumberValue());
            }
        }
        assertEquals(0x80FF2010, loaded.get(0).getOffset());
        assertTrue(loaded.get(0).isActive());
        assertEquals(50, loaded.get(0).getPeriod());
        assertEquals(0x40102030, loaded.get(1).getOffset());
        assertFalse(loaded.get(1).isActive());
    }

    @Test
    public void aStoreThatIsNoObjectIsDroppedAndOtherKeysSurviveASave() throws Exception {
        HudManager fresh = this.start();
        List<Object> defaults = values(fresh.moduleManager.getClassInstances().get(LatencyDisplay.class));
        File modules = fresh.keyBindingSettings.file;
        Files.write("[1, 2]", modules, StandardCharsets.UTF_8);

        HudManager hud = this.start();
        assertFalse(modules.exists());
        assertEquals(defaults, values(hud.moduleManager.getClassInstances().get(LatencyDisplay.class)));

        // What the file holds beyond the modules of this build is kept when they are written.
        hud.stopAll();
        JsonObject stored = new JsonParser().parse(Files.toString(modules, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject other = new JsonObject();
        other.addProperty("x", 5);
        stored.add("OTHERMODULE", other);
        Files.write(stored.toString(), modules, StandardCharsets.UTF_8);
        this.start().stopAll();
        stored = new JsonParser().parse(Files.toString(modules, StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(5, stored.getAsJsonObject("OTHERMODULE").get("x").getAsInt());
    }

    /** A store cut short, as a crash while writing it leaves it, is dropped at start like one that is no object. */
    @Test
    public void aStoreWithBrokenTextIsDroppedAndTheClientStarts() throws Exception {
        HudManager fresh = this.start();
        List<Object> defaults = values(fresh.moduleManager.getClassInstances().get(LatencyDisplay.class));
        File modules = fresh.keyBindingSettings.file;
        Files.write("{\"LATENCY\": {\"x\": 5", modules, StandardCharsets.UTF_8);

        HudManager hud = this.start();
        assertFalse(modules.exists());
        assertEquals(defaults, values(hud.moduleManager.getClassInstances().get(LatencyDisplay.class)));
        hud.stopAll();
        assertTrue(new JsonParser().parse(Files.toString(modules, StandardCharsets.UTF_8)).isJsonObject());
    }

    /**
     * Tile Entities' setting, clicked on its settings page, draws signs at any distance, and after
     * a restart the first tick of the client layer takes the stored setting up again.
     */
    @Test
    public void signsAtAnyDistanceIsClickedOnAndHoldsAfterARestart() {
        HudManager hud = this.start();
        TileEntityModule signs = (TileEntityModule) hud.moduleManager.getClassInstances().get(TileEntityModule.class);
        InventoryPanel page = new InventoryPanel(signs, null);
        this.game.displayScreen(page);
        page.setWorldAndResolution(this.game, 427, 240);
        Widget2 toggle = page.components.stream().filter(w -> w instanceof SettingCheckBox).findFirst().get();
        toggle.hovered = true; // the frame before the click drew it under the mouse
        page.mouseClicked(toggle.posX + 1, toggle.posY + 1, 0);
        assertTrue(signs.ignoreDistance);
        hud.stopAll();

        HudManager again = this.start();
        again.updateAll();
        assertTrue(((TileEntityModule) again.moduleManager.getClassInstances().get(TileEntityModule.class)).ignoreDistance);
    }

    /** The CPS element's both-counts mode joins them with a bar. */
    @Test
    public void theCpsElementJoinsBothCountsWithABar() {
        GameEntry cps = this.start().moduleManager.getClassInstances().get(ClicksPerSecondDisplay.class);
        option(cps, SettingType.MODE).setValue(2);
        assertEquals("0 " + ChatFormat.GRAY + "|" + ChatFormat.RESET + " 0", ((ClicksPerSecondDisplay) cps).getText());
    }

    /** The Crosshair draws once, at the centre, as InGameHud draws it: at its HUD position it draws nothing. */
    @Test
    public void theCrosshairDrawsNothingAtItsHudPosition() throws Exception {
        GameEntry crosshair = this.start().moduleManager.getClassInstances().get(CrosshairOverlay.class);
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        Object before = settings.get(null);
        settings.set(null, this.game.gameSettings);
        try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class)) {
            ((SizedElement) crosshair).render(0.0F, 0.0F);
            gl.verifyNoInteractions();
        } finally {
            settings.set(null, before);
        }
    }

    /** The latency element times a TCP connect to the server played on: a closed port reads -1 ms. */
    @Test
    public void latencyPingsTheServer() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        ServerData2 server = new ServerData2("Test", "localhost:" + port, false);
        server.ping = 42L;
        this.game.setServerData(server);
        this.start();
        LatencyDisplay latency = new LatencyDisplay();
        Object text = latency.getText();
        for (long end = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS; !"-1 ms".equals(text) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50L);
            text = latency.getText();
        }
        assertEquals("-1 ms", text);
    }

    /**
     * On a new game folder the chat module is on; a hotkey added in its list keeps its row when its
     * key button is clicked, takes the next key, and acts once the hotkey module is switched on.
     */
    @Test
    public void aNewGameFolderShowsTheChatAndAHotkeyRowTakesItsKey() throws Exception {
        HudManager hud = this.start();
        assertTrue(hud.moduleManager.getClassInstances().get(ChatModule.class).isEnabled());
        GameClient client = this.game.client;
        ChatMacroModule hotkeys = client.hotkeys = client.levelRecords = client.recordStore = client.get(ChatMacroModule.class);
        ChatMacroScreen list = new ChatMacroScreen(null);
        this.game.displayScreen(list);
        list.buttonClicked(list.buttons.get(0));
        list.setWorldAndResolution(this.game, 427, 240);
        Field rows = ChatMacroList.class.getDeclaredField("rows");
        rows.setAccessible(true);
        ButtonWidget2 key = ((List<ChatMacroRow>) rows.get(list.handler)).get(0).widgets[0];
        key.hovered = true; // the frame before the click drew it under the mouse
        list.mouseClicked(key.xPosition + 1, list.handler.top + 1, 0);
        assertEquals(1, hotkeys.records.size());
        assertSame(key, list.button);
        list.keyTyped('h', Keyboard.KEY_H);
        assertTrue(hotkeys.findById(Keyboard.KEY_H).isPresent());
        assertFalse(hotkeys.isEnabled());
        hotkeys.setSelected(true);
        assertTrue(hotkeys.isEnabled());
    }

    /**
     * Opened from behind the licence check, as it refuses: a waypoint entered in the entry screen
     * is, after a restart, the one the waypoints of its server read.
     */
    @Test
    public void aWaypointEnteredIsReadByTheWaypointsAfterARestart() {
        this.start();
        GameClient client = this.game.client;
        File entries = new File(HudManager.configDir, "entries.txt");
        client.entryManager = new CacheEntryStore(entries);
        client.selectedProfile = new ServerData2("Server", "localhost:25566", false);
        EntryEditScreen edit = new EntryEditScreen(new EntryListScreen());
        this.game.displayScreen(edit);
        assertFalse(edit.buttons.get(0).enabled);
        for (char c : "Home".toCharArray()) {
            edit.keyTyped(c, 0);
        }
        edit.buttonClicked(edit.buttons.get(0));

        client.entryManager = new CacheEntryStore(entries);
        client.audioManager = new WaypointManager(this.game);
        client.audioManager.refreshVisible();
        assertEquals(1, client.audioManager.getWaypoints().size());
        assertEquals("Home", client.audioManager.getWaypoints().get(0).getTitle());
        client.selectedProfile = new ServerData2("Other", "elsewhere:25565", false);
        client.audioManager.refreshVisible();
        assertTrue(client.audioManager.getWaypoints().isEmpty());
    }

    /** Each emote the wheel menu offers loads from the client's assets, and choosing it starts its animation. */
    @Test
    public void everyEmoteOfTheWheelLoadsAndPlays() {
        this.start();
        GameClient client = this.game.client;
        this.game.settings = this.game.gameSettings;
        client.modsEnabled = true;
        AssetLoader emotes = client.resourceHandler = new AssetLoader(client);
        assertTrue(client.modsEnabled);
        assertFalse(emotes.idToName.isEmpty());
        HeldRenderer player = new HeldRenderer(emotes.primaryAtlas, emotes.defaultConfig);
        for (String name : emotes.idToName.values()) {
            RenderPart part = emotes.partsByName.get(name);
            assertNotNull(name, part);
            player.applyPart(null, part);
            assertEquals(part.getLookupKey(), player.currentAnim.clip.name);
        }
    }

    /** The join and leave requests reach the client service, each framed with its packet's id. */
    @Test
    public void joinAndLeaveRequestsReachTheClientService() throws Exception {
        this.start();
        GameClient client = this.game.client;
        try (ServerSocket service = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("client.service.port", String.valueOf(service.getLocalPort()));
            client.taskRunner = new ServerConnection(this.game);
            client.taskRunner.start();
            service.setSoTimeout((int) IntegratedServers.PATIENCE_MILLIS);
            Socket accepted = service.accept();
            accepted.setSoTimeout((int) IntegratedServers.PATIENCE_MILLIS);
            long end = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
            while (!client.taskRunner.isOpen()) {
                assertTrue("the service connection did not open", System.currentTimeMillis() < end);
                Thread.sleep(10L);
            }
            client.sendJoinRequest();
            client.sendLeaveRequest();
            DataInputStream in = new DataInputStream(accepted.getInputStream());
            for (Class<?> type : new Class<?>[] {StringPairPacket.class, StringPairMessage.class}) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                ByteBuf body = Unpooled.wrappedBuffer(frame);
                assertEquals(EntityMetaData.PACKET_TYPES.indexOf(type), body.readInt());
                assertEquals(this.game.getSessionData().getUserId(), PacketIo.readString(body));
                assertEquals(client.getProfileName(null), PacketIo.readString(body));
            }
        } finally {
            System.clearProperty("client.service.port");
        }
    }

    /** Firework sparks, a burst's and the spark effect's, go into the particle lists while Firework Particles is on. */
    @Test
    public void fireworkSparksAreKeptWhileFireworkParticlesIsOn() throws Exception {
        this.start();
        ServerLevel level = ServerWorlds.open(folder.newFolder("sparks"), WorldKind.FLAT, 1L, "");
        ParticleManager manager = new ParticleManager(level, null);
        Field settings = DisplayManager.class.getDeclaredField("settings");
        settings.setAccessible(true);
        Object before = settings.get(null);
        settings.set(null, this.game.gameSettings);
        try {
            String none = manager.getStatistics();
            manager.addParticle(new FireworkSparkParticle(level, 0.5, 70.0, 0.5, 0.0, 0.0, 0.0, manager));
            String one = manager.getStatistics();
            assertNotEquals(none, one);
            // Firework Particles off (saved under its key from this field)
            this.game.gameSettings.entityTransparency = false;
            manager.addParticle(new FireworkSparkParticle(level, 0.5, 70.0, 0.5, 0.0, 0.0, 0.0, manager));
            assertEquals(one, manager.getStatistics());
        } finally {
            settings.set(null, before);
            ServerWorlds.shutdown(level);
        }
    }
}
