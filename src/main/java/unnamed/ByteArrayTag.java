/*
 * Stores a byte array as tag id 7 and serializes it as a four-byte length followed by the raw
 * bytes, the same order read consumes them in. read charges its cost to the NbtAccounter before
 * allocating. equals and hashCode compare array contents rather than identity, and copy gives the
 * new tag its own array.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayTag extends Tag {
   private byte[] data;

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(data.length);
      output.write(data);
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Arrays.hashCode(data);
   }

   ByteArrayTag() {
   }

   @Override
   public byte getId() {
      return 7;
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && Arrays.equals(data, ((ByteArrayTag) other).data);
   }

   public byte[] getData() {
      return data;
   }

   @Override
   void read(DataInput input, int forgeEnd, NbtAccounter accounter) throws IOException {
      // accountBytes divides by 8, so these 192 bits charge a fixed 24 bytes per array tag.
      accounter.accountBytes(192L);

      int len = input.readInt();
      // Rejecting a negative length here, before any allocation, stops new byte[len] from throwing
      // NegativeArraySizeException.
      if (len < 0) {
         throw new IOException("Invalid byte array length: " + len);
      }
      // Charges exactly len bytes (8 × len bits ÷ 8), so a 1000-byte array costs 24 + 1000 = 1024
      // in total; the 8L keeps the product in long, and the limit check runs before the array is
      // allocated.
      accounter.accountBytes(8L * len);
      data = new byte[len];
      input.readFully(data);
   }

   /**
    * Keeps the caller's array without copying, and getData returns it the same way, so changes to
    * it show through the tag.
    */
   public ByteArrayTag(byte[] data) {
      this.data = data;
   }

   @Override
   public Tag copy() {
      byte[] dataCopy = new byte[data.length];
      System.arraycopy(data, 0, dataCopy, 0, data.length);
      return new ByteArrayTag(dataCopy);
   }

   @Override
   public String toString() {
      return w.q[0x609e & 0x8be] + data.length + y.q[~0x1f62 & 0x109f];
   }
}
