/*
 * Weapon enchantment with rarity weight 2. Its minimum enchantability starts at 5 and rises by 20
 * per level, so level 2 needs 25.
 */
package unnamed;

public class KnockbackEnchantment extends Enchantment {
   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   protected KnockbackEnchantment(int id, NamespacedId name, int weight) {
      super(id, name, weight, EnchantmentType.WEAPON);
      this.setName(StringTable2.strings[0x6763 & ~0x6ded]);
   }

   @Override
   public int getMinEnchantability(int level) {
      return 5 + 20 * (level - 1);
   }

   @Override
   public int getRarityWeight() {
      return 2;
   }
}
