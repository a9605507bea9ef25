/*
 * A chained hash map from primitive long keys to objects, avoiding boxed keys. put, get and
 * removeEntry all hash the key, mask it to a bucket and walk that bucket's singly linked
 * LongHashMapEntry chain. addEntry pushes new entries at the chain head and doubles the table once
 * size passes threshold. The table length stays a power of two, so mask = length - 1 picks a
 * bucket.
 */
package unnamed;

public class LongHashMap {
   /**
    * Starts at 4096 buckets with threshold 3072, which is 0.75 of 4096.
    */
   private transient LongHashMapEntry[] table = new LongHashMapEntry[4096];
   private transient volatile int modCount;
   private transient int size;
   private final float loadFactor;
   private int threshold = 3072;
   private int mask;

   static int hash(long key) {
      // Folds the high bits down before truncating to int, so they reach the bucket index.
      // Example: key 1L << 27 gives 134217728 ^ 1 = 134217729, bucket 1 of 4096; without the fold
      // it would land in bucket 0.
      return (int)(key ^ key >>> 27);
   }

   final LongHashMapEntry getEntry(long key) {
      int keyHash = hash(key);

      for(LongHashMapEntry entry = this.table[indexFor(keyHash, this.mask)]; entry != null; entry = entry.next) {
         if (entry.key == key) {
            return entry;
         }
      }

      return null;
   }

   public Object get(long key) {
      int keyHash = hash(key);

      for(LongHashMapEntry entry = this.table[indexFor(keyHash, this.mask)]; entry != null; entry = entry.next) {
         if (entry.key == key) {
            return entry.value;
         }
      }

      return null;
   }

   public LongHashMap() {
      this.loadFactor = 0.75F;
      this.mask = this.table.length - 1;
   }

   private static int secondaryHash(int value) {
      value ^= value >>> 20 ^ value >>> 12;
      return value ^ value >>> 7 ^ value >>> 4;
   }

   public boolean containsKey(long key) {
      return this.getEntry(key) != null;
   }

   final LongHashMapEntry removeEntry(long key) {
      int index = indexFor(hash(key), this.mask);
      LongHashMapEntry previous = this.table[index];
      LongHashMapEntry entry;
      LongHashMapEntry next;

      // Keeps previous one step behind so a match can be unlinked; a match at the head replaces
      // the bucket slot instead. Returns null when the key is absent.
      for(entry = previous; entry != null; entry = next) {
         next = entry.next;
         if (entry.key == key) {
            ++this.modCount;
            --this.size;
            if (previous == entry) {
               this.table[index] = next;
            } else {
               previous.next = next;
            }

            return entry;
         }

         previous = entry;
      }

      return entry;
   }

   private void addEntry(int keyHash, long key, Object value, int index) {
      LongHashMapEntry head = this.table[index];
      this.table[index] = new LongHashMapEntry(keyHash, key, value, head);
      // Tests the size before the increment, so with 4096 buckets the table doubles when the
      // 3073rd entry arrives.
      if (this.size++ >= this.threshold) {
         this.resize(2 * this.table.length);
      }

   }

   private void resize(int newCapacity) {
      // At 2^30 buckets the table stops growing and threshold becomes Integer.MAX_VALUE, so later
      // inserts only lengthen chains.
      if (this.table.length == 1073741824) {
         this.threshold = Integer.MAX_VALUE;
      } else {
         LongHashMapEntry[] newTable = new LongHashMapEntry[newCapacity];
         this.transfer(newTable);
         this.table = newTable;
         this.mask = this.table.length - 1;
         this.threshold = (int)((float)newCapacity * 0.75F);
      }
   }

   public void put(long key, Object value) {
      int keyHash = hash(key);
      int index = indexFor(keyHash, this.mask);

      // An existing key only has its value replaced; size and modCount stay the same.
      for(LongHashMapEntry entry = this.table[index]; entry != null; entry = entry.next) {
         if (entry.key == key) {
            entry.value = value;
            return;
         }
      }

      ++this.modCount;
      this.addEntry(keyHash, key, value, index);
   }

   private static int indexFor(int keyHash, int mask) {
      return keyHash & mask;
   }

   public int getSize() {
      return this.size;
   }

   public Object remove(long key) {
      LongHashMapEntry entry = this.removeEntry(key);
      return entry == null ? null : entry.value;
   }

   public double getBucketUtilization() {
      int usedBuckets = 0;

      for(int index = 0; index < this.table.length; ++index) {
         if (this.table[index] != null) {
            ++usedBuckets;
         }
      }

      // Gives used buckets per entry; with no entries both counts are zero and the result is NaN.
      return 1.0D * (double)usedBuckets / (double)this.size;
   }

   private void transfer(LongHashMapEntry[] newTable) {
      LongHashMapEntry[] oldTable = this.table;
      int newCapacity = newTable.length;

      for(int index = 0; index < oldTable.length; ++index) {
         LongHashMapEntry entry = oldTable[index];
         if (entry != null) {
            oldTable[index] = null;

            LongHashMapEntry next;
            do {
               next = entry.next;
               // Re-buckets with each entry's stored hash under the new mask; pushing at the head
               // reverses each chain's order.
               int newIndex = indexFor(entry.hash, newCapacity - 1);
               entry.next = newTable[newIndex];
               newTable[newIndex] = entry;
               entry = next;
            } while(next != null);
         }
      }

   }
}
