package unnamed;

public interface TickableTexture extends Texture, Tickable {
}
