package unnamed;

public interface ResourcePack {
}
