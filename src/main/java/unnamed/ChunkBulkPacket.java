/*
 * Sends several chunk columns in one packet. The writer lays out a sky flag and a column count,
 * then each column's x, z and 16-bit section mask, then all data arrays back to back with no
 * lengths. handleIncoming therefore sizes each array from its mask's bit count through
 * ChunkPacket.computeSize before reading any bytes. Sender and receiver must agree on the sky flag
 * and on biome data being present.
 */
package unnamed;

import java.util.List;

public class ChunkBulkPacket implements PacketHandler {

	/**
	 * True when the world's provider reports sky (hasNoSky returns false); it is passed as the
	 * sky-light argument of buildData and computeSize.
	 */
	private boolean noSkyLight;

	private ChunkData[] sections;
	private int[] chunkX;
	private int[] chunkZ;

	@Override
	public void sendPacket(Visitor v) {
		accept((ClientPacketHandler) v);
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeBoolean(noSkyLight);
		buffer.writeVarInt(sections.length);
		for (int i = 0; i < chunkX.length; i++) {
			buffer.writeInt(chunkX[i]);
			buffer.writeInt(chunkZ[i]);
			buffer.writeShort((short) (sections[i].bitMask & 65535));
		}
		for (int i = 0; i < chunkX.length; i++) {
			buffer.writeBytes(sections[i].data);
		}
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		noSkyLight = buffer.readBoolean();
		int chunks = buffer.readVarInt();
		chunkX = new int[chunks];
		chunkZ = new int[chunks];
		sections = new ChunkData[chunks];
		

		for (int i = 0; i < chunks; i++) {
			this.chunkX[i] = buffer.readInt();
			this.chunkZ[i] = buffer.readInt();

			sections[i] = new ChunkData();
			this.sections[i].bitMask = (buffer.readShort() & 0xFFFF);
			// Mask 0x000F has 4 bits, so with sky light and biomes the array is 4·8192 + 4·2048 +
			// 4·2048 + 256 = 49408 bytes.
			this.sections[i].data = new byte[ChunkPacket.computeSize(Integer.bitCount(this.sections[i].bitMask), noSkyLight, true)];
		}

		for (int i = 0; i < chunks; i++)
			buffer.readBytes(sections[i].data);
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);
	}

	public ChunkBulkPacket(List<ChunkColumn> columns) {
		int chunks = columns.size();
		chunkX = new int[chunks];
		chunkZ = new int[chunks];
		sections = new ChunkData[chunks];
		// Taken from the first column only, so an empty list fails here and all columns share one
		// sky flag.
		noSkyLight = !columns.get(0).getWorld().provider.hasNoSky();
		for (int i = 0; i < chunks; i++) {
			ChunkColumn column = columns.get(i);
			// Full-chunk mode with mask 65535 takes every non-empty section and appends the biome
			// array.
			ChunkData data = ChunkPacket.buildData(column, true,noSkyLight, 65535);  

			this.chunkX[i] = column.xPos;
			this.chunkZ[i] = column.zPos;
			this.sections[i] = data;
		}

	}

	public ChunkBulkPacket() {
	}

	public int getChunkCount() {
		return chunkX.length;
	}

	public int bitMaskAt(int i) {
		return sections[i].bitMask;
	}

	public byte[] dataAt(int i) {
		return sections[i].data;
	}

	public int chunkXAt(int i) {
		return chunkX[i];
	}

	public int chunkZAt(int i) {
		return chunkZ[i];
	}
}
