package unnamed;

public interface ConfigNode {
}
