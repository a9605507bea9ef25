/*
 * Orders Resource objects by name, ignoring case; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

final class NameComparator implements Comparator
{
   @Override
   public int compare(Object a, Object b)
   {
      return this.compareNames((Resource) a, (Resource) b);
   }

   public int compareNames(Resource a, Resource b)
   {
      return a.getName().compareToIgnoreCase(b.getName());
   }
}
