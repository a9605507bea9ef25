/*
 * Mutable holder for one chunk in the legacy layout, filled by ChunkCodec.readChunk and consumed
 * by writeChunk; only the chunk coordinates are fixed at construction.
 */
package unnamed;

public class LegacyChunkData {
	public final int chunkX;
	public final int chunkZ;
	public long inhabitedTime;
	public byte[] biomes;
	public boolean terrainPopulated;
	public TagList entities;
	public TagList tileEntities;
	public TagList tileTicks;
	public byte[] blockIds;
	public LegacyNibbleArray blockMetadata;
	public LegacyNibbleArray skyLight;
	public LegacyNibbleArray blockLight;

	public LegacyChunkData(int x, int z) {
		chunkX = x;
		chunkZ = z;
	}
}
