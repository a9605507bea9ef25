/*
 * Weighted entry that produces a copy of an item stack template, optionally worn down and
 * enchanted at level 30. The two with-methods set these options and return the same object, so
 * they can be chained after the constructor and before createStack is called.
 */
package unnamed;

import java.util.Random;

public class StackRollEntry extends WeightedItem {
    private boolean enchanted;
    private float damageFraction;
    private final ItemStack stackTemplate;

    public StackRollEntry(ItemStack stackTemplate, int weight) {
		super(weight);
        this.stackTemplate = stackTemplate;
    }

    public StackRollEntry withDamageFraction(float damageFraction) {
        this.damageFraction = damageFraction;
        return this;
    }

    public StackRollEntry withEnchantment() {
        this.enchanted = true;
        return this;
    }

    public ItemStack createStack(Random random) {
        ItemStack stack = this.stackTemplate.copy();
        if (this.damageFraction > 0.0F) {
            // With fraction 1.0 and max damage 100, limit is 100. The inner draw picks 0..99, the
            // outer picks 0 up to that value, and damage lands in 1..100 after the clamps. A limit
            // of 0 makes nextInt throw.
            int limit = (int)(this.damageFraction * this.stackTemplate.getMaxDamage());
            int damage = stack.getMaxDamage() - random.nextInt(random.nextInt(limit) + 1);
            if (damage > limit) {
                damage = limit;
            }

            if (damage < 1) {
                damage = 1;
            }

            stack.setDamage(damage);
        }

        if (this.enchanted) {
            EnchantmentHelper.enchantItem(random, stack, 30);
        }

        return stack;
    }

    public ItemStack getItemStack(Random random) {
        return this.createStack(random);
    }
}
