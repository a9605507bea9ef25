/*
 * Holds one immutable property-value map for a block. StateTable creates one instance per value
 * combination and then calls populateNeighbours on each. After that, withProperty answers by table
 * lookup instead of building new states. Because only one instance exists per combination,
 * equality is identity, while the hash still follows the values.
 */
package unnamed;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

class BlockStateImpl extends AbstractBlockState {
   private final Block2 block;
   private final ImmutableMap<NamedItem, Comparable> values;
   /**
    * Maps each (property, other allowed value) pair to the state that differs only in that
    * property; it stays null until populateNeighbours runs.
    */
   private ImmutableTable<NamedItem, Comparable, BlockState> neighbours;

   @Override
   public Block2 getBlock() {
      return this.block;
   }

   @Override
   public ImmutableMap<NamedItem, Comparable> getValues() {
      return this.values;
   }

   @Override
   public Collection<NamedItem> getPropertyKeys() {
      return Collections.unmodifiableCollection(this.values.keySet());
   }

   private Map<NamedItem, Comparable> withValue(NamedItem property, Comparable value) {
      // Builds a mutable copy so the stored immutable map is untouched; the copy serves only as a
      // lookup key.
      Map<NamedItem, Comparable> updated = Maps.newHashMap(this.values);
      updated.put(property, value);
      return updated;
   }

   @Override
   public int hashCode() {
      return this.values.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      return this == other;
   }

   @Override
   public <T extends Comparable<T>, V extends T> BlockState withProperty(NamedItem<T> property, V value) {
      // Unknown properties and values outside the allowed set are rejected with an
      // IllegalArgumentException before any lookup.
      if (!this.values.containsKey(property)) {
         throw new IllegalArgumentException(ErrorMessages.table[0x125b & 0x633f] + property + ErrorMessages.table[0x121f & 0x4a9a] + this.block.getStateContainer());
      } else if (!property.getAllowedValues().contains(value)) {
         throw new IllegalArgumentException(ErrorMessages.table[0x25f & 0x229b] + property + ErrorMessages.table[~0x38c3 & 0x22dc] + value + ErrorMessages.table[0x121f & 0x21d] + Block2.REGISTRY.getByName(this.block) + ErrorMessages.table[0x161e & 0x21e]);
      } else {
         // Setting the current value returns this; any other value is read from neighbours, which
         // requires populateNeighbours to have run.
         return this.values.get(property) == value ? this : this.neighbours.get(property, value);
      }
   }

   BlockStateImpl(Block2 block, ImmutableMap<NamedItem, Comparable> values) {
      this.block = block;
      this.values = values;
   }

   public void populateNeighbours(Map<Map<NamedItem, Comparable>, BlockStateImpl> states) {
      // May run only once; a second call throws IllegalStateException.
      if (this.neighbours != null) {
         throw new IllegalStateException();
      } else {
         Table table = HashBasedTable.create();
         Iterator iterator = this.values.keySet().iterator();

         while(iterator.hasNext()) {
            NamedItem property = (NamedItem)iterator.next();
            Iterator valueIterator = property.getAllowedValues().iterator();

            while(valueIterator.hasNext()) {
               Comparable value = (Comparable)valueIterator.next();
               // With one property of four values and one of two, each state gets 3 + 1 = 4
               // neighbour entries.
               if (value != this.values.get(property)) {
                  // The key is the current map with one value replaced; it matches the key
                  // StateTable stored, because map equality compares entries rather than map
                  // types.
                  table.put(property, value, states.get(this.withValue(property, value)));
               }
            }
         }

         this.neighbours = ImmutableTable.copyOf(table);
      }
   }

   @Override
   public <T extends Comparable<T>> T getValue(NamedItem<T> property) {
      if (!this.values.containsKey(property)) {
         throw new IllegalArgumentException(ErrorMessages.table[0x319 & ~0x4de0] + property + ErrorMessages.table[~0x6ce5 & 0x265a] + this.block.getStateContainer());
      } else {
         // Casts through the property's value class, so a stored value of the wrong type fails
         // here.
         return property.getValueClass().cast(this.values.get(property));
      }
   }
}
