package unnamed;

public interface DeferredTask {
}
