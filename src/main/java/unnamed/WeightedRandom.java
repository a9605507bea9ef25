/*
 * Weighted random choice over collections of WeightedItem. getTotalWeight sums the weights and a
 * random number below that sum is drawn. selectByWeight then walks the items, subtracting each
 * weight until the number goes negative.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class WeightedRandom
{
    public static <T extends WeightedItem> T selectByWeight(Collection<T> items, int remaining)
   {
      Iterator iterator = items.iterator();

      WeightedItem item;

      do
      {
         if (!iterator.hasNext())
         {
            return null;
         }

         item = (WeightedItem)iterator.next();
         // With weights 3, 5, 2 and remaining 4: 4-3 = 1 continues and 1-5 = -4 stops, so the
         // second item is chosen. A remaining at or above the total returns null.
         remaining -= item.weight;
      }
      while (remaining >= 0);

      return (T)item;
   }

    public static <T extends WeightedItem> T selectRandomByWeight(Random random, Collection<T> items, int weightSum)
   {
      // A sum of zero or less, as from an empty collection, throws IllegalArgumentException, since
      // nextInt needs a positive bound.
      if (weightSum <= 0)
      {
         throw new IllegalArgumentException();
      }
      else
      {
         int target = random.nextInt(weightSum);
         return selectByWeight(items, target);
      }
   }

    public static <T extends WeightedItem> T selectRandom(Random random, Collection<T> items)
   {
      return selectRandomByWeight(random, items, getTotalWeight(items));
   }

    public static int getTotalWeight(Collection<? extends WeightedItem> items)
   {
      int total = 0;
      WeightedItem item;

      for (Iterator iter = items.iterator(); iter.hasNext(); total += item.weight)
      {
         item = (WeightedItem)iter.next();
      }

      return total;
   }
}
