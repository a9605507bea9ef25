/*
 * Generates flat showcase chunks: each chunk gets a bedrock floor at height 60. At height 70,
 * blocks whose world x and z are both positive and odd take states from a list of every valid
 * state of every registered block, arranged in a grid. The static initializer collects those
 * states and sizes the grid before any lookup. Apart from getChunkAt, getChunkFor and
 * getTileTicks, the ChunkWorld methods return fixed values or do nothing.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MazeChunkGenerator implements ChunkWorld
{
    private final World world;
    private static final List<BlockState> blockList = Lists.newArrayList();
    private static final int gridWidth;
    private static final int gridHeight;

    public MazeChunkGenerator(World worldIn)
    {
        this.world = worldIn;
    }

    @Override
    public ChunkColumn getChunkAt(int chunkX, int chunkZ)
    {
         ChunkBlockStorage chunkprimer = new ChunkBlockStorage();

        for (int i = 0; i < 16; ++i)
        {
            for (int j = 0; j < 16; ++j)
            {
                // k and l are world block coordinates: chunk 2 with i 3 gives 35.
                int k = chunkX * 16 + i;
                int l = chunkZ * 16 + j;
                chunkprimer.setState(i, 60, j, Blocks.BEDROCK.getDefaultState());
                BlockState iblockstate = getMazeBlock(k, l);

                if (iblockstate != null)
                {
                    chunkprimer.setState(i, 70, j, iblockstate);
                }
            }
        }

        ChunkColumn chunk = new ChunkColumn(this.world, chunkprimer, chunkX, chunkZ);
        chunk.recalculateHeightMapAndLight();
        // getBiomes receives null and the block origin chunkX*16, chunkZ*16 for a 16×16 area; each
        // result id is truncated into the chunk's biome byte at the same index.
        Biome[] biomes = this.world.getBiomeProvider().getBiomes((Biome[])null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] bytes = chunk.getBiomeArray();

        for (int i = 0; i < bytes.length; ++i)
        {
            bytes[i] = (byte)biomes[i].biomeId;
        }

        chunk.recalculateHeightMapAndLight();
        return chunk;
    }

    // every block state on a grid of odd coordinates, one per cell
    public static BlockState getMazeBlock(int x, int z)
    {
        BlockState iblockstate = null;

        // Only coordinates that are positive and odd pass, so cells are separated by one-block
        // gaps; halving then maps x=5 to cell 2.
        if (x > 0 && z > 0 && x % 2 != 0 && z % 2 != 0)
        {
            x = x / 2;
            z = z / 2;

            if (x <= gridWidth && z <= gridHeight)
            {
                // Example with 10 states (grid 4 wide): x=5 and z=3 become cells 2 and 1, giving
                // index 2*4+1 = 9, the tenth state. Indices past the end of the list yield null.
                int i = MathHelper.abs(x * gridWidth + z);

                if (i < blockList.size())
                {
                    iblockstate = blockList.get(i);
                }
            }
        }

        return iblockstate;
    }

    @Override
    public void relocate(ChunkWorld provider, int x, int z)
    {
    }

    @Override
    public List<BiomeSpawnEntry> getTileTicks(EnumCreatureType creatureType, BlockPos pos)
    {
        // Returns the spawn list for the creature type from the chunk that contains pos.
        return this.world.getChunkFromBlockCoords(pos).getSpawnList(creatureType);
    }

    @Override
    public BlockPos findStructure(World worldIn, String structureName, BlockPos position)
    {
        return null;
    }

    @Override
    public void start()
    {
    }

    @Override
    public ChunkColumn getChunkFor(BlockPos pos)
    {
        // The >> 4 shift floors, so block x -1 maps to chunk -1, not 0.
        return this.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public String getName()
    {
        return q.q[0x46f & 0x52f3];
    }

    @Override
    public int getLoadedCount()
    {
        return 0;
    }

    @Override
    public boolean hasPendingTasks()
    {
        return false;
    }

    @Override
    public boolean isPaused()
    {
        return true;
    }

    @Override
    public boolean isChunkLoaded(int x, int z)
    {
        return true;
    }

    @Override
    public boolean saveWorld(boolean saveAll, ValueSink progress)
    {
        return true;
    }

    @Override
    public void putChunk(ChunkColumn chunk, int x, int z)
    {
    }

    static
    {
        // Runs once when the class loads, so the grid holds the blocks registered at that moment.
        for (Block2 block : Block2.REGISTRY)
        {
            blockList.addAll(block.getStateContainer().getValidStates());
        }

        // Example: 10 states give a width of ceil(sqrt 10) = 4 and a height of ceil(10/4) = 3.
        gridWidth = MathHelper.ceiling(MathHelper.sqrt((float)blockList.size()));
        gridHeight = MathHelper.ceiling((float)blockList.size() / (float)gridWidth);
    }

    @Override
    public boolean canConnect(ChunkWorld other, ChunkColumn chunk, int i, int j) {
        return false;
    }
}
