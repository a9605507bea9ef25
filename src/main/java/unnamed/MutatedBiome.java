/*
 * Wrapper biome that, unlike its parent, decorates with its own decorator at 2 trees, 2 flowers
 * and 5 grass per chunk, and chooses surface blocks from the column noise.
 */
package unnamed;

import java.util.Random;

public class MutatedBiome extends BiomeMutation {

	public MutatedBiome(int id, Biome delegate) {
		super(id, delegate);
		decorator.treesPerChunk = 2;
		decorator.flowersPerChunk = 2;
		decorator.grassPerChunk = 5;
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		decorator.decorate(world, random, this, pos);
	}

	@Override
	public void decorateSurface(World world, Random random, ChunkBlockStorage chunk, int x, int z, double noise) {
		surfaceBlock = CoreRegistry.GRASS.getDefaultState();
		fillerBlock = CoreRegistry.DIRT.getDefaultState();
		// Example: noise 2 gives sand over sand, noise 0 gives coarse dirt over dirt, and noise -1
		// gives grass over dirt; the blocks are reset first because the fields persist between
		// columns.
		if (noise > 1.75) {
			surfaceBlock = CoreRegistry.SAND.getDefaultState();
			fillerBlock = CoreRegistry.SAND.getDefaultState();
		} else if (noise > -0.5) {
			surfaceBlock = CoreRegistry.DIRT.getDefaultState().withProperty(TypedBlock.type, DirtType.COARSE);
		}
		buildSurfaceBlocks(world, random, chunk, x, z, noise);
	}

}
