/*
 * An immutable chunk coordinate pair that converts to block coordinates by multiplying by 16 and
 * works as a hash key with a lazily cached hash.
 */
package unnamed;

public class ChunkPos {

	private int cachedHash;
	public final int chunkX;
	public final int chunkZ;

	@Override
	public int hashCode() {
		// Zero marks the hash as not yet computed, so a position whose hash is zero recomputes it
		// on each call. Because + binds tighter than ^, two linear-congruential mixes are joined
		// by XOR.
		if (this.cachedHash == 0) {
			this.cachedHash = 1664525 * this.chunkX + 1013904223 ^ 1664525 * (this.chunkZ ^ 0xDEADBEEF) + 1013904223;
		}
		return this.cachedHash;
	}

	/**
	 * Chunk -1 spans blocks -16..-1, so its center is -8.
	 */
	public int getCenterZ() {
		return (this.chunkZ << 4) + 8;
	}

	public ChunkPos(final int x, final int z) {
		this.cachedHash = 0;
		this.chunkX = x;
		this.chunkZ = z;
	}

	public BlockPos getCenterPos(final int yPos) {
		return new BlockPos(this.getCenterX(), yPos, this.getCenterZ());
	}

	public int getMaxBlockX() {
		return (this.chunkX << 4) + 15;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ChunkPos)) {
			return false;
		}
		final ChunkPos other = (ChunkPos) obj;
		return this.chunkX == other.chunkX && this.chunkZ == other.chunkZ;
	}

	@Override
	public String toString() {
		return StringTable5.strings[~0x7d61 & 0x9de] + this.chunkX + Strings3.strings[0x11e & 0x21be] + this.chunkZ + Strings3.strings[0x30b & ~0x78b1];
	}

	public int getMaxBlockZ() {
		return (this.chunkZ << 4) + 15;
	}

	public BlockPos getBlockAt(final int x, final int y, final int z) {
		return new BlockPos((this.chunkX << 4) + x, y, (this.chunkZ << 4) + z);
	}

	public int getCenterX() {
		return (this.chunkX << 4) + 8;
	}

	/**
	 * Packs x into the low 32 bits and y into the high 32 bits. Masking stops sign extension, so x
	 * = -1 gives 0x00000000FFFFFFFF rather than all ones.
	 */
	public static long toLong(final int x, final int y) {
		return (x & 0xFFFFFFFFL) | (y & 0xFFFFFFFFL) << 32;
	}

	public int getMinBlockX() {
		return this.chunkX << 4;
	}

	public int getMinBlockZ() {
		return this.chunkZ << 4;
	}
}
