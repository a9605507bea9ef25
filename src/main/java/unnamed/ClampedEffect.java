/*
 * After MobEffect removes its attribute modifiers, health above getMaxHealthAttr() is lowered to
 * that value, so health 30 against a maximum of 20 ends at 20.
 */
package unnamed;

public class ClampedEffect extends MobEffect {

	@Override
	public void removeAttributeModifiers(AbstractLivingEntity entity, AttributeMap modifiers, int amplifier) {
		super.removeAttributeModifiers(entity, modifiers, amplifier);
		if (entity.getHealth() > entity.getMaxHealthAttr()) {
			entity.setHealth(entity.getMaxHealthAttr());
		}
	}

	public ClampedEffect(int id, NamespacedId location, boolean harmful, int color) {
		super(id, location, harmful, color);
	}

}
