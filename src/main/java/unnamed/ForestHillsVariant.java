package unnamed;

import java.util.Random;

public class ForestHillsVariant extends Biome {

	private final BasicTreeFeature treeHolder;
	private int variantMode;
	private final Feature flowerDecorator;
	private final int modeDefault, modeMutated, modeHilly;

	protected ForestHillsVariant(int id, boolean hilly) {
		super(id);
		treeHolder = new BasicTreeFeature(false);
		flowerDecorator = new ClusterFeature(CoreRegistry.HUGE_MUSHROOM_BLOCK.getDefaultState().withProperty(MonsterEggBlock.VARIANT, MonsterEggVariant.STONE), 9);
		modeDefault = 0;
		modeHilly = 1;
		modeMutated = 2;
		variantMode = modeDefault;
		if (hilly) {
			decorator.treesPerChunk = 3;
			variantMode = modeHilly;
		}
	}

	@Override
	protected Biome createMutation(int id) {
		return (new ForestHillsVariant(id, false)).copyStateFrom(this);
	}

	/**
	 * Turns this new instance into a mutation of source and returns it. It sets mutated mode so
	 * decorateSurface can lay podzol, and takes color, name, height and climate from source.
	 */
	private ForestHillsVariant copyStateFrom(Biome source) {
		variantMode = modeMutated;
		setColorIndex(source.color, true);
		setName(source.name + TextPool.strings[~0x7f00 & 0x6dd]);
		setHeight(new BiomeHeight(source.minHeight, source.heightVariation));
		setClimate(source.temperature, source.downfall);
		return this;
	}

	@Override
	public void decorateSurface(final World world, final Random random, final ChunkBlockStorage chunk, final int x, final int z, final double noise) {
		// Reset on every column, because the fields are shared and an earlier call may have left
		// podzol or stone in them.
		surfaceBlock = CoreRegistry.GRASS.getDefaultState();
		fillerBlock = CoreRegistry.DIRT.getDefaultState();
		// Podzol is laid only in mutated mode and only where noise is outside [-1, 2]. Otherwise
		// control falls through, so noise above 1 still gives bare stone for non-hilly modes.
		if (noise < -1.0D || noise > 2.0D) {
			if (variantMode == modeMutated) {
				surfaceBlock = CoreRegistry.PODZOL.getDefaultState();
				fillerBlock = CoreRegistry.PODZOL.getDefaultState();
				buildSurfaceBlocks(world, random, chunk, x, z, noise);
				return;
			}
		}
		if (noise > 1.0D) {
			if (variantMode != modeHilly) {
				surfaceBlock = CoreRegistry.STONE.getDefaultState();
				fillerBlock = CoreRegistry.STONE.getDefaultState();
			}
		}
		buildSurfaceBlocks(world, random, chunk, x, z, noise);
	}

	@Override
	public void decorate(final World world, final Random random, final BlockPos start) {
		super.decorate(world, random, start);
		// There are 3 to 8 tries at y 4..31 above start. Emerald ore replaces only a block that is
		// already stone.
		final int count = 3 + random.nextInt(6);
		for (int i = 0; i < count; i++) {
			final int x = random.nextInt(16);
			final int y = random.nextInt(28) + 4;
			final int z = random.nextInt(16);
			final BlockPos put = start.offset(x, y, z);
			if (world.getBlockState(put).getBlock() == CoreRegistry.STONE)
				world.setBlockState(put, CoreRegistry.EMERALD_ORE.getDefaultState(), 2);
		}
		for (int i = 0; i < 7; i++) {
			final int x = random.nextInt(16);
			final int y = random.nextInt(64);
			final int z = random.nextInt(16);
			flowerDecorator.generate(world, random, start.offset(x, y, z));
		}
	}

	@Override
	public SpawnHolder pickSpawnHolder(Random random) {
		// Two picks in three return the shared treeHolder.
		return random.nextInt(3) > 0 ? treeHolder : super.pickSpawnHolder(random);
	}
}
