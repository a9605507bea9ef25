/*
 * Chest-armor enchantment that, when its wearer is hit, may hurt the attacker and wears down the
 * first equipped item carrying the SMITE id. rollThornsChance decides the outcome and
 * getThornsDamage sizes the hit.
 */
package unnamed;

import java.util.Random;

public class ArmorThornsEnchantment extends Enchantment {
   public static boolean rollThornsChance(int level, Random rand) {
      // The chance is 15% per level, so level 0 never fires and level 7 or higher always does.
      return level > 0 && rand.nextFloat() < 0.15F * (float)level;
   }

   @Override
   public int getRarityWeight() {
      return 3;
   }

   @Override
   public void onUserHit(AbstractLivingEntity user, Entity attacker, int level) {
      Random rand = user.getRandom();
      ItemStack stack = EnchantmentHelper.findEnchantedItem(Enchantment.SMITE, user);
      // A successful roll costs the found item 3 durability and a failed roll costs it 1. Nothing
      // is worn when no equipped item matched.
      if (rollThornsChance(level, rand)) {
         if (attacker != null) {
            attacker.attackEntityFrom(DamageSource.causeThornsDamage(user), getThornsDamage(level, rand));
            attacker.playSound(StringTableE.strings[0x9fd & 0x3f5], 0.5F, 1.0F);
         }

         if (stack != null) {
            stack.damage(3, user);
         }
      } else if (stack != null) {
         stack.damage(1, user);
      }

   }

   public ArmorThornsEnchantment(int id, NamespacedId name, int weight) {
      super(id, name, weight, EnchantmentType.ARMOR_TORSO);
      this.setName(StringTableE.strings[~0x56f0 & 0x111e]);
   }

   @Override
   public boolean canApply(ItemStack stack) {
      return stack.getItemFunction() instanceof ItemArmor ? true : super.canApply(stack);
   }

   public static int getThornsDamage(int level, Random rand) {
      // Level 13 deals 3 damage; up to level 10 the damage is a random 1 to 4.
      return level > 10 ? level - 10 : 1 + rand.nextInt(4);
   }

   @Override
   public int getMaxEnchantability(int level) {
      return super.getMinEnchantability(level) + 50;
   }

   @Override
   public int getMinEnchantability(int level) {
      return 10 + 20 * (level - 1);
   }
}
