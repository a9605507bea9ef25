package unnamed;

public interface Texture {
}
