/*
 * Builds every block state of a block as the Cartesian product of its properties' allowed values.
 * Properties are sorted by name, and each value combination becomes one BlockStateImpl. Neighbour
 * tables are filled only after all states exist, since they link states to one another. The first
 * combination serves as the default state.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StateTable {
   private final Block2 block;
   private final ImmutableList<BlockState> states;
   private static final Joiner valueJoiner = Joiner.on(StringPool.table[0x91e & ~0x6a81]);
   private static final Function<NamedItem, String> nameFunction = new PropertyNameFunction();
   private final ImmutableList<NamedItem> properties;

   public ImmutableList<BlockState> getStates() {
      return this.states;
   }

   public BlockState getBaseState() {
      return this.getDefaultState();
   }

   public ImmutableList<BlockState> getValidStates() {
      return this.getStates();
   }

   public BlockState getDefaultState() {
      // The default is whichever combination the product produced first.
      return this.states.get(0);
   }

   @Override
   public String toString() {
      return Objects.toStringHelper(this).add(KeyStrings.table[0xbbd & 0x71d], Block2.REGISTRY.getByName(this.block)).add(FormatStrings.table[0x2b7f & 0x56df], Iterables.transform(this.properties, nameFunction)).toString();
   }

   public StateTable(Block2 block, NamedItem... props) {
      this.block = block;
      // Sorts the caller's array in place; the sorted order fixes the key order of every state's
      // map and the order of the product.
      Arrays.sort(props, new PropertyComparator(this));
      this.properties = ImmutableList.copyOf(props);
      Map stateMap = Maps.newLinkedHashMap();
      ArrayList stateList = Lists.newArrayList();
      Iterator iterator = Cartesian.product(this.collectPropertyValues()).iterator();

      while(iterator.hasNext()) {
         List combination = (List)iterator.next();
         Map valueMap = IterableMaps.zip(this.properties, combination);
         BlockStateImpl state = new BlockStateImpl(block, ImmutableMap.copyOf(valueMap));
         // stateMap is keyed by the value map, so populateNeighbours can find the state for any
         // combination.
         stateMap.put(valueMap, state);
         stateList.add(state);
      }

      iterator = stateList.iterator();

      // This second pass is required: every neighbour must already be in stateMap when a state is
      // populated.
      while(iterator.hasNext()) {
         BlockStateImpl state = (BlockStateImpl)iterator.next();
         state.populateNeighbours(stateMap);
      }

      this.states = ImmutableList.copyOf(stateList);
   }

   private List<Iterable<Comparable>> collectPropertyValues() {
      ArrayList values = Lists.newArrayList();

      for(int i = 0; i < this.properties.size(); ++i) {
         // Adds one iterable of allowed values per property, in the sorted property order the
         // product consumes.
         values.add(this.properties.get(i).getAllowedValues());
      }

      return values;
   }

   public Block2 getBlock() {
      return this.block;
   }

   public Collection<NamedItem> getProperties() {
      return this.properties;
   }
}
