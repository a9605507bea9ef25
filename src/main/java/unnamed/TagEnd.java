package unnamed;

import java.io.DataInput;
import java.io.DataOutput;

public class TagEnd extends Tag {
   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) {
      accounter.accountBytes(64L);
   }

   @Override
   void write(DataOutput output) {
   }

   @Override
   public byte getId() {
      return 0;
   }

   @Override
   public Tag copy() {
      return new TagEnd();
   }

   @Override
   public String toString() {
      return "END";
   }
}
