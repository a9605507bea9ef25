/*
 * Assigns integer ids to objects by reference identity, keeping an identity map from object to id
 * and a list indexed by id.
 */
package unnamed;

import com.google.common.base.Predicates;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

public class IdentityRegistry implements TypedIterable {
   private final IdentityHashMap indexMap = new IdentityHashMap(512);
   private final List entries = Lists.newArrayList();

   @Override
   public Iterator iterator() {
      // Skips the null padding, so gaps between ids are not yielded.
      return Iterators.filter(this.entries.iterator(), Predicates.notNull());
   }

   public int indexOf(Object value) {
      Integer index = (Integer)this.indexMap.get(value);
      // Unregistered objects give -1.
      return index == null ? -1 : index;
   }

   public final Object get(int index) {
      return index >= 0 && index < this.entries.size() ? this.entries.get(index) : null;
   }

   /**
    * Returns the live list, null padding included.
    */
   public List getEntries() {
      return this.entries;
   }

   public void put(Object value, int index) {
      this.indexMap.put(value, index);

      // Pads with nulls so the id is a valid index: put(a, 3) on an empty registry leaves [null,
      // null, null, a].
      while(this.entries.size() <= index) {
         this.entries.add((Object)null);
      }

      this.entries.set(index, value);
   }

   public int getId(Object value) {
      return this.indexOf(value);
   }

   public List toList() {
      return this.entries;
   }
}
