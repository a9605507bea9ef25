package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Rules of a running world, on a flat world whose grass lies at y 3 and air begins at y 4. */
public class WorldRulesTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();
   private ServerLevel level;

   @Before
   public void flatWorld() throws Exception {
      this.level = ServerWorlds.open(this.tmp.newFolder(), WorldKind.FLAT, 7L, "");
      ServerWorlds.load(this.level, -1, -1, 1, 1);
   }

   private Block2 block(BlockPos pos) {
      return this.level.getBlockState(pos).getBlock();
   }

   /** A change sent with the notify flag wakes its neighbours: sand left unsupported falls only then. */
   @Test
   public void onlyANotifyingChangeUpdatesItsNeighbours() {
      BlockPos notified = new BlockPos(12, 6, 2), silent = new BlockPos(2, 6, 12);
      for (BlockPos sand : new BlockPos[] {notified, silent}) {
         this.level.setBlockState(sand.down(), CoreRegistry.STONE.getDefaultState(), 3);
         this.level.setBlockState(sand, CoreRegistry.SAND.getDefaultState(), 3);
      }
      ServerWorlds.tick(this.level, 5);
      this.level.setBlockState(notified.down(), CoreRegistry.AIR.getDefaultState(), 3);
      this.level.setBlockState(silent.down(), CoreRegistry.AIR.getDefaultState(), 2);
      ServerWorlds.tick(this.level, 10);
      assertSame(CoreRegistry.AIR, this.block(notified));
      assertSame(CoreRegistry.SAND, this.block(notified.down(2)));
      assertSame(CoreRegistry.SAND, this.block(silent));
   }

   /**
    * A block set into the world runs its own placing rule: a pumpkin on two snow blocks, as world
    * decoration may set one, turns the three into a snow golem.
    */
   @Test
   public void aPlacedBlockRunsItsPlacingRule() {
      BlockPos base = new BlockPos(6, 4, 6);
      this.level.setBlockState(base, CoreRegistry.SNOW.getDefaultState(), 3);
      this.level.setBlockState(base.up(), CoreRegistry.SNOW.getDefaultState(), 3);
      this.level.setBlockState(base.up(2), CoreRegistry.PUMPKIN.getDefaultState(), 2);
      for (int y = 0; y < 3; ++y) {
         assertSame(CoreRegistry.AIR, this.block(base.up(y)));
      }
      assertEquals(1, this.level.getEntitiesOfClass(SnowGolem.class, new BoundingBox(0, 0, 0, 16, 16, 16)).size());
   }

   /** Block light falls by one a block from a source and goes when it does; a roof shades the sky. */
   @Test
   public void lightFollowsSourcesAndOpaqueBlocks() {
      BlockPos lamp = new BlockPos(4, 4, 4);
      this.level.setBlockState(lamp, CoreRegistry.GLOWSTONE.getDefaultState(), 3);
      assertEquals(15, this.level.getLightFor(BlockAccess.BLOCK, lamp));
      assertEquals(14, this.level.getLightFor(BlockAccess.BLOCK, lamp.up()));
      assertEquals(12, this.level.getLightFor(BlockAccess.BLOCK, lamp.up().east(2)));
      assertEquals(0, this.level.getLightFor(BlockAccess.BLOCK, lamp.east(20)));
      this.level.setBlockState(lamp, CoreRegistry.AIR.getDefaultState(), 3);
      assertEquals(0, this.level.getLightFor(BlockAccess.BLOCK, lamp.up()));
      assertEquals(0, this.level.getLightFor(BlockAccess.BLOCK, lamp.up().east(2)));

      BlockPos roof = new BlockPos(8, 6, 8);
      assertEquals(15, this.level.getLightFor(BlockAccess.SKY, roof.down()));
      this.level.setBlockState(roof, CoreRegistry.STONE.getDefaultState(), 3);
      assertEquals(14, this.level.getLightFor(BlockAccess.SKY, roof.down()));
      assertEquals(15, this.level.getLightFor(BlockAccess.SKY, roof.down().east()));
   }

   /** Water woken by a neighbour flows on scheduled ticks, one block further every five ticks. */
   @Test
   public void scheduledTicksSpreadWater() {
      BlockPos source = new BlockPos(0, 4, 0);
      this.level.setBlockState(source, CoreRegistry.WATER.getDefaultState(), 3);
      this.level.setBlockState(source.up(), CoreRegistry.STONE.getDefaultState(), 3);
      assertSame(CoreRegistry.AIR, this.block(source.east()));
      ServerWorlds.tick(this.level, 20);
      assertSame(CoreRegistry.WATER, this.block(source));
      assertEquals(3, this.level.getBlockState(source.east(3)).getValue(FluidBlock.AGE).intValue());
      assertSame(CoreRegistry.AIR, this.block(source.east(8)));
   }

   /**
    * Each tick moves the day and total time on; the rain countdown starts the rain, which
    * strengthens each tick, and stops it.
    */
   @Test
   public void timeAndWeatherMoveOnEachTick() {
      long day = this.level.getWorldTime(), total = this.level.getTotalWorldTime();
      SessionSettings info = this.level.getWorldInfo();
      info.setRainTime(1);
      ServerWorlds.tick(this.level, 30);
      assertEquals(day + 30, this.level.getWorldTime());
      assertEquals(total + 30, this.level.getTotalWorldTime());
      assertTrue(info.isRaining());
      assertEquals(0.3F, this.level.getRainStrength(1.0F), 0.001F);
      assertTrue(this.level.isRaining());
      info.setRainTime(1);
      ServerWorlds.tick(this.level, 1);
      assertFalse(info.isRaining());
   }

   /** /weather clear's time counts down each tick, and while it lasts the rain's countdown starts no rain. */
   @Test
   public void aClearTimeKeepsRainFromStarting() {
      GameServer server = this.level.getServer();
      assertEquals(1, server.getServerConfig().getRequiredPermission(server, "weather clear 5"));
      SessionSettings info = this.level.getWorldInfo();
      info.setRainTime(1);
      ServerWorlds.tick(this.level, 30);
      assertFalse(info.isRaining());
      assertEquals(100 - 30, info.getGameVersionId());
   }

   /**
    * A daylight sensor reads the sun's angle: at midnight, and an hour after sunset (time 14000),
    * it gives no power.
    */
   @Test
   public void aDaylightSensorGivesNoPowerAtMidnight() {
      BlockPos sensor = new BlockPos(5, 4, 5);
      for (long time : new long[] {18000L, 14000L}) {
         this.level.setWorldTime(time);
         this.level.setBlockState(sensor, CoreRegistry.DAYLIGHT_DETECTOR.getDefaultState().withProperty(DaylightDetectorBlock.power, 9), 3);
         ServerWorlds.tick(this.level, 21);
         assertEquals(0, this.level.getBlockState(sensor).getValue(DaylightDetectorBlock.power).intValue());
      }
   }

   /** Breaking one hook of a tripwire line unhooks the line: the hook across from it is attached no more. */
   @Test
   public void breakingATripwireHookUnhooksTheHookAcross() {
      BlockPos hook = new BlockPos(3, 4, 8), far = hook.east(3);
      this.level.setBlockState(hook.west(), CoreRegistry.STONE.getDefaultState(), 3);
      this.level.setBlockState(far.east(), CoreRegistry.STONE.getDefaultState(), 3);
      this.level.setBlockState(hook, CoreRegistry.TRIPWIRE_HOOK.getDefaultState().withProperty(TripwireHookBlock.FACING, Direction.EAST), 3);
      this.level.setBlockState(far, CoreRegistry.TRIPWIRE_HOOK.getDefaultState().withProperty(TripwireHookBlock.FACING, Direction.WEST), 3);
      this.level.setBlockState(hook.east(), CoreRegistry.TRIPWIRE.getDefaultState(), 3);
      this.level.setBlockState(hook.east(2), CoreRegistry.TRIPWIRE.getDefaultState(), 3);
      assertTrue(this.level.getBlockState(far).getValue(TripwireHookBlock.ATTACHED));
      this.level.setBlockToAir(hook);
      assertFalse(this.level.getBlockState(far).getValue(TripwireHookBlock.ATTACHED));
   }

   /** A powered tripwire hook powers the blocks beside it, but strongly only the block it hangs on. */
   @Test
   public void aPoweredTripwireHookStronglyPowersOnlyItsWall() {
      BlockPos hook = new BlockPos(3, 4, 12);
      this.level.setBlockState(hook.west(), CoreRegistry.STONE.getDefaultState(), 3);
      this.level.setBlockState(hook.north(), CoreRegistry.STONE.getDefaultState(), 3);
      this.level.setBlockState(hook, CoreRegistry.TRIPWIRE_HOOK.getDefaultState().withProperty(TripwireHookBlock.FACING, Direction.EAST).withProperty(TripwireHookBlock.POWERED, true), 3);
      assertTrue(this.level.isBlockPowered(hook.west(2)));
      assertTrue(this.level.isBlockPowered(hook.south()));
      assertFalse(this.level.isBlockPowered(hook.north(2)));
   }

   /** A ladder lies against the wall it hangs on: facing east against the wall to its west, and west against the one to its east. */
   @Test
   public void aLadderLiesAgainstItsWall() {
      BlockPos ladder = new BlockPos(6, 4, 10);
      this.level.setBlockState(ladder.west(), CoreRegistry.STONE.getDefaultState(), 3);
      this.level.setBlockState(ladder.east(), CoreRegistry.STONE.getDefaultState(), 3);
      for (Direction facing : new Direction[] {Direction.EAST, Direction.WEST}) {
         BlockState state = CoreRegistry.LADDER.getDefaultState().withProperty(WallMountedBlock.FACING, facing);
         this.level.setBlockState(ladder, state, 3);
         BoundingBox box = CoreRegistry.LADDER.getCollisionBoundingBox(this.level, ladder, state);
         assertEquals(facing == Direction.EAST ? 6.0 : 6.875, box.minX, 0.001);
      }
   }
}
