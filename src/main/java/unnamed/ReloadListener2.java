package unnamed;

public interface ReloadListener2 {
    void reload(ResourceManager resourceManager);
}
