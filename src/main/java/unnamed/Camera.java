package unnamed;

public interface Camera {
}
