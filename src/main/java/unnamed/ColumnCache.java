/*
 * Memoises biome columns per 16x16 block area. Columns are keyed by packed chunk coordinates in a
 * LongHashMap and also kept in a list so evictStale can scan them. getColumn builds a missing
 * column from the source on first use and stamps its access time, which evictStale later checks.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ColumnCache {
	private final LongHashMap columnMap;
	private long lastCleanup;
	private final List<CachedColumn> columnList;
	final BiomeProvider source;

	public Biome valueAtOr(int i, int j, Biome fallback) {
		Biome biome = this.getColumn(i, j).sampleAt(i, j);
		return biome == null ? fallback : biome;
	}

	public ColumnCache(BiomeProvider source) {
		this.columnMap = new LongHashMap();
		this.columnList = Lists.<CachedColumn>newArrayList();
		this.source = source;
	}

	public Biome[] getValues(int i, int j) {
		// Returns the column's own array, so any writes by the caller change the cached biomes.
		return this.getColumn(i, j).samples;
	}

	public CachedColumn getColumn(int i, int j) {
		// The shift by 4 floors toward negative infinity, so block -1 falls in chunk -1 and block
		// -17 in chunk -2.
		int k = i >> 4;
		int l = j >> 4;
		// both chunk coordinates packed into one key
		long i1 = (long)k & 4294967295L | ((long)l & 4294967295L) << 32;
		CachedColumn column = (CachedColumn)this.columnMap.get(i1);
		if (column == null) {
			column = new CachedColumn(this, k, l);
			this.columnMap.put(i1, column);
			this.columnList.add(column);
		}

		column.lastAccess = GameServer.currentTimeMillis();
		return column;
	}

	// At most every 7.5 seconds, drops columns not accessed for 30 seconds
	public void evictStale() {
		long l = GameServer.currentTimeMillis();
		long i = l - this.lastCleanup;
		// A negative elapsed time, which happens when the clock moves back, also triggers a
		// cleanup. A negative column age below is handled the same way.
		if (i > 7500L || i < 0L) {
			this.lastCleanup = l;

			for(int j = 0; j < this.columnList.size(); ++j) {
				CachedColumn column = this.columnList.get(j);
				long k = l - column.lastAccess;
				if (k > 30000L || k < 0L) {
					// remove(j--) steps the index back so the element shifted into slot j is not
					// skipped. The map entry is removed using the same packed key as getColumn.
					this.columnList.remove(j--);
					long i1 = (long)column.chunkX & 4294967295L | ((long)column.chunkZ & 4294967295L) << 32;
					this.columnMap.remove(i1);
				}
			}
		}

	}
}
