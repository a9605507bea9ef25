/*
 * Default criterion that registers itself in Criterion.CRITERIA under its name on construction. It
 * renders as a plain integer, is not an average and computes 0; AverageStat builds on it.
 */
package unnamed;

import java.util.List;

public class StatBase implements Criterion {
   private final String name;

   public StatBase(String name) {
      this.name = name;
      // Registration happens in the constructor, so each subclass instance is registered with no
      // extra step.
      Criterion.CRITERIA.put(name, this);
   }

   @Override
   public PublicKeyHolder getRenderType() {
      return PublicKeyHolder.INTEGER;
   }

   @Override
   public boolean isAverage() {
      return false;
   }

   @Override
   public int computeValue(List<PlayerEntity> players) {
      return 0;
   }

   @Override
   public String getName() {
      return this.name;
   }
}
