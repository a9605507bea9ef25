/*
 * Base for pool entries: the constructor sets the weight once, and WeightedRandom reads it
 * directly when summing and picking.
 */
package unnamed;

public class WeightedItem
{
   protected int weight;

   public WeightedItem(int weight)
   {
      this.weight = weight;
   }
}
