/*
 * A listener that, once the tile map is ready, gets or creates a sprite for each stored
 * NamespacedId key and records it in the owning ModelBuilder's handlerByKey map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

class ResultCollector
implements TextureListener {
    final Set keys;
    final ModelBuilder owner;

    ResultCollector(ModelBuilder owner, Set set) {
        this.owner = owner;
        this.keys = set;
    }

    @Override
    public void onTextureReady(TileMap tileMap) {
        Iterator iterator = this.keys.iterator();
        while (iterator.hasNext()) {
            NamespacedId location = (NamespacedId)iterator.next();
            Sprite sprite = tileMap.getOrCreateTile(location);
            this.owner.handlerByKey.put(location, sprite);
        }
    }
}
