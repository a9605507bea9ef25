/*
 * Orders properties alphabetically by name; StateTable uses this order to sort them, and equal
 * names compare as 0.
 */
package unnamed;

import java.util.Comparator;

class PropertyComparator implements Comparator {
   final StateTable stateTable;

   public int compareByName(NamedItem first, NamedItem second) {
      return first.getName().compareTo(second.getName());
   }

   PropertyComparator(StateTable stateTable) {
      this.stateTable = stateTable;
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareByName((NamedItem)first, (NamedItem)second);
   }
}
