package unnamed;

import java.util.Collection;

/**
 * What callers read off a block state besides its property values: the block's id and metadata,
 * a value under another name, the property list and the material.
 */
public interface StateReadings {
   Block2 getBlock();

   Collection<NamedItem> getPropertyKeys();

   <T extends Comparable<T>> T getValue(NamedItem<T> property);

   int getBlockId();

   int getMetadata();

   default <T extends Comparable<T>> T getState(NamedItem<T> property) {
      return this.getValue(property);
   }

   default Collection<NamedItem> getProperties() {
      return this.getPropertyKeys();
   }

   default Material getMaterial() {
      return this.getBlock().getMaterial();
   }
}
