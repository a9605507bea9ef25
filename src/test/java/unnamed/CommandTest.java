package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommandTest {
   private static LanServer server;

   @BeforeClass
   public static void startServer() throws Exception {
      server = IntegratedServers.start("commands", 5L);
   }

   @AfterClass
   public static void stopServer() throws Exception {
      IntegratedServers.stop(server);
   }

   /** Runs a command line through the server's dispatcher on the server thread; the success count. */
   private static int run(CommandSender sender, String line) throws Exception {
      return IntegratedServers.run(server, sender, line);
   }

   /** Block coordinates as command text, counted from the world spawn, where chunks are loaded. */
   private static String at(int dx, int y, int dz) {
      BlockPos spawn = world().getSpawnPoint();
      return (spawn.getX() + dx) + " " + y + " " + (spawn.getZ() + dz);
   }

   private static BlockPos pos(int dx, int y, int dz) {
      return world().getSpawnPoint().add(dx, y - world().getSpawnPoint().getY(), dz);
   }

   private static ServerLevel world() {
      return server.worlds[0];
   }

   private static List<Entity> select(String selector) throws Exception {
      return IntegratedServers.onServer(server, () -> SelectorParser.parseEntities(server, selector, Entity.class));
   }

   private static AbstractMessage commandBlock(int dx, int y, int dz) throws Exception {
      return IntegratedServers.commandBlock(server, pos(dx, y, dz));
   }

   private static String runBlock(AbstractMessage block, String line) throws Exception {
      return IntegratedServers.runBlock(server, block, line);
   }

   /** worldborder add during a running resize adds to the size that resize ends at. */
   @Test
   public void worldborderAddDuringAResizeAddsToItsEnd() throws Exception {
      double size = world().getWorldBorder().getTargetSize();
      try {
         assertEquals(1, run(server, "worldborder set 100"));
         assertEquals(1, run(server, "worldborder set 200 60"));
         assertEquals(1, run(server, "worldborder add 10"));
         assertEquals(210.0D, world().getWorldBorder().getTargetSize(), 0.0D);
      } finally {
         run(server, "worldborder set " + size);
      }
   }

   /** debug start and, some ticks later, debug stop profile the server, which goes on ticking. */
   @Test
   public void debugStartThenStopProfilesTheServer() throws Exception {
      assertEquals(1, run(server, "debug start"));
      int start = server.getTickCounter();
      long end = System.currentTimeMillis() + 10000L;
      while (server.getTickCounter() < start + 5 && System.currentTimeMillis() < end) {
         Thread.sleep(10L);
      }
      assertTrue("the server stopped ticking", server.getTickCounter() >= start + 5);
      assertEquals(1, run(server, "debug stop"));
   }

   /** The console changes time, rules, difficulty and blocks, and summons, as the player's commands do. */
   @Test
   public void consoleCommandsChangeTheWorld() throws Exception {
      assertEquals(1, run(server, "gamerule doDaylightCycle false"));
      assertEquals(1, run(server, "time set 1000"));
      assertEquals(1000L, world().getWorldTime());
      assertFalse(world().getGameRules().getBoolean("doDaylightCycle"));
      assertEquals(1, run(server, "difficulty hard"));
      assertEquals(Difficulty.HARD, world().getDifficulty());
      assertEquals(1, run(server, "setblock " + at(0, 20, 0) + " stone"));
      assertEquals(CoreRegistry.STONE, world().getBlockState(pos(0, 20, 0)).getBlock());
      assertEquals(1, run(server, "fill " + at(1, 20, 1) + " " + at(2, 21, 2) + " glass"));
      assertEquals(CoreRegistry.GLASS, world().getBlockState(pos(2, 21, 2)).getBlock());
      int before = select("@e[type=Sheep]").size();
      assertEquals(1, run(server, "summon Sheep " + at(3, 5, 3)));
      assertEquals(before + 1, select("@e[type=Sheep]").size());
      assertEquals(1, run(server, "seed"));
   }

   /** Wrong usage, bad values, unknown names and too high a level reach the sender as errors. */
   @Test
   public void errorsAreReportedToTheCommandBlock() throws Exception {
      AbstractMessage block = commandBlock(0, 30, 0);
      assertEquals("commands.generic.usage", runBlock(block, "fill 1 2 3"));
      assertEquals(0, block.getResultCode());
      assertEquals("commands.generic.num.invalid", runBlock(block, "time set soon"));
      assertEquals("commands.generic.boolean.invalid", runBlock(block, "gamerule doFireTick maybe"));
      assertEquals("commands.generic.notFound", runBlock(block, "nosuchcommand"));
      assertEquals("commands.generic.permission", runBlock(block, "debug start"));
      assertEquals("commands.generic.player.notFound", runBlock(block, "xp 5 Nobody"));
      assertEquals("commands.blockdata.notValid", runBlock(block, "blockdata " + at(1, 30, 0) + " {}"));
      assertEquals("commands.blockdata.outOfWorld", runBlock(block, "blockdata 100000 30 100000 {}"));
      assertEquals(0, block.getResultCode());
      runBlock(block, "time set 6000");
      assertEquals(1, block.getResultCode());
   }

   /** Every rule a new world has can be read back by the command that lists them. */
   @Test
   public void newWorldsHaveTheStandardGameRules() throws Exception {
      GameRules rules = world().getGameRules();
      assertEquals(15, rules.getRuleNames().length);
      for (String name : new String[] {"doEntityDrops", "logAdminCommands", "randomTickSpeed"}) {
         assertTrue(name, rules.hasRule(name));
      }
      assertEquals(3, rules.getInt("randomTickSpeed"));
      assertEquals(1, run(server, "gamerule randomTickSpeed 7"));
      assertEquals(7, rules.getInt("randomTickSpeed"));
   }

   /** clone copies a region, testforblocks finds it equal, and a changed block makes it differ. */
   @Test
   public void cloneAndCompareRegions() throws Exception {
      assertEquals(1, run(server, "fill " + at(10, 20, 10) + " " + at(11, 21, 11) + " glass"));
      assertEquals(1, run(server, "setblock " + at(10, 20, 10) + " stone"));
      assertEquals(1, run(server, "clone " + at(10, 20, 10) + " " + at(11, 21, 11) + " " + at(20, 20, 20)));
      assertEquals(CoreRegistry.STONE, world().getBlockState(pos(20, 20, 20)).getBlock());
      assertEquals(CoreRegistry.GLASS, world().getBlockState(pos(21, 21, 21)).getBlock());
      assertEquals(1, run(server, "testforblocks " + at(10, 20, 10) + " " + at(11, 21, 11) + " " + at(20, 20, 20)));
      assertEquals(1, run(server, "setblock " + at(21, 21, 21) + " dirt"));
      assertEquals(0, run(server, "testforblocks " + at(10, 20, 10) + " " + at(11, 21, 11) + " " + at(20, 20, 20)));
   }

   /** Selector arguments pick entities by type, name, distance, count, team and score. */
   @Test
   public void selectorsPickEntitiesByTheirArguments() throws Exception {
      assertEquals(1, run(server, "summon Pig " + at(40, 4, 40) + " {NoAI:1b}"));
      assertEquals(1, run(server, "summon Pig " + at(44, 4, 40) + " {NoAI:1b,CustomName:\"Porky\"}"));
      assertEquals(1, run(server, "summon Cow " + at(48, 4, 40) + " {NoAI:1b}"));
      BlockPos p = pos(40, 4, 40);
      String near = "x=" + p.getX() + ",y=4,z=" + p.getZ();
      assertEquals(2, select("@e[type=Pig]").size());
      assertTrue(select("@e[type=!Pig," + near + ",r=10]").stream().allMatch(e -> e instanceof Cow));
      assertEquals(1, select("@e[type=Pig," + near + ",r=1]").size());
      assertEquals("Porky", select("@e[type=Pig," + near + ",c=-1]").get(0).getName());
      assertEquals("Porky", select("@e[name=Porky]").get(0).getName());
      assertTrue(select("@e[type=Dragonfly]").isEmpty());
      assertTrue(select("@a").isEmpty());
      assertTrue(select("@p").isEmpty());
      assertTrue(SelectorParser.isMultiTarget("@e[type=Pig]"));
      assertFalse(SelectorParser.isMultiTarget("@e[type=Pig,c=1]"));
      assertFalse(SelectorParser.isMultiTarget("@p"));

      assertEquals(1, run(server, "scoreboard teams add herd"));
      assertEquals(1, run(server, "scoreboard teams join herd @e[type=Cow]"));
      assertEquals(1, select("@e[team=herd]").size());
      assertEquals(1, run(server, "scoreboard objectives add weight dummy"));
      assertEquals(1, run(server, "scoreboard players set @e[name=Porky] weight 90"));
      assertEquals(1, select("@e[score_weight_min=50]").size());
      assertTrue(select("@e[score_weight=50]").isEmpty());
   }

   /** A multi-target selector runs the command once for each entity it picks. */
   @Test
   public void commandsRunOncePerSelectedEntity() throws Exception {
      assertEquals(1, run(server, "summon Chicken " + at(60, 4, 60) + " {NoAI:1b}"));
      assertEquals(1, run(server, "summon Chicken " + at(62, 4, 60) + " {NoAI:1b}"));
      assertEquals(2, run(server, "execute @e[type=Chicken] ~ ~ ~ setblock ~ 40 ~ stone"));
      assertEquals(2, IntegratedServers.onServer(server, () -> {
         int stone = 0;
         for (int dx = 55; dx <= 67; ++dx) {
            for (int dz = 55; dz <= 65; ++dz) {
               stone += world().getBlockState(pos(dx, 40, dz)).getBlock() == CoreRegistry.STONE ? 1 : 0;
            }
         }
         return stone;
      }).intValue());
      assertEquals(2, run(server, "tp @e[type=Chicken] " + at(70, 4, 70)));
      assertEquals(2, select("@e[type=Chicken,x=" + pos(70, 4, 70).getX() + ",y=4,z=" + pos(70, 4, 70).getZ() + ",r=1]").size());
      assertEquals(2, run(server, "kill @e[type=Chicken]"));
      assertTrue(select("@e[type=Chicken]").isEmpty());
   }

   /** Chat completion offers command names with the slash, then the command's own arguments. */
   @Test
   public void tabCompletion() throws Exception {
      List<String> names = IntegratedServers.onServer(server, () -> server.tabComplete(server, "/gam", BlockPos.ORIGIN));
      java.util.Collections.sort(names);
      assertEquals(java.util.Arrays.asList("/gamemode", "/gamerule"), names);
      assertEquals(java.util.Arrays.asList("doDaylightCycle"), IntegratedServers.onServer(server, () -> server.tabComplete(server, "/gamerule doDay", BlockPos.ORIGIN)));
      assertTrue(IntegratedServers.onServer(server, () -> server.tabComplete(server, "/nosuch x", BlockPos.ORIGIN)).isEmpty());
   }

   /** Score operations combine two holders' scores; a read-only objective refuses them. */
   @Test
   public void scoreOperations() throws Exception {
      assertEquals(1, run(server, "scoreboard objectives add ops dummy"));
      assertEquals(1, run(server, "scoreboard objectives add hp health"));
      assertEquals(1, run(server, "scoreboard players set X ops 7"));
      assertEquals(1, run(server, "scoreboard players set Y ops 3"));
      Scoreboard board = world().getScoreboard();
      Objective ops = board.getObjective("ops");
      String[][] steps = {{"*=", "21"}, {"%=", "0"}, {"-=", "-3"}, {"><", "3"}, {"<", "-3"}, {"+=", "-6"}, {"/=", "2"}, {">", "2"}, {"=", "-3"}};
      for (String[] step : steps) {
         assertEquals(step[0], 1, run(server, "scoreboard players operation X ops " + step[0] + " Y ops"));
         assertEquals(step[0], Integer.parseInt(step[1]), board.getOrCreateScore("X", ops).getScore());
      }
      assertEquals(0, run(server, "scoreboard players operation X hp += Y ops"));
   }

   /** /setblock of the chest that stands there changes nothing: the chest keeps its items. */
   @Test
   public void setblockOfTheSameChestKeepsItsItems() throws Exception {
      assertEquals(1, run(server, "setblock " + at(4, 20, 4) + " chest"));
      Container chest = IntegratedServers.onServer(server, () -> (Container) world().getBlockEntity(pos(4, 20, 4)));
      IntegratedServers.onServer(server, () -> { chest.setItem(0, new ItemStack(Items.ironSword)); return null; });
      assertEquals(0, run(server, "setblock " + at(4, 20, 4) + " chest"));
      assertTrue(IntegratedServers.onServer(server, () -> chest.getItem(0) != null));
   }

   /** /setblock with a data tag fills the placed chest, as /blockdata does. */
   @Test
   public void setblockLoadsItsDataTag() throws Exception {
      assertEquals(1, run(server, "setblock " + at(5, 20, 4) + " chest 0 replace {Items:[{Slot:0b,id:\"minecraft:coal\",Count:5b}]}"));
      Container chest = IntegratedServers.onServer(server, () -> (Container) world().getBlockEntity(pos(5, 20, 4)));
      assertEquals(5, (int) IntegratedServers.onServer(server, () -> chest.getItem(0).count));
   }

   /**
    * Completion offers the particle names the string tables hold (the explosion's, the item
    * crack's), and each is one /particle knows, taking its numbers after '_'.
    */
   @Test
   public void completedParticleNamesAreKnown() throws Exception {
      List<String> names = IntegratedServers.onServer(server, () -> server.tabComplete(server, "/particle ", BlockPos.ORIGIN));
      assertEquals(41, names.size());
      assertTrue(names.contains(StringTable5.strings[0x43cd & 0x3ed]));
      assertTrue(names.contains(StringTableE.strings[0x13 & 0x2617]));
      for (String name : names) {
         assertEquals(name, 1, run(server, "particle " + (name.endsWith("_") ? name + "1" : name) + " " + at(0, 5, 0) + " 0 0 0 0"));
      }
   }

   /** /replaceitem puts a helmet on a mob's head and a sword in its hand, and refuses the sword on its head. */
   @Test
   public void replaceItemEquipsAMob() throws Exception {
      assertEquals(1, run(server, "summon Sheep " + at(80, 4, 80) + " {NoAI:1b,CustomName:\"Dressed\"}"));
      assertEquals(1, run(server, "replaceitem entity @e[name=Dressed] slot.armor.head iron_helmet"));
      assertEquals(1, run(server, "replaceitem entity @e[name=Dressed] slot.weapon golden_sword"));
      assertEquals(0, run(server, "replaceitem entity @e[name=Dressed] slot.armor.head golden_sword"));
      Creature sheep = (Creature) select("@e[name=Dressed]").get(0);
      assertSame(Items.ironHelmet, sheep.getEquipmentInSlot(3).getItemFunction());
      assertSame(Items.goldenSword, sheep.getHeldItem().getItemFunction());
   }

   /** /replaceitem puts a chestplate on an armour stand and a stack in a hopper cart's first slot. */
   @Test
   public void replaceItemFillsAStandAndACart() throws Exception {
      assertEquals(1, run(server, "summon ArmorStand " + at(82, 4, 80) + " {CustomName:\"Posed\"}"));
      assertEquals(1, run(server, "summon " + MinecartType.HOPPER.getName() + " " + at(84, 4, 80) + " {CustomName:\"Carried\"}"));
      assertEquals(1, run(server, "replaceitem entity @e[name=Posed] slot.armor.chest iron_chestplate"));
      assertEquals(1, run(server, "replaceitem entity @e[name=Carried] slot.container.0 stone 64"));
      assertSame(Items.ironChestplate, ((PosedEntity) select("@e[name=Posed]").get(0)).getEquipmentInSlot(2).getItemFunction());
      assertEquals(64, ((InventoryEntity) select("@e[name=Carried]").get(0)).getItem(0).count);
   }

   /** The server status command's query result is the number of players online, not the capacity. */
   @Test
   public void statusQueryResultCountsOnlinePlayers() throws Exception {
      AbstractMessage block = commandBlock(2, 30, 0);
      assertEquals(1, run(server, "scoreboard objectives add online dummy"));
      SlotBindings.setSlot(block.getSlotBindings(), CommandEvent.QUERY_RESULT, "Q", "online");
      IntegratedServers.onServer(server, () -> { new ServerStatusCommand().execute(block, new String[0]); return null; });
      Scoreboard board = world().getScoreboard();
      assertEquals(server.getPlayerCount(), board.getOrCreateScore("Q", board.getObjective("online")).getScore());
   }
}
