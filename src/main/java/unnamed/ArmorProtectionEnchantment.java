/*
 * Armor enchantment with five variants chosen by type, which indexes the name and enchantability
 * tables. Type decides which variants may coexist and how many protection points a damage source
 * earns, and TotalLevelCounter sums those points over equipment. Two static helpers cut an
 * incoming amount by 15% per equipped level.
 */
package unnamed;

public class ArmorProtectionEnchantment extends Enchantment {
   private static final String[] typeNames = new String[]{StringTable5.strings[0x37a5 & 0x1b1], StringTableE.strings[0x55f9 & ~0x7e0e], StringTableE.strings[0x917 & ~0x3e48], StringTableE.strings[0xb10 & 0x1110], StringTable2.strings[0xae5 & 0x22ce]};
   private static final int[] baseEnchantabilities = new int[]{1, 10, 5, 5, 3};
   private static final int[] levelFactors = new int[]{11, 8, 6, 8, 6};
   private static final int[] rangeOffsets = new int[]{20, 12, 10, 12, 15};
   /**
    * Must be 0 to 4, since every table has exactly five entries.
    */
   public final int type;

   @Override
   public boolean isCompatible(Enchantment other) {
      if (other instanceof ArmorProtectionEnchantment) {
         ArmorProtectionEnchantment protection = (ArmorProtectionEnchantment)other;
         // Two variants coexist only when their types differ and one of them is type 2: 0 with 2
         // passes, while 0 with 1 and 2 with 2 fail.
         return protection.type != this.type && (this.type == 2 || protection.type == 2);
      } else {
         return super.isCompatible(other);
      }
   }

   public static int reduceByProtection(Entity entity, int amount) {
      int level = EnchantmentHelper.getMaxLevel(Enchantment.LOOTING.id, entity.getEquipment());
      if (level > 0) {
         // An amount of 20 at level 2 loses floor(6.0) = 6, leaving 14.
         amount -= MathHelper.floorFloat((float)amount * (float)level * 0.15F);
      }

      return amount;
   }

   @Override
   public int getRarityWeight() {
      return 4;
   }

   @Override
   public int getMinEnchantability(int level) {
      // Type 1 at level 3 gives 10 + 2 × 8 = 26, and the maximum adds 12, giving a window of 26 to
      // 38.
      return baseEnchantabilities[this.type] + (level - 1) * levelFactors[this.type];
   }

   public ArmorProtectionEnchantment(int id, NamespacedId name, int weight, int type) {
      super(id, name, weight, EnchantmentType.ARMOR);
      this.type = type;
      if (type == 2) {
         this.category = EnchantmentType.ARMOR_FEET;
      }

   }

   @Override
   public int getMaxEnchantability(int level) {
      return this.getMinEnchantability(level) + rangeOffsets[this.type];
   }

   public static double reduceByBlastProtection(Entity entity, double amount) {
      int level = EnchantmentHelper.getMaxLevel(Enchantment.FEATHER_FALLING.id, entity.getEquipment());
      if (level > 0) {
         // The float factor is widened to double before flooring: an amount of 10 at level 2 loses
         // floor(10 × 0.3F) = 3, leaving 7.0.
         amount -= (double)MathHelper.floorDouble(amount * (level * 0.15F));
      }

      return amount;
   }

   @Override
   public int getProtectionFactor(int level, DamageSource source) {
      // Projectiles earn 0 for every type. Otherwise type 0 scores for any source, while types 1
      // to 4 score only when their matching source test passes.
      if (source.isProjectile()) {
         return 0;
      } else {
         // (6 + L^2)/3, so level 2 gives 3.33. Type 0 then yields floor(2.5) = 2, and type 2
         // against FALL yields floor(8.33) = 8.
         float factor = (float)(6 + level * level) / 3.0F;
         return (this.type == 0) ? MathHelper.floorFloat(factor * 0.75F) : ((this.type == 1 && source.isBypassesInvulnerability()) ? MathHelper.floorFloat(factor * 1.25F) : ((this.type == 2 && source == DamageSource.FALL) ? MathHelper.floorFloat(factor * 2.5F) : ((this.type == 3 && source.isNoAggro()) ? MathHelper.floorFloat(factor * 1.5F) : ((this.type == 4 && source.isScalesWithDifficulty()) ? MathHelper.floorFloat(factor * 1.5F) : 0))));
      }
   }

   @Override
   public String getDescription() {
      return StringTable2.strings[0x7c3 & ~0x4d1c] + typeNames[this.type];
   }
}
