/*
 * One entry of a ChunkSectionsPacket: a packed in-chunk position and a block state, with the world
 * position rebuilt from the owning packet's chunk position.
 */
package unnamed;

public class BlockChangeRecord {

	private final BlockState state;
	final ChunkSectionsPacket column;
	private final short packedPos;

	public short getPackedPos() {
		return packedPos;
	}

	public BlockChangeRecord(ChunkSectionsPacket column, short pos, ChunkColumn chunk) {
		this.column = column;
		this.packedPos = pos;
		// column and packedPos must already be set, since getPosition reads both.
		this.state = chunk.getBlockStateAt(getPosition());
	}

	public BlockChangeRecord(ChunkSectionsPacket column, short pos, BlockState state) {
		this.column = column;
		this.packedPos = pos;
		this.state = state;
	}

	public BlockState getState() {
		return state;
	}

	public BlockPos getPosition() {
		// Bits 12 to 15 give x, 8 to 11 give z, 0 to 7 give y: 0x3A40 gives x 3, z 10, y 64. The
		// masks also strip sign extension from negative shorts.
		return new BlockPos(column.chunkPos.getBlockAt(packedPos >> 12 & 15, packedPos & 0xFF, packedPos >> 8 & 15));
	}
	

}
