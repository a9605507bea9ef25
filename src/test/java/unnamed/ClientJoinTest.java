package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.InputImplementation;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class ClientJoinTest {
   /**
    * The client joins its integrated server over the in-process connection: its play handler makes
    * the client world with the player and the chunks around spawn; a chat line and a command reach
    * the server and their answers come back; a dead player respawns; leaving stops the server, which
    * saves the player, and drops the map textures, which hold the left world's map data.
    */
   @Test
   public void clientPlaysOnItsIntegratedServer() throws Exception {
      Minecraft mc = client("Me");
      // A world with cheats allowed, so the host's commands run.
      LanServer server = IntegratedServers.start(mc, "played", "Played", new ChunkSpec(3L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      ServerPlayer host;
      try {
         host = joinOwn(mc, server);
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
         // and a snowball and an ender crystal as what they are
         mc.player.sendChatMessage("/summon Snowball ~ ~2 ~2");
         mc.player.sendChatMessage("/summon EnderCrystal ~ ~ ~-3");
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof ThrownSnowball));
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof PrimedTnt));
         // A dead player asks to respawn: the server makes a new player under the same id, whole again.
         mc.world.updateEntities();
         mc.player.sendChatMessage("/kill");
         play(mc, () -> mc.player.getHealth() <= 0.0F);
         // everyone is told the player fell out of the world
         play(mc, () -> chat(mc).stream().anyMatch(text -> text instanceof FormattedText && ((FormattedText) text).getKey().equals("death.attack.outOfWorld")));
         ClientPlayer dead = mc.player;
         dead.onRespawnEvent();
         play(mc, () -> mc.player != dead);
         // the list is read on the server thread, which never sees a respawn half done
         ServerPlayer[] respawnedOnServer = {host};
         assertTrue(IntegratedServers.await(server, 30,
               () -> (respawnedOnServer[0] = IntegratedServers.onServer(server, () -> server.getPlayerList().getPlayers().get(0))) != host));
         ServerPlayer respawned = respawnedOnServer[0];
         assertEquals(respawned.getMaxHealth(), respawned.getHealth(), 0.0F);
         assertEquals(respawned.getEntityId(), mc.player.getEntityId());
         assertTrue(mc.player.getHealth() > 0.0F);
         // The old player leaves with the chunks the server unloaded; the new one, under its id, stays.
         mc.world.updateEntities();
         assertTrue(mc.world.entities.stream().anyMatch(entity -> entity == mc.player));

         // the strafe key moves the player sideways
         mc.player.input = new MovementInput();
         mc.player.input.strafe = 1.0F;
         double x = mc.player.posX;
         double z = mc.player.posZ;
         for (int i = 0; i < 5; ++i) {
            mc.player.updateLivingMotion();
         }
         assertTrue(Math.abs(mc.player.posX - x) + Math.abs(mc.player.posZ - z) > 0.1D);

         mc.player.sendChatMessage("/gamemode creative");
         play(mc, () -> mc.playerController.isInCreative());
         assertTrue(mc.player.abilities.creativeMode);
         // the sender is told, and the presence reads the mode from the controller the world plays with
         play(mc, () -> chat(mc).stream().anyMatch(text -> text instanceof FormattedText && ((FormattedText) text).getKey().equals("commands.gamemode.success.self")));
         assertEquals(PlayerGameMode.CREATIVE, mc.controller.gameType);
         assertEquals(PlayerGameMode.CREATIVE, respawned.interactionManager.getMode());

         // The first statistics, without achievements, show how to open the inventory; the open
         // achievements screen stops waiting once the server answers its request.
         Toasts toasts = (Toasts) mc.achievementToast;
         assertEquals(Achievements.achievementCol0Row0, toasts.hint);
         assertEquals("Press E to open your inventory", toasts.hint.getDisplayName());
         MapScreen achievements = new MapScreen(null, mc.player.getHandler());
         mc.currentScreen = achievements;
         mc.getConnection().sendPacket(new NestedPacket(ModeKind.REQUEST_STATS));
         play(mc, achievements::doesGuiPauseGame);
         // Chat input: Tab has the server complete the command; the line sent earns an achievement,
         // which shows its toast; Up brings the line back.
         ChatInputScreen input = chatInput(mc, "/achiev");
         TextInputField typed = inputField(input);
         input.keyTyped('\t', Keyboard.KEY_TAB);
         play(mc, () -> "/achievement".equals(typed.getText()));
         typed.setText("/achievement give achievement.openInventory");
         input.keyTyped('\r', Keyboard.KEY_RETURN);
         play(mc, () -> toasts.earned == Achievements.achievementCol0Row0);
         assertTrue(mc.player.getHandler().getProgress(Achievements.achievementCol0Row0) > 0);
         ChatInputScreen again = chatInput(mc, "");
         again.keyTyped((char) 0, Keyboard.KEY_UP);
         assertEquals("/achievement give achievement.openInventory", inputField(again).getText());
         // Several matches: the chat lists them, and Tab goes round them.
         ChatInputScreen cycling = chatInput(mc, "/ti");
         TextInputField matches = inputField(cycling);
         cycling.keyTyped('\t', Keyboard.KEY_TAB);
         play(mc, () -> !"/ti".equals(matches.getText()));
         String first = matches.getText();
         cycling.keyTyped('\t', Keyboard.KEY_TAB);
         String second = matches.getText();
         cycling.keyTyped('\t', Keyboard.KEY_TAB);
         assertEquals(first, matches.getText());
         assertEquals(ImmutableSet.of("/time", "/title"), ImmutableSet.of(first, second));
         List<TreeNode> lines = ((ChatLog) mc.ingameGui.getChatGui()).lines;
         assertEquals(first + ", " + second, ((TextNode) lines.get(lines.size() - 1)).getText());
         mc.currentScreen = null;
         // A hit (the click hands on what it aims at) that the server answers with the mob's hurt
         // status counts a combo.
         ComboCounter combo = (ComboCounter) mc.client.session.moduleManager.getClassInstances().get(ComboCounter.class);
         combo.setSelected(true);
         Pig pig = IntegratedServers.onServer(server, () -> {
            Pig spawned = new Pig(server.worlds[0]);
            spawned.setPosition(respawned.posX + 1.5D, respawned.posY, respawned.posZ);
            server.worlds[0].spawnEntityInWorld(spawned);
            return spawned;
         });
         play(mc, () -> mc.world.getEntityById(pig.getEntityId()) != null);
         Entity target = mc.world.getEntityById(pig.getEntityId());
         mc.client.getEventBus().dispatch(new ContainerEvent(new BlockTarget(target)));
         mc.playerController.attackEntity(mc.player, target);
         play(mc, () -> Integer.valueOf(1).equals(combo.getText()));
         // the pig's death status reaches the client, whose world plays it once and sends nothing on
         mc.player.sendChatMessage("/kill @e[type=Pig]");
         play(mc, () -> ((AbstractLivingEntity) target).dead);

         Map maps = (Map) field(MapTextureManager.class, "mapTextures").get(mc.gameRenderer.getMapRenderer());
         maps.put("map_0", unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), MapTexture.class));
         mc.world.sendQuitPacket();
         mc.loadWorld(null);
         assertTrue(maps.isEmpty());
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

   /** A pig summoned 15 blocks off, within the view distance, reaches the client's world. */
   @Test
   public void aPigFifteenBlocksOffReachesTheClient() throws Exception {
      Minecraft mc = client("Fa");
      LanServer server = IntegratedServers.start(mc, "far", "Far", new ChunkSpec(5L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/summon Pig ~ ~ ~15 {NoAI:1}");
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof Pig));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A player teleported far away whose old column unloads on the client before its next tick (the
    * column still holds it) stays in the client's world, which ticks it and sends its moves.
    */
   @Test
   public void aTeleportedPlayerStaysInTheClientWorld() throws Exception {
      Minecraft mc = client("Tp");
      mc.settings = mc.gameSettings; // read by the world's tick
      LanServer server = IntegratedServers.start(mc, "teleported", "Teleported", new ChunkSpec(7L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         ServerPlayer player = joinOwn(mc, server);
         play(mc, () -> mc.player.posX == player.posX && mc.player.posZ == player.posZ);
         teleportFar(mc);
         // and so does the player that a respawn makes under the same id, once the dead one has left
         respawn(mc, server);
         teleportFar(mc);
         // and one that respawns where the dead one is still in the client's world at a tick: the new
         // world that a death in the End brings takes the dead one in
         IntegratedServers.onServer(server, () -> {
            server.getPlayerList().changeDimension(server.getPlayerList().getPlayers().get(0), 1);
            return null;
         });
         play(mc, () -> mc.player.dimension == 1);
         respawn(mc, server);
         mc.world.updateEntities();
         teleportFar(mc);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A far /tp in survival: until the player's new column comes, the client's player sinks slowly instead of falling through it. */
   @Test
   public void aPlayerWhoseColumnHasNotComeSinksSlowly() throws Exception {
      Minecraft mc = client("Sk");
      LanServer server = IntegratedServers.start(mc, "sink", "Sink", new ChunkSpec(8L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         ServerPlayer player = joinOwn(mc, server);
         play(mc, () -> mc.player.posX == player.posX && mc.player.posZ == player.posZ);
         double startX = mc.player.posX;
         mc.player.sendChatMessage("/tp ~600 ~30 ~");
         play(mc, () -> mc.player.posX > startX + 500.0D);
         assertTrue(mc.world.getChunkFromChunkCoords(MathHelper.floor(mc.player.posX) >> 4, MathHelper.floor(mc.player.posZ) >> 4).isEmpty());
         double startY = mc.player.posY;
         for (int i = 0; i < 20; ++i) {
            mc.player.onUpdate();
         }
         assertEquals(startY - 2.0D, mc.player.posY, 0.2D);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * The owner of a hardcore world dies: the death screen shows the score and offers to delete the world, whose request
    * ends the game, and the world's folder is gone for good, with nothing saved into it afterwards.
    */
   @Test
   public void aHardcoreWorldIsDeletedWhenItsOwnerDies() throws Exception {
      Minecraft mc = client("Me");
      LanServer server = IntegratedServers.start(mc, "lost", "Lost", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, true, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/kill");
         play(mc, () -> mc.player.getHealth() <= 0.0F);
         // the screen is up, so the game has let the mouse go
         mc.inGameFocus = false;
         // a font whose text always fits, since its sheet needs a window
         mc.fontRenderer = Mockito.mock(FontRenderer.class, call -> call.getMethod().getReturnType() == String.class ? call.getArgument(0) : Mockito.RETURNS_DEFAULTS.answer(call));
         GameOverScreen screen = new GameOverScreen();
         screen.setWorldAndResolution(mc, 427, 240);
         set(mc, "textureManager", new TextureManager(new RoutingResourceManager(MetaTexture.createCodecs())));
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class)) {
            screen.drawScreen(0, 0, 1.0F);
         }
         Mockito.verify(mc.fontRenderer).drawStringWithShadow(Mockito.eq(I18n.translate("deathScreen.score") + ": " + ChatFormat.YELLOW + "0"), Mockito.anyFloat(), Mockito.anyFloat(), Mockito.anyInt());
         assertEquals(I18n.translate("deathScreen.deleteWorld"), screen.buttons.get(0).displayString);
         screen.buttonClicked(screen.buttons.get(0));
         IntegratedServers.awaitStop(server);
      } finally {
         if (server.isRunning()) {
            IntegratedServers.stop(server);
         }
      }
      // the server's thread has ended; a chunk read, as its last ticks may make one, writes nothing
      server.worlds[0].getBlockState(new BlockPos(1000, 64, 1000));
      assertFalse(new File(IntegratedServers.saves(mc), "lost").exists());
   }

   /**
    * The owner locks the difficulty in Options and confirms: each time Options opens the lock shows
    * set and the difficulty greyed, also once the saved world is played again.
    */
   @Test
   public void aLockedDifficultyStaysLockedInOptions() throws Exception {
      Minecraft mc = client("Lo");
      for (int session = 0; session < 2; ++session) {
         LanServer server = IntegratedServers.start(mc, "locked", "Locked", new ChunkSpec(7L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
         set(mc, "integratedServer", server);
         try {
            // the mouse counts as held, as it is once a world shows (no window here to grab it)
            mc.inGameFocus = true;
            ServerPlayer host = joinOwn(mc, server);
            // in place, the terrain screen is gone
            play(mc, () -> mc.player.posX == host.posX && mc.player.posZ == host.posZ);
            if (session == 0) {
               // the pause menu is up, so the game has let the mouse go
               mc.inGameFocus = false;
               MenuScreen first = new MenuScreen(null, mc.gameSettings);
               mc.displayGuiScreen(first);
               // Yes in the confirm screen that the lock button opens
               first.respond(true, 109);
               // the server takes the lock from its host's world and saves it on leaving
               play(mc, () -> server.worlds[0].getWorldInfo().isBonusEnabled());
            }
            MenuScreen options = new MenuScreen(null, mc.gameSettings);
            options.setWorldAndResolution(mc, 427, 240);
            assertTrue(((TriStateButton) options.buttons.stream().filter(button -> button.buttonId == 109).findFirst().get()).isChecked());
            assertFalse(options.buttons.stream().filter(button -> button.buttonId == 108).findFirst().get().enabled);
            mc.world.sendQuitPacket();
            mc.loadWorld(null);
            IntegratedServers.awaitStop(server);
            // what the left connection still queued fails without its world; the game loop only logs it
            ((Queue<?>) field(Minecraft.class, "scheduledTasks").get(mc)).clear();
         } finally {
            if (server.isRunning()) {
               IntegratedServers.stop(server);
            }
         }
      }
   }

   /**
    * The owner of a world with cheats plays it: sixty commands in a row keep it connected; a
    * teleport keeps the facing it names and the server follows the player's steps from there; an
    * efficiency shovel breaks the ground at once on the server too, whose drop the player picks up;
    * the statistics' column heads name their counts; in creative (which the inventory key reads to open the creative inventory) a click breaks a block too.
    */
   @Test
   public void theOwnerDigsTeleportsAndRunsCommands() throws Exception {
      Minecraft mc = client("Me");
      LanServer server = IntegratedServers.start(mc, "dug", "Dug", new ChunkSpec(4L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         ServerPlayer host = joinOwn(mc, server);
         BlockPos feet = new BlockPos(host);
         play(mc, () -> loaded(mc, feet.getX() >> 4, feet.getZ() >> 4));
         for (int i = 0; i < 60; ++i) {
            mc.player.sendChatMessage("/time set " + i);
         }
         mc.player.sendChatMessage("/tp Me ~ ~ ~ 90 30");
         play(mc, () -> mc.player.rotationYaw == 90.0F);
         assertEquals(30.0F, mc.player.rotationPitch, 0.0F);
         double stepX = host.posX + 1.0D;
         mc.getConnection().sendPacket(new PositionRotationPacket(stepX, host.posY, host.posZ, 90.0F, 30.0F, true));
         play(mc, () -> host.posX == stepX);
         assertEquals(30.0F, host.rotationPitch, 0.0F);

         mc.player.sendChatMessage("/give Me diamond_shovel 1 0 {ench:[{id:32,lvl:5}]}");
         play(mc, () -> mc.player.inventory.getCurrentItem() != null);
         BlockPos ground = feet.down().east();
         assertTrue(mc.playerController.clickBlock(ground, Direction.UP));
         // The drop comes to the client as an item, not as another kind of object.
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof ItemEntity));
         // The player steps down into the hole, and the server player picks up the drop there.
         play(mc, () -> {
            mc.getConnection().sendPacket(new PositionRotationPacket(stepX, 3.0D, host.posZ, 90.0F, 30.0F, true));
            return host.inventory.slots[1] != null;
         });
         assertEquals(CoreRegistry.AIR, IntegratedServers.onServer(server, () -> server.worlds[0].getBlockState(ground)).getBlock());
         // A stone block placed beside the hole, never mined.
         mc.player.sendChatMessage("/give Me stone");
         play(mc, () -> mc.player.inventory.slots[2] != null);
         mc.player.inventory.currentItem = 2;
         mc.playerController.interactBlock(mc.player, mc.world, mc.player.inventory.getCurrentItem(), feet.down().north(), Direction.UP, new Vector3d(feet.getX() + 0.5D, feet.getY(), feet.getZ() - 0.5D));
         play(mc, () -> server.worlds[0].getBlockState(feet.north()).getBlock() == CoreRegistry.STONE);
         // The statistics screen, filled by the server's answer, opens its Blocks tab on the block
         // placed and the block mined (grass counts as dirt); its lists measure rows by the font,
         // whose sheet needs a window.
         mc.fontRenderer = (FontRenderer) unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), FontRenderer.class);
         TabbedMenuScreen stats = new TabbedMenuScreen(null, mc.player.getHandler());
         mc.currentScreen = stats;
         stats.setWorldAndResolution(mc, 427, 240);
         play(mc, stats::doesGuiPauseGame);
         assertTrue(stats.buttons.get(2).enabled);
         TierItemTab blocks = (TierItemTab) field(TabbedMenuScreen.class, "tabTwo").get(stats);
         assertEquals("stat.mineBlock.minecraft.stone", blocks.getEntry(0).statId);
         assertEquals("stat.mineBlock.minecraft.dirt", blocks.getEntry(1).statId);
         // A click on the Times Mined head, released before the next frame, sorts the rows by it:
         // the dirt, mined once, first. The last frame left the mouse over the head, button up.
         stats.buttonClicked(stats.buttons.get(2));
         blocks.mouseX = 303;
         blocks.mouseY = 45;
         Keys.create();
         try {
            blocks.handleScrollbarDrag();
            ByteBuffer click = ByteBuffer.allocate(44);
            click.put((byte) 0).put((byte) 1).putInt(0).putInt(0).putInt(0).putLong(0L);
            click.put((byte) 0).put((byte) 0).putInt(0).putInt(0).putInt(0).putLong(0L).flip();
            field(Mouse.class, "readBuffer").set(null, click);
            Mouse.setClipMouseCoordinatesToWindow(false);
            stats.handleInput();
         } finally {
            Keys.destroy();
         }
         assertEquals("stat.mineBlock.minecraft.dirt", blocks.getEntry(0).statId);
         // Each column's head, on the Blocks and the Items tab, names what the column counts.
         try (InputStream in = ClientJoinTest.class.getResourceAsStream("/assets/minecraft/lang/en_US.lang")) {
            LanguageLoader.loadProperties(in, I18n.getLanguageMap());
         }
         MaterialItemTab items = (MaterialItemTab) field(TabbedMenuScreen.class, "tabThree").get(stats);
         String[][] heads = {{"Times Crafted", "Times Used", "Times Mined"}, {"Times Worn Out", "Times Crafted", "Times Used"}};
         for (int column = 0; column < 3; ++column) {
            assertEquals(heads[0][column], I18n.translate(blocks.getColumnTitle(column)));
            assertEquals(heads[1][column], I18n.translate(items.getColumnTitle(column)));
         }
         mc.currentScreen = null;

         mc.player.sendChatMessage("/gamemode 1");
         play(mc, () -> mc.playerController.isInCreativeMode());
         // creative reaches a stand four blocks ahead in the open air
         mc.player.sendChatMessage("/summon ArmorStand " + (mc.player.posX - 4.5D) + " " + mc.player.posY + " " + mc.player.posZ + " {NoGravity:1b}");
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof PosedEntity));
         mc.player.rotationYaw = 90.0F;
         mc.player.rotationPitch = 0.0F;
         GameRenderer renderer = (GameRenderer) unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), GameRenderer.class);
         field(GameRenderer.class, "minecraft").set(renderer, mc);
         renderer.updateMouseOver(1.0F);
         assertTrue(mc.pointedEntity instanceof PosedEntity);
         BlockPos grass = feet.down().west();
         mc.playerController.clickBlock(grass, Direction.UP);
         play(mc, () -> server.worlds[0].getBlockState(grass).getBlock() == CoreRegistry.AIR);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A glass block that the creative player breaks shatters: the world renderer asks for dig.glass. */
   @Test
   public void brokenGlassShatters() throws Exception {
      Minecraft mc = client("Gl");
      List<String> sounds = new ArrayList<>();
      set(mc, "soundHandler", new SoundHandler(mc.gameSettings) {
         @Override
         public void playSound(SoundInstance sound) {
            sounds.add(sound.getSprite().getPath());
         }
      });
      // the break dust off: it needs the block models, which need a window
      (mc.client.session.settings = new GeneralSettings()).breakParticles.setValue(false);
      LanServer server = IntegratedServers.start(mc, "glass", "Glass", new ChunkSpec(5L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         BlockPos glass = new BlockPos(joinOwn(mc, server)).east();
         mc.player.sendChatMessage("/setblock ~1 ~ ~ glass");
         play(mc, () -> mc.world.getBlockState(glass).getBlock() == CoreRegistry.GLASS && mc.playerController.isInCreativeMode());
         // the world renderer's block events, which the client world hands it (its chunks need a window)
         field(RenderHelper2.class, "minecraft").set(mc.renderGlobal, mc);
         field(RenderHelper2.class, "world").set(mc.renderGlobal, mc.world);
         mc.world.addWorldAccess((WorldEventListener) Proxy.newProxyInstance(WorldEventListener.class.getClassLoader(), new Class<?>[] {WorldEventListener.class},
               (proxy, method, args) -> method.getName().equals("playEventAt") ? method.invoke(mc.renderGlobal, args) : null));
         assertTrue(mc.playerController.clickBlock(glass, Direction.UP));
         assertEquals(Arrays.asList("dig.glass"), sounds);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A second player joins a world opened to LAN over TCP on this machine, as the multiplayer
    * screen connects, with the transport the options start with (native where the machine has it).
    * The LAN world is in online mode: it asks the sign-in stand-in whether the player joined, which
    * the client's join recorded. The guest's client then shows the host, and the host's moves. A
    * guest standing where the host stands steps aside on its own tick, and then walks no more.
    */
   @Test
   public void secondPlayerJoinsAWorldOpenedToLan() throws Exception {
      LanServer server = IntegratedServers.start("lan", 6L);
      try {
         // Two-letter names are no account names: no skin is fetched, which would need a window.
         ServerPlayer host = IntegratedServers.join(server, new com.mojang.authlib.GameProfile(null, "Ho"));
         String port = server.shareToLan(PlayerGameMode.SURVIVAL, false).replaceAll("\\D.*", "");
         Minecraft guest = client("Gu");
         guest.settings = guest.serverSettings = guest.gameSettings;
         assertTrue(guest.settings.useNativeTransport());
         GuiConnecting screen = new GuiConnecting(null, guest, new ServerData2("LAN", "127.0.0.1:" + port, true));
         int end = IntegratedServers.after(server, 20);
         while (server.getPlayerList().getPlayers().size() < 2) {
            assertTrue("the guest did not join", IntegratedServers.before(server, end));
            screen.updateScreen();
            Thread.sleep(10L);
         }
         assertEquals("Gu", server.getPlayerList().getPlayers().get(1).getName());
         play(guest, () -> guest.world != null && guest.world.getEntityById(host.getEntityId()) instanceof RemoteClientPlayer);
         // An item dropped near the host reaches the guest; its watched stack is sent whole, so
         // the connection holds for what follows.
         ItemEntity drop = IntegratedServers.onServer(server, () -> {
            ItemEntity item = new ItemEntity(server.worlds[0], host.posX, host.posY + 1.0D, host.posZ + 4.0D, new ItemStack(Blocks.stone, 5, 0));
            server.worlds[0].spawnEntity(item);
            return item;
         });
         play(guest, () -> guest.world.getEntityById(drop.getEntityId()) != null);
         // 0.3 block beside the host the guest's own tick pushes its player aside, as the server
         // pushes its copy of the guest; once apart, standing still counts no walking.
         ServerPlayer standing = server.getPlayerList().getPlayers().get(1);
         IntegratedServers.onServer(server, () -> { standing.connection.setLocation(host.posX + 0.3D, host.posY, host.posZ, 0.0F, 0.0F); return null; });
         play(guest, () -> guest.player.posX == host.posX + 0.3D);
         int walked = walkedAfter(guest, standing, 60);
         assertEquals(walked, walkedAfter(guest, standing, 60));
         IntegratedServers.onServer(server, () -> { host.setPosition(host.posX + 3.0D, host.posY, host.posZ); return null; });
         Entity seen = guest.world.getEntityById(host.getEntityId());
         play(guest, () -> seen.serverPosX == MathHelper.floor(host.posX * 32.0D));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * Direct Connect to a port where nothing listens: the connecting thread's message screen opens
    * on the game thread, laid out there, so no frame draws it before its lines are set.
    */
   @Test
   public void aFailedConnectionsMessageOpensLaidOutOnTheGameThread() throws Exception {
      Minecraft mc = client("Fc");
      mc.settings = mc.serverSettings = mc.gameSettings;
      mc.fontRenderer = (FontRenderer) unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), FontRenderer.class);
      mc.fontRenderer.setUnicodeFlag(true);
      // the window's part, with no window: the mouse an opened screen lets go of is the window's
      mc.mouseHelper = new MouseState() {
         @Override
         public void releaseMouse() {
         }
      };
      int port;
      try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
         port = closed.getLocalPort();
      }
      Queue<?> tasks = (Queue<?>) field(Minecraft.class, "scheduledTasks").get(mc);
      new GuiConnecting(null, mc, new ServerData2("Mistyped", "127.0.0.1:" + port, false));
      long deadline = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
      while (mc.currentScreen == null && tasks.isEmpty() && System.currentTimeMillis() < deadline) {
         Thread.sleep(10L);
      }
      assertEquals(null, mc.currentScreen);
      play(mc, () -> mc.currentScreen instanceof DisconnectedScreen);
      assertEquals(1, mc.currentScreen.buttons.size());
   }

   /**
    * Keys typed into a screen are the screen's: q typed into the creative inventory's search drops
    * nothing once Escape has closed it; q in the game drops one.
    */
   @Test
   public void keysTypedIntoTheCreativeSearchAreTheScreens() throws Exception {
      Minecraft mc = client("Qs");
      LanServer server = IntegratedServers.start(mc, "typed", "Typed", new ChunkSpec(5L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      // the client layer's settings, which its start makes, place the inventory screens; the search
      // field measures what is typed: the font sheet needs a window, the unicode metrics do not
      mc.client.session.settings = new GeneralSettings();
      mc.fontRenderer = (FontRenderer) unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), FontRenderer.class);
      mc.fontRenderer.setUnicodeFlag(true);
      Keys keys = Keys.create();
      try {
         ServerPlayer host = joinOwn(mc, server);
         mc.player.sendChatMessage("/give Qs planks 3");
         play(mc, () -> mc.player.inventory.getCurrentItem() != null && mc.playerController.isInCreativeMode());
         // The window's part, with no window: the mouse an opened screen lets go of is the window's,
         // and the focus comes back to the game as the screen closes.
         mc.mouseHelper = new MouseState() {
            @Override
            public void releaseMouse() {
            }
         };
         keys.type(mc, Keyboard.KEY_E, 'e');
         CreativeInventoryGui inventory = (CreativeInventoryGui) mc.currentScreen;
         // a click on the search tab, the last of the top row
         int x = inventory.guiLeft + inventory.guiWidth - 12;
         inventory.mouseClicked(x, inventory.guiTop - 16, 0);
         inventory.mouseReleased(x, inventory.guiTop - 16, 0);
         keys.type(mc, Keyboard.KEY_Q, 'q', Keyboard.KEY_Q, 'q', Keyboard.KEY_Q, 'q');
         mc.inGameFocus = true;
         keys.type(mc, Keyboard.KEY_ESCAPE, 0);
         keys.type(mc, Keyboard.KEY_Q, 'q');
         mc.player.sendChatMessage("/say typed");
         play(mc, () -> chat(mc).stream().anyMatch(text -> text instanceof FormattedText && ((FormattedText) text).getKey().equals("chat.type.announcement")));
         assertEquals(2, (int) IntegratedServers.onServer(server, () -> host.inventory.getCurrentItem() == null ? 0 : host.inventory.getCurrentItem().count));
      } finally {
         Keys.destroy();
         IntegratedServers.stop(server);
      }
   }

   /**
    * The inventory key of a tamed, saddled horse's rider asks for the horse's inventory, and the
    * server's answer opens the horse's screen.
    */
   @Test
   public void theInventoryKeyOnAHorseOpensTheHorsesInventory() throws Exception {
      Minecraft mc = client("Ri");
      LanServer server = IntegratedServers.start(mc, "horse", "Horse", new ChunkSpec(8L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         ServerPlayer host = joinOwn(mc, server);
         IntegratedServers.run(server, server, "summon EntityHorse " + host.posX + " " + host.posY + " " + (host.posZ + 2.0D) + " {Tame:1,SaddleItem:{id:\"minecraft:saddle\",Count:1}}");
         IntegratedServers.onServer(server, () -> {
            host.mountEntity(SelectorParser.parseEntities(server, "@e[type=EntityHorse]", Entity.class).get(0));
            return null;
         });
         play(mc, () -> mc.playerController.isRidingHorse());
         // the mouse a screen releases is the window's
         mc.inGameFocus = false;
         KeyBinding.incrementPressCount(mc.gameSettings.keyBindInventory.getKeyCode());
         mc.processKeyBinds();
         play(mc, () -> mc.currentScreen instanceof WorkbenchGui);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * In creative, the pick-block key on the ground puts its block into the hotbar, and the server
    * takes the slot too, so it is saved.
    */
   @Test
   public void thePickBlockKeyPutsTheAimedBlockIntoTheHotbar() throws Exception {
      Minecraft mc = client("Pi");
      LanServer server = IntegratedServers.start(mc, "pick", "Pick", new ChunkSpec(10L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         ServerPlayer host = joinOwn(mc, server);
         BlockPos ground = new BlockPos(host).down();
         play(mc, () -> loaded(mc, ground.getX() >> 4, ground.getZ() >> 4) && mc.playerController.isInCreativeMode());
         mc.objectMouseOver = new BlockTarget(ClipType.BLOCK, new Vector3d(ground.getX() + 0.5D, ground.getY() + 1.0D, ground.getZ() + 0.5D), Direction.UP, ground);
         KeyBinding.incrementPressCount(mc.gameSettings.keyBindPickBlock.getKeyCode());
         mc.processKeyBinds();
         Block grass = Block.getByKey(CoreRegistry.GRASS);
         assertEquals(grass, mc.player.inventory.getCurrentItem().getItemFunction());
         play(mc, () -> host.inventory.slots[mc.player.inventory.currentItem] != null);
         assertEquals(grass, host.inventory.slots[mc.player.inventory.currentItem].getItemFunction());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * In spectator mode a number key opens the spectator menu, the wheel moves through it, and a
    * number key and the middle button choose in it: a joined player, to whom the server takes the
    * spectator.
    */
   @Test
   public void theSpectatorMenuTakesTheSpectatorToAJoinedPlayer() throws Exception {
      // the other player's client is made first: the spectator's is the running client
      IntegratedServers.client();
      Minecraft mc = client("Sv");
      LanServer server = IntegratedServers.start(mc, "spectate", "Spectate", new ChunkSpec(9L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      // the menu's player entries register their skins, which need a window to load: they count as loaded
      mc.textureManager = new TextureManager(null) {
         @Override
         public Texture getTexture(NamespacedId location) {
            return new ResourceTexture(location);
         }
      };
      Keys keys = Keys.create();
      try {
         joinOwn(mc, server);
         ServerPlayer other = IntegratedServers.join(server, new com.mojang.authlib.GameProfile(null, "Ot"));
         IntegratedServers.onServer(server, () -> { other.connection.setLocation(other.posX + 20.0D, other.posY, other.posZ, 0.0F, 0.0F); return null; });
         mc.player.sendChatMessage("/gamemode 3");
         play(mc, () -> mc.player.isSpectator() && mc.getConnection().getPlayerInfo(other.getUniqueID()) != null);
         keys.type(mc, Keyboard.KEY_1, '1');
         assertTrue(mc.ingameGui.getMountHud().isOpen());
         // the wheel down selects the player list, which the number key opens; the wheel selects
         // the one player there, and the middle button takes it
         keys.wheel(mc, -120);
         keys.type(mc, Keyboard.KEY_1, '1');
         keys.wheel(mc, -120);
         KeyBinding.incrementPressCount(mc.gameSettings.keyBindPickBlock.getKeyCode());
         mc.processKeyBinds();
         play(mc, () -> mc.player.posX == other.posX && mc.player.posZ == other.posZ);
      } finally {
         Keys.destroy();
         IntegratedServers.stop(server);
      }
   }

   /**
    * The HUD draws the status row and the experience bar in survival and adventure, as the server
    * sets the mode, and not in creative: the sections the HUD goes through, as the game draws it.
    */
   @Test
   public void theStatusBarsShowInSurvivalAndAdventure() throws Exception {
      Minecraft mc = client("St");
      LanServer server = IntegratedServers.start(mc, "status", "Status", new ChunkSpec(5L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      List<String> bars = Arrays.asList(ConstantStrings.strings[0x3df & 0x5add], ConstantStrings.strings[0x12da & 0x43fa]); // the status row's first, the experience bar's
      try {
         joinOwn(mc, server);
         // What the client's start gives the HUD: the overlay projection, the textures, the game's start event.
         field(GameRenderer.class, "minecraft").set(mc.gameRenderer, mc);
         set(mc, "textureManager", new TextureManager(new RoutingResourceManager(MetaTexture.createCodecs())));
         mc.client.getEventBus().dispatch(new GameEvent(mc.client));
         assertTrue(hudSections(mc).containsAll(bars));
         mc.player.sendChatMessage("/gamemode creative");
         play(mc, () -> mc.playerController.isInCreative());
         assertTrue(Collections.disjoint(hudSections(mc), bars));
         mc.player.sendChatMessage("/gamemode adventure");
         play(mc, () -> mc.playerController.getGameType() == PlayerGameMode.ADVENTURE);
         assertTrue(hudSections(mc).containsAll(bars));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The profiler's sections that drawing the HUD goes through; without a window, its GL calls are recorded. */
   private static Set<?> hudSections(Minecraft mc) throws Exception {
      Map<?, ?> sections = (Map<?, ?>) field(SectionProfiler.class, "durations").get(mc.profiler);
      sections.clear();
      mc.profiler.enabled = true;
      try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class);
            MockedStatic<GL14> gl14 = Mockito.mockStatic(GL14.class)) {
         mc.ingameGui.render(1.0F);
      } finally {
         mc.profiler.enabled = false;
      }
      return sections.keySet();
   }

   /**
    * Forward with the sprint key held starts a sprint, which the player reads back, which speeds it
    * up without making it sneak and of which the server is told; the sneak key ends it and sneaks.
    */
   @Test
   public void theSprintKeySpeedsThePlayerUp() throws Exception {
      Minecraft mc = client("Sp");
      LanServer server = IntegratedServers.start(mc, "sprint", "Sprint", new ChunkSpec(4L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      int[] keys = {mc.gameSettings.keyBindForward.getKeyCode(), mc.gameSettings.keyBindSprint.getKeyCode(), mc.gameSettings.keyBindSneak.getKeyCode()};
      try {
         ServerPlayer host = joinOwn(mc, server);
         AttributeInstance speed = mc.player.getAttributeInstance(AttributeNbt.movementSpeedAttr);
         double walking = speed.getAttributeValue();
         KeyBinding.setPressed(keys[0], true);
         KeyBinding.setPressed(keys[1], true);
         mc.player.updateLivingMotion();
         mc.player.sendMovementPackets();
         assertTrue(mc.player.isSprinting());
         assertFalse(mc.player.isRidingSeat());
         assertTrue(speed.getAttributeValue() > walking);
         play(mc, () -> host.isSprinting());
         KeyBinding.setPressed(keys[2], true);
         mc.player.updateLivingMotion();
         mc.player.sendMovementPackets();
         assertFalse(mc.player.isSprinting());
         play(mc, () -> host.isRidingSeat() && !host.isSprinting());
      } finally {
         for (int key : keys) {
            KeyBinding.setPressed(key, false);
         }
         IntegratedServers.stop(server);
      }
   }

   /**
    * In creative a double-tapped jump takes flight, which goes at the fly speed, well past a walk,
    * and at twice that with the sprint key: the in-air acceleration the player's update sets is the
    * one its movement reads.
    */
   @Test
   public void flightGoesAtTheFlySpeedAndTwiceItSprinting() throws Exception {
      Minecraft mc = client("Fl");
      LanServer server = IntegratedServers.start(mc, "flight", "Flight", new ChunkSpec(6L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      int[] keys = {mc.gameSettings.keyBindForward.getKeyCode(), mc.gameSettings.keyBindJump.getKeyCode(), mc.gameSettings.keyBindSprint.getKeyCode()};
      try {
         BlockPos feet = new BlockPos(joinOwn(mc, server));
         play(mc, () -> loaded(mc, feet.getX() >> 4, feet.getZ() >> 4) && mc.player.abilities.soundOn);
         KeyBinding.setPressed(keys[0], true);
         // walking, then flying, then flying with the sprint key: each one's speed after 40 ticks
         double[] speeds = new double[3];
         for (int i = 0; i < 124; ++i) {
            KeyBinding.setPressed(keys[1], i == 40 || i == 42);
            KeyBinding.setPressed(keys[2], i >= 84);
            mc.player.onUpdate();
            speeds[i < 40 ? 0 : i < 84 ? 1 : 2] = Math.hypot(mc.player.posX - mc.player.prevPosX, mc.player.posZ - mc.player.prevPosZ);
         }
         assertTrue(mc.player.abilities.showHud && mc.player.isSprinting());
         assertTrue(speeds[1] > 2.0D * speeds[0]);
         assertTrue(speeds[2] > 1.8D * speeds[1]);
      } finally {
         for (int key : keys) {
            KeyBinding.setPressed(key, false);
         }
         IntegratedServers.stop(server);
      }
   }

   /** Forward held against a world border set round the player: the player stays inside it. */
   @Test
   public void thePlayerWalksNoFurtherThanTheWorldBorder() throws Exception {
      Minecraft mc = client("Wb");
      LanServer server = IntegratedServers.start(mc, "border", "Border", new ChunkSpec(11L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      int forward = mc.gameSettings.keyBindForward.getKeyCode();
      try {
         BlockPos feet = new BlockPos(joinOwn(mc, server));
         play(mc, () -> loaded(mc, feet.getX() >> 4, feet.getZ() >> 4));
         IntegratedServers.run(server, server, "worldborder center " + feet.getX() + " " + feet.getZ());
         IntegratedServers.run(server, server, "worldborder set 4");
         play(mc, () -> mc.world.getWorldBorder().getSize() == 4.0D);
         KeyBinding.setPressed(forward, true);
         for (int i = 0; i < 60; ++i) {
            mc.player.onUpdate();
         }
         assertTrue(mc.world.getWorldBorder().intersects(mc.player.getBoundingBox()));
      } finally {
         KeyBinding.setPressed(forward, false);
         IntegratedServers.stop(server);
      }
   }

   /** In creative the sneak key held on the ground takes no flight: only a spectator is kept flying. */
   @Test
   public void sneakingOnTheGroundInCreativeTakesNoFlight() throws Exception {
      Minecraft mc = client("Sn");
      LanServer server = IntegratedServers.start(mc, "sneak", "Sneak", new ChunkSpec(7L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      int sneak = mc.gameSettings.keyBindSneak.getKeyCode();
      try {
         BlockPos feet = new BlockPos(joinOwn(mc, server));
         play(mc, () -> loaded(mc, feet.getX() >> 4, feet.getZ() >> 4) && mc.player.abilities.soundOn);
         KeyBinding.setPressed(sneak, true);
         for (int i = 0; i < 10; ++i) {
            mc.player.onUpdate();
         }
         assertTrue(mc.player.onGround);
         assertFalse(mc.player.abilities.showHud);
      } finally {
         KeyBinding.setPressed(sneak, false);
         IntegratedServers.stop(server);
      }
   }

   /** A player standing on the ground has its OnGround tag set, as /testfor reads it and the save writes it. */
   @Test
   public void aStandingPlayersOnGroundTagIsSet() throws Exception {
      Minecraft mc = client("Og");
      LanServer server = IntegratedServers.start(mc, "standing", "Standing", new ChunkSpec(7L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         BlockPos feet = new BlockPos(joinOwn(mc, server));
         play(mc, () -> loaded(mc, feet.getX() >> 4, feet.getZ() >> 4));
         for (int i = 0; i < 10; ++i) {
            mc.player.onUpdate();
         }
         assertTrue(mc.player.onGround);
         mc.player.sendChatMessage("/testfor @p {OnGround:1b}");
         play(mc, () -> chat(mc).stream().anyMatch(text -> text instanceof FormattedText && ((FormattedText) text).getKey().startsWith("commands.testfor.")));
         assertTrue(chat(mc).stream().anyMatch(text -> text instanceof FormattedText && ((FormattedText) text).getKey().equals("commands.testfor.success")));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The own player, sneaking, eases its model down: drawing it drives its crouch animation as other players' is driven. */
   @Test
   public void theOwnPlayersCrouchRisesWhileItSneaks() throws Exception {
      Minecraft mc = client("Cr");
      LanServer server = IntegratedServers.start(mc, "crouch", "Crouch", new ChunkSpec(7L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      int sneak = mc.gameSettings.keyBindSneak.getKeyCode();
      try {
         joinOwn(mc, server);
         KeyBinding.setPressed(sneak, true);
         mc.player.onUpdate();
         PlayerEntityRenderer renderer = (PlayerEntityRenderer) renderers(mc).getRenderer(mc.player);
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class)) {
            gl.when(() -> GL11.glGenLists(1)).thenReturn(1);
            renderer.renderEntity2(mc.player, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
            Thread.sleep(300L);
            renderer.renderEntity2(mc.player, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
         }
         assertEquals(1.0D, mc.player.getAnimation().getCurrent(), 1.0E-6D);
      } finally {
         KeyBinding.setPressed(sneak, false);
         IntegratedServers.stop(server);
      }
   }

   /** A click on a chat line's text in the open chat carries out its click event: the server runs its command. */
   @Test
   public void aClickOnChatTextRunsItsCommand() throws Exception {
      Minecraft mc = client("Ck");
      LanServer server = IntegratedServers.start(mc, "chatclick", "ChatClick", new ChunkSpec(9L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      // the chat measures its text by the font, whose sheet needs a window: the unicode metrics do not
      mc.fontRenderer = (FontRenderer) unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), FontRenderer.class);
      mc.fontRenderer.setUnicodeFlag(true);
      mc.fontRenderer.fontHeight = 9;
      mc.displayWidth = 320;
      mc.displayHeight = 240;
      Keys keys = Keys.create();
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/tellraw Ck {\"text\":\"click\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/time set 1000\"}}");
         play(mc, () -> chat(mc).stream().anyMatch(text -> text.getValueType().getClickEvent() != null));
         // the chat as the client's start hands it its settings, with the line laid out in its window
         ChatHud chatHud = mc.ingameGui.getChatGui();
         field(ChatHud.class, "settings").set(chatHud, mc.client.getModule(ChatModule.class));
         chatHud.chatLines.add(new MoveRecord(0, chat(mc).stream().filter(text -> text.getValueType().getClickEvent() != null).findFirst().get(), 0));
         chatInput(mc, "");
         // the line's first letters, counted in window pixels from the bottom, under the FPS row
         keys.click(mc, 5, 41);
         mc.player.sendChatMessage("/say after");
         play(mc, () -> chat(mc).stream().anyMatch(text -> text instanceof FormattedText && ((FormattedText) text).getKey().equals("chat.type.announcement")));
         assertTrue(IntegratedServers.onServer(server, () -> server.worlds[0].getWorldTime()) >= 1000L);
      } finally {
         Keys.destroy();
         IntegratedServers.stop(server);
      }
   }

   /** The open chat shows the hover event of its text under the pointer, as the book screen shows its own. */
   @Test
   public void chatTextUnderThePointerShowsItsHoverText() throws Exception {
      Minecraft mc = client("Hv");
      LanServer server = IntegratedServers.start(mc, "chathover", "ChatHover", new ChunkSpec(9L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      // a font of six pixel letters, whose text always fits, since its sheet needs a window
      FontRenderer font = Mockito.mock(FontRenderer.class, call -> call.getMethod().getName().equals("getStringWidth") ? 6 * ((String) call.getArgument(0)).length()
            : call.getMethod().getReturnType() == String.class ? call.getArgument(0) : Mockito.RETURNS_DEFAULTS.answer(call));
      font.fontHeight = font.FONT_HEIGHT = 9;
      mc.fontRenderer = font;
      mc.displayWidth = 320;
      mc.displayHeight = 240;
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/tellraw Hv {\"text\":\"hover\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"shown\"}}");
         play(mc, () -> chat(mc).stream().anyMatch(text -> text.getValueType().getHoverEvent() != null));
         ChatHud chatHud = mc.ingameGui.getChatGui();
         field(ChatHud.class, "settings").set(chatHud, mc.client.getModule(ChatModule.class));
         chatHud.chatLines.add(new MoveRecord(0, chat(mc).stream().filter(text -> text.getValueType().getHoverEvent() != null).findFirst().get(), 0));
         ChatInputScreen input = chatInput(mc, "");
         // the window's pointer on the line's first letters, counted in window pixels from the bottom
         field(Mouse.class, "x").set(null, 5);
         field(Mouse.class, "y").set(null, 41);
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class)) {
            input.drawScreen(2, 219, 1.0F);
         }
         Mockito.verify(font).drawStringWithShadow(Mockito.contains("shown"), Mockito.anyFloat(), Mockito.anyFloat(), Mockito.anyInt());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A spawn point that stone fills is no spawn: the player respawns at the world's, and the client's chat says why. */
   @Test
   public void aBlockedSpawnPointIsToldInTheChat() throws Exception {
      Minecraft mc = client("Sp");
      LanServer server = IntegratedServers.start(mc, "blockedspawn", "BlockedSpawn", new ChunkSpec(5L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         BlockPos spot = new BlockPos(joinOwn(mc, server)).east(3);
         String at = spot.getX() + " " + spot.getY() + " " + spot.getZ();
         IntegratedServers.run(server, server, "spawnpoint Sp " + at);
         IntegratedServers.run(server, server, "setblock " + at + " stone");
         mc.player.sendChatMessage("/kill");
         play(mc, () -> mc.player.getHealth() <= 0.0F);
         mc.player.onRespawnEvent();
         play(mc, () -> chat(mc).stream().anyMatch(text -> text instanceof FormattedText && ((FormattedText) text).getKey().equals(ExperienceUpdatePacket.names[0])));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * The inventory draws the player in a frame of the world renderer's warm-up after a world
    * loads, which draws no entities but readies the entity renderers for the frame.
    */
   @Test
   public void theInventoryDrawsThePlayerInTheFirstFramesOfAWorld() throws Exception {
      Minecraft mc = client("Iv");
      LanServer server = IntegratedServers.start(mc, "firstframe", "FirstFrame", new ChunkSpec(4L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class)) {
            gl.when(() -> GL11.glGenLists(1)).thenReturn(1);
            TextureManager textures = new TextureManager(new RoutingResourceManager(MetaTexture.createCodecs()));
            set(mc, "renderManager", new EntityRenderManager(textures, null));
            // the world renderer as the client's start makes it on those renderers, just after the world loaded
            Object unsafe = unsafe();
            RenderHelper2 renderer = (RenderHelper2) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, RenderHelper2.class);
            field(RenderHelper2.class, "minecraft").set(renderer, mc);
            field(RenderHelper2.class, "entityRenderer").set(renderer, mc.getRenderManager());
            field(RenderHelper2.class, "world").set(renderer, mc.world);
            field(RenderHelper2.class, "warmupFrames").set(renderer, 2);
            renderer.renderEntities(mc.player, null, 1.0F);
            PlayerInventoryGui.drawPlayer(51, 75, 30, 0.0F, 0.0F, mc.player);
            // the player's skin was bound to draw its model
            assertNotNull(textures.getTexture(mc.player.getSkinLocation()));
         }
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A key pressed with F3 held is the F3 combination's alone: F3 with A, bound here to the chat, rebuilds the chunks and opens no chat. */
   @Test
   public void aKeyUsedWithF3IsNotAlsoItsBinding() throws Exception {
      Minecraft mc = client("Ft");
      LanServer server = IntegratedServers.start(mc, "debugkey", "DebugKey", new ChunkSpec(8L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      mc.gameSettings.keyBindChat.setKeyCode(Keyboard.KEY_A);
      KeyBinding.rebuildIndex();
      Keys keys = Keys.create();
      try {
         joinOwn(mc, server);
         // the window's part, with no window: the mouse a screen opened would let go of is the window's
         mc.mouseHelper = new MouseState() {
            @Override
            public void releaseMouse() {
            }
         };
         int rebuilds = ((NoWorldRenderer) mc.renderGlobal).rebuilds;
         keys.type(mc, Keyboard.KEY_F3, 0, Keyboard.KEY_A, 'a');
         assertEquals(rebuilds + 1, ((NoWorldRenderer) mc.renderGlobal).rebuilds);
         assertEquals(null, mc.currentScreen);
      } finally {
         mc.gameSettings.keyBindChat.setKeyCode(Keyboard.KEY_T);
         KeyBinding.rebuildIndex();
         Keys.destroy();
         IntegratedServers.stop(server);
      }
   }

   /** The smooth camera key, bound in Controls, switches the smooth camera that the zoom's Smooth Camera uses on and off. */
   @Test
   public void theSmoothCameraKeySwitchesTheSmoothCamera() throws Exception {
      Minecraft mc = client("Sc");
      LanServer server = IntegratedServers.start(mc, "smooth", "Smooth", new ChunkSpec(8L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      mc.gameSettings.keyBindSmoothCamera.setKeyCode(Keyboard.KEY_J);
      KeyBinding.rebuildIndex();
      Keys keys = Keys.create();
      try {
         joinOwn(mc, server);
         keys.type(mc, Keyboard.KEY_J, 'j');
         assertTrue(mc.gameSettings.spareState);
         keys.type(mc, Keyboard.KEY_J, 'j');
         assertFalse(mc.gameSettings.spareState);
      } finally {
         mc.gameSettings.keyBindSmoothCamera.setKeyCode(0);
         KeyBinding.rebuildIndex();
         Keys.destroy();
         IntegratedServers.stop(server);
      }
   }

   /**
    * A command block run on the server sends its update to the client, which loads it whole, as a
    * block from the save is loaded: the client's copy holds the command and its last output.
    */
   @Test
   public void aCommandBlocksUpdateBringsItsCommandAndOutputToTheClient() throws Exception {
      Minecraft mc = client("Cb");
      LanServer server = IntegratedServers.start(mc, "command", "Command", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         BlockPos block = new BlockPos(joinOwn(mc, server)).east(2);
         play(mc, () -> loaded(mc, block.getX() >> 4, block.getZ() >> 4));
         IntegratedServers.run(server, server, "setblock " + block.getX() + " " + block.getY() + " " + block.getZ() + " command_block 0 replace {Command:\"time set 1000\"}");
         IntegratedServers.run(server, server, "setblock " + block.getX() + " " + (block.getY() + 1) + " " + block.getZ() + " redstone_block");
         play(mc, () -> mc.world.getTileEntity(block) instanceof CommandBlockEntity && ((CommandBlockEntity) mc.world.getTileEntity(block)).getInventoryHandler().getPendingMessage() != null);
         assertEquals("time set 1000", ((CommandBlockEntity) mc.world.getTileEntity(block)).getInventoryHandler().getSourceName());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A click on a command block opens its screen, which draws the output line, "-" before any output. */
   @Test
   public void theCommandBlockScreenDrawsItsOutputLine() throws Exception {
      Minecraft mc = client("Cs");
      LanServer server = IntegratedServers.start(mc, "commandscreen", "Command", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         BlockPos block = new BlockPos(joinOwn(mc, server)).east(2);
         play(mc, () -> loaded(mc, block.getX() >> 4, block.getZ() >> 4));
         IntegratedServers.run(server, server, "setblock " + block.getX() + " " + block.getY() + " " + block.getZ() + " command_block");
         play(mc, () -> mc.world.getTileEntity(block) instanceof CommandBlockEntity);
         mc.inGameFocus = false;
         mc.playerController.interactBlock(mc.player, mc.world, null, block, Direction.WEST, new Vector3d(block.getX(), block.getY() + 0.5D, block.getZ() + 0.5D));
         play(mc, () -> mc.currentScreen instanceof CommandEditScreen);
         // a font whose text always fits, since its sheet needs a window
         mc.fontRenderer = Mockito.mock(FontRenderer.class, call -> call.getMethod().getReturnType() == String.class ? call.getArgument(0) : Mockito.RETURNS_DEFAULTS.answer(call));
         set(mc, "textureManager", new TextureManager(new RoutingResourceManager(MetaTexture.createCodecs())));
         mc.currentScreen.setWorldAndResolution(mc, 427, 240);
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class)) {
            mc.currentScreen.drawScreen(0, 0, 1.0F);
         }
         Mockito.verify(mc.fontRenderer).drawStringWithShadow(Mockito.eq("-"), Mockito.anyInt(), Mockito.anyInt(), Mockito.anyInt());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * A furnace the player opens burns on the server: the values its menu sends reach the client's
    * copy of the window, which the furnace screen reads.
    */
   @Test
   public void theFurnaceScreenReadsTheValuesTheServerSends() throws Exception {
      Minecraft mc = client("Fu");
      LanServer server = IntegratedServers.start(mc, "furnace", "Furnace", new ChunkSpec(9L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         BlockPos furnace = new BlockPos(joinOwn(mc, server)).east(2);
         play(mc, () -> loaded(mc, furnace.getX() >> 4, furnace.getZ() >> 4));
         IntegratedServers.run(server, server, "setblock " + furnace.getX() + " " + furnace.getY() + " " + furnace.getZ() + " furnace");
         IntegratedServers.onServer(server, () -> {
            Container inside = (Container) server.worlds[0].getBlockEntity(furnace);
            inside.setItem(0, new ItemStack(CoreRegistry.ironOre));
            inside.setItem(1, new ItemStack(Items.coal));
            return null;
         });
         play(mc, () -> mc.world.getBlockState(furnace).getBlock() != CoreRegistry.AIR);
         mc.inGameFocus = false;
         mc.playerController.interactBlock(mc.player, mc.world, null, furnace, Direction.WEST, new Vector3d(furnace.getX(), furnace.getY() + 0.5D, furnace.getZ() + 0.5D));
         // the flame (burn time) and the arrow (cook time of the total) that the screen draws
         play(mc, () -> mc.currentScreen instanceof FurnaceGui && FurnaceBlockEntity.isBrewing(mc.player.moveHelperActive.dataSource)
               && mc.player.moveHelperActive.dataSource.getSlotLimit(2) > 0 && mc.player.moveHelperActive.dataSource.getSlotLimit(3) == 200);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A hopper cart that the player uses opens the hopper's menu on the server and the hopper's screen on the client. */
   @Test
   public void aHopperCartOpensTheHoppersScreen() throws Exception {
      Minecraft mc = client("Hc");
      LanServer server = IntegratedServers.start(mc, "hoppercartscreen", "Hopper cart", new ChunkSpec(10L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         ServerPlayer host = joinOwn(mc, server);
         IntegratedServers.run(server, server, "summon MinecartHopper " + host.posX + " " + host.posY + " " + (host.posZ + 2.0D));
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof TimedToggleEntity));
         Entity cart = mc.world.entities.stream().filter(entity -> entity instanceof TimedToggleEntity).findFirst().get();
         mc.inGameFocus = false;
         mc.playerController.interactWithEntitySendPacket(mc.player, cart);
         play(mc, () -> mc.currentScreen instanceof GuiDualInventory && host.moveHelperActive instanceof HopperMenu);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * The player list's periodic resend (every 600 ticks) crosses the network to a LAN guest, whose
    * list takes the players' latency from it. The guest joins as started with --server and --port,
    * and its player list (Tab) reads the server it plays on.
    */
   @Test
   public void aLanGuestsPlayerListTakesThePeriodicResend() throws Exception {
      LanServer server = IntegratedServers.start("lanlist", 7L);
      try {
         ServerPlayer host = IntegratedServers.join(server, new com.mojang.authlib.GameProfile(null, "Ho"));
         String port = server.shareToLan(PlayerGameMode.SURVIVAL, false).replaceAll("\\D.*", "");
         Minecraft guest = client("Gu");
         guest.settings = guest.serverSettings = guest.gameSettings;
         set(guest, "joinHost", "127.0.0.1");
         set(guest, "joinPort", Integer.parseInt(port));
         GuiConnecting screen = (GuiConnecting) guest.firstScreen();
         int end = IntegratedServers.after(server, 20);
         while (server.getPlayerList().getPlayers().size() < 2) {
            assertTrue("the guest did not join", IntegratedServers.before(server, end));
            screen.updateScreen();
            Thread.sleep(10L);
         }
         play(guest, () -> guest.getConnection() != null && guest.getConnection().getPlayerInfo(host.getUniqueID()) != null);
         IntegratedServers.onServer(server, () -> {
            host.pingCounter = 321;
            for (int i = 0; i <= 600; ++i) {
               server.getPlayerList().tick();
            }
            return null;
         });
         play(guest, () -> guest.getConnection().getPlayerInfo(host.getUniqueID()).getPingLevel() == 321);
         assertFalse(guest.getCurrentServer().getServerInfo().isHidden());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * The client's tick shows the particles of the blocks around the player: a torch's flame, a lit
    * redstone torch's dust and the dust of a wire beside a redstone block; an effect given with
    * /effect swirls around the player in the client's world.
    */
   @Test
   public void blocksAndEffectsShowTheirParticlesAroundThePlayer() throws Exception {
      Minecraft mc = client("Pa");
      LanServer server = IntegratedServers.start(mc, "particles", "Particles", new ChunkSpec(9L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      // the tick's camera and textures, which need a window, and its input, without one
      field(GameRenderer.class, "minecraft").set(mc.gameRenderer, mc);
      mc.textureManager = new TextureManager(null);
      mc.settings = mc.gameSettings;
      Keys.create();
      try {
         ServerPlayer host = joinOwn(mc, server);
         play(mc, () -> mc.player.posX == host.posX && mc.player.posZ == host.posZ);
         List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
         mc.world.addWorldAccess((WorldEventListener) java.lang.reflect.Proxy.newProxyInstance(WorldEventListener.class.getClassLoader(), new Class<?>[] {WorldEventListener.class}, (proxy, method, args) -> {
            if (method.getName().equals("spawnParticle")) {
               seen.add(args[0] + " at " + new BlockPos(MathHelper.floor((Double) args[2]), MathHelper.floor((Double) args[3]), MathHelper.floor((Double) args[4])));
            }
            return null;
         }));
         // the client layer's settings, which the display tick reads, as its start makes them
         mc.client.session.settings = new GeneralSettings();
         BlockPos feet = new BlockPos(host);
         mc.player.sendChatMessage("/setblock ~1 ~ ~ torch");
         mc.player.sendChatMessage("/setblock ~-2 ~ ~ redstone_torch");
         mc.player.sendChatMessage("/setblock ~ ~ ~2 redstone_block");
         mc.player.sendChatMessage("/setblock ~1 ~ ~2 redstone_wire");
         play(mc, () -> mc.world.getBlockState(feet.add(1, 0, 2)).getBlock() == CoreRegistry.redstoneWire && mc.world.getBlockState(feet.add(-2, 0, 0)).getBlock() == CoreRegistry.litTorch);
         String flame = ParticleType.FLAME.getParticleID() + " at " + feet.add(1, 0, 0);
         String torchDust = ParticleType.REDSTONE.getParticleID() + " at " + feet.add(-2, 0, 0);
         String wireDust = ParticleType.REDSTONE.getParticleID() + " at " + feet.add(1, 0, 2);
         for (int i = 0; i < 500 && !seen.containsAll(java.util.Arrays.asList(flame, torchDust, wireDust)); ++i) {
            mc.runTick();
         }
         assertTrue(seen.contains(flame));
         assertTrue(seen.contains(torchDust));
         assertTrue(seen.contains(wireDust));
         mc.player.sendChatMessage("/effect Pa 1 30 2");
         play(mc, () -> {
            mc.world.updateEntities();
            return seen.stream().anyMatch(particle -> particle.startsWith(ParticleType.SPELL_MOB.getParticleID() + " at "));
         });
      } finally {
         Keys.destroy();
         IntegratedServers.stop(server);
      }
   }

   /**
    * The view's tilt is the player's own: it follows a fall tick by tick, and the view is turned by
    * it between two ticks (without a window, the GL calls are recorded).
    */
   @Test
   public void theViewTiltsByTheFall() throws Exception {
      Minecraft mc = client("Ti");
      mc.client.session.settings = new GeneralSettings(); // the client layer's, where View Bobbing is read
      LanServer server = IntegratedServers.start(mc, "tilt", "Tilt", new ChunkSpec(4L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         mc.player.setPosition(mc.player.posX, mc.player.posY + 3.0D, mc.player.posZ);
         mc.player.onUpdate();
         mc.player.onUpdate();
         float tilt = mc.player.cameraPitch;
         mc.player.onUpdate();
         assertTrue(tilt > 0.0F);
         float drawn = tilt + (mc.player.cameraPitch - tilt) * 0.5F;
         Method bobbing = GameRenderer.class.getDeclaredMethod("applyViewBobbing", float.class);
         bobbing.setAccessible(true);
         field(GameRenderer.class, "minecraft").set(mc.gameRenderer, mc);
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class)) {
            bobbing.invoke(mc.gameRenderer, 0.5F);
            gl.verify(() -> GL11.glRotatef(drawn, 1.0F, 0.0F, 0.0F));
         }
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Another player's copy standing turned keeps its body's turn from tick to tick. */
   @Test
   public void anotherPlayersBodyStandsStill() throws Exception {
      IntegratedServers.client(); // the other player's, made first so that this one is the running client
      Minecraft mc = client("Bo");
      mc.client.session.settings = new GeneralSettings(); // the client layer's, which a copy's update reads
      LanServer server = IntegratedServers.start(mc, "body", "Body", new ChunkSpec(4L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         ServerPlayer other = IntegratedServers.join(server, new com.mojang.authlib.GameProfile(null, "Ot"));
         IntegratedServers.onServer(server, () -> { other.connection.setLocation(other.posX + 2.0D, other.posY, other.posZ, 90.0F, 0.0F); return null; });
         play(mc, () -> mc.world.getEntityById(other.getEntityId()) instanceof RemoteClientPlayer);
         Entity copy = mc.world.getEntityById(other.getEntityId());
         play(mc, () -> { copy.onUpdate(); return Math.abs(copy.rotationYaw - 90.0F) < 1.0F; });
         for (int i = 0; i < 20; ++i) {
            copy.onUpdate();
         }
         RemoteClientPlayer body = (RemoteClientPlayer) copy;
         assertTrue(body.renderYawOffset > 10.0F);
         assertEquals(body.renderYawOffset, body.prevRenderYawOffset, 0.01F);
         assertEquals(body.renderYawOffset, body.prevBodyYaw, 0.01F); // the body's last yaw, as LivingRenderer reads it
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The stand renderer gives a stand no name unless its name is set to show. */
   @Test
   public void aStandIsNamedOnlyWhenItsNameIsSetToShow() throws Exception {
      Minecraft mc = client("Na");
      LanServer server = IntegratedServers.start(mc, "named", "Named", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/summon ArmorStand ~ ~ ~2");
         mc.player.sendChatMessage("/summon ArmorStand ~ ~ ~-2 {CustomName:Sam,CustomNameVisible:1b}");
         for (PosedEntity stand : stands(mc, 2)) {
            assertEquals(stand.hasCustomName(), ((ArmorStandRenderer) renderers(mc).getRenderer(stand)).isVisibleTo(stand));
         }
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** A Small stand is drawn with its model at the child scale (the flag its render halves the parts by). */
   @Test
   public void aSmallStandIsDrawnAtTheChildScale() throws Exception {
      Minecraft mc = client("Sm");
      LanServer server = IntegratedServers.start(mc, "small", "Small", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/summon ArmorStand ~ ~ ~2 {Small:1b}");
         PosedEntity stand = stands(mc, 1).get(0);
         ArmorStandRenderer renderer = (ArmorStandRenderer) renderers(mc).getRenderer(stand);
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class)) {
            gl.when(() -> GL11.glGenLists(1)).thenReturn(1);
            renderer.renderEntity2(stand, 0.0D, 0.0D, 2.0D, 0.0F, 1.0F);
         }
         assertTrue(renderer.getModel().visible);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /**
    * What stands and mobs wear reaches the client: a stand's chestplate, put on before the player
    * came, as the stand comes into sight; a zombie's helmet when it is put on later.
    */
   @Test
   public void theClientSeesWhatStandsAndMobsWear() throws Exception {
      Minecraft mc = client("We");
      LanServer server = IntegratedServers.start(mc, "worn", "Worn", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         PosedEntity dressed = IntegratedServers.onServer(server, () -> {
            BlockPos spawn = server.worlds[0].getSpawnPoint();
            PosedEntity stand = new PosedEntity(server.worlds[0], spawn.getX() + 0.5D, 4.0D, spawn.getZ() + 2.5D);
            stand.setSlot(3, new ItemStack(Items.ironChestplate));
            server.worlds[0].spawnEntityInWorld(stand);
            return stand;
         });
         int end = IntegratedServers.after(server, 10);
         while (dressed.ticksExisted < 2 && IntegratedServers.before(server, end)) {
            Thread.sleep(10L);
         }
         joinOwn(mc, server);
         PosedEntity stand = stands(mc, 1).get(0);
         play(mc, () -> stand.getEquipmentInSlot2(3) != null);
         mc.player.sendChatMessage("/summon Zombie ~ ~ ~-2 {NoAI:1}");
         mc.player.sendChatMessage("/replaceitem entity @e[type=Zombie] slot.armor.head iron_helmet");
         play(mc, () -> mc.world.entities.stream().anyMatch(entity -> entity instanceof Berserker && ((Berserker) entity).getEquipmentInSlot2(4) != null && ((Berserker) entity).getEquipmentInSlot2(4).getItemFunction() == Items.ironHelmet));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Under health boost II, set on the server, the HUD draws a heart for each 2 of the maximum health with its modifiers: 14, not 10. */
   @Test
   public void healthBoostAddsHeartsToTheHud() throws Exception {
      Minecraft mc = client("Hb");
      LanServer server = IntegratedServers.start(mc, "boost", "Boost", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/effect @p health_boost 60 1");
         play(mc, () -> mc.player.getMaxHealth() == 28.0F);
         Hearts hud = new Hearts(mc);
         field(InGameHud.class, "statusEffects").set(hud, mc.gameContext.getOverlay(ModuleSettingsPanel.class));
         Method status = InGameHud.class.getDeclaredMethod("renderPlayerStatus", ScaledResolution.class);
         status.setAccessible(true);
         status.invoke(hud, mc.gameContext.getResolution());
         assertEquals(14, hud.hearts);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The inventory's effect list names haste II, set on the server, by the level key after the effect's name. */
   @Test
   public void theEffectListNamesTheLevel() throws Exception {
      Minecraft mc = client("Ha");
      LanServer server = IntegratedServers.start(mc, "haste", "Haste", new ChunkSpec(6L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         mc.player.sendChatMessage("/effect @p haste 60 1");
         play(mc, () -> mc.player.isPotionActive(MobEffect.haste));
         mc.fontRenderer = Mockito.mock(FontRenderer.class);
         set(mc, "textureManager", new TextureManager(new RoutingResourceManager(MetaTexture.createCodecs())));
         mc.client.session.settings = new GeneralSettings(); // the client layer's, where the list's shift mode is read
         PlayerInventoryGui screen = new PlayerInventoryGui(mc.player);
         screen.setWorldAndResolution(mc, 427, 240);
         Method list = VillageOverlay.class.getDeclaredMethod("renderVillageList");
         list.setAccessible(true);
         try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class); MockedStatic<GL13> gl13 = Mockito.mockStatic(GL13.class)) {
            list.invoke(screen);
         }
         Mockito.verify(mc.fontRenderer).drawStringWithShadow(Mockito.eq(I18n.format(MobEffect.haste.getTranslationKey()) + " " + I18n.format("enchantment.level.2")), Mockito.anyFloat(), Mockito.anyFloat(), Mockito.anyInt());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Another player's arm swing on the server reaches the client that sees it. */
   @Test
   public void anotherPlayersSwingReachesTheClient() throws Exception {
      IntegratedServers.client(); // the other player's, made first so that this one is the running client
      Minecraft mc = client("Sw");
      LanServer server = IntegratedServers.start(mc, "swing", "Swing", new ChunkSpec(4L, PlayerGameMode.SURVIVAL, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         ServerPlayer other = IntegratedServers.join(server, new com.mojang.authlib.GameProfile(null, "Ot"));
         play(mc, () -> mc.world.getEntityById(other.getEntityId()) instanceof RemoteClientPlayer);
         AbstractLivingEntity copy = (AbstractLivingEntity) mc.world.getEntityById(other.getEntityId());
         IntegratedServers.onServer(server, () -> { other.connection.handle(new EmptyPacket()); return null; });
         play(mc, () -> copy.swinging);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The HUD, counting the heart backgrounds it draws, one a heart. */
   static final class Hearts extends InGameHud {
      int hearts;

      Hearts(Minecraft mc) {
         super(mc);
      }

      @Override
      public void drawTexturedQuad(int x, int y, int u, int v, int width, int height) {
         if (u == 16 && v == 0) {
            ++this.hearts;
         }
      }
   }

   /** The client's stands, once as many as given have come. */
   private static List<PosedEntity> stands(Minecraft mc, int count) throws Exception {
      List<PosedEntity> stands = new ArrayList<>();
      play(mc, () -> {
         stands.clear();
         mc.world.entities.stream().filter(entity -> entity instanceof PosedEntity).forEach(entity -> stands.add((PosedEntity) entity));
         return stands.size() == count;
      });
      return stands;
   }

   /** The entity renderers as the client's start makes them, readied for a frame seen by the player; their GL calls recorded. */
   private static EntityRenderManager renderers(Minecraft mc) throws Exception {
      try (MockedStatic<GL11> gl = Mockito.mockStatic(GL11.class)) {
         EntityRenderManager renderers = new EntityRenderManager(new TextureManager(new RoutingResourceManager(MetaTexture.createCodecs())), null);
         renderers.cacheActiveRenderInfo(mc.world, null, mc.player, mc.player, mc.gameSettings, 1.0F);
         return renderers;
      }
   }

   /**
    * A player's step on the server reaches the other player near, not the stepping player, whose
    * client plays its own steps itself.
    */
   @Test
   public void aPlayersStepReachesTheOtherPlayerAndNotItself() throws Exception {
      LanServer server = IntegratedServers.start("steps", 8L);
      try {
         ServerPlayer host = IntegratedServers.join(server, new com.mojang.authlib.GameProfile(null, "Ho"));
         ServerPlayer other = IntegratedServers.join(server, new com.mojang.authlib.GameProfile(null, "Ot"));
         List<Double> toHost = soundsSent(host);
         List<Double> toOther = soundsSent(other);
         double hostX = host.posX;
         double otherX = hostX + 3.0D;
         IntegratedServers.onServer(server, () -> {
            other.setPosition(otherX, host.posY, host.posZ);
            host.moveEntity(0.0D, -0.1D, 2.0D);
            other.moveEntity(0.0D, -0.1D, 2.0D);
            return null;
         });
         int end = IntegratedServers.after(server, 10);
         while (!(toHost.contains(otherX) && toOther.contains(hostX)) && IntegratedServers.before(server, end)) {
            Thread.sleep(10L);
         }
         // the other's step came after the host's own, on the same connection
         assertTrue(toOther.contains(hostX));
         assertTrue(toHost.contains(otherX));
         assertFalse(toHost.contains(hostX));
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The x of each sound the server writes to the player's connection. */
   private static List<Double> soundsSent(ServerPlayer player) {
      List<Double> xs = new java.util.concurrent.CopyOnWriteArrayList<>();
      player.connection.networkManager.channel.pipeline().addLast(new io.netty.channel.ChannelOutboundHandlerAdapter() {
         @Override
         public void write(io.netty.channel.ChannelHandlerContext context, Object packet, io.netty.channel.ChannelPromise promise) throws Exception {
            if (packet instanceof SoundEffectPacket) {
               xs.add(((SoundEffectPacket) packet).getX());
            }
            super.write(context, packet, promise);
         }
      });
      return xs;
   }

   /**
    * The held item is lit where the player stands, not by what was drawn before it: drawing the
    * hand sets that light first (without a window, that GL call is the one that fails).
    */
   @Test
   public void theHeldItemIsLitWhereThePlayerStands() throws Exception {
      Minecraft mc = client("Li");
      LanServer server = IntegratedServers.start(mc, "lit", "Lit", new ChunkSpec(4L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         assertEquals(1, IntegratedServers.run(server, server, "give Li stone"));
         play(mc, () -> mc.player.getHeldItem() != null);
         DepthRenderable hand = new DepthRenderable(mc);
         hand.update();
         StackTraceElement[] drawn = org.junit.Assert.assertThrows(RuntimeException.class, () -> hand.render(1.0F)).getStackTrace();
         int i = 0;
         while (!drawn[i].getMethodName().equals("renderSky")) {
            ++i;
         }
         assertEquals("setLightmapTextureCoords", drawn[i - 1].getMethodName());
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** Full Bright switched on and off in a world has the world renderer rebuild its chunks each time, as their light changes. */
   @Test
   public void fullBrightRebuildsTheChunksWhenSwitched() throws Exception {
      Minecraft mc = client("Fb");
      LanServer server = IntegratedServers.start(mc, "bright", "Bright", new ChunkSpec(11L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         NoWorldRenderer renderer = (NoWorldRenderer) mc.renderGlobal;
         GameEntry fullBright = mc.client.session.moduleManager.getClassInstances().get(FullBrightModule.class);
         int before = renderer.rebuilds;
         fullBright.setSelected(true);
         fullBright.setSelected(false);
         assertEquals(before + 2, renderer.rebuilds);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** While zooming, Scroll To Zoom takes the wheel and the hotbar slot stays; without zooming, or with it unticked, the wheel turns the slot. */
   @Test
   public void theWheelZoomsWhileZoomingAndElseTurnsTheHotbar() throws Exception {
      Minecraft mc = client("Zo");
      LanServer server = IntegratedServers.start(mc, "zoom", "Zoom", new ChunkSpec(12L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      Keys keys = Keys.create();
      try {
         joinOwn(mc, server);
         ZoomController zoom = mc.client.getModule(ZoomController.class);
         // the names the client's start gives the options and the game renderer, which the zoom's smooth camera reads
         mc.settings = mc.gameSettings;
         mc.entityRenderer = mc.gameRenderer;
         // a frame with the zoom key down, as the game renderer reads it
         zoom.setActive(true);
         zoom.adjustTime(70.0F, 1.0F);
         keys.wheel(mc, 120);
         assertEquals(1.5F, zoom.zoomLevel, 0.0F);
         assertEquals(0, mc.player.inventory.currentItem);
         zoom.setActive(false);
         zoom.adjustTime(70.0F, 1.0F);
         keys.wheel(mc, 120);
         assertEquals(8, mc.player.inventory.currentItem);
         // with Scroll To Zoom unticked the wheel turns the slot while zooming too
         zoom.children.stream().filter(option -> option.getKey().equals("Scroll To Zoom")).findFirst().get().setValue(false);
         zoom.setActive(true);
         zoom.adjustTime(70.0F, 1.0F);
         keys.wheel(mc, 120);
         assertEquals(1.0F, zoom.zoomLevel, 0.0F);
         assertEquals(7, mc.player.inventory.currentItem);
      } finally {
         Keys.destroy();
         IntegratedServers.stop(server);
      }
   }

   /** The mouse look turns at once with the options a new game starts with, is smoothed while a zoom with Smooth Camera ticked is held, and the zoom leaves the capes option as it was. */
   @Test
   public void theMouseLookIsSmoothedOnlyWhileASmoothZoomIsHeld() throws Exception {
      Minecraft mc = client("Ml");
      LanServer server = IntegratedServers.start(mc, "look", "Look", new ChunkSpec(13L, PlayerGameMode.CREATIVE, true, false, WorldKind.FLAT).seal());
      set(mc, "integratedServer", server);
      try {
         joinOwn(mc, server);
         // the game renderer and hand of the client's start, without the lightmap texture, which needs a window
         GameRenderer camera = (GameRenderer) unsafe().getClass().getMethod("allocateInstance", Class.class).invoke(unsafe(), GameRenderer.class);
         field(GameRenderer.class, "minecraft").set(camera, mc);
         field(GameRenderer.class, "worldRenderer").set(camera, new DepthRenderable(mc));
         camera.mouseXSmoother = new MouseSmoother();
         camera.mouseYSmoother = new MouseSmoother();
         mc.settings = mc.gameSettings;
         mc.entityRenderer = camera;
         boolean capes = mc.gameSettings.smoothCamera;
         ZoomController zoom = mc.client.getModule(ZoomController.class);
         assertEquals(0.0F, smoothedTurn(camera), 0.0F);
         zoom.setActive(true);
         assertTrue(smoothedTurn(camera) > 0.0F);
         zoom.setActive(false);
         assertEquals(0.0F, smoothedTurn(camera), 0.0F);
         assertEquals(capes, mc.gameSettings.smoothCamera);
      } finally {
         IntegratedServers.stop(server);
      }
   }

   /** The turn that the camera's tick spreads over the next tick's frames once this tick's frames gathered a 150 px move right. */
   private static float smoothedTurn(GameRenderer camera) throws Exception {
      field(GameRenderer.class, "mouseDeltaXAccum").set(camera, 150.0F);
      camera.updateCamera();
      return (Float) field(GameRenderer.class, "mouseSensitivityX").get(camera);
   }

   /** The client joins its integrated server, as its world list does; its player there. */
   private static ServerPlayer joinOwn(Minecraft mc, LanServer server) throws Exception {
      IntegratedServers.connect(mc, server, mc.getSession().getProfile());
      play(mc, () -> mc.player != null && !server.getPlayerList().getPlayers().isEmpty());
      return server.getPlayerList().getPlayers().get(0);
   }

   /** The client's player dies and asks to respawn, as the death screen's Respawn does; back once the new one stands where the server put it. */
   private static void respawn(Minecraft mc, LanServer server) throws Exception {
      // the list is read on the server thread: respawnPlayer leaves it empty for a moment
      ServerPlayer before = IntegratedServers.onServer(server, () -> server.getPlayerList().getPlayers().get(0));
      mc.player.sendChatMessage("/kill");
      play(mc, () -> mc.player.getHealth() <= 0.0F);
      ClientPlayer dead = mc.player;
      dead.onRespawnEvent();
      ServerPlayer[] respawned = {before};
      assertTrue("the player did not respawn", IntegratedServers.await(server, 30,
            () -> (respawned[0] = IntegratedServers.onServer(server, () -> server.getPlayerList().getPlayers().get(0))) != before));
      play(mc, () -> mc.player != dead && mc.player.posX == respawned[0].posX && mc.player.posZ == respawned[0].posZ);
   }

   /**
    * Teleports the client's player far away and lets its old column, which still holds it, unload
    * before the client's next tick: the player is to stay in the client's world.
    */
   private static void teleportFar(Minecraft mc) throws Exception {
      int oldX = MathHelper.floor(mc.player.posX) >> 4, oldZ = MathHelper.floor(mc.player.posZ) >> 4;
      play(mc, () -> loaded(mc, oldX, oldZ));
      mc.world.updateEntities(); // the client's tick puts the player in its column
      double startX = mc.player.posX;
      mc.player.sendChatMessage("/tp ~600 ~ ~");
      play(mc, () -> mc.player.posX > startX + 500.0D && mc.world.getChunkFromChunkCoords(oldX, oldZ).isEmpty()
            && loaded(mc, MathHelper.floor(mc.player.posX) >> 4, MathHelper.floor(mc.player.posZ) >> 4));
      // the client's tick: the old column's entities leave the world, the player among them comes back
      mc.world.updateEntities();
      mc.world.tick();
      mc.world.updateEntities();
      assertTrue(mc.world.entities.stream().anyMatch(entity -> entity == mc.player));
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

   /**
    * The player's distance walked on the server after the client's given ticks: the answer to a
    * statistics request, as the statistics screens send it, comes once the server has taken the
    * moves sent before it.
    */
   private static int walkedAfter(Minecraft mc, ServerPlayer player, int ticks) throws Exception {
      for (int i = 0; i < ticks; ++i) {
         mc.player.onUpdate();
      }
      MapScreen shown = new MapScreen(null, mc.player.getHandler());
      mc.currentScreen = shown;
      mc.getConnection().sendPacket(new NestedPacket(ModeKind.REQUEST_STATS));
      play(mc, shown::doesGuiPauseGame);
      mc.currentScreen = null;
      return player.getAchievementManager().getProgress(AchievementRegistry.distanceWalked);
   }

   private static List<TreeNode> chat(Minecraft mc) {
      return ((ChatLog) mc.ingameGui.getChatGui()).lines;
   }

   /**
    * LWJGL's keyboard and mouse without a window: each poll hands the keyboard the keys queued for
    * it, pressed and let go, with those keys down meanwhile, as the window's keyboard would.
    */
   static final class Keys implements InvocationHandler {
      private final List<Integer> queued = new ArrayList<>();

      /** The keyboard made on this input; the mouse, whose making reads the window, is marked made with no events. */
      static Keys create() throws Exception {
         Keys keys = new Keys();
         Method create = Keyboard.class.getDeclaredMethod("create", InputImplementation.class);
         create.setAccessible(true);
         create.invoke(null, Proxy.newProxyInstance(Keys.class.getClassLoader(), new Class<?>[] {InputImplementation.class}, keys));
         field(Mouse.class, "readBuffer").set(null, ByteBuffer.allocate(0));
         field(Mouse.class, "created").set(null, true);
         return keys;
      }

      static void destroy() throws Exception {
         Keyboard.destroy();
         field(Mouse.class, "created").set(null, false);
      }

      /** One pass of the client's loop over the input: the keys given (code, character pairs), then the game's bindings. */
      void type(Minecraft mc, int... keys) throws Exception {
         for (int key : keys) {
            this.queued.add(key);
         }
         Keyboard.poll();
         Method input = Minecraft.class.getDeclaredMethod("handleGameInput");
         input.setAccessible(true);
         input.invoke(mc);
      }

      /** One pass of the client's loop over the input with a left click at a window pixel, counted from the bottom. */
      void click(Minecraft mc, int x, int y) throws Exception {
         ByteBuffer event = ByteBuffer.allocate(22);
         event.put((byte) 0).put((byte) 1).putInt(x).putInt(y).putInt(0).putLong(0L).flip();
         field(Mouse.class, "readBuffer").set(null, event);
         Mouse.setClipMouseCoordinatesToWindow(false);
         this.type(mc);
      }

      /** One pass of the client's loop over the input with one turn of the mouse wheel. */
      void wheel(Minecraft mc, int dwheel) throws Exception {
         ByteBuffer event = ByteBuffer.allocate(22);
         event.put((byte) -1).put((byte) 0).putInt(0).putInt(0).putInt(dwheel).putLong(0L).flip();
         field(Mouse.class, "readBuffer").set(null, event);
         // the event's place, which there is no window to clip to
         Mouse.setClipMouseCoordinatesToWindow(false);
         this.type(mc);
      }

      @Override
      public Object invoke(Object proxy, Method method, Object[] args) {
         if (method.getName().equals("pollKeyboard")) {
            ByteBuffer down = (ByteBuffer) args[0];
            for (int key = 0; key < down.capacity(); ++key) {
               down.put(key, (byte) 0);
            }
            for (int i = 0; i < this.queued.size(); i += 2) {
               down.put(this.queued.get(i), (byte) 1);
            }
         } else if (method.getName().equals("readKeyboard")) {
            ByteBuffer events = (ByteBuffer) args[0];
            for (int i = 0; i < this.queued.size(); i += 2) {
               events.putInt(this.queued.get(i)).put((byte) 1).putInt(this.queued.get(i + 1)).putLong(0L).put((byte) 0);
               events.putInt(this.queued.get(i)).put((byte) 0).putInt(0).putLong(0L).put((byte) 0);
            }
            this.queued.clear();
         }
         return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? Integer.valueOf(0) : null;
      }
   }

   // ---- a client without a window ----

   /**
    * A client with what the client's start gives the play handler: the particle manager, the sound
    * handler, the HUD (its chat keeping lines as text), a world renderer that draws nothing and counts its rebuilds, since the real one
    * needs a window, and a game renderer with only its map textures that moves no camera; the game has the input focus that only a window gives, and
    * this thread is its game thread. Its player's name is no account name, so the player gets no
    * skin or cape textures, which need a window too.
    */
   private static Minecraft client(String player) throws Exception {
      Minecraft mc = IntegratedServers.newClient(player);
      Object unsafe = unsafe();
      mc.renderGlobal = mc.overlay = (RenderHelper2) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, NoWorldRenderer.class);
      mc.gameRenderer = (GameRenderer) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, NoCamera.class);
      field(GameRenderer.class, "mapRenderer").set(mc.gameRenderer, new MapTextureManager(new TextureManager(null)));
      mc.effectRenderer = new ParticleManager(null, null);
      mc.inGameFocus = true;
      mc.ingameGui = new Hud(mc);
      mc.achievementToast = new Toasts(mc);
      set(mc, "soundHandler", new SoundHandler(mc.gameSettings));
      set(mc, "mainThread", Thread.currentThread());
      return mc;
   }

   private static Object unsafe() throws Exception {
      return field(Class.forName("sun.misc.Unsafe"), "theUnsafe").get(null);
   }

   /** A world renderer that keeps no world: the real one needs a window to start. */
   static final class NoWorldRenderer extends RenderHelper2 {
      NoWorldRenderer(Minecraft mc) {
         super(mc);
      }

      @Override
      public void setWorld(World world) {
      }

      @Override
      public void tick() {
      }

      int rebuilds;

      @Override
      public void onWorldLoaded() {
         ++this.rebuilds;
      }
   }

   /** A game renderer that moves no camera: the real one needs a window to start. */
   static final class NoCamera extends GameRenderer {
      NoCamera(Minecraft mc) {
         super(mc, null);
      }

      @Override
      public void updateCamera() {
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

      @Override
      public void printChatMessage(TreeNode line, int lineId) {
         this.lines.add(line);
      }
   }

   /** The achievement toast, keeping what it was asked to show: drawing it needs a window. */
   static final class Toasts extends ConnectToast {
      Achievement hint;
      Achievement earned;

      Toasts(Minecraft mc) {
         super(mc);
      }

      @Override
      public void setConnecting(Achievement achievement) {
         this.earned = achievement;
      }

      @Override
      public void setFailed(Achievement achievement) {
         this.hint = achievement;
      }
   }

   private static ChatInputScreen chatInput(Minecraft mc, String text) {
      ChatInputScreen screen = new ChatInputScreen(text);
      screen.setWorldAndResolution(mc, 320, 240);
      mc.currentScreen = screen;
      return screen;
   }

   private static TextInputField inputField(ChatInputScreen screen) throws Exception {
      return (TextInputField) field(ChatInputScreen.class, "inputField").get(screen);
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
      long deadline = System.currentTimeMillis() + IntegratedServers.PATIENCE_MILLIS;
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
