/*
 * Holds one 16×16×16 slice of a chunk as char block-state ids indexed y<<8 | z<<4 | x, with block
 * light and optional sky light in nibble arrays. Two counters, non-air blocks and randomly ticking
 * blocks, back isEmpty and hasRandomTickable. setBlock keeps them current one change at a time.
 * updateCounts rebuilds both after the id array is replaced wholesale, as through setBlockStates.
 * Many public methods are plain aliases of others.
 */
package unnamed;

import java.util.List;

public class ChunkSection {
	private final int y;
	private int nonAirCount;
	private NibbleArray skyLightData;
	private NibbleArray blockLightData;
	private int randomTickableCount;
	private char[] blockStates;

	public int getSkyLight(int x, int y, int z) {
		return this.skyLightData.getAt(x, y, z);
	}

	public boolean hasRandomTickable() {
		return this.randomTickableCount > 0;
	}

	public void setSkyLight(int x, int y, int z, int level) {
		this.skyLightData.setAt(x, y, z, level);
	}

	public void setBlockLightData(NibbleArray data) {
		this.blockLightData = data;
	}

	public void setSkyLightData(NibbleArray data) {
		this.skyLightData = data;
	}

	public void setBlockStates(char[] blockStates) {
		this.blockStates = blockStates;
	}

	public BlockState getBlock(int x, int y, int z) {
		// When the map returns null for an id, the method returns air's default state instead of
		// null.
		BlockState blockState = (BlockState) Block2.STATE_ID_MAP.get(this.blockStates[y << 8 | z << 4 | x]);
		return blockState == null ? Blocks.AIR.getDefaultState() : blockState;
	}

	public char[] getBlockStates() {
		return this.blockStates;
	}

	public void updateCounts() {
		List<BlockState> list = Block2.STATE_ID_MAP.toList();
		int i = list.size();
		int nonAirCount = 0;
		int tickableCount = 0;
		for (int y = 0; y < 16; ++y) {
			int y2 = y << 8;
			for (int z = 0; z < 16; ++z) {
				int z2 = y2 | z << 4;
				for (int x = 0; x < 16; ++x) {
					char c = blockStates[z2 | x];
					// Id 0 counts as neither non-air nor tickable; ids at or past the end of the
					// state list count as non-air but are never counted as tickable.
					if (c > 0) {
						++nonAirCount;
						if (c < i) {
							BlockState state = list.get(c);
							if (state != null && state.getBlock().ticksRandomly()) {
								++tickableCount;
							}
						}
					}
				}
			}
		}
		this.nonAirCount = nonAirCount;
		this.randomTickableCount = tickableCount;
	}

	/**
	 * Returns what the block's getExpDrop reports for this state, not a stored nibble.
	 */
	public int getMetadata(int x, int y, int z) {
		BlockState bs = getBlock(x, y, z);
		return bs.getBlock().getExpDrop(bs);
	}

	public void setBlock(int x, int y, int z, BlockState state) {
		// The counts are adjusted for the block being replaced before the new id is stored,
		// because getBlock must still see the old state. Replacing air with air, or one ticking
		// block with another, leaves both counts unchanged.
		Block2 before = getBlock(x, y, z).getBlock();
		Block2 after = state.getBlock();
		if (before != Blocks.AIR) {
			--nonAirCount;
			if (before.ticksRandomly()) {
				--randomTickableCount;
			}
		}
		if (after != Blocks.AIR) {
			++nonAirCount;
			if (after.ticksRandomly()) {
				++randomTickableCount;
			}
		}
		blockStates[y << 8 | z << 4 | x] = (char) Block2.STATE_ID_MAP.getId(state);
	}

	public NibbleArray getBlockLightData() {
		return this.blockLightData;
	}

	public void setBlockLight(int x, int y, int z, int level) {
		this.blockLightData.setAt(x, y, z, level);
	}

	public int getY() {
		return this.y;
	}

	public Block2 getMaterial(int x, int y, int z) {
		return getBlock(x, y, z).getBlock();
	}

	public NibbleArray getSkyLightData() {
		return this.skyLightData;
	}

	public boolean isEmpty() {
		return this.nonAirCount == 0;
	}

	public int getBlockLight(int x, int y, int z) {
		return this.blockLightData.getAt(x, y, z);
	}

	/**
	 * Without sky, skyLightData stays null, so the sky light getters and setters need
	 * setSkyLightData first.
	 */
	public ChunkSection(int y, boolean hasSky) {
		this.y = y;
		blockStates = new char[4096];
		blockLightData = new NibbleArray();
		if (hasSky) {
			skyLightData = new NibbleArray();
		}
	}
	public BlockState getBlockState(int x, int y, int z) {
		return this.getBlock(x, y, z);
	}

	public char[] getData() {
		return this.blockStates;
	}

	public int getYLocation() {
		return this.y;
	}

	public int getBlockLightValue(int x, int y, int z) {
		return this.getBlockLight(x, y, z);
	}

	/**
	 * getStoredValue reads block light, not sky light.
	 */
	public int getStoredValue(int x, int y, int z) {
		return this.getBlockLight(x, y, z);
	}

	public void setBlockLightValue(int x, int y, int z, int level) {
		this.setBlockLight(x, y, z, level);
	}

	public NibbleArray getBlockLightArray() {
		return this.blockLightData;
	}

	public NibbleArray getSkyLightArray() {
		return this.skyLightData;
	}

	public void recalculateRefCounts() {
		this.updateCounts();
	}

	public boolean getNeedsRandomTick() {
		return this.hasRandomTickable();
	}
}
