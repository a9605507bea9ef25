/*
 * Wraps another biome as a mutated variant. The constructor copies the delegate's blocks, climate,
 * colours and spawn lists, then raises the height, and each overridden query or generation step
 * forwards to the delegate. Decoration runs the delegate's decorator but passes this wrapper as
 * the biome.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Random;

public class BiomeMutation extends Biome {

	protected Biome delegate;

	public BiomeMutation(int id, Biome delegate) {
		super(id);
		this.delegate = delegate;
		setColorIndex(delegate.color, true);
		name = delegate.name + TextPool.strings[0x9fd & ~0x1922];
		surfaceBlock = delegate.surfaceBlock;
		fillerBlock = delegate.fillerBlock;
		grassColor = delegate.grassColor;
		minHeight = delegate.minHeight;
		heightVariation = delegate.heightVariation;
		temperature = delegate.temperature;
		downfall = delegate.downfall;
		waterColor = delegate.waterColor;
		arid = delegate.arid;
		rainfallEnabled = delegate.rainfallEnabled;
		// New lists are built here, so adding to or clearing this biome's spawn lists leaves the
		// delegate's lists unchanged.
		creatureSpawns = Lists.newArrayList(delegate.creatureSpawns);
		monsterSpawns = Lists.newArrayList(delegate.monsterSpawns);
		ambientSpawns = Lists.newArrayList(delegate.ambientSpawns);
		waterSpawns = Lists.newArrayList(delegate.waterSpawns);
		temperature = delegate.temperature;
		downfall = delegate.downfall;
		// These overwrite the heights copied above; for example, a delegate minHeight of 0.1 and
		// heightVariation of 0.2 become about 0.2 and 0.4.
		minHeight = delegate.minHeight + 0.1F;
		heightVariation = delegate.heightVariation + 0.2F;
	}

	@Override
	public boolean isSameBiomeType(Biome biome) {
		return delegate.isSameBiomeType(biome);
	}

	@Override
	public Class<? extends Biome> getBiomeClass() {
		return delegate.getBiomeClass();
	}

	@Override
	public float getBlockFrequency() {
		return delegate.getBlockFrequency();
	}

	@Override
	public BiomeCategory getTempCategory() {
		return delegate.getTempCategory();
	}

	@Override
	public int getGrassColorAt(BlockPos pos) {
		return delegate.getGrassColorAt(pos);
	}

	@Override
	public int getFoliageColorAt(BlockPos pos) {
		return delegate.getFoliageColorAt(pos);
	}

	@Override
	public void decorate(World world, Random random, BlockPos pos) {
		// The delegate's decorator runs, but this wrapper is the biome argument it receives.
		delegate.decorator.decorate(world, random, this, pos);
	}

	@Override
	public void decorateSurface(World world, Random random, ChunkBlockStorage chunk, int x, int z, double noise) {
		delegate.decorateSurface(world, random, chunk, x, z, noise);
	}

	@Override
	public SpawnHolder pickSpawnHolder(Random random) {
		return delegate.pickSpawnHolder(random);
	}

}
