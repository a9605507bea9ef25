/*
 * A criterion whose key is a prefix joined to a chat color's name. It is registered in
 * Criterion.CRITERIA as soon as it is built, always computes 0 and renders as a plain integer.
 */
package unnamed;

import java.util.List;

public class RegisteredStat implements Criterion {
   private final String key;

   @Override
   public String getName() {
      return this.key;
   }

   @Override
   public int computeValue(List<PlayerEntity> players) {
      return 0;
   }

   @Override
   public boolean isAverage() {
      return false;
   }

   @Override
   public PublicKeyHolder getRenderType() {
      return PublicKeyHolder.INTEGER;
   }

   public RegisteredStat(String prefix, ChatFormat color) {
      this.key = prefix + color.getName();
      Criterion.CRITERIA.put(this.key, this);
   }
}
