package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class TagDouble extends NumericTag {
   private double value;

   TagDouble() {
   }

   public TagDouble(double value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeDouble(value);
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      accounter.accountBytes(128L);
      value = input.readDouble();
   }

   @Override
   public byte getId() {
      return 6;
   }

   @Override
   public Tag copy() {
      return new TagDouble(value);
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && value == ((TagDouble) other).value;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Long.hashCode(Double.doubleToLongBits(value));
   }

   @Override
   public String toString() {
      return "" + value + "d";
   }

   @Override
   public long asLong() {
      return (long) value;
   }

   @Override
   public int asInt() {
      return (int) Math.floor(value);
   }

   @Override
   public short asShort() {
      return (short) ((int) Math.floor(value) & 0xFFFF);
   }

   @Override
   public byte asByte() {
      return (byte) ((int) Math.floor(value) & 0xFF);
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
