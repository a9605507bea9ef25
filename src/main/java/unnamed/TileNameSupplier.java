/*
 * Supplies a crash-report detail for a tile: call returns the tile's icon name and keeps the atlas
 * and tile passed when the report was built.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileNameSupplier implements Callable {
   final Sprite sprite;
   final TileMap textureMap;

   public String describe() {
      return this.sprite.getIconName();
   }

   TileNameSupplier(TileMap textureMap, Sprite sprite) {
      this.textureMap = textureMap;
      this.sprite = sprite;
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
