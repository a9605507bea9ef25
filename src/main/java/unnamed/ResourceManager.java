package unnamed;

public interface ResourceManager {
}
