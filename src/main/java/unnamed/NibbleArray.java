/*
 * Packs 4096 four-bit values, one per position of a 16 by 16 by 16 block, into 2048 bytes. The
 * array passed in, or returned by getData, is the live store and not a copy.
 */
package unnamed;

public class NibbleArray
{
    private final byte[] data;

    public NibbleArray()
    {
        this.data = new byte[2048];
    }

    public NibbleArray(byte[] bytes)
    {
        this.data = bytes;

        if (bytes.length != 2048)
        {
            throw new IllegalArgumentException(StringTable2.strings[0x4dad & 0x21b5] + bytes.length);
        }
    }

    public int getAt(int x, int y, int z)
    {
        return this.get(this.indexOf(x, y, z));
    }

    public void setAt(int x, int y, int z, int value)
    {
        this.setNibble(this.indexOf(x, y, z), value);
    }

    private boolean isLowNibble(int index)
    {
        return (index & 1) == 0;
    }

    private int getIndex(int index)
    {
        return index >> 1;
    }

    private int indexOf(int x, int y, int z)
    {
        // Coordinates are not masked and must each be 0 to 15; x = 3, y = 2, z = 1 gives 512 + 16
        // + 3 = 531.
        return y << 8 | z << 4 | x;
    }

    public void setNibble(int index, int nibble)
    {
        int i = this.getIndex(index);

        // Two 4-bit values share one byte: even indices use the low half, odd ones the high half
        if (this.isLowNibble(index))
        {
            this.data[i] = (byte)(this.data[i] & 240 | nibble & 15);
        }
        else
        {
            this.data[i] = (byte)(this.data[i] & 15 | (nibble & 15) << 4);
        }
    }

    public int get(int index)
    {
        int i = this.getIndex(index);
        // Index 531 reads the high half of byte 265. The & 15 after >> 4 removes the sign bits
        // that a negative byte brings.
        return this.isLowNibble(index) ? this.data[i] & 15 : this.data[i] >> 4 & 15;
    }

    public byte[] getData()
    {
        return this.data;
    }
}
