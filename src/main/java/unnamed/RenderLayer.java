package unnamed;

public interface RenderLayer<T> {
}
