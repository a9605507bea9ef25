package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * Nether fortresses: one in three 16-chunk regions holds one, at a chunk 4 to 11 in on both
 * axes. Monsters inside spawn from the fortress's own list.
 */
public class CaveCarver extends StructureGenerator {
    private final List<BiomeSpawnEntry> spawnList = Lists.newArrayList();

    public CaveCarver() {
        this.spawnList.add(new BiomeSpawnEntry(PassengerEntity.class, 10, 2, 3));
        this.spawnList.add(new BiomeSpawnEntry(ZombieVillager.class, 5, 4, 4));
        this.spawnList.add(new BiomeSpawnEntry(Skeleton.class, 10, 4, 4));
        this.spawnList.add(new BiomeSpawnEntry(MagmaCube.class, 3, 4, 4));
    }

    @Override
    public String getName() {
        return "Fortress";
    }

    public List<BiomeSpawnEntry> getSpawnList() {
        return this.spawnList;
    }

    @Override
    protected boolean isStartChunk(int chunkX, int chunkZ) {
        int regionX = chunkX >> 4;
        int regionZ = chunkZ >> 4;
        this.random.setSeed((long) (regionX ^ regionZ << 4) ^ this.world.getSeed());
        this.random.nextInt();
        return this.random.nextInt(3) == 0 && chunkX == (regionX << 4) + 4 + this.random.nextInt(8) && chunkZ == (regionZ << 4) + 4 + this.random.nextInt(8);
    }

    @Override
    protected StartBase createStart(int chunkX, int chunkZ) {
        return new ComponentStart(this.world, this.random, chunkX, chunkZ);
    }

    public boolean carve(World world, Random random, ChunkPos chunkPos) {
        return this.generateStructure(world, random, chunkPos);
    }

    public void carveChunk(ChunkWorld chunkWorld, World world, int chunkX, int chunkZ, ChunkBlockStorage storage) {
        this.generate(chunkWorld, world, chunkX, chunkZ, storage);
    }

    public boolean isInCave(BlockPos pos) {
        return this.isInside(pos);
    }

    public boolean isNearCave(World world, BlockPos pos) {
        this.world = world;
        return this.isNear(pos);
    }
}
