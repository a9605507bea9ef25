/*
 * Visitor that adds each enchantment's getDamageBonus for the stored attribute to totalReduction,
 * which EnchantmentHelper zeroes before each walk.
 */
package unnamed;

final class DamageReductionCounter implements EnchantmentVisitor {
    public float totalReduction;
    public CreatureAttribute damageSource;

    @Override
    public void visit(Enchantment enchantment, int level) {
        this.totalReduction += enchantment.getDamageBonus(level, this.damageSource);
    }
}
