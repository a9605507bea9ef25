/*
 * Wraps one signed byte as tag id 1, written and read as a single byte. Each asX accessor widens
 * that byte, so negative values keep their sign, e.g. -5 gives asInt() == -5 and asDouble() ==
 * -5.0.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
   private byte value;

   @Override
   public String toString() {
      return q.q[~0x7af1 & 0x211] + value + w.q[0x33b7 & 0x4fb9];
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         // Only reached after super.equals found the same id, 1.
         ByteTag bTag = (ByteTag) other;
         return this.value == bTag.value;
      } else {
         return false;
      }
   }

   @Override
   void read(DataInput input, int forgeEnd, NbtAccounter accounter) throws IOException {
      // 72 bits, which accountBytes turns into 9 bytes charged per byte tag.
      accounter.accountBytes(72L);
      value = input.readByte();
   }

   @Override
   public int hashCode() {
      // The byte is sign-extended before the xor with the id, so a value of -1 hashes to 1 ^ -1 =
      // -2.
      return super.hashCode() ^ value;
   }

   ByteTag() {
   }

   @Override
   public byte getId() {
      return 1;
   }

   @Override
   public Tag copy() {
      return new ByteTag(value);
   }

   @Override
   public double asDouble() {
      return value;
   }

   @Override
   public long asLong() {
      return value;
   }

   @Override
   public float asFloat() {
      return value;
   }

   @Override
   public int asInt() {
      return value;
   }

   public ByteTag(byte value) {
      this.value = value;
   }

   @Override
   public short asShort() {
      return (short) value;
   }

   @Override
   public byte asByte() {
      return value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeByte(value);
   }
}
