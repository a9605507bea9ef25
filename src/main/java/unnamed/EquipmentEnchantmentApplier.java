/*
 * Visitor that passes each visited enchantment and level to onHit, using the entity pair
 * EnchantmentHelper sets beforehand.
 */
package unnamed;

final class EquipmentEnchantmentApplier implements EnchantmentVisitor {
    public AbstractLivingEntity entity;
    public Entity stack;

    @Override
    public void visit(Enchantment enchantment, int level) {
        enchantment.onHit(this.entity, this.stack, level);
    }
}
