/*
 * Biome whose isMushroomField form uses snow as its surface block and, before normal decoration,
 * places three brown and two red mushroom features on top blocks. Each spawn-holder pick builds a
 * new BasicTreeFeature. createMutation builds that form, made arid, at temperature 0 with raised
 * heights.
 */
package unnamed;

import java.util.Random;

public class MushroomIslandBiome extends Biome {

	private final boolean isMushroomField;
	private final BrownMushroomFeature brownMushroomGen;
	private final RedMushroomFeature redMushroomGen;

	public MushroomIslandBiome(int id, boolean isMushroomField) {
		super(id);
		this.brownMushroomGen = new BrownMushroomFeature();
		this.redMushroomGen = new RedMushroomFeature(4);
		this.isMushroomField = isMushroomField;
		// Snow is laid only in the ice-spikes form. Its spikes and packed ice are placed only there too.
		if (isMushroomField) {
			surfaceBlock = CoreRegistry.SNOW.getDefaultState();
		}
		creatureSpawns.clear();
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		if (isMushroomField) {
			for (int i = 0; i < 3; ++i) {
				final int x = random.nextInt(16) + 8;
				final int z = random.nextInt(16) + 8;
				// Each feature sits on the top solid or liquid block of a column offset 8 to 23
				// from pos.
				brownMushroomGen.generate(world, random, world.getTopSolidOrLiquidBlock(pos.offset(x, 0, z)));
			}
			for (int i = 0; i < 2; ++i) {
				final int x = random.nextInt(16) + 8;
				final int z = random.nextInt(16) + 8;
				redMushroomGen.generate(world, random, world.getTopSolidOrLiquidBlock(pos.offset(x, 0, z)));
			}
		}
		super.decorate(world, random, pos);
	}

	@Override
	public SpawnHolder pickSpawnHolder(Random random) {
		return new BasicTreeFeature(false);
	}

	@Override
	protected Biome createMutation(int id) {
		Biome biome = new MushroomIslandBiome(id, true).setColorIndex(13828095, true)
				.setName(name + StringTable2.strings[~0x7c04 & 0x239b]).makeArid().setClimate(0.0F, 0.5F).setHeight(new BiomeHeight(this.minHeight + 0.1F, this.heightVariation + 0.1F));
		// The next two lines overwrite the heights given to setHeight; for example, minHeight 0.1
		// ends at 0.4 and heightVariation 0.2 ends at 0.6.
		biome.minHeight = this.minHeight + 0.3F;
		biome.heightVariation = this.heightVariation + 0.4F;
		return biome;
	}

}
