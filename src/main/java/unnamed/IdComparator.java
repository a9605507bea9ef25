/*
 * Orders ImageCallback values by their profile id, which is how player lists are sorted.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

final class IdComparator implements Comparator {
   public int compareById(ImageCallback left, ImageCallback right) {
      return ComparisonChain.start().compare(left.getProfile().getId(), right.getProfile().getId()).result();
   }

   @Override
   public int compare(Object first, Object second) {
      // A raw Comparator, so any argument that is not an ImageCallback fails with
      // ClassCastException.
      return this.compareById((ImageCallback)first, (ImageCallback)second);
   }
}
