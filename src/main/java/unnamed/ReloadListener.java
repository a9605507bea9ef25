package unnamed;

final class ReloadListener implements ReloadListener2 {
	@Override
	public void reload(ResourceManager resourceManager) {
		TextureUtil2.reloadAll();
	}
}
