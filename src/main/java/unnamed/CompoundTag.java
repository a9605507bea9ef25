/*
 * Holds a string-keyed map of child tags and moves it to and from a byte stream. write emits each
 * entry as a type byte, a UTF key and the child's payload, then a closing zero byte. read consumes
 * entries until it meets that zero, charging an NbtAccounter for each one and refusing nesting
 * deeper than 512. Typed put methods wrap values in their tag classes, while typed getters check
 * the stored type first and fall back to zero, an empty value or a fresh container. Cast failures
 * in the array, compound and list getters become crash reports built by castReport, and copy and
 * merge recurse through nested compounds.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class CompoundTag extends Tag {
   /**
    * Backed by a HashMap, so iteration order is not insertion order, and neither is the order in
    * which entries are written and printed. EntryTypeName reads this field directly.
    */
   final Map<String, Tag> entries = Maps.newHashMap();

   @Override
   void write(DataOutput output) throws IOException {
      // Each key's tag is looked up again for every entry. writeNamedTag writes nothing after the
      // type byte when a child reports id 0.
      for (String key : this.entries.keySet()) {
         writeNamedTag(key, this.entries.get(key), output);
      }

      // This zero byte is the terminator that read's loop stops on; without it a reader would run
      // on into whatever follows.
      output.writeByte(0);
   }

   @Override
   void read(DataInput input, int depth, NbtAccounter accounter) throws IOException {
      // Every compound is charged 384 bytes before anything is read, so even an empty one counts
      // against the accounter.
      accounter.accountBytes(384L);
      // depth grows by one per nested level through readNamedTag, so this check bounds how deep
      // nested input can drive the recursive read.
      if (depth > 512) {
         throw new RuntimeException(StringTable5.strings[0x84f & ~0x7f00]);
      } else {
         // Clearing first means that reading into a reused compound replaces its contents rather
         // than merging with them.
         this.entries.clear();

         byte type;
         while((type = readType(input, accounter)) != 0) {
            String key = readKey(input, accounter);
            // Each key costs 224 bytes plus 16 per character; for the key "id" that is 224 + 16 *
            // 2 = 256.
            accounter.accountBytes(224 + 16 * key.length());
            Tag tag = readNamedTag(type, key, input, depth + 1, accounter);
            // A repeated key in the stream replaces the earlier child and costs a further 288
            // bytes.
            if (this.entries.put(key, tag) != null) {
               accounter.accountBytes(288L);
            }
         }
      }
   }

   /**
    * Returns 0 for a missing key, the same value read treats as the end marker, so 0 here means
    * absent.
    */
   public byte getTagType(String key) {
      Tag tag = this.entries.get(key);
      return tag != null ? tag.getId() : 0;
   }

   /**
    * An exact match is tried first; id 99 also accepts any stored type from 1 to 6, which the
    * numeric getters rely on. Example: a tag whose getId is 3 passes for 3 and for 99, but not for
    * 8.
    */
   public boolean hasTagOfType(String key, int id) {
      byte type = this.getTagType(key);
      if (type == id) {
         return true;
      } else if (id != 99) {
         return false;
      } else {
         return type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6;
      }
   }

   public void putByte(String key, byte value) {
      this.entries.put(key, new ByteTag(value));
   }

   public void putShort(String key, short value) {
      this.entries.put(key, new TagShort(value));
   }

   public void putInt(String key, int value) {
      this.entries.put(key, new TagInt(value));
   }

   public void putLong(String key, long value) {
      this.entries.put(key, new TagLong(value));
   }

   public void putFloat(String key, float value) {
      this.entries.put(key, new TagFloat(value));
   }

   public void putDouble(String key, double value) {
      this.entries.put(key, new TagDouble(value));
   }

   public void putString(String key, String value) {
      this.entries.put(key, new TagString(value));
   }

   public void putByteArray(String key, byte[] value) {
      this.entries.put(key, new ByteArrayTag(value));
   }

   public void putIntArray(String key, int[] value) {
      this.entries.put(key, new TagIntArray(value));
   }

   /**
    * Stored as byte 1 or 0; getBoolean later treats any nonzero byte as true.
    */
   public void putBoolean(String key, boolean value) {
      this.putByte(key, (byte)(value ? 1 : 0));
   }

   public void put(String key, double value) {
      this.putDouble(key, value);
   }

   public void put(String key, int value) {
      this.putInt(key, value);
   }

   // The spawner's update packet calls this form with the server-only key it drops before sending.
   public void setId(String key) {
      this.remove(key);
   }

   /**
    * Stores the given tag object itself rather than a copy, so later changes to it show up in this
    * compound.
    */
   public void put(String key, Tag value) {
      this.entries.put(key, value);
   }

   public Tag get(String key) {
      return this.entries.get(key);
   }

   @Override
   public byte getId() {
      return 10;
   }

   @Override
   public boolean isContainer() {
      return this.entries.isEmpty();
   }

   @Override
   public Tag copy() {
      // Each child is duplicated through its own copy, so nested compounds and lists are not
      // shared with the original.
      CompoundTag tag = new CompoundTag();

      for (String key : this.entries.keySet()) {
         tag.put(key, this.entries.get(key).copy());
      }

      return tag;
   }

   @Override
   public boolean equals(Object other) {
      if (super.equals(other)) {
         CompoundTag tag = (CompoundTag)other;
         // Runs only after the base class check passes, then compares the key-to-tag entry sets,
         // which ignores iteration order.
         return this.entries.entrySet().equals(tag.entries.entrySet());
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Mixes the base hash with the map's hash, so compounds that are equal by their entries hash
      // alike.
      return super.hashCode() ^ this.entries.hashCode();
   }

   /**
    * A tag with id 0 is written as the bare type byte, with no key or payload, which a reader
    * takes as the end of the compound.
    */
   private static void writeNamedTag(String key, Tag tag, DataOutput output) throws IOException {
      output.writeByte(tag.getId());
      if (tag.getId() != 0) {
         output.writeUTF(key);
         tag.write(output);
      }
   }

   private static byte readType(DataInput input, NbtAccounter accounter) throws IOException {
      return input.readByte();
   }

   private static String readKey(DataInput input, NbtAccounter accounter) throws IOException {
      return input.readUTF();
   }

   /**
    * Builds an empty tag of the given type through Tag.createTag and lets it read its own payload
    * at the depth it is given.
    */
   static Tag readNamedTag(byte type, String key, DataInput input, int depth, NbtAccounter accounter) {
      Tag tag = Tag.createTag(type);

      try {
         tag.read(input, depth, accounter);
         return tag;
      } catch (IOException e) {
         // The IOException becomes an unchecked ReportedException whose report records the failing
         // key and type byte.
         CrashReport report = CrashReport.from(e, StringTable2.strings[0x4376 & 0x24d6]);
         CrashReportSection section = report.addSection(StringTable2.strings[0x58d7 & 0x77]);
         section.addEntry(StringTable2.strings[0x5055 & 0x755], key);
         section.addEntry(StringTable2.strings[0x7d & 0x145a], type);
         throw new ReportedException(report);
      }
   }

   public Set<String> getAllKeys() {
      // Returns the map's own key-set view, so removing a key through it removes the entry here.
      return this.entries.keySet();
   }

   public boolean contains(String s) {
      return this.entries.containsKey(s);
   }

   public byte getByte(String key) {
      try {
         // A missing or non-numeric entry yields 0; the 99 wildcard lets any numeric tag be read
         // at this width through NumericTag's conversion.
         return !this.hasTagOfType(key, 99) ? 0 : ((NumericTag)this.entries.get(key)).asByte();
      } catch (ClassCastException e) {
         return 0;
      }
    }

   public short getShort(String key) {
      try {
         return !this.hasTagOfType(key, 99) ? 0 : ((NumericTag)this.entries.get(key)).asShort();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public int getInt(String key) {
      try {
         return !this.hasTagOfType(key, 99) ? 0 : ((NumericTag)this.entries.get(key)).asInt();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public long getLong(String key) {
      try {
         return !this.hasTagOfType(key, 99) ? 0L : ((NumericTag)this.entries.get(key)).asLong();
      } catch (ClassCastException e) {
         return 0L;
      }
   }

   public float getFloat(String key) {
      try {
         return !this.hasTagOfType(key, 99) ? 0.0F : ((NumericTag)this.entries.get(key)).asFloat();
      } catch (ClassCastException e) {
         return 0.0F;
      }
   }

   public double getDouble(String key) {
      try {
         return !this.hasTagOfType(key, 99) ? 0.0 : ((NumericTag)this.entries.get(key)).asDouble();
      } catch (ClassCastException e) {
         return 0.0;
      }
   }

   public String getString(String key) {
      try {
         // Only an entry of type 8 is returned through toDisplayString; anything else gets a fixed
         // table string.
         return !this.hasTagOfType(key, 8) ? KeyTableQ.strings[0x4009 & 0x2860] : this.entries.get(key).toDisplayString();
      } catch (ClassCastException e) {
         return KeyTableQ.strings[0x6000 & ~0x7d79];
      }
   }

   public byte[] getByteArray(String key) {
      try {
         // A missing entry yields a fresh empty array that is not stored. A stored tag of the
         // wrong class is reported through castReport, unlike the numeric getters, which swallow
         // the cast failure.
         return !this.hasTagOfType(key, 7) ? new byte[0] : ((ByteArrayTag)this.entries.get(key)).getData();
      } catch (ClassCastException e) {
         throw new ReportedException(this.castReport(key, 7, e));
      }
   }

   public int[] getIntArray(String key) {
      try {
         return !this.hasTagOfType(key, 11) ? new int[0] : ((TagIntArray)this.entries.get(key)).getData();
      } catch (ClassCastException e) {
         throw new ReportedException(this.castReport(key, 11, e));
      }
   }

   public CompoundTag getCompound(String key) {
      try {
         // The fallback compound is new and is not added to this map, so writes into it are lost
         // unless the caller stores it with put.
         return !this.hasTagOfType(key, 10) ? new CompoundTag() : (CompoundTag)this.entries.get(key);
      } catch (ClassCastException e) {
         throw new ReportedException(this.castReport(key, 10, e));
      }
   }

   public TagList getList(String key, int id) {
      try {
         // Uses getTagType rather than hasTagOfType, so no wildcard applies to lists.
         if (this.getTagType(key) != 9) {
            return new TagList();
         } else {
            TagList list = (TagList)this.entries.get(key);
            // A non-empty list whose element type differs from id is swapped for a fresh empty
            // list; an empty list is returned as is, whatever id was asked for.
            return list.size() > 0 && list.getElementType() != id ? new TagList() : list;
         }
      } catch (ClassCastException e) {
         throw new ReportedException(this.castReport(key, 9, e));
      }
   }

   public boolean getBoolean(String s) {
      return this.getByte(s) != 0;
   }

   public void remove(String key) {
      this.entries.remove(key);
   }

   @Override
   public String toString() {
      // Entries appear in HashMap order, each as key, a colon and the child's own toString, and a
      // brace closes the result.
      StringBuilder builder = new StringBuilder(StringTable2.strings[~0x5dae & 0x4452]);

      for (Map.Entry<String, Tag> entry : this.entries.entrySet()) {
         // This length test keeps a comma from preceding the first entry.
         if (builder.length() != 1) {
            builder.append(',');
         }

         builder.append(entry.getKey()).append(':').append(entry.getValue());
      }

      return builder.append('}').toString();
   }

   private CrashReport castReport(String key, int type, ClassCastException exception) {
      // The section carries two deferred details, the stored entry's type name through
      // EntryTypeName and the expected type through IndexedTypeName, plus the key itself.
      CrashReport report = CrashReport.from(exception, StringTable5.strings[0x137d & 0x6051]);
      CrashReportSection section = report.createSection(StringTable5.strings[~0x528d & 0x56], 1);
      section.addDetail(StringTable2.strings[0xd3 & 0x407f], new EntryTypeName(this, key));
      section.addDetail(StringTable2.strings[~0x6f0b & 0xc55], new IndexedTypeName(this, type));
      section.addEntry(StringTable2.strings[0x2555 & 0x5077], key);
      return report;
   }

   /**
    * Entries from other overwrite same-keyed ones here, except when both sides hold compounds,
    * which are merged recursively. Example: merging {a:{y}, b} into {a:{x}} gives {a:{x, y}, b}.
    */
   public void merge(CompoundTag other) {
      for (String key : other.entries.keySet()) {
         Tag tag = other.entries.get(key);
         // Values that are not compounds, and compounds landing on a key that holds no compound,
         // are copied, so this compound never shares tags with other.
         if (tag.getId() == 10) {
            if (this.hasTagOfType(key, 10)) {
               CompoundTag compound = this.getCompound(key);
               compound.merge((CompoundTag)tag);
            } else {
               this.put(key, tag.copy());
            }
         } else {
            this.put(key, tag.copy());
         }
      }
   }

   // The names below are the other forms callers use for the methods above.
   public boolean hasKey(String key) {
      return this.contains(key);
   }

   public boolean hasKey(String key, int id) {
      return this.hasTagOfType(key, id);
   }

   public boolean hasKeyOfType(String key, int id) {
      return this.hasTagOfType(key, id);
   }

   public boolean hasTag(String key, int id) {
      return this.hasTagOfType(key, id);
   }

   public boolean hasType(String key, int id) {
      return this.hasTagOfType(key, id);
   }

   public void setByte(String key, byte value) {
      this.putByte(key, value);
   }

   public void setShort(String key, short value) {
      this.putShort(key, value);
   }

   public void setInt(String key, int value) {
      this.putInt(key, value);
   }

   public void setInteger(String key, int value) {
      this.putInt(key, value);
   }

   public void setLong(String key, long value) {
      this.putLong(key, value);
   }

   public void setFloat(String key, float value) {
      this.putFloat(key, value);
   }

   public void setDouble(String key, double value) {
      this.putDouble(key, value);
   }

   public void setString(String key, String value) {
      this.putString(key, value);
   }

   public void setBoolean(String key, boolean value) {
      this.putBoolean(key, value);
   }

   public void setTag(String key, Tag value) {
      this.put(key, value);
   }

   public Tag getTag(String key) {
      return this.get(key);
   }

   public int getInteger(String key) {
      return this.getInt(key);
   }

   public CompoundTag getCompoundTag(String key) {
      return this.getCompound(key);
   }

   public TagList getTagList(String key, int id) {
      return this.getList(key, id);
   }

   public TagList getTagByType(String key, int id) {
      return this.getList(key, id);
   }

   public Set<String> getKeys() {
      return this.getAllKeys();
   }

   public Set<String> getKeySet() {
      return this.getAllKeys();
   }

   public Set<String> keySet() {
      return this.getAllKeys();
   }

   public boolean contains(String key, int id) {
      return this.hasTagOfType(key, id);
   }
}
