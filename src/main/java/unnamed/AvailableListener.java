package unnamed;

public interface AvailableListener {
}
