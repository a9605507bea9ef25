/*
 * Visitor that passes each visited enchantment and level to onUserHit, using the entity pair
 * EnchantmentHelper sets beforehand.
 */
package unnamed;

final class ArmorEnchantmentApplier implements EnchantmentVisitor {
    public AbstractLivingEntity entity;
    public Entity stack;

    @Override
    public void visit(Enchantment enchantment, int level) {
        enchantment.onUserHit(this.entity, this.stack, level);
    }
}
