/*
 * Carries a map update made of a sequence number, a scale byte, a list of ByteRect decorations and
 * an optional rectangle of colour bytes cut from a 128-wide grid. The full constructor copies the
 * rectangle out of a source grid, setPacketListener and handleIncoming move it over the wire, and
 * applyTo writes the decorations and the rectangle into a MapData. A sizeX of zero means no
 * rectangle is sent, and applyTo then only replaces the scale and the decorations.
 */
package unnamed;

import java.util.Collection;

public class ChunkDataPacket implements PacketHandler
{
    private byte dimension;
    private int offsetZ;
    private int sizeZ;
    private int sequence;
    private int sizeX;
    private int offsetX;
    /**
     * Stored row by row along z, with rows of sizeX bytes, so cell (x, z) sits at index x + z *
     * sizeX.
     */
    private byte[] blocks;
    private ByteRect[] palette;

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ClientPacketHandler) listener);
    }

    public void applyTo(MapData mapData)
    {
        mapData.scale = this.dimension;
        // The decorations are cleared first so that markers absent from this packet disappear.
        // Each new entry is keyed by a string from StringTable5 followed by its index.
        mapData.decorations.clear();

        for (int i = 0; i < this.palette.length; ++i)
        {
            ByteRect imagedata = this.palette[i];
            mapData.decorations.put(StringTable5.strings[0x368 & ~30391] + i, imagedata);
        }

        // Copy the updated region into the 128-wide color grid
        if (this.sizeX <= 0 || this.offsetX + this.sizeX > 128 || (this.offsetZ + this.sizeZ) * 128 > mapData.colors.length || this.blocks == null || this.blocks.length < this.sizeX * this.sizeZ)
        {
            // Rejects a missing rectangle, one that runs past column 128, one whose rows run past
            // the end of colors, or a blocks array too short for sizeX * sizeZ. The scale and
            // decorations set above stay applied. For example, offsetX 100 with sizeX 40 gives 140
            // > 128, so nothing is copied.
            return;
        }

        for (int j = 0; j < this.sizeX; ++j)
        {
            for (int k = 0; k < this.sizeZ; ++k)
            {
                // Maps rectangle cell (j, k) to grid index offsetX + j + (offsetZ + k) * 128; with
                // offsetX 4, offsetZ 2, j 1 and k 3 that is 5 + 5 * 128 = 645.
                mapData.colors[this.offsetX + j + (this.offsetZ + k) * 128] = this.blocks[j + k * this.sizeX];
            }
        }
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        buffer.writeVarInt(this.sequence);
        buffer.writeByte(this.dimension);
        buffer.writeVarInt(this.palette.length);

        for (ByteRect imagedata : this.palette)
        {
            // Left and bottom share one byte, left in the high nibble and bottom in the low, so
            // only their low four bits survive; left 3 and bottom 10 give 0x3A. Top and right
            // follow as whole bytes.
            buffer.writeByte((imagedata.getLeft() & 15) << 4 | imagedata.getBottom() & 15);
            buffer.writeByte(imagedata.getTop());
            buffer.writeByte(imagedata.getRight());
        }

        // sizeX, sizeZ and both offsets are written as single bytes and read back unsigned, so
        // values above 255 do not round-trip.
        buffer.writeByte(this.sizeX);

        if (this.sizeX > 0)
        {
            buffer.writeByte(this.sizeZ);
            buffer.writeByte(this.offsetX);
            buffer.writeByte(this.offsetZ);
            buffer.writeByteArray(this.blocks);
        }
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        this.sequence = buffer.readVarInt();
        this.dimension = buffer.readByte();
        int count = buffer.readVarInt();

        // Each palette entry takes three bytes on the wire
        if (count < 0 || count > buffer.readableBytes() / 3)
        {
            // A negative count, or one larger than the remaining bytes could hold, is refused
            // before it sizes the array; 30 readable bytes allow at most 10 entries.
            throw new IllegalArgumentException("Invalid palette size: " + count);
        }

        this.palette = new ByteRect[count];

        for (int i = 0; i < this.palette.length; ++i)
        {
            short j = (short)buffer.readByte();
            // Unpacks the nibble byte made by setPacketListener, with the high nibble going to the
            // first constructor argument and the low nibble to the last. The next two bytes fill
            // the middle arguments.
            this.palette[i] = new ByteRect((byte)(j >> 4 & 15), buffer.readByte(), buffer.readByte(), (byte)(j & 15));
        }

        this.sizeX = buffer.readUnsignedByte();

        if (this.sizeX > 0)
        {
            this.sizeZ = buffer.readUnsignedByte();
            this.offsetX = buffer.readUnsignedByte();
            this.offsetZ = buffer.readUnsignedByte();
            this.blocks = buffer.readByteArray();
        }
    }

    public int getSequence()
    {
        return this.sequence;
    }

    public void accept(ClientPacketHandler handler)
    {
        handler.handle(this);
    }

    public ChunkDataPacket() {}

    public ChunkDataPacket(int sequence, byte dimension, Collection<ByteRect> rects, byte[] source, int offsetX, int offsetZ, int sizeX, int sizeZ)
    {
        this.sequence = sequence;
        this.dimension = dimension;
        // The collection is copied into a new array, so later adds or removes on it do not reach
        // the packet.
        this.palette = rects.toArray(new ByteRect[rects.size()]);
        this.offsetX = offsetX;
        this.offsetZ = offsetZ;
        this.sizeX = sizeX;
        this.sizeZ = sizeZ;
        // The source grid is read as 128 wide and must hold at least offsetX + sizeX - 1 +
        // (offsetZ + sizeZ - 1) * 128 + 1 bytes, or the indexing below throws.
        this.blocks = new byte[sizeX * sizeZ];

        for (int i = 0; i < sizeX; ++i)
        {
            for (int j = 0; j < sizeZ; ++j)
            {
                this.blocks[i + j * sizeX] = source[offsetX + i + (offsetZ + j) * 128];
            }
        }
    }
}
