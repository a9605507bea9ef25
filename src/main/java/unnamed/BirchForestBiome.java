/*
 * Forest biome whose tree density and spawns depend on hasSmallTrees: the small form gets 2 trees
 * per chunk, and the full form gets 50 plus an Ocelot entry in the monster list. pickSpawnHolder
 * chooses among several birch tree shapes, and decorate adds one lake and fifty spring attempts
 * after the normal decoration.
 */
package unnamed;

import java.util.Random;

public class BirchForestBiome extends Biome {

	private static final BlockState logState = CoreRegistry.LOG.getDefaultState().withProperty(LogBlock.VARIANT, BlockVariant.BIRCH);
	/**
	 * Both leaf states are built with decay checking turned off.
	 */
	private static final BlockState leafState = CoreRegistry.LEAVES.getDefaultState().withProperty(RedstoneDiode.VARIANT, BlockVariant.BIRCH).withProperty(AbstractLeavesBlock.CHECK_DECAY, Boolean.FALSE);
	private static final BlockState darkLeafState = CoreRegistry.LEAVES2.getDefaultState().withProperty(BlockLeaves.VARIANT, BlockVariant.DARK_OAK).withProperty(AbstractLeavesBlock.CHECK_DECAY, Boolean.FALSE);
	private final boolean hasSmallTrees;

	public BirchForestBiome(int id, boolean hasSmallTrees) {
		super(id);
		this.hasSmallTrees = hasSmallTrees;
		if (hasSmallTrees) {
			decorator.treesPerChunk = 2;
		} else {
			decorator.treesPerChunk = 50;
		}
		decorator.grassPerChunk = 25;
		decorator.flowersPerChunk = 4;
		if (!hasSmallTrees) {
			monsterSpawns.add(new BiomeSpawnEntry(Ocelot.class, 2, 1, 1));
		}
		creatureSpawns.add(new BiomeSpawnEntry(Chicken.class, 10, 4, 4));
	}

	@Override
	public Feature createTree(Random random) {
		return random.nextInt(4) == 0 ? new SimpleTreeFeature(ShrubKind.FERN) : new SimpleTreeFeature(ShrubKind.GRASS);
	}

	@Override
	public SpawnHolder pickSpawnHolder(Random random) {
		// There is a 1 in 10 chance of the shared cold holder. Otherwise, half the time it is a
		// log holder with dark oak leaves. Of the rest, the full form picks a dark oak feature
		// with arguments 10 and 20 one time in three, and otherwise a tree with a size argument
		// from 4 to 10.
		return random.nextInt(10) == 0 ? coldSpawnHolder : (random.nextInt(2) == 0 ? new LogTreeHolder(logState, darkLeafState) : (!hasSmallTrees && random.nextInt(3) == 0 ? new DarkOakTreeFeature(false, 10, 20, logState, leafState) : new TreeFeature(false, 4 + random.nextInt(7), logState, leafState, true)));
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		super.decorate(world, random, pos);
		// Offsets of 8 to 23 are added to pos for the lake column.
		int x = random.nextInt(16) + 8;
		int z = random.nextInt(16) + 8;
		// y is drawn below twice the top solid height at that column; nextInt throws if that
		// height is zero.
		int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(x, 0, z)).getY() * 2);
		(new LakeGenerator()).generate(world, random, pos.offset(x, y, z));
		SpringGenerator spring = new SpringGenerator();
		for (int i = 0; i < 50; ++i) {
			// Each spring attempt starts at y 128 on a freshly drawn column.
			spring.generate(world, random, pos.offset(random.nextInt(16) + 8, 128, random.nextInt(16) + 8));
		}
	}

}
