package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class TagString extends Tag {
   private String data;

   public TagString() {
      this.data = "";
   }

   public TagString(String data) {
      this.data = data;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeUTF(data);
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      accounter.accountBytes(288L);
      data = input.readUTF();
      accounter.accountBytes(16L * data.length());
   }

   @Override
   public byte getId() {
      return 8;
   }

   @Override
   public Tag copy() {
      return new TagString(data);
   }

   @Override
   public boolean isContainer() {
      return data.isEmpty();
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other) && data.equals(((TagString) other).data);
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ data.hashCode();
   }

   @Override
   public String toString() {
      return "\"" + data.replace("\"", "\\\"") + "\"";
   }

   @Override
   public String toDisplayString() {
      return data;
   }
}
