/*
 * Draws each entity with one fixed texture on a SilverfishModel, with 0.3 passed to the base
 * renderer, and fixes the death rotation at 180 degrees. Both overrides cast to Silverfish, so
 * other types fail the cast.
 */
package unnamed;

public class SilverfishRenderer extends LivingEntityRenderer {
	private static final NamespacedId texture = new NamespacedId(ConstantStrings.strings[0x1331 & ~0x7cc0]);

	public SilverfishRenderer(EntityRenderManager rm) {
		super(rm, new SilverfishModel(), 0.3f);
	}

	protected NamespacedId getTexture(Silverfish horse) {
		return texture;
	}

	@Override
	protected NamespacedId getTexture(Entity entityliving) {
		return getTexture((Silverfish)entityliving);
	}

	@Override
	protected float getDeathMaxRotation(AbstractLivingEntity entityLivingBaseIn) {
		return getRotationAngle((Silverfish)entityLivingBaseIn);
	}

	protected float getRotationAngle(Silverfish horse) {
		return 180.0F;
	}
}
