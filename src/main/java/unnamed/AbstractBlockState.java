/*
 * Supplies the shared parts of a block state: a text form made of the block's registry name and
 * its property values, lazily cached numeric ids, and cycling a property to its next allowed
 * value. Subclasses provide the block, the value map and withProperty. The cached fields start at
 * -1 or null and are filled on first use. If a computed id or metadata is itself negative, it is
 * recomputed on every call.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Iterables;

import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractBlockState implements BlockState {
   private static final Joiner joiner = Joiner.on(',');
   private static final Function entryFormatter = new EntryFormatter();
   private int blockId = -1;
   private int stateId = -1;
   private ResourceLocation blockLocation = null;
   private int metadata = -1;

   @Override
   public String toString() {
      // With values, the text is the registry name, an opening string, the comma-joined entries
      // formatted by EntryFormatter and a closing string; with no values it is the name alone.
      StringBuilder builder = new StringBuilder();
      builder.append(Block2.REGISTRY.getByName(this.getBlock()));
      if (!this.getValues().isEmpty()) {
         builder.append(KeyStrings.table[0x9e & 0x5d9e]);
         joiner.appendTo(builder, Iterables.transform(this.getValues().entrySet(), entryFormatter));
         builder.append(StringPool.table[0xb0b & ~0x7cf5]);
      }

      return builder.toString();
   }

   public int getBlockId() {
      if (this.blockId < 0) {
         this.blockId = Block2.getIdFromBlock(this.getBlock());
      }

      return this.blockId;
   }

   public ResourceLocation getBlockLocation() {
      if (this.blockLocation == null) {
         this.blockLocation = Block2.REGISTRY.getByName(this.getBlock());
      }

      return this.blockLocation;
   }

   public ImmutableTable<NamedItem, Comparable, BlockState> getNeighbours() {
      return null;
   }

   // Returns the element after the given one, wrapping around to the first element.
   protected static Object nextInCycle(Collection collection, Object current) {
      Iterator iterator = collection.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         if (element.equals(current)) {
            // current must be in the collection. When it is the last element, a fresh iterator
            // supplies the first element, so for values [a, b, c] and current c the result is a.
            return iterator.hasNext() ? iterator.next() : collection.iterator().next();
         }
      }

      return iterator.next();
   }

   public int getStateId() {
      if (this.stateId < 0) {
         this.stateId = Block2.getStateId(this);
      }

      return this.stateId;
   }

   public int getMetadata() {
      if (this.metadata < 0) {
         this.metadata = this.getBlock().getExpDrop(this);
      }

      return this.metadata;
   }

   @Override
   public BlockState cycleProperty(NamedItem property) {
      // Passes the current value to nextInCycle over the property's allowed values, then resolves
      // the chosen value through withProperty.
      return this.withProperty(property, (Comparable)nextInCycle(property.getAllowedValues(), this.getValue(property)));
   }
}
