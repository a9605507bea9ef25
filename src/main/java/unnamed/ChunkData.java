/*
 * Pairs a serialized chunk byte array with the mask of sections it holds, bit i standing for
 * section i.
 */
package unnamed;

public class ChunkData {
	public byte[] data;
	public int bitMask;
}
