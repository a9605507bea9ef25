/*
 * Runs one generation pass for a chunk by visiting each chunk within range of it. Before each
 * generateChunkPart call, the random generator is reseeded from the world seed and that
 * neighbour's coordinates. Each neighbour therefore contributes the same carving whichever chunk
 * triggers it.
 */
package unnamed;

import java.util.Random;

public class MapGenBase
{
	protected int range = 8;

	protected World world;

	protected Random random = new Random();

	protected void generateChunkPart(World world, int seed, int chunkZ, int at, int atZ, ChunkBlockStorage blockStorage)
	{
	}

	public void generate(ChunkWorld chunk, World world, int at, int atZ, ChunkBlockStorage blockStorage)
	{
		int range = this.range;
		this.world = world;
		this.random.setSeed(world.getSeed());
		long xSeed = this.random.nextLong();
		long zSeed = this.random.nextLong();

		// Each neighbouring chunk gets its own deterministic seed
		for (int x = at - range; x <= at + range; ++x)
		{
			for (int z = atZ - range; z <= atZ + range; ++z)
			{
				long xDiff = x * xSeed;
				long zDiff = z * zSeed;
				this.random.setSeed(xDiff ^ zDiff ^ world.getSeed());
				generateChunkPart(world, x, z, at, atZ, blockStorage);
			}
		}
	}
}
