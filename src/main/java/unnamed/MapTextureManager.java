/*
 * Caches one map texture per map-data name and creates it on first use by either showMap or
 * refreshMap. clearCache unloads every registered texture and empties the cache, so later calls
 * rebuild them.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class MapTextureManager {
    static final NamespacedId BORDER_TEXTURE = new NamespacedId(StringTable5.strings[0x2b6b & 0x36f]);
    final TextureManager textureManager;
    private final Map<String, MapTexture> mapTextures = Maps.newHashMap();

    public MapTextureManager(TextureManager textureManager) {
        this.textureManager = textureManager;
    }

    /**
     * Keyed by mapData.name, so map data objects with the same name share one texture.
     */
    private MapTexture getOrCreate(MapData mapData) {
        MapTexture texture = this.mapTextures.get(mapData.name);
        if (texture == null) {
            texture = new MapTexture(this, mapData);
            this.mapTextures.put(mapData.name, texture);
        }

        return texture;
    }

    public void showMap(MapData mapData, boolean playerOnly) {
        this.getOrCreate(mapData).draw(playerOnly);
    }

    public void clearCache() {
        for (MapTexture texture : this.mapTextures.values()) {
            this.textureManager.unloadTexture(texture.location);
        }
        mapTextures.clear();
    }

    public void refreshMap(MapData mapData) {
        this.getOrCreate(mapData).updatePixels();
    }
}
