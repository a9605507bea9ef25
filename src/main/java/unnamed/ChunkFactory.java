/*
 * Single-method factory that builds a BlockEntityBase from a world and an integer meta value.
 */
package unnamed;

public interface ChunkFactory {
	
	BlockEntityBase createChunk(World world, int meta);
	
}
