/*
 * Digging-tool enchantment with rarity weight 1 and a minimum enchantability of 15 at every level.
 */
package unnamed;

public class SilkTouchEnchantment extends Enchantment {
   @Override
   public int getRarityWeight() {
      return 1;
   }

   @Override
   public int getMinEnchantability(int level) {
      return 15;
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public boolean isCompatible(Enchantment other) {
      // Also refuses any enchantment with the PROJECTILE_PROTECTION id.
      return super.isCompatible(other) && other.id != PROJECTILE_PROTECTION.id;
   }

   @Override
   public boolean canApply(ItemStack stack) {
      // ENCHANTABLE_EXTRA items are always accepted, and other items fall back to the base check.
      return stack.getItemFunction() == ItemRegistry.ENCHANTABLE_EXTRA ? true : super.canApply(stack);
   }

   protected SilkTouchEnchantment(int id, NamespacedId name, int weight) {
      super(id, name, weight, EnchantmentType.DIGGER);
      this.setName(ErrorStrings.strings[0x554c & 0x94c]);
   }
}
