package unnamed;

public interface ChunkFactory {
	
	/**
	 * Builds a BlockEntity for the given world and meta value.
	 */
	BlockEntity createChunk(World world, int meta);
	
}
