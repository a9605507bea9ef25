/*
 * Declares how chunk columns of a World are loaded and saved, plus the periodic tick and flush
 * calls.
 */
package unnamed;

import java.io.IOException;

public interface ChunkLoader {
	ChunkColumn loadChunk(World worldIn, int x, int z) throws IOException;

	void saveChunk(World worldIn, ChunkColumn chunkIn);

	void saveChunkData(World worldIn, ChunkColumn chunkIn) throws RuleParseException;

	void tick();

	void flush();
}
