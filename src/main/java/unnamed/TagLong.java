package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class TagLong extends NumericTag {
   private long value;

   TagLong() {
   }

   public TagLong(long value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeLong(value);
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      accounter.accountBytes(128L);
      value = input.readLong();
   }

   @Override
   public byte getId() {
      return 4;
   }

   @Override
   public Tag copy() {
      return new TagLong(value);
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && value == ((TagLong) other).value;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ (int) (value ^ value >>> 32);
   }

   @Override
   public String toString() {
      return "" + value + "L";
   }

   @Override
   public long asLong() {
      return value;
   }

   @Override
   public int asInt() {
      return (int) value;
   }

   @Override
   public short asShort() {
      return (short) ((int) value & 0xFFFF);
   }

   @Override
   public byte asByte() {
      return (byte) ((int) value & 0xFF);
   }

   @Override
   public double asDouble() {
      return value;
   }

   @Override
   public float asFloat() {
      return (float) value;
   }
}
