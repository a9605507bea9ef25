/*
 * A texture entry with no GL texture: a null location, id 0 and no-op filters. Its only work is
 * refreshing resource-pack animations on each tick once TextureUtil2.registerReloadListeners
 * registers it with the render state.
 */
package unnamed;

final class EmptyHandler implements TickableTexture {
	@Override
	public IntVec3 getTextureLocation() {
		return null;
	}

	@Override
	public void updateFilter(boolean blur, boolean mipmap) {
	}

	@Override
	public void reapplyFilter() {
	}

	@Override
	public void loadTexture(ResourceManager resourceManager) {
	}

	@Override
	public void tick() {
		ResourcePackTextures.refreshIfLoaded();
	}

	@Override
	public int getGlTextureId() {
		return 0;
	}
}
