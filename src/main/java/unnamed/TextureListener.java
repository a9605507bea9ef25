package unnamed;

public interface TextureListener {
}
