/*
 * Foot-armor enchantment with rarity weight 3. Its window runs from 10 × level to 15 above that,
 * so level 3 accepts 30 to 45.
 */
package unnamed;

public class DepthStriderEnchantment extends Enchantment {
   @Override
   public int getMinEnchantability(int level) {
      return level * 10;
   }

   @Override
   public int getRarityWeight() {
      return 3;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + 15;
   }

   public DepthStriderEnchantment(int id, NamespacedId name, int weight) {
      super(id, name, weight, EnchantmentType.ARMOR_FEET);
      this.setName(KeyConstants.keys[0x2242 & 0xb21]);
   }
}
