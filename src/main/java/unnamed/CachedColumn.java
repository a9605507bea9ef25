/*
 * Holds biome noise levels and biomes for one 16x16 block area. Both arrays are filled once from
 * the owning cache's source when the column is built, and ColumnCache stamps lastAccess on it for
 * eviction.
 */
package unnamed;

public class CachedColumn {
	public int chunkX;
	public Biome[] samples;
	public long lastAccess;
	final ColumnCache cache;
	public float[] levels;
	public int chunkZ;

	public CachedColumn(ColumnCache loader, int i, int j) {
		this.cache = loader;
		this.levels = new float[0x100];
		this.samples = new Biome[0x100];
		this.chunkX = i;
		this.chunkZ = j;
		loader.source.getBiomeNoise(this.levels, i << 4, j << 4, 16, 16);
		loader.source.getBiomesWithCache(this.samples, i << 4, j << 4, 16, 16, false);
	}

	public Biome sampleAt(int i, int j) {
		// Only the low four bits of each block coordinate are used, with z selecting the row. For
		// example, x=17 and z=-1 give 1 | 15<<4 = 241.
		return this.samples[i & 15 | (j & 15) << 4];
	}
}
