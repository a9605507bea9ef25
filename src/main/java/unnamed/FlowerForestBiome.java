/*
 * Light forest biome that adds seven double-grass attempts before normal decoration and uses a
 * shared static feature for four of every five spawn-holder picks. Its mutation is a MutatedBiome
 * wrapper with a warmer temperature and raised heights.
 */
package unnamed;

import java.util.Random;

public class FlowerForestBiome extends Biome {

	protected FlowerForestBiome(int id) {
		super(id);
		creatureSpawns.add(new BiomeSpawnEntry(HorseEntity.class, 1, 2, 6));
		decorator.treesPerChunk = 1;
		decorator.flowersPerChunk = 4;
		decorator.grassPerChunk = 20;
	}

	private static final JungleTreeFeature flowerGenerator = new JungleTreeFeature(false);

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		biomeDecoratorDefault.setFlowerType(DoublePlantType.GRASS);
		for (int i = 0; i < 7; ++i) {
			final int x = random.nextInt(16) + 8;
			final int z = random.nextInt(16) + 8;
			final int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(x, 0, z)).getY() + 32);
			biomeDecoratorDefault.generate(world, random, pos.offset(x, y, z));
		}
		super.decorate(world, random, pos);
	}

	@Override
	public SpawnHolder pickSpawnHolder(Random random) {
		return random.nextInt(5) > 0 ? flowerGenerator : randomSpawnHolder;
	}

	@Override
	protected Biome createMutation(int id) {
		Biome biome = new MutatedBiome(id, this);
		// Temperature moves halfway toward 1, so 0.6 becomes 0.8; for the heights, a minHeight of
		// 0.2 becomes 0.4 and a heightVariation of 0.4 becomes 1.4.
		biome.temperature = (temperature + 1.0F) * 0.5F;
		biome.minHeight = minHeight * 0.5F + 0.3F;
		biome.heightVariation = heightVariation * 0.5F + 1.2F;
		return biome;
	}

}
