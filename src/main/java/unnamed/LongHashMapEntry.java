/*
 * One node in a LongHashMap bucket chain, holding the key's hash, the key, the value and the next
 * node.
 */
package unnamed;

class LongHashMapEntry {
   final int hash;
   final long key;
   LongHashMapEntry next;
   Object value;

   @Override
   public final boolean equals(Object object) {
      if (!(object instanceof LongHashMapEntry)) {
         return false;
      } else {
         LongHashMapEntry other = (LongHashMapEntry)object;
         Long thisKey = this.getKey();
         Long otherKey = other.getKey();
         // Entries are equal when keys and values match. The long key is boxed here, and equals
         // covers keys whose boxed copies are not the same object.
         if (thisKey == otherKey || thisKey != null && thisKey.equals(otherKey)) {
            Object thisValue = this.getValue();
            Object otherValue = other.getValue();
            if (thisValue == otherValue || thisValue != null && thisValue.equals(otherValue)) {
               return true;
            }
         }

         return false;
      }
   }

   public final Object getValue() {
      return this.value;
   }

   @Override
   public final String toString() {
      // Prints the key and the value, joined by a separator string.
      return this.getKey() + q.q[0x483e & 0x2016] + this.getValue();
   }

   @Override
   public final int hashCode() {
      // Hashes only the key, so entries that compare equal always share a hash code.
      return LongHashMap.hash(this.key);
   }

   LongHashMapEntry(int hash, long key, Object value, LongHashMapEntry next) {
      this.value = value;
      this.next = next;
      this.key = key;
      this.hash = hash;
   }

   public final long getKey() {
      return this.key;
   }
}
