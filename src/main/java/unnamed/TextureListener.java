package unnamed;

/**
 * Told when an atlas starts loading, so it can register the sprites it needs.
 */
public interface TextureListener {
    void onTextureReady(TileMap tileMap);
}
