/*
 * Base of the tag types: subclasses supply an id, binary read and write, copy and text. createTag
 * maps an id byte to a new empty instance that read then fills from a DataInput. equals and
 * hashCode here use only the id, and subclasses combine their own value with both.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class Tag {
   public static final String[] TYPE_NAMES = new String[]{w.q[0x273 & 0x2b7], t.q[0x17ab & 0xbf9], t.q[0x3bd & ~0x6c50], t.q[~0x7c08 & 0x4fb1], y.q[0x7b86 & ~0x78d8], t.q[0x3a5 & ~0x5c1a], y.q[0x1b27 & 0x7c7], y.q[0x43ca & ~0x7cf6], y.q[0x34d & 0x4b0b], y.q[0x38a & 0x273e], y.q[0x432f & ~0x7c74], y.q[0x531c & ~0x7cd1]};

   public boolean isContainer() {
      return false;
   }

   abstract void write(DataOutput output) throws IOException;

   public abstract Tag copy();

   public abstract byte getId();

   protected String toDisplayString() {
      return toString();
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof Tag)) {
         return false;
      } else {
         Tag oTag = (Tag) other;
         // At this level any two tags with the same id are equal, even if their classes differ;
         // subclasses narrow this with their value.
         return this.getId() == oTag.getId();
      }
   }

   abstract void read(DataInput input, int forgeEnd, NbtAccounter accounter) throws IOException;

   @Override
   public int hashCode() {
      // Subclasses xor their value into this id, as ByteTag does.
      return this.getId();
   }

   @Override
   public abstract String toString();

   /**
    * Ids 0 to 11 give a fresh, unread instance; for example, 7 yields a ByteArrayTag whose data
    * stays null until read. Any other id, whether negative or 12 and above, returns null.
    */
   protected static Tag createTag(byte id) {
      switch (id) {
      case 0:
         return new TagEnd();
      case 1:
         return new ByteTag();
      case 2:
         return new TagShort();
      case 3:
         return new TagInt();
      case 4:
         return new TagLong();
      case 5:
         return new TagFloat();
      case 6:
         return new TagDouble();
      case 7:
         return new ByteArrayTag();
      case 8:
         return new TagString();
      case 9:
         return new TagList();
      case 10:
         return new CompoundTag();
      case 11:
         return new TagIntArray();
      default:
         return null;
      }
   }
}
