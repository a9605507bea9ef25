/*
 * Orders quad indices by a per-quad distance array, largest distance first, so sorting yields
 * far-to-near order; VertexBatch.sortByDistance builds the array and sorts with it.
 */
package unnamed;

import com.google.common.primitives.Floats;

import java.util.Comparator;

class DepthComparator implements Comparator {
   final float[] distances;
   final VertexBatch owner;

   DepthComparator(VertexBatch owner, float[] distances) {
      this.owner = owner;
      this.distances = distances;
   }

   /**
    * The arguments are read in swapped order, second before first, which makes the order
    * descending.
    */
   public int compareIndices(Integer first, Integer second) {
      return Floats.compare(this.distances[second.intValue()], this.distances[first.intValue()]);
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareIndices((Integer)first, (Integer)second);
   }
}
