/*
 * Averages each player's health plus absorption over the given list and rounds the result, as an
 * average criterion drawn as hearts. Constructing one registers it by name through StatBase.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class AverageStat extends StatBase {
   @Override
   public int computeValue(List<PlayerEntity> players) {
      float total = 0.0F;

      PlayerEntity player;
      // The loop's update clause adds each player's health and absorption after the body has
      // fetched that player.
      for(Iterator<PlayerEntity> iterator = players.iterator(); iterator.hasNext(); total += player.getHealth() + player.getAbsorptionAmount()) {
         player = iterator.next();
      }

      // This guard avoids dividing by zero, so an empty list gives 0. Example: totals of 20 and 14
      // give 34 / 2 = 17 before rounding through MathHelper.roundToInt.
      if (!players.isEmpty()) {
         total /= (float)players.size();
      }

      return MathHelper.roundToInt(total);
   }

   @Override
   public PublicKeyHolder getRenderType() {
      return PublicKeyHolder.HEARTS;
   }

   @Override
   public boolean isAverage() {
      return true;
   }

   public AverageStat(String name) {
      super(name);
   }
}
