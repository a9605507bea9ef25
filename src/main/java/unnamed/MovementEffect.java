/*
 * Raises the entity's absorption by 4 per level when the effect is applied and lowers it by the
 * same amount on removal, then runs the inherited modifier handling. Amplifier 1 adds 8. Both
 * calls must use the same amplifier for the absorption to return to its starting value.
 */
package unnamed;

public class MovementEffect extends MobEffect {
    protected MovementEffect(int id, NamespacedId key, boolean beneficial, int color) {
      super(id, key, beneficial, color);
   }

   @Override
   public void addAttributeModifiers(AbstractLivingEntity entity, AttributeMap attributeMap, int amplifier) {
      entity.setAbsorptionAmountValue(entity.getAbsorptionAmount() + 4 * (amplifier + 1));
      super.addAttributeModifiers(entity, attributeMap, amplifier);
   }

   @Override
   public void removeAttributeModifiers(AbstractLivingEntity entity, AttributeMap attributeMap, int amplifier) {
      entity.setAbsorptionAmountValue(entity.getAbsorptionAmount() - 4 * (amplifier + 1));
      super.removeAttributeModifiers(entity, attributeMap, amplifier);
   }
}
