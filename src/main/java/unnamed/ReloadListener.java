/*
 * Sends every resource reload to TextureUtil2.reloadAll.
 */
package unnamed;

final class ReloadListener implements ResourceReloadListener {
	@Override
	public void reload(ResourceManager resourceManager) {
		TextureUtil2.reloadAll();
	}
}
