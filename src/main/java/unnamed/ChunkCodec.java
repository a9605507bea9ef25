/*
 * Converts chunk data between a compound tag in the older single-column layout and the sectioned
 * layout. readChunk copies the chunk coordinates, block ids, three nibble arrays, biomes, flags
 * and entity lists into a LegacyChunkData. writeChunk then splits its 128-high column into eight
 * 16-block sections, skipping sections with no nonzero id. It writes biomes twice: as widened
 * ints, and as bytes recomputed from the BiomeProvider. Both methods index the legacy arrays as
 * x<<11 | z<<7 | y.
 */
package unnamed;

public class ChunkCodec {
	public static LegacyChunkData readChunk(CompoundTag nbt) {
		int x = nbt.getInt(y.q[0xb3f & 0x11bf]);
		int z = nbt.getInt(y.q[0x1963 & ~0x3827]);
		LegacyChunkData c = new LegacyChunkData(x, z);
		c.blockIds = nbt.getByteArray(y.q[0x33ed & 0x415b]);
		// The nibble arrays are built with zBits 7, which gives the same x<<11 | z<<7 | y index as
		// blockIds; the byte arrays are wrapped, not copied.
		c.blockMetadata = new LegacyNibbleArray(nbt.getByteArray(r.q[0x2dd & 0x50d5]), 7);
		c.skyLight = new LegacyNibbleArray(nbt.getByteArray(y.q[0x715b & ~0x7e34]), 7);
		c.blockLight = new LegacyNibbleArray(nbt.getByteArray(y.q[0x134a & 0xd5a]), 7);
		c.biomes = nbt.getByteArray(y.q[0xd4f & 0x165]);
		c.terrainPopulated = nbt.getBoolean(y.q[0x2346 & 0x5d4f]);
		c.entities = nbt.getList(y.q[0x454d & 0x9ff], 10);
		c.tileEntities = nbt.getList(y.q[0x34e & 0x55e], 10);
		c.tileTicks = nbt.getList(y.q[0x3355 & 0x4159], 10);
		try {
			// If reading the value as a long raises ClassCastException, it is read again as an
			// int, so a value stored as an int still yields a time.
			c.inhabitedTime = nbt.getLong(y.q[0x346 & 0x5144]);
		} catch (ClassCastException e) {
			c.inhabitedTime = nbt.getInt(y.q[0x6944 & ~0x6ca3]);
		}
		return c;
	}

	public static void writeChunk(LegacyChunkData c, CompoundTag nbt, BiomeProvider biomeProvider) {
		nbt.putInt(y.q[~0x76c0 & 0x413f], c.chunkX);
		nbt.putInt(y.q[~0x5e9c & 0x5d8], c.chunkZ);
		nbt.putLong(y.q[~0x7688 & 0x27c4], c.inhabitedTime);
		// Each biome byte is widened as unsigned, so a stored 0xC8 becomes 200 rather than
		// -56.
		int[] biomes = new int[c.biomes.length];
		for (int i = 0; i < c.biomes.length; ++i) {
			biomes[i] = c.biomes[i] & 0xFF;
		}
		nbt.putIntArray(y.q[~0x48ba & 0x145], biomes);
		nbt.putBoolean(y.q[0x1dee & 0x146], c.terrainPopulated);
		TagList sections = new TagList();
		// sectionY runs from 0 to 7, covering legacy heights 0 to 127 in steps of sixteen.
		for (int sectionY = 0; sectionY < 8; ++sectionY) {
			// sections whose block ids are all zero are not written
			boolean empty = true;
			// The outer loops stop once empty turns false; the break only leaves the z loop.
			for (int x = 0; x < 16 && empty; ++x) {
				for (int y2 = 0; y2 < 16 && empty; ++y2) {
					for (int z = 0; z < 16; ++z) {
						// Example: x=1, z=2, y2=3 in section 1 gives legacy index 2048 | 256 | 19
						// = 2323.
						if (c.blockIds[x << 11 | z << 7 | y2 + (sectionY << 4)] != 0) {
							empty = false;
							break;
						}
					}
				}
			}
			if (!empty) {
				byte[] blockIds = new byte[4096];
				NibbleArray blocksData = new NibbleArray();
				NibbleArray skyLight = new NibbleArray();
				NibbleArray blockLight = new NibbleArray();
				for (int x = 0; x < 16; ++x) {
					for (int z = 0; z < 16; ++z) {
						for (int y2 = 0; y2 < 16; ++y2) {
							// Section arrays use y<<8 | z<<4 | x instead, so that same block lands
							// at 3<<8 | 2<<4 | 1 = 801.
							blockIds[y2 << 8 | z << 4 | x] = (byte) (c.blockIds[x << 11 | z << 7 | y2 + (sectionY << 4)] & 0xFF);
							// Each destination nibble is addressed by the local y2, and each
							// source nibble by the absolute height y2 + sectionY*16.
							blocksData.setAt(x, y2, z, c.blockMetadata.get(x, y2 + (sectionY << 4), z));
							skyLight.setAt(x, y2, z, c.skyLight.get(x, y2 + (sectionY << 4), z));
							blockLight.setAt(x, y2, z, c.blockLight.get(x, y2 + (sectionY << 4), z));
						}
					}
				}
				CompoundTag section = new CompoundTag();
				section.putByte(q.q[~0x6e2b & 0x4075], (byte) (sectionY & 255));
				section.putByteArray(y.q[0x794b & ~0x78b6], blockIds);
				section.putByteArray(r.q[0xd5 & 0x28d5], blocksData.getData());
				section.putByteArray(y.q[~0x6ea4 & 0x34b], skyLight.getData());
				section.putByteArray(y.q[0x7ca & 0x114b], blockLight.getData());
				sections.add(section);
			}
		}
		nbt.put(y.q[0x13c & 0x497c], sections);
		byte[] biomes2 = new byte[256];
		PosNode pos = new PosNode();
		for (int x = 0; x < 16; ++x) {
			for (int z = 0; z < 16; ++z) {
				// chunkX<<4 | x equals chunkX*16 + x because the low four bits are zero, and this
				// holds for negative chunks too: chunk -1 with x 5 gives -16 | 5 = -11.
				pos.set(c.chunkX << 4 | x, 0, c.chunkZ << 4 | z);
				// Each column's biome comes from replaceBiome at height 0, with
				// Biome.biomeOceanAlias as the second argument; its id is truncated to a byte and
				// stored at z<<4 | x.
				biomes2[z << 4 | x] = (byte) (biomeProvider.replaceBiome(pos, Biome.biomeOceanAlias).biomeId & 255);
			}
		}
		nbt.putByteArray(y.q[0x14f & 0x1d4c], biomes2);
		nbt.put(y.q[~0x6e32 & 0x236d], c.entities);
		nbt.put(y.q[0x254e & 0x43ee], c.tileEntities);
		// tileTicks is optional; its key is written only when the list is non-null.
		if (c.tileTicks != null) {
			nbt.put(y.q[0x159 & 0x5f1], c.tileTicks);
		}
	}
}
