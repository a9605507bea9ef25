package unnamed;

/** Renders items that look like a item, but are actually a entity. */
public class ThrowableItemRenderer extends ProjectileItemRenderer {
	/**
	 * The potion item is the base model; each thrown potion's damage picks its stack.
	 */
	public ThrowableItemRenderer(EntityRenderManager rm, ItemModelRenderer parentRenderer) {
		super(rm, ItemRegistry.POTION, parentRenderer);
	}

	@Override
	public ItemStack createModel(Entity entity) {
		return createItemStack((ThrownSplashPotion)entity);
	}

	/**
	 * A new count-1 stack is built on every call, carrying the thrown potion's damage value.
	 */
	public ItemStack createItemStack(ThrownSplashPotion thrownPotion) {
		return new ItemStack(this.model, 1, thrownPotion.getPotionDamage());
	}
}
