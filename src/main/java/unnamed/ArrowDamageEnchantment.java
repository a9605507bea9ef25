/*
 * Bow enchantment whose enchantability window starts at 1 + (level − 1) × 10 and spans 15, so
 * level 1 gives 1–16 and level 3 gives 21–36, with rarity weight 5.
 */
package unnamed;

public class ArrowDamageEnchantment extends Enchantment
{
    public ArrowDamageEnchantment(final int id, final ResourceLocation key, final int minLevelSpan) {
        super(id, key, minLevelSpan, EnchantmentType.BOW);
        this.setName(Strings3.strings[~0x7dbd & 0x6dce]);
    }
    
    @Override
    public int getMaxEnchantability(final int level) {
        return this.getMinEnchantability(level) + 15;
    }
    
    @Override
    public int getRarityWeight() {
        return 5;
    }
    
    @Override
    public int getMinEnchantability(final int level) {
        return 1 + (level - 1) * 10;
    }
}
