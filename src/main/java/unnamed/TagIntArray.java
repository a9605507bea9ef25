package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class TagIntArray extends Tag {
   private int[] data;

   TagIntArray() {
   }

   public TagIntArray(int[] data) {
      this.data = data;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(data.length);
      for (int value : data) {
         output.writeInt(value);
      }
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      accounter.accountBytes(192L);
      int len = input.readInt();
      if (len < 0) {
         throw new IOException("Invalid int array length: " + len);
      }
      accounter.accountBytes(32L * len);
      data = new int[len];
      for (int i = 0; i < len; i++) {
         data[i] = input.readInt();
      }
   }

   @Override
   public byte getId() {
      return 11;
   }

   public int[] getData() {
      return data;
   }

   @Override
   public Tag copy() {
      return new TagIntArray(Arrays.copyOf(data, data.length));
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && Arrays.equals(data, ((TagIntArray) other).data);
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Arrays.hashCode(data);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("[");
      for (int value : data) {
         builder.append(value).append(',');
      }
      return builder.append(']').toString();
   }
}
