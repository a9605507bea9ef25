/*
 * Supplies a crash-report detail for a tile: call returns its icon width and height, joined by a
 * separator taken from a shared string table.
 */
package unnamed;

import java.util.concurrent.Callable;

class TileSizeSupplier implements Callable {
   final TileMap textureMap;
   final Sprite sprite;

   TileSizeSupplier(TileMap textureMap, Sprite sprite) {
      this.textureMap = textureMap;
      this.sprite = sprite;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return this.sprite.getIconWidth() + r.q[0x4acc & 0x1c1] + this.sprite.getIconHeight();
   }
}
