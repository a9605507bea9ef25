package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorldSaveTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   /** A level.dat that cannot be read gives way to the copy the save before it left. */
   @Test
   public void aDamagedLevelDatFallsBackToThePreviousCopy() throws Exception {
      File dir = this.tmp.newFolder();
      for (long time : new long[] {100L, 200L}) {
         ServerLevel level = ServerWorlds.open(dir, WorldKind.DEFAULT, 3L, "");
         level.setWorldTime(time);
         ServerWorlds.shutdown(level);
      }
      Files.write(new File(dir, "saves/w/level.dat").toPath(), new byte[] {1, 2, 3});
      assertEquals(100L, ServerWorlds.open(dir, WorldKind.DEFAULT, 3L, "").getWorldTime());
   }

   /** Every level setting written into the level tag is read back under the same name. */
   @Test
   public void levelSettingsReadBackWhatTheyWrite() {
      GameBootstrap.initialize();
      SessionSettings settings = new SessionSettings(new ChunkSpec(77L, PlayerGameMode.CREATIVE, false, true, WorldKind.FLAT).setLabel("2;7,2x3,2;1;").seal(), "Level");
      settings.setSpawn(new BlockPos(5, 70, -9));
      settings.setSpawnTime(5000L);
      settings.setSeedOffset(123L);
      settings.setRainTime(1234);
      settings.setRaining(true);
      settings.setThunderTime(77);
      settings.setThundering(true);
      settings.setClearTime(55);
      settings.setGameMode(Difficulty.HARD);
      settings.setDifficultyLocked(true);
      settings.setBorderDiameter(1000.0D);
      settings.setCenterOffset(250.0D);
      settings.setCloudHeight(3.0D);
      settings.setCloudDensity(12.0D);
      settings.setSkyBrightness(-4.0D);
      settings.setWeatherTime(40L);
      settings.setGameLevel(7);
      settings.setViewDistance(9);
      settings.setTickEnabled(true);
      settings.getRules().setRule("savedRule", "false");
      CompoundTag written = settings.toTag();
      CompoundTag read = new SessionSettings(written).toTag();
      assertEquals(written.getAllKeys(), read.getAllKeys());
      Set<String> differing = new HashSet<String>();
      for (String key : written.getAllKeys()) {
         if (!written.get(key).equals(read.get(key))) {
            differing.add(key);
         }
      }
      // Only the last-played time, stamped on every write, may move on.
      assertTrue(differing.toString(), differing.size() <= 1);
      for (String key : differing) {
         assertEquals(written.getLong(key), read.getLong(key), 60000.0D);
      }
   }

   private static byte[] randomBytes(int length, long seed) {
      byte[] data = new byte[length];
      new Random(seed).nextBytes(data);
      return data;
   }

   private static void write(RegionFile region, int x, int z, byte[] data) throws IOException {
      DataOutputStream out = region.getChunkDataOutputStream(x, z);
      out.write(data);
      out.close();
   }

   private static byte[] read(RegionFile region, int x, int z, int length) throws IOException {
      DataInputStream in = region.getChunkDataInputStream(x, z);
      byte[] data = new byte[length];
      in.readFully(data);
      in.close();
      return data;
   }

   private static int[] offsets(File file) throws IOException {
      DataInputStream in = new DataInputStream(new FileInputStream(file));
      int[] offsets = new int[1024];
      for (int i = 0; i < offsets.length; ++i) {
         offsets[i] = in.readInt();
      }
      in.close();
      return offsets;
   }

   /** The sky light above the ground is saved with the column and read back when it loads again. */
   @Test
   public void skyLightSurvivesASaveAndReload() throws Exception {
      File dir = this.tmp.newFolder();
      ServerLevel level = ServerWorlds.open(dir, WorldKind.DEFAULT, 8L, "");
      BlockPos marker = new BlockPos(5, 200, 6);
      level.setBlockState(marker, CoreRegistry.GLOWSTONE.getDefaultState(), 3);
      assertEquals(15, level.getLightFor(BlockAccess.SKY, marker.up()));
      ServerWorlds.shutdown(level);
      RegionFileCache.clearCache();
      ServerLevel reopened = ServerWorlds.open(dir, WorldKind.DEFAULT, 8L, "");
      ServerWorlds.load(reopened, 0, 0, 0, 0);
      assertSame(CoreRegistry.GLOWSTONE, reopened.getBlockState(marker).getBlock());
      assertEquals(15, reopened.getLightFor(BlockAccess.SKY, marker.up()));
      ServerWorlds.shutdown(reopened);
   }

   /**
    * A chunk found under another slot than the one it names loads at the slot it was read from;
    * a table entry past the end of the file or a sector of unknown compression reads as no chunk.
    */
   @Test
   public void misplacedAndDamagedChunksLoadSafely() throws Exception {
      ServerLevel level = ServerWorlds.open(this.tmp.newFolder(), WorldKind.DEFAULT, 8L, "");
      BlockPos marker = new BlockPos(2, 200, 3);
      level.setBlockState(marker, CoreRegistry.GLOWSTONE.getDefaultState(), 3);
      ServerWorlds.shutdown(level);
      File regionDir = level.getSaveFolder().getDirectory();
      RegionFile region = RegionFileCache.getRegionFile(regionDir, 0, 0);
      DataInputStream in = region.getChunkDataInputStream(0, 0);
      CompoundTag chunk = CompressedNbtIo.read(in);
      in.close();
      DataOutputStream out = region.getChunkDataOutputStream(5, 0);
      CompressedNbtIo.write(chunk, out);
      out.close();
      ChunkColumn moved = new RegionChunkLoader(regionDir).loadChunk(level, 5, 0);
      assertTrue(moved.isChunkAt(5, 0));
      assertSame(CoreRegistry.GLOWSTONE, moved.getBlockStateAt(marker).getBlock());
      RegionFileCache.clearCache();

      File file = new File(regionDir, "region/r.0.0.mca");
      RandomAccessFile raw = new RandomAccessFile(file, "rw");
      raw.seek(4 * (7 + 7 * 32));
      raw.writeInt(500 << 8 | 1);
      int sector = offsets(file)[0] >> 8;
      raw.seek(sector * 4096L + 4);
      raw.writeByte(3);
      raw.close();
      RegionFile damaged = new RegionFile(file);
      assertTrue(damaged.hasChunk(7, 7));
      assertNull(damaged.getChunkDataInputStream(7, 7));
      assertNull(damaged.getChunkDataInputStream(0, 0));
      damaged.close();
   }

   /**
    * Each chunk takes whole 4096-byte sectors after the two header sectors, noted in the offset
    * table at x + z * 32 as start << 8 | count; a chunk that outgrows its sectors moves to the end
    * of the file and leaves its old sector to the next chunk that fits.
    */
   @Test
   public void regionFileKeepsChunksInTheSectorsItsTableNames() throws IOException {
      File file = this.tmp.newFile("r.0.0.mca");
      RegionFile region = new RegionFile(file);
      byte[] small = randomBytes(1000, 1L), grown = randomBytes(6000, 2L), other = randomBytes(2000, 3L), last = randomBytes(500, 4L);
      write(region, 1, 2, small);
      write(region, 3, 4, other);
      assertEquals(2 << 8 | 1, offsets(file)[1 + 2 * 32]);
      assertEquals(3 << 8 | 1, offsets(file)[3 + 4 * 32]);
      write(region, 1, 2, grown);
      write(region, 5, 6, last);
      int[] table = offsets(file);
      assertEquals(4 << 8 | 2, table[1 + 2 * 32]);
      assertEquals(2 << 8 | 1, table[5 + 6 * 32]);
      assertEquals(6 * 4096, file.length());
      region.close();

      RegionFile reopened = new RegionFile(file);
      assertArrayEquals(grown, read(reopened, 1, 2, grown.length));
      assertArrayEquals(other, read(reopened, 3, 4, other.length));
      assertArrayEquals(last, read(reopened, 5, 6, last.length));
      assertTrue(reopened.hasChunk(3, 4));
      assertNull(reopened.getChunkDataInputStream(7, 7));
      assertNull(reopened.getChunkDataInputStream(32, 0));
      reopened.close();
   }

   /** A region that fails partway through conversion leaves the save marked as still to convert. */
   @Test
   public void aFailedConversionLeavesTheSaveToConvert() throws Exception {
      File dir = this.tmp.newFolder();
      ServerLevel level = ServerWorlds.open(dir, WorldKind.DEFAULT, 3L, "");
      ServerWorlds.shutdown(level);
      GameServer server = level.getServer();
      SaveFolder save = server.getSaveFormat().openFolder("w", false);
      SessionSettings info = save.getWorldInfo();
      info.setDimension(19132);
      save.saveWorld(info);
      File file = new File(dir, "saves/w/region/r.5.5.mcr");
      RegionFile region = new RegionFile(file);
      write(region, 0, 0, randomBytes(100, 5L));
      region.close();
      RandomAccessFile raw = new RandomAccessFile(file, "rw");
      raw.seek((offsets(file)[0] >> 8) * 4096L + 5);
      raw.writeInt(-1);
      raw.close();
      try {
         server.switchLevel("w");
      } catch (Exception expected) {
      }
      assertTrue(server.getSaveFormat().isEmpty("w"));
   }
}
