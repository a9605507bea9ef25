package unnamed;

public interface ReloadListener2 {
}
