/*
 * Scales attribute amounts by level, ignoring the modifier's stored amount: weakness gives -0.5
 * per level and any other effect of this type gives 1.3 per level, so amplifier 1 yields -1.0 or
 * 2.6.
 */
package unnamed;

public class DamageEffect extends MobEffect {
    protected DamageEffect(int id, NamespacedId key, boolean beneficial, int color) {
      super(id, key, beneficial, color);
   }

    @Override
    public double getAttributeAmount(int amplifier, AttributeModifier modifier) {
      return this.id == MobEffect.weakness.id ? -0.5F * (amplifier + 1) : 1.3D * (amplifier + 1);
   }
}
