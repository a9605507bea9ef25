/*
 * Plains-like flower biome in which both decoration and flower choice read downfallNoise. Where
 * the noise is below -0.8, a chunk gets more flowers and less grass and picks from a separate
 * four-flower set; elsewhere it adds seven double-grass attempts. The mutation sets
 * hasExtraFlowers, which adds ten sunflower attempts. decorate sets the shared decorator counts
 * before calling super, so those values are the ones used.
 */
package unnamed;

import java.util.Random;

public class FlowerBiome extends Biome {

	protected boolean hasExtraFlowers;

	protected FlowerBiome(int id) {
		super(id);
		setClimate(0.8f, 0.4f);
		setHeight(heightPlains);
		creatureSpawns.add(new BiomeSpawnEntry(HorseEntity.class, 5, 2, 6));
		decorator.treesPerChunk = -999;
		decorator.flowersPerChunk = 4;
		decorator.grassPerChunk = 10;
	}

	@Override
	protected Biome createMutation(int id) {
		FlowerBiome biome = new FlowerBiome(id);
		biome.setName(StringTableE.strings[0x3c3 & 0x5cb]);
		biome.hasExtraFlowers = true;
		biome.setColor(9286496);
		biome.tint = 14273354;
		return biome;
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		// Sampled at the chunk corner plus 8. The counts are set on every call because decorator
		// is a field, and an earlier chunk may have left other values in it.
		if (downfallNoise.noise((pos.getX() + 8) / 200.0, (pos.getZ() + 8) / 200.0) < -0.8) {
			decorator.flowersPerChunk = 15;
			decorator.grassPerChunk = 5;
		} else {
			decorator.flowersPerChunk = 4;
			decorator.grassPerChunk = 10;
			biomeDecoratorDefault.setFlowerType(DoublePlantType.GRASS);
			for (int i = 0; i < 7; ++i) {
				int x = random.nextInt(16) + 8;
				int z = random.nextInt(16) + 8;
				// Heights are drawn from zero up to 31 above the top solid block of the column.
				int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(x, 0, z)).getY() + 32);
				biomeDecoratorDefault.generate(world, random, pos.offset(x, y, z));
			}
		}
		if (hasExtraFlowers) {
			biomeDecoratorDefault.setFlowerType(DoublePlantType.SUNFLOWER);
			for (int i = 0; i < 10; ++i) {
				int x = random.nextInt(16) + 8;
				int z = random.nextInt(16) + 8;
				int y = random.nextInt(world.getTopSolidOrLiquidBlock(pos.offset(x, 0, z)).getY() + 32);
				biomeDecoratorDefault.generate(world, random, pos.offset(x, y, z));
			}
		}
		super.decorate(world, random, pos);
	}

	@Override
	public FlowerType pickTempType(Random random, BlockPos pos) {
		if (downfallNoise.noise(pos.getX() / 200.0, pos.getZ() / 200.0) < -0.8) {
			// Cases 0 to 2 return directly, so red tulip takes draw 3, which gives each of the
			// four a 1 in 4 chance.
			switch (random.nextInt(4)) {
				case 0:
					return FlowerType.BLUE_ORCHID;
				case 1:
					return FlowerType.ALLIUM;
				case 2:
					return FlowerType.HOUSTONIA;
			}
			return FlowerType.RED_TULIP;
		} else if (random.nextInt(3) > 0) {
			final int decide = random.nextInt(3);
			return (decide == 0) ? FlowerType.POPPY : ((decide == 1) ? FlowerType.ORANGE_TULIP : FlowerType.OXEYE_DAISY);
		} else {
			return FlowerType.DANDELION;
		}
	}

}
