/*
 * Reads 4-bit values packed two per byte at index x<<(zBits+4) | z<<zBits | y; even indices take
 * the low nibble and odd ones the high nibble.
 */
package unnamed;

public class LegacyNibbleArray {
	public final byte[] data;
	private final int zShift;
	private final int xShift;

	public LegacyNibbleArray(byte[] data, int zBits) {
		this.data = data;
		this.zShift = zBits;
		this.xShift = zBits + 4;
	}

	public int get(int x, int y, int z) {
		int i = x << this.xShift | z << this.zShift | y;
		int j = i >> 1;
		return (i & 1) == 0 ? this.data[j] & 15 : this.data[j] >> 4 & 15;
	}
}
