package unnamed;

public interface ResourceReloadListener {
    void reload(ResourceManager resourceManager);
}
