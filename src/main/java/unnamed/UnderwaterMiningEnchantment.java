/*
 * Head-armor enchantment with rarity weight 1. Its window is 1 to 41 regardless of level, so every
 * level fits the same range.
 */
package unnamed;

public class UnderwaterMiningEnchantment extends Enchantment {
   public UnderwaterMiningEnchantment(int id, NamespacedId name, int weight) {
      super(id, name, weight, EnchantmentType.ARMOR_HEAD);
      this.setName(StringTable3.strings[0x2135 & ~0x7ac2]);
   }

   @Override
   public int getRarityWeight() {
      return 1;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + 40;
   }

   @Override
   public int getMinEnchantability(int level) {
      return 1;
   }
}
