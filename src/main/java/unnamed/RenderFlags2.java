package unnamed;

public interface RenderFlags2 {
}
