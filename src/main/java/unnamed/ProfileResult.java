/*
 * One row of a profiler breakdown: a section name with its share of the parent section and of the
 * global time, ordered for display and given a color derived from the name.
 */
package unnamed;

public final class ProfileResult implements Comparable {
   public String name;
   public double globalPercent;
   public double relativePercent;

   public ProfileResult(String name, double relativePercent, double globalPercent) {
      this.name = name;
      this.relativePercent = relativePercent;
      this.globalPercent = globalPercent;
   }

   public int compareWith(ProfileResult other) {
      // Sorts by descending relative share, then by name in reverse; e.g. 40% precedes 10%, and at
      // equal shares "b" precedes "a".
      return other.relativePercent < this.relativePercent ? -1 : (other.relativePercent > this.relativePercent ? 1 : other.name.compareTo(this.name));
   }

   @Override
   public int compareTo(Object other) {
      // The cast means comparing with any other type throws ClassCastException.
      return this.compareWith((ProfileResult)other);
   }

   public int getColor() {
      // Masks the name's hash and adds a fixed offset, so equal names always get the same color.
      return (this.name.hashCode() & 11184810) + 4473924;
   }
}
