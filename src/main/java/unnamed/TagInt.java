package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class TagInt extends NumericTag {
   private int value;

   TagInt() {
   }

   public TagInt(int value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(value);
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      accounter.accountBytes(96L);
      value = input.readInt();
   }

   @Override
   public byte getId() {
      return 3;
   }

   @Override
   public Tag copy() {
      return new TagInt(value);
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && value == ((TagInt) other).value;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ value;
   }

   @Override
   public String toString() {
      return "" + value;
   }

   @Override
   public long asLong() {
      return (long) value;
   }

   @Override
   public int asInt() {
      return value;
   }

   @Override
   public short asShort() {
      return (short) (value & 0xFFFF);
   }

   @Override
   public byte asByte() {
      return (byte) (value & 0xFF);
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
