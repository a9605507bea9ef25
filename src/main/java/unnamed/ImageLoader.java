package unnamed;

public interface ImageLoader {
}
