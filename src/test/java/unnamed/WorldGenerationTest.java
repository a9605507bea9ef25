package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorldGenerationTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private ServerLevel world(WorldKind kind, long seed, String options) throws Exception {
      return ServerWorlds.open(this.tmp.newFolder(), kind, seed, options);
   }

   private static Set<Block2> blocksIn(ServerLevel level, int minX, int minZ, int maxX, int maxZ, int minY, int maxY) {
      Set<Block2> found = new HashSet<Block2>();
      for (int x = minX; x <= maxX; ++x) {
         for (int z = minZ; z <= maxZ; ++z) {
            for (int y = minY; y <= maxY; ++y) {
               found.add(level.getBlockState(new BlockPos(x, y, z)).getBlock());
            }
         }
      }
      return found;
   }

   /** Every block state of the chunks, column by column. */
   private static List<BlockState> states(ServerLevel level, int minChunkX, int minChunkZ, int maxChunkX, int maxChunkZ) {
      List<BlockState> states = new ArrayList<BlockState>();
      for (int x = minChunkX * 16; x < maxChunkX * 16 + 16; ++x) {
         for (int z = minChunkZ * 16; z < maxChunkZ * 16 + 16; ++z) {
            for (int y = 0; y < 256; ++y) {
               states.add(level.getBlockState(new BlockPos(x, y, z)));
            }
         }
      }
      return states;
   }

   /**
    * A new default world, as the world-creation screen makes it, lays terrain over bedrock, keeps
    * each column's biome as the biome source gives it, and decorates with ores, trees and a swamp
    * hut where the seed places one.
    */
   @Test
   public void defaultWorldGeneratesTerrainBiomesFeaturesAndStructuresFromItsSeed() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 4L, "");
      ServerWorlds.load(level, 8, 1, 10, 3);
      for (int x = 128; x < 160; ++x) {
         for (int z = 16; z < 48; ++z) {
            BlockPos column = new BlockPos(x, 0, z);
            assertSame(CoreRegistry.BEDROCK, level.getBlockState(column).getBlock());
            assertEquals(level.getBiomeProvider().getBiome(column).biomeId, level.getBiome(column).biomeId);
         }
      }
      Set<Block2> underground = blocksIn(level, 136, 24, 167, 55, 1, 60);
      assertTrue(underground.contains(CoreRegistry.STONE));
      assertTrue(underground.contains(CoreRegistry.COAL_ORE));
      assertTrue(underground.contains(CoreRegistry.IRON_ORE));
      assertTrue(blocksIn(level, 136, 24, 167, 55, 60, 100).contains(CoreRegistry.LOG));
      assertSame(Biome.biomeSwampland, level.getBiome(new BlockPos(148, 64, 35)));
      assertTrue(blocksIn(level, 144, 32, 152, 38, 64, 80).contains(CoreRegistry.PLANKS));
   }

   /** Decorated chunks of two fresh worlds with one seed hold the same states; another seed differs. */
   @Test
   public void theSameSeedGivesTheSameChunks() throws Exception {
      List<List<BlockState>> worlds = new ArrayList<List<BlockState>>();
      for (long seed : new long[] {42L, 42L, 43L}) {
         ServerLevel level = this.world(WorldKind.DEFAULT, seed, "");
         ServerWorlds.load(level, 0, 0, 2, 2);
         worlds.add(states(level, 0, 0, 1, 1));
      }
      assertEquals(worlds.get(0), worlds.get(1));
      assertNotEquals(worlds.get(0), worlds.get(2));
   }

   /** The plains' two-block plants stand on the ground, never in the air. */
   @Test
   public void doublePlantsStandOnTheGround() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      ServerWorlds.load(level, -17, 4, -15, 6);
      int plants = 0;
      for (int x = -256; x < -240; ++x) {
         for (int z = 80; z < 96; ++z) {
            for (int y = 60; y < 120; ++y) {
               BlockPos pos = new BlockPos(x, y, z);
               if (level.getBlockState(pos).getBlock() == CoreRegistry.doublePlant && level.getBlockState(pos.down()).getBlock() != CoreRegistry.doublePlant) {
                  assertSame(CoreRegistry.GRASS, level.getBlockState(pos.down()).getBlock());
                  ++plants;
               }
            }
         }
      }
      assertTrue(plants > 0);
   }

   /**
    * The stronghold that the eye of ender finds grows from its stair through straight corridors
    * and rooms until it holds its portal room.
    */
   @Test
   public void aStrongholdGrowsOnToItsPortalRoom() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      String name = new StrongholdGenerator().getName();
      BlockPos found = level.getChunkWorld().findStructure(level, name, new BlockPos(0, 64, 0));
      ServerWorlds.load(level, found.getX() >> 4, found.getZ() >> 4, found.getX() >> 4, found.getZ() >> 4);
      CompoundTag start = ((PieceData) level.storage.load(PieceData.class, name)).getDataTag().getCompound(PieceData.coordKey(found.getX() >> 4, found.getZ() >> 4));
      TagList pieces = start.getTagList("Children", 10);
      boolean portalRoom = false;
      for (int i = 0; i < pieces.size(); ++i) {
         portalRoom |= PieceRegistry.loadPiece(pieces.getCompound(i), level) instanceof FarLibraryType;
      }
      assertTrue(portalRoom);
   }

   /** Sugar cane, not cactus, grows beside the water of the plains. */
   @Test
   public void sugarCaneGrowsBesideWater() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      ServerWorlds.load(level, -22, -47, -19, -42);
      Set<Block2> land = blocksIn(level, -352, -752, -305, -657, 60, 80);
      assertTrue(land.contains(CoreRegistry.growingStalkBlock));
      assertFalse(land.contains(CoreRegistry.CACTUS));
   }

   /** A roofed forest's huge mushrooms are of the mushroom blocks (99, 100), not monster eggs. */
   @Test
   public void aRoofedForestGrowsHugeMushroomsOfMushroomBlocks() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      ServerWorlds.load(level, 37, 17, 41, 21);
      Set<Block2> forest = blocksIn(level, 592, 272, 655, 335, 60, 100);
      assertTrue(forest.contains(CoreRegistry.OAK_LOG) && forest.contains(CoreRegistry.BIRCH_LOG));
      assertFalse(forest.contains(CoreRegistry.hugeMushroomBlock));
   }

   /** A desert is sand, where its cacti and dead bushes grow. */
   @Test
   public void aDesertIsSandWhereItsCactiAndDeadBushesGrow() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      ServerWorlds.load(level, -33, -51, -30, -48);
      Set<Block2> desert = blocksIn(level, -528, -816, -481, -769, 60, 80);
      assertTrue(desert.contains(CoreRegistry.CACTUS) && desert.contains(CoreRegistry.deadBush));
   }

   /** A mesa's ground is banded with clay. */
   @Test
   public void aMesaIsBandedWithClay() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      ServerWorlds.load(level, 146, -132, 146, -132);
      assertTrue(blocksIn(level, 2336, -2112, 2351, -2097, 0, 255).contains(CoreRegistry.STAINED_HARDENED_CLAY));
   }

   /** Ice spikes lie under snow, where their spikes and packed ice grow, not under mycelium. */
   @Test
   public void iceSpikesStandOnSnow() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      ServerWorlds.load(level, 16, 146, 19, 149);
      Set<Block2> spikes = blocksIn(level, 256, 2336, 303, 2383, 60, 120);
      assertTrue(spikes.contains(CoreRegistry.PACKED_ICE));
      assertFalse(spikes.contains(CoreRegistry.MYCELIUM));
   }

   /** An ice spike grows packed ice only into air, snow and ice: a stone pillar on its snow keeps its stone. */
   @Test
   public void anIceSpikeLeavesTheBlocksInItsWay() throws Exception {
      ServerLevel level = this.world(WorldKind.FLAT, 1L, "2;7,3x1,2x3,2;1;");
      ServerWorlds.load(level, 0, 0, 1, 1);
      BlockPos ground = new BlockPos(8, 6, 8);
      level.setBlockState(ground, CoreRegistry.SNOW.getDefaultState());
      for (int y = 1; y <= 12; ++y) {
         level.setBlockState(ground.up(y), CoreRegistry.STONE.getDefaultState());
      }
      assertTrue(new BrownMushroomFeature().generate(level, new Random(1L), ground));
      assertTrue(blocksIn(level, 4, 4, 12, 12, 6, 60).contains(CoreRegistry.PACKED_ICE));
      assertEquals(Collections.singleton(CoreRegistry.STONE), blocksIn(level, 8, 8, 8, 8, 7, 18));
   }

   /** Vines hang only on a wall beside them: beside a stone pillar to their west they take the west face, in open air none hangs. */
   @Test
   public void vinesHangOnTheWallBesideThem() throws Exception {
      ServerLevel level = this.world(WorldKind.FLAT, 1L, "2;7,3x1,2x3,2;1;");
      ServerWorlds.load(level, 0, 0, 1, 1);
      for (int y = 7; y <= 80; ++y) {
         level.setBlockState(new BlockPos(8, y, 8), CoreRegistry.STONE.getDefaultState());
      }
      assertTrue(new SpringGenerator().generate(level, new Random(1L), new BlockPos(9, 70, 8)));
      BlockState vine = level.getBlockState(new BlockPos(9, 66, 8));
      assertSame(CoreRegistry.VINE, vine.getBlock());
      assertTrue(vine.getValue(VineBlock.WEST));
      new SpringGenerator().generate(level, new Random(1L), new BlockPos(20, 70, 20));
      assertSame(CoreRegistry.AIR, level.getBlockState(new BlockPos(20, 66, 20)).getBlock());
   }

   /** Trees' vines hang on their crowns: each takes the face toward the leaves beside or the vine above it. */
   @Test
   public void treeVinesHangOnTheirLeaves() throws Exception {
      ServerLevel level = this.world(WorldKind.FLAT, 1L, "2;7,3x1,2x3,2;1;");
      ServerWorlds.load(level, 0, 0, 1, 1);
      assertTrue(new DecoratorSettings().generate(level, new Random(0L), new BlockPos(8, 7, 8)));
      assertTrue(new TreeFeature(false, 7, TreeFeature.OAK_LOG, TreeFeature.OAK_LEAVES, true).generate(level, new Random(3L), new BlockPos(8, 7, 24)));
      assertTrue(level.getBlockState(new BlockPos(4, 8, 8)).getValue(VineBlock.EAST));
      assertTrue(level.getBlockState(new BlockPos(8, 15, 22)).getValue(VineBlock.SOUTH));
   }

   /** A mineshaft's central room is floored with dirt, not with the fortresses' nether brick. */
   @Test
   public void aMineshaftRoomIsFlooredWithDirt() throws Exception {
      ServerLevel level = this.world(WorldKind.DEFAULT, 12345L, "");
      // the mineshaft of this seed starts in chunk (22, -4); its room's floor is at y 16
      ServerWorlds.load(level, 22, -4, 23, -3);
      Set<Block2> floor = blocksIn(level, 354, -62, 363, -54, 16, 16);
      assertTrue(floor.contains(CoreRegistry.DIRT));
      assertFalse(floor.contains(CoreRegistry.netherBrick));
   }

   /** A stronghold corridor that rolls the iron-door entrance (roll 4 of seed 3) hangs an iron door in it. */
   @Test
   public void anIronDoorEntranceHoldsAnIronDoor() throws Exception {
      ServerLevel level = this.world(WorldKind.FLAT, 1L, "2;7,60x1;1;");
      ServerWorlds.load(level, 0, 0, 1, 1);
      StraightCorridor corridor = StraightCorridor.tryCreate(new ArrayList<StructurePiece>(), new Random(3L), 8, 20, 8, Direction.SOUTH, 1);
      assertTrue(corridor.addComponentParts(level, new Random(1L), corridor.getBoundingBox()));
      // the entrance's middle column, a block above the floor, in the corridor's front wall
      assertSame(CoreRegistry.diodeBlock7, level.getBlockState(new BlockPos(9, 20, 8)).getBlock());
      // with a button on the wall beside it, hung on that wall
      BlockState button = level.getBlockState(new BlockPos(10, 21, 9));
      assertSame(CoreRegistry.stoneBrick, level.getBlockState(new BlockPos(10, 21, 9).offset(button.getValue(ButtonBlock.FACING).getOpposite())).getBlock());
   }

   /** A flat world stacks the layers its preset names, bottom up, in the preset's biome. */
   @Test
   public void flatWorldFollowsItsLayerPreset() throws Exception {
      ServerLevel level = this.world(WorldKind.FLAT, 1L, "2;7,3x1,2x3,2;4;");
      ServerWorlds.load(level, 0, 0, 1, 1);
      Block2[] expected = {CoreRegistry.BEDROCK, CoreRegistry.STONE, CoreRegistry.STONE, CoreRegistry.STONE, CoreRegistry.DIRT, CoreRegistry.DIRT, CoreRegistry.GRASS, CoreRegistry.AIR};
      for (int y = 0; y < expected.length; ++y) {
         assertSame(expected[y], level.getBlockState(new BlockPos(5, y, 9)).getBlock());
      }
      assertSame(Biome.biomeForest, level.getBiome(new BlockPos(5, 6, 9)));
      assertEquals(7, level.getSpawnPoint().getY());
   }

   /**
    * This seed's flat world, decorated over the square the server loads around its spawn, places a
    * village whose pieces generate a chunk where another village starts.
    */
   @Test
   public void flatWorldLoadsItsSpawnAreaWhereAVillageStartsAnother() throws Exception {
      ServerLevel level = this.world(WorldKind.FLAT, 802920936591864335L, "");
      BlockPos spawn = level.getSpawnPoint();
      ServerWorlds.load(level, spawn.getX() - 192 >> 4, spawn.getZ() - 192 >> 4, spawn.getX() + 192 >> 4, spawn.getZ() + 192 >> 4);
      assertTrue(level.chunkGrid.getLoadedCount() > 600);
   }

   private static int highestTop(ServerLevel level, int chunkX, int chunkZ) {
      level.chunkGrid.loadChunk(chunkX, chunkZ);
      int top = 0;
      for (int x = 0; x < 16; ++x) {
         for (int z = 0; z < 16; ++z) {
            top = Math.max(top, level.getHeight(new BlockPos(chunkX * 16 + x, 0, chunkZ * 16 + z)).getY());
         }
      }
      return top;
   }

   /** Biome changes met along a line of 1024 cells of the biome source's coarse layer. */
   private static int biomeChanges(WorldKind kind) {
      Biome[] line = new BiomeProvider(1234L, kind, "").getBiomeIds(null, -512, 0, 1024, 1);
      int changes = 0;
      for (int i = 1; i < line.length; ++i) {
         changes += line[i] != line[i - 1] ? 1 : 0;
      }
      return changes;
   }

   /**
    * The server's biome queries keep their ids while the client thread reads its own world's
    * biomes, as it does for the sky colour of chunks that have not come yet after a teleport.
    */
   @Test
   public void biomeQueriesOnTwoThreadsKeepTheirIds() throws Exception {
      BiomeProvider server = this.world(WorldKind.DEFAULT, "banana".hashCode(), "").getBiomeProvider();
      BiomeProvider client = new BiomeProvider(0L, WorldKind.DEFAULT, "");
      List<Biome> expected = Arrays.asList(server.getBiomeIds(null, -202, -202, 10, 10));
      AtomicBoolean done = new AtomicBoolean();
      Thread clientThread = new Thread(() -> {
         for (int x = 0; !done.get(); x += 16) {
            client.getBiome(new BlockPos(x, 64, 0));
         }
      });
      clientThread.start();
      try {
         for (int i = 0; i < 2000; ++i) {
            assertEquals(expected, Arrays.asList(server.getBiomeIds(null, -202, -202, 10, 10)));
         }
      } finally {
         done.set(true);
         clientThread.join(IntegratedServers.PATIENCE_MILLIS);
      }
      assertFalse("the client thread did not end", clientThread.isAlive());
   }

   /**
    * The customize screen's settings reach the generator: a raised sea of lava, and no coal where
    * its count is set to none.
    */
   @Test
   public void customizedWorldFollowsItsSettings() throws Exception {
      ServerLevel level = this.world(WorldKind.CUSTOMIZED, 1234L, "{\"seaLevel\":120,\"useLavaOceans\":true,\"coalCount\":0}");
      ServerWorlds.load(level, 0, 0, 2, 2);
      assertEquals(120, level.getSeaLevel());
      Set<Block2> blocks = blocksIn(level, 8, 8, 39, 39, 1, 130);
      assertSame(CoreRegistry.LAVA, level.getBlockState(new BlockPos(20, 119, 20)).getBlock());
      assertFalse(blocks.contains(CoreRegistry.COAL_ORE));
      assertTrue(blocks.contains(CoreRegistry.IRON_ORE));
   }

   /**
    * Amplified terrain rises far above the default's, large biomes change less often, and the debug world
    * lays block states apart on a grid.
    */
   @Test
   public void amplifiedLargeBiomesAndDebugWorldsShapeTheirOwnTerrain() throws Exception {
      ServerLevel hills = this.world(WorldKind.DEFAULT, 1234L, "");
      int plain = highestTop(hills, -1, 1);
      int amplified = highestTop(this.world(WorldKind.AMPLIFIED, 1234L, ""), -1, 1);
      assertTrue(plain + " / " + amplified, amplified > plain + 50);
      // These mountains are extreme hills, which keep bare stone, not sand, where their surface
      // noise is high.
      assertSame(Biome.biomeExtremeHills, hills.getBiome(new BlockPos(-8, 64, 24)));
      assertFalse(blocksIn(hills, -16, 16, -1, 31, 60, 255).contains(CoreRegistry.SANDSTONE));
      assertTrue(biomeChanges(WorldKind.LARGE) < biomeChanges(WorldKind.DEFAULT));

      ServerLevel debug = this.world(WorldKind.DEBUG, 1L, "");
      debug.chunkGrid.loadChunk(0, 0);
      Set<Block2> shown = new HashSet<Block2>();
      for (int x = 1; x < 16; x += 2) {
         for (int z = 1; z < 16; z += 2) {
            shown.add(debug.getBlockState(new BlockPos(x, 70, z)).getBlock());
            assertSame(CoreRegistry.AIR, debug.getBlockState(new BlockPos(x + 1, 70, z)).getBlock());
         }
      }
      assertTrue(shown.size() > 5);
      assertSame(CoreRegistry.BEDROCK, debug.getBlockState(new BlockPos(4, 60, 4)).getBlock());
   }

   /** The End, as the server builds it beside the overworld, lays its island of end stone. */
   @Test
   public void theEndLaysItsIslandOfEndStone() throws Exception {
      ServerLevel overworld = this.world(WorldKind.DEFAULT, 1234L, "");
      ServerLevel end = (ServerLevel) new ChildWorld(overworld.getServer(), overworld.getSaveFolder(), 1, overworld, overworld.getServer().profiler).init();
      Set<Block2> land = blocksIn(end, 0, 0, 15, 15, 0, 127);
      assertTrue(land.contains(CoreRegistry.END_STONE));
      assertFalse(land.contains(CoreRegistry.STONE));
   }

   /** The End's pillars are obsidian, each with a crystal standing on its bedrock cap. */
   @Test
   public void theEndsPillarsAreObsidianWithACrystalOnEach() throws Exception {
      ServerLevel overworld = this.world(WorldKind.DEFAULT, 1234L, "");
      ServerLevel end = (ServerLevel) new ChildWorld(overworld.getServer(), overworld.getSaveFolder(), 1, overworld, overworld.getServer().profiler).init();
      ServerWorlds.load(end, -4, -4, 4, 4);
      assertTrue(blocksIn(end, -56, -56, 55, 55, 0, 127).contains(CoreRegistry.obsidian));
      List<PrimedTnt> crystals = end.getEntitiesOfClass(PrimedTnt.class, new BoundingBox(-64, 0, -64, 64, 256, 64));
      assertFalse(crystals.isEmpty());
      for (PrimedTnt crystal : crystals) {
         assertSame(CoreRegistry.BEDROCK, end.getBlockState(new BlockPos(crystal).down()).getBlock());
      }
   }

   /** A Nether fortress's wart room plants nether wart on its beds of soul sand. */
   @Test
   public void aFortressWartRoomGrowsNetherWart() throws Exception {
      ServerLevel overworld = this.world(WorldKind.DEFAULT, 12345L, "");
      ServerLevel nether = (ServerLevel) new ChildWorld(overworld.getServer(), overworld.getSaveFolder(), -1, overworld, overworld.getServer().profiler).init();
      // this seed's fortress starts in the Nether's chunk (8, -6)
      ServerWorlds.load(nether, 8, -6, 8, -6);
      TagList pieces = ((PieceData) nether.storage.load(PieceData.class, "Fortress")).getDataTag().getCompound(PieceData.coordKey(8, -6)).getTagList("Children", 10);
      int rooms = 0;
      for (int i = 0; i < pieces.size(); ++i) {
         StructurePiece piece = PieceRegistry.loadPiece(pieces.getCompound(i), nether);
         if (piece instanceof ChestRoom) {
            BlockBox box = piece.getBoundingBox();
            ServerWorlds.load(nether, box.minX >> 4, box.minZ >> 4, (box.maxX >> 4) + 1, (box.maxZ >> 4) + 1);
            assertTrue(blocksIn(nether, box.minX, box.minZ, box.maxX, box.maxZ, box.minY, box.maxY).contains(CoreRegistry.netherWart));
            // broken, a wart gives nether wart, which brewing starts from
            for (BlockPos pos : BlockPos.getAllInBox(new BlockPos(box.minX, box.minY, box.minZ), new BlockPos(box.maxX, box.maxY, box.maxZ))) {
               if (nether.getBlockState(pos).getBlock() == CoreRegistry.netherWart) {
                  nether.destroyBlock(pos, true);
                  assertEquals(Items.netherWart, nether.getEntitiesWithinAABB(ItemEntity.class, new BoundingBox(pos.getX() - 1, pos.getY() - 1, pos.getZ() - 1, pos.getX() + 2, pos.getY() + 2, pos.getZ() + 2)).get(0).getItem().getItemFunction());
                  break;
               }
            }
            ++rooms;
         }
      }
      assertTrue(rooms > 0);
   }

   /** The houses of a new village keep the torches over their doors. */
   @Test
   public void aVillagesHousesKeepTheirTorches() throws Exception {
      ServerLevel level = this.world(WorldKind.FLAT, 5L, "2;7,2x3,2;1;village");
      // the village of this seed starts in chunk (19, 4)
      ServerWorlds.load(level, 15, 0, 24, 9);
      assertTrue(blocksIn(level, 256, 16, 383, 143, 4, 16).contains(CoreRegistry.torch));
      assertTrue(level.getEntitiesOfClass(ItemEntity.class, new BoundingBox(240, 0, 0, 400, 256, 160)).isEmpty());
   }

   /**
    * A village's start is saved in the world's data; reopened, the world goes on from the saved
    * start (its well stays where it was sunk) and builds the remaining pieces.
    */
   @Test
   public void aReopenedWorldGoesOnFromItsSavedStructureStarts() throws Exception {
      File dir = this.tmp.newFolder();
      ServerLevel level = ServerWorlds.open(dir, WorldKind.FLAT, 5L, "2;7,2x3,2;1;village");
      String name = new SpacedStructure().getName();
      // the village of this seed starts in chunk (19, 4), where its well stands
      ServerWorlds.load(level, 19, 4, 20, 5);
      ServerWorlds.shutdown(level);
      assertTrue(new File(dir, "saves/w/data/" + name + ".dat").isFile());
      level = ServerWorlds.open(dir, WorldKind.FLAT, 5L, "2;7,2x3,2;1;village");
      ServerWorlds.load(level, 17, 2, 20, 5);
      CompoundTag start = ((PieceData) level.storage.load(PieceData.class, name)).getDataTag().getCompound(PieceData.coordKey(19, 4));
      assertEquals(4, PieceRegistry.loadPiece(start.getTagList("Children", 10).getCompound(0), level).getBoundingBox().minY);
      assertTrue(blocksIn(level, 302, 52, 306, 55, 4, 12).contains(CoreRegistry.PLANKS));
   }

   /** A default world's ravines cut tall air below y 55; with Ravines off in Customize none does. */
   @Test
   public void defaultWorldsCutRavinesUnlessCustomizeTurnsThemOff() throws Exception {
      assertTrue(tallCuts(this.world(WorldKind.DEFAULT, 6L, "")) > 0);
      assertEquals(0, tallCuts(this.world(WorldKind.CUSTOMIZED, 6L, "{\"useRavines\":false}")));
   }

   /** Chunks of the 8 x 8 square at the origin with a column of air 20 tall ending below y 55. */
   private static int tallCuts(ServerLevel level) {
      int chunks = 0;
      for (int cx = 0; cx < 8; ++cx) {
         for (int cz = 0; cz < 8; ++cz) {
            boolean cut = false;
            for (int x = cx * 16; x < cx * 16 + 16 && !cut; ++x) {
               for (int z = cz * 16; z < cz * 16 + 16 && !cut; ++z) {
                  int run = 0;
                  for (int y = 10; y < 55 && run < 20; ++y) {
                     run = level.getBlockState(new BlockPos(x, y, z)).getBlock() == CoreRegistry.AIR ? run + 1 : 0;
                  }
                  cut = run >= 20;
               }
            }
            chunks += cut ? 1 : 0;
         }
      }
      return chunks;
   }
}
