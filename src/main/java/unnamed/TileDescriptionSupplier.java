/*
 * Supplies one crash-report detail for a tile: call returns the tile's frame count followed by a
 * fixed text from a shared string table.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileDescriptionSupplier implements Callable {
   final TileMap textureMap;
   final Sprite sprite;

   public String describe() {
      return this.sprite.getFrameCount() + r.q[0x5068 & ~0x75a4];
   }

   @Override
   public Object call() {
      return this.describe();
   }

   TileDescriptionSupplier(TileMap textureMap, Sprite sprite) {
      this.textureMap = textureMap;
      this.sprite = sprite;
   }
}
