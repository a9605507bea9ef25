package unnamed;

import java.util.Random;

/**
 * Ravines: long cuts three times as tall as they are wide. One source chunk in 40 starts one at
 * y 25..54; its path winds out over the chunks around it, and each chunk being filled carves the
 * stretch that passes over it.
 */
public class MapGenRavines extends MapGenBase
{

	@Override
	protected void generateChunkPart(World world, int x, int z, int at, int atZ, ChunkBlockStorage blockStorage)
	{
		if (this.random.nextInt(40) != 0)
		{
			return;
		}

		double d0 = x * 16 + this.random.nextInt(16);
		double d1 = 25 + this.random.nextInt(30);
		double d2 = z * 16 + this.random.nextInt(16);
		float f = this.random.nextFloat() * 3.1415927F * 2.0F;
		float f1 = (this.random.nextFloat() - 0.5F) * 0.4F;
		float f2 = 2.0F + this.random.nextFloat() * 2.0F;
		digRavine(this.random.nextLong(), at, atZ, blockStorage, d0, d1, d2, f2, f, f1);
	}

	/**
	 * Walks the path one block a step. The radius grows from 1 at the ends to 1 + f2 at mid-length,
	 * and the yaw f drifts while the pitch f1 levels out. Every step draws the same numbers whichever
	 * chunk is being filled, so the stretches of neighbouring chunks meet.
	 */
	private void digRavine(long seed, int at, int atZ, ChunkBlockStorage blockStorage, double d0, double d1, double d2, float f2, float f, float f1)
	{
		Random random = new Random(seed);
		int maxSteps = this.range * 16 - 16 - random.nextInt(this.range * 4);
		float f3 = 0.0F;

		for (int step = 0; step < maxSteps; ++step)
		{
			double d5 = 1.0D + MathHelper.sin(step * 3.1415927F / maxSteps) * f2;
			d0 += MathHelper.cos(f) * MathHelper.cos(f1);
			d1 += MathHelper.sin(f1);
			d2 += MathHelper.sin(f) * MathHelper.cos(f1);
			f1 *= 0.8F;
			f3 = f3 * 0.8F + (random.nextFloat() - random.nextFloat()) * 0.5F;
			f += f3 * 0.1F;
			carve(at, atZ, blockStorage, d0, d1, d2, d5, d5 * 3.0D);
		}
	}

	/** Empties an upright ellipsoid, lava below y 10, unless its box touches water. */
	private void carve(int at, int atZ, ChunkBlockStorage blockStorage, double d0, double d1, double d2, double d5, double d6)
	{
		int k2 = Math.max(MathHelper.floor(d0 - d5) - at * 16, 0);
		int l2 = Math.min(MathHelper.floor(d0 + d5) - at * 16 + 1, 16);
		int i3 = Math.max(MathHelper.floor(d1 - d6), 1);
		int j3 = Math.min(MathHelper.floor(d1 + d6) + 1, 248);
		int k3 = Math.max(MathHelper.floor(d2 - d5) - atZ * 16, 0);
		int l1 = Math.min(MathHelper.floor(d2 + d5) - atZ * 16 + 1, 16);

		for (int i2 = k2; i2 < l2; ++i2)
		{
			for (int j2 = k3; j2 < l1; ++j2)
			{
				for (int k = i3 - 1; k <= j3; ++k)
				{
					Block2 block = blockStorage.getState(i2, k, j2).getBlock();

					if ((block == CoreRegistry.water) || (block == CoreRegistry.flowingWater))
					{
						return;
					}
				}
			}
		}

		for (int i2 = k2; i2 < l2; ++i2)
		{
			double d11 = (i2 + at * 16 + 0.5D - d0) / d5;

			for (int j2 = k3; j2 < l1; ++j2)
			{
				double d12 = (j2 + atZ * 16 + 0.5D - d2) / d5;

				for (int k = i3; k < j3; ++k)
				{
					double d13 = (k + 0.5D - d1) / d6;

					if ((d11 * d11 + d12 * d12 + d13 * d13 < 1.0D) && (blockStorage.getState(i2, k, j2).getBlock() != CoreRegistry.bedrock))
					{
						blockStorage.setState(i2, k, j2, (k < 10 ? CoreRegistry.flowingLava : CoreRegistry.air).getDefaultState());
					}
				}
			}
		}
	}
}
