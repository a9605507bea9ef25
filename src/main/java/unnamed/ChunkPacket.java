/*
 * Serializes one chunk column, or some of its sections, into a byte array and bit mask, and
 * carries them with the chunk coordinates and a full-chunk flag. buildData picks the sections and
 * packs them. computeSize gives the byte length a mask implies and is shared with ChunkBulkPacket,
 * which reads data with no length prefix; here the array goes through writeByteArray and
 * readByteArray instead.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ChunkPacket implements PacketHandler {

	private int chunkX;
    private int chunkZ;
    private boolean fullChunk;
    private ChunkData data;

    /**
     * Returns the x position of the chunk in chunk coordinates.
     */
    public int getChunkX() {
        return chunkX;
    }

    public ChunkPacket(ChunkColumn column, boolean fullChunk, int bitmask) {
        chunkX = column.xPos;
        chunkZ = column.zPos;
        this.fullChunk = fullChunk;
        // Sky light is included when the world's provider reports sky.
        data = buildData(column, fullChunk, !column.getWorld().provider.hasNoSky(), bitmask);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        accept((ClientPacketHandler) visitor);
    }

    public byte[] getData() {
        return data.data;
    }

    public int getBitMask() {
        return data.bitMask;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeInt(chunkX);
        buffer.writeInt(chunkZ);
        buffer.writeBoolean(fullChunk);
        // Only the low 16 bits are sent, one per possible section; the reader masks with 0xFFFF to
        // get an unsigned value back.
        buffer.writeShort((short) (data.bitMask & '\uffff'));
        buffer.writeByteArray(data.data);
    }

    public boolean isFullChunk() {
        return fullChunk;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.chunkX = buffer.readInt();
        this.chunkZ = buffer.readInt();
        this.fullChunk = buffer.readBoolean();

        data = new ChunkData();
        data.bitMask = buffer.readShort() & 0xFFFF;
        data.data = buffer.readByteArray();
    }
    
    public void accept(ClientPacketHandler clientPacketHandler) {
        clientPacketHandler.handle(this);
    }

    /**
     * Per section: 8192 bytes of block states (4096 two-byte entries), 2048 bytes of block light,
     * and 2048 more of sky light when present; 256 biome bytes are added once when hasBiomeArray
     * is true. Two sections with sky and biomes give 2·8192 + 2·2048 + 2·2048 + 256 = 24832.
     */
    protected static int computeSize(int amplifier, boolean hasSkyLight, boolean hasBiomeArray) {
        return amplifier * 2 * 16 * 16 * 16 + amplifier * 16 * 16 * 16 / 2 + (hasSkyLight ? amplifier * 16 * 16 * 16 / 2 : 0) + (hasBiomeArray ? 256 : 0);
    }

    public ChunkPacket() {
    }

    public static ChunkData buildData(ChunkColumn column, boolean fullChunk, boolean hasSkyLight, int sectionMask) {
        ChunkSection[] sections = column.getSections();

        ChunkData data = new ChunkData();
        List<ChunkSection> chunkSections = Lists.newArrayList();

        for (int i = 0; i < sections.length; i++) {
            ChunkSection extendedBlockStorage = sections[i];
            // A section is taken when it exists and lies in sectionMask; in full-chunk mode it
            // must also be non-empty. With mask 0b101 and non-empty sections 0 to 2, bitMask
            // becomes 5.
            if ((extendedBlockStorage != null) && ((!fullChunk) || (!extendedBlockStorage.isEmpty())) && ((sectionMask & 1 << i) != 0)) {
                data.bitMask |= (1 << i);
                chunkSections.add(extendedBlockStorage);
            }
        }

        // The length follows from the number of selected sections, so the groups below fill the
        // array section by section with no padding.
        data.data = new byte[computeSize(Integer.bitCount(data.bitMask), hasSkyLight, fullChunk)];
        int index = 0;
        for (ChunkSection section : chunkSections) {
            // Block states of every selected section come first, each char stored low byte then
            // high byte, so 0x1234 becomes 0x34, 0x12.
            for (char state : section.getBlockStates()) {
                data.data[(index++)] = ((byte) (state & 255));
                data.data[(index++)] = ((byte) (state >> '\b' & 255));
            }
        }
        // Then block light for every section, then sky light, then biomes, each group in section
        // order; readers must use the same grouping.
        for (ChunkSection section : chunkSections) {
            index = copy(section.getBlockLightData().getData(), data.data, index);
        }
        if (hasSkyLight) {
            for (ChunkSection section : chunkSections) {
                index = copy(section.getSkyLightData().getData(), data.data, index);
            }
        }
        if (fullChunk) {
            copy(column.getBiomeArray(), data.data, index);
        }
        return data;
    }

    /**
     * Copies d in at offset and returns the offset just past it, so successive copies chain.
     */
    private static int copy(byte[] d, byte[] out, int offset) {
        System.arraycopy(d, 0, out, offset, d.length);
        return offset + d.length;
    }

    /**
     * Returns the z position of the chunk in chunk coordinates.
     */
    public int getChunkZ() {
        return chunkZ;
    }
}
