/*
 * Defines an immutable block state: a block plus a map from properties to values, with
 * single-value lookups and derivation of states that differ in one property.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

public interface BlockState extends StateReadings {
   <T extends Comparable<T>, V extends T> BlockState withProperty(NamedItem<T> property, V value);

   <T extends Comparable<T>> BlockState cycleProperty(NamedItem<T> property);

   Collection<NamedItem> getPropertyKeys();

   ImmutableMap<NamedItem, Comparable> getValues();

   Block2 getBlock();

   <T extends Comparable<T>> T getValue(NamedItem<T> property);
}
