package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class TagFloat extends NumericTag {
   private float value;

   TagFloat() {
   }

   public TagFloat(float value) {
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeFloat(value);
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      accounter.accountBytes(96L);
      value = input.readFloat();
   }

   @Override
   public byte getId() {
      return 5;
   }

   @Override
   public Tag copy() {
      return new TagFloat(value);
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && value == ((TagFloat) other).value;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Float.floatToIntBits(value);
   }

   @Override
   public String toString() {
      return "" + value + "f";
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
      return value;
   }
}
