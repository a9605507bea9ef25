/*
 * Callback that EnchantmentHelper calls once per recognised enchantment entry, with that entry's
 * level.
 */
package unnamed;

interface EnchantmentVisitor {
    void visit(Enchantment enchantment, int level);
}
