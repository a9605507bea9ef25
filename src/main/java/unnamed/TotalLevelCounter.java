/*
 * Visitor that sums getProtectionFactor for the stored damage source into totalLevel, which
 * EnchantmentHelper resets before each walk.
 */
package unnamed;

final class TotalLevelCounter implements EnchantmentVisitor {
    public int totalLevel;
    public DamageSource source;

    @Override
    public void visit(Enchantment enchantment, int level) {
        this.totalLevel += enchantment.getProtectionFactor(level, this.source);
    }
}
