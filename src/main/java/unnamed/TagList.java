package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * List of unnamed tags that all share one type. Written as the element type byte, the count and
 * each payload.
 */
public class TagList extends Tag {
   private static final Logger LOGGER = LogManager.getLogger();
   private List<Tag> tags = Lists.newArrayList();
   private byte type = 0;

   @Override
   void write(DataOutput output) throws IOException {
      this.type = this.tags.isEmpty() ? 0 : this.tags.get(0).getId();
      output.writeByte(this.type);
      output.writeInt(this.tags.size());
      for (Tag tag : this.tags) {
         tag.write(output);
      }
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      accounter.accountBytes(296L);
      if (depth > 512) {
         throw new RuntimeException(StringTable5.strings[0x84f & ~0x7f00]);
      }
      this.type = input.readByte();
      int count = input.readInt();
      if (this.type == 0 && count > 0) {
         throw new RuntimeException(StringTable.strings[953]);
      }
      accounter.accountBytes(32L * count);
      this.tags = Lists.newArrayListWithCapacity(count);
      for (int i = 0; i < count; i++) {
         Tag tag = Tag.createTag(this.type);
         tag.read(input, depth + 1, accounter);
         this.tags.add(tag);
      }
   }

   @Override
   public byte getId() {
      return 9;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("[");
      for (int i = 0; i < this.tags.size(); i++) {
         if (i != 0) {
            builder.append(',');
         }
         builder.append(i).append(':').append(this.tags.get(i));
      }
      return builder.append(']').toString();
   }

   /**
    * The first tag sets the element type; a tag of another type, or an end tag, is refused with a
    * logged error.
    */
   public void add(Tag tag) {
      if (tag.getId() == 0) {
         LOGGER.warn(StringTable.strings[954]);
         return;
      }
      if (this.type == 0) {
         this.type = tag.getId();
      } else if (this.type != tag.getId()) {
         LOGGER.warn(StringTable.strings[955]);
         return;
      }
      this.tags.add(tag);
   }

   public void appendTag(Tag tag) {
      this.add(tag);
   }

   public void set(int index, Tag tag) {
      if (tag.getId() == 0) {
         LOGGER.warn(StringTable.strings[954]);
      } else if (index < 0 || index >= this.tags.size()) {
         LOGGER.warn(StringTable.strings[956]);
      } else {
         if (this.type == 0) {
            this.type = tag.getId();
         } else if (this.type != tag.getId()) {
            LOGGER.warn(StringTable.strings[955]);
            return;
         }
         this.tags.set(index, tag);
      }
   }

   public Tag remove(int index) {
      return this.tags.remove(index);
   }

   @Override
   public boolean isContainer() {
      return this.tags.isEmpty();
   }

   public Tag get(int index) {
      return index >= 0 && index < this.tags.size() ? this.tags.get(index) : new TagEnd();
   }

   public CompoundTag getCompound(int index) {
      Tag tag = this.get(index);
      return tag.getId() == 10 ? (CompoundTag) tag : new CompoundTag();
   }

   public CompoundTag getCompoundTagAt(int index) {
      return this.getCompound(index);
   }

   public CompoundTag getCompoundAt(int index) {
      return this.getCompound(index);
   }

   public int[] getIntArray(int index) {
      Tag tag = this.get(index);
      return tag.getId() == 11 ? ((TagIntArray) tag).getData() : new int[0];
   }

   public double getDouble(int index) {
      Tag tag = this.get(index);
      return tag.getId() == 6 ? ((TagDouble) tag).asDouble() : 0.0;
   }

   public double getDoubleAt(int index) {
      return this.getDouble(index);
   }

   public float getFloat(int index) {
      Tag tag = this.get(index);
      return tag.getId() == 5 ? ((TagFloat) tag).asFloat() : 0.0F;
   }

   public float getFloatAt(int index) {
      return this.getFloat(index);
   }

   public String getString(int index) {
      Tag tag = this.get(index);
      return tag.getId() == 8 ? tag.toDisplayString() : tag.toString();
   }

   public int size() {
      return this.tags.size();
   }

   public int getElementType() {
      return this.type;
   }

   @Override
   public Tag copy() {
      TagList list = new TagList();
      list.type = this.type;
      for (Tag tag : this.tags) {
         list.tags.add(tag.copy());
      }
      return list;
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         TagList list = (TagList) other;
         return this.type == list.type && this.tags.equals(list.tags);
      }
      return false;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.tags.hashCode();
   }
}
