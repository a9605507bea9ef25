/*
 * Keeps a map from location to loaded texture and a list of textures that are ticked every frame.
 * loadTexture is the only place entries enter the map: it loads through the resource manager,
 * stores the shared missing texture when loading throws IOException, and turns any other failure
 * into a crash report. bindTexture loads a location on first use. reload drops textures whose
 * paths start with one of two prefixes, deleting their GL textures, and loads the rest again in
 * place. The short methods at the end delegate to these.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureManager implements Tickable, ResourceReloadListener {

    /**
     * Holds textures registered through the tickable registerTexture, which tick calls in the
     * order they were added.
     */
    private final List reloadListeners;
    private final ResourceManager resourceManager;
    /**
     * Per-name counter used by registerUniqueTexture; it starts at 1 and only increases.
     */
    private final Map nameCounters;
    private final Map textures;
    private static final Logger LOGGER = LogManager.getLogger();


    public Texture getTexture(NamespacedId location) {
        return (Texture) textures.get(location);
    }

    public boolean loadTexture(NamespacedId location, Texture texture) {
        // Even when loading fails with IOException, the location is stored, holding the missing
        // texture instead; the return value tells the caller which case happened.
        boolean success = true;
        Texture t = texture;
        try {
            texture.loadTexture(resourceManager);
        } catch (IOException e) {
            LOGGER.warn(TextureStrings.strings[0xf0 & 0x126c] + location, e);
            t = TextureUtil3.missingTexture;
            textures.put(location, t);
            success = false;
        } catch (Throwable e) {
            // Any other throwable becomes a crash report naming the location and the texture's
            // class.
            CrashReport crashReport = CrashReport.from(e, TextureStrings.strings[0x69 & ~0x550c]);
            CrashReportSection crashReportSection = crashReport.addSection(TextureStrings.strings[0x62 & ~0x679d]);
            crashReportSection.addEntry(TextureStrings.strings[0x6063 & ~0x7a80], location);
            crashReportSection.addDetail(TextureStrings.strings[~0x7c8b & 0x2864], new TextureDescriber(this, texture));
            throw new ReportedException(crashReport);
        }
        textures.put(location, t);
        return success;
    }

    @Override
    public void tick() {
        for (Tickable tickable : (List<Tickable>) reloadListeners) {
            tickable.tick();
        }
    }

    public TextureManager(ResourceManager resourceManager) {
        super();
        reloadListeners = Lists.newArrayList();
        nameCounters = Maps.newHashMap();
        textures = Maps.newHashMap();
        this.resourceManager = resourceManager;
    }

    public void unloadTexture(NamespacedId location) {
        Texture texture = getTexture(location);
        if (texture != null) {
            textures.remove(location);
            // The missing texture stands in for every location that failed to load, so it stays.
            if (texture instanceof AbstractTexture && texture != TextureUtil3.missingTexture) {
                ((AbstractTexture)texture).deleteGlTexture();
            }
        }

    }

    public void bindTexture(NamespacedId location) {
        Object texture = textures.get(location);
        // An unknown location is wrapped in a new ResourceTexture and loaded immediately, so the
        // map holds an entry for it afterwards.
        if (texture == null) {
            texture = new ResourceTexture(location);
            loadTexture(location, (Texture) texture);
        }

        if (DisplayManager.isSceneActive()) {
            TextureUploader.bindTexture((Texture) texture);
        } else {
            TextureUtil3.setupTexture(((Texture)texture).getGlTextureId());
        }

    }

    public boolean registerTexture(NamespacedId location, TickableTexture texture) {
        // Only a texture that loaded without IOException is added to the tick list.
        if (loadTexture(location, (Texture) texture)) {
            reloadListeners.add(texture);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void reload(ResourceManager manager) {
        DisplayManager.logInfo(TextureStrings.strings[0x6e & 0xf7]);
        DisplayManager.logDebug(TextureStrings.strings[~0x6710 & 0x2467] + DisplayManager.getRendererInfo());
        // Walking the key set through an explicit iterator lets entries be removed with
        // iterator.remove() during the walk.
        Iterator iterator = textures.keySet().iterator();

        NamespacedId location;
        while (iterator.hasNext()) {
            location = (NamespacedId)iterator.next();
            String path = location.getPath();
            if (path.startsWith(SharedStrings.strings[0x27d & 0x17f]) || path.startsWith(TextureStrings.strings[0x5269 & ~0x7e05])) {
                Texture texture = (Texture)textures.get(location);
                if (texture instanceof AbstractTexture) {
                    ((AbstractTexture)texture).deleteGlTexture();
                }

                iterator.remove();
            }
        }

        // loadTexture only replaces values under keys already present, so writing while walking
        // entrySet does not change the map's structure.
        for (Object o : textures.entrySet()) {
            Map.Entry<NamespacedId, Texture> entry = (Map.Entry) o;
            loadTexture(entry.getKey(), entry.getValue());
        }

    }

    public NamespacedId registerUniqueTexture(String name, DynamicTexture texture) {
        // The first call for a name gives counter 1, the next gives 2, and so on. The counter is
        // formatted into the location together with the name, so repeated names get distinct
        // locations.
        Integer previous = (Integer) nameCounters.get(name);
        int counter;
        if (previous == null) {
            counter = 1;
        } else {
            counter = previous + 1;
        }

        nameCounters.put(name, counter);
        NamespacedId location = new NamespacedId(String.format(TextureStrings.strings[0x206d & 0x1577], name, counter));
        loadTexture(location, texture);
        return location;
    }

    public void reloadDynamicTextures() {
        // Only tinted layer textures are loaded again. As in reload, the writes only replace
        // values of existing keys.
        for (Object o : textures.entrySet()) {
            Map.Entry<NamespacedId, Texture> entry = (Map.Entry) o;
            NamespacedId location = entry.getKey();
            Texture texture = entry.getValue();
            if (texture instanceof TintedLayerTexture) {
                loadTexture(location, texture);
            }
        }

    }

    /**
     * How many sprites the atlas has given an index so far.
     */
    public int getTextureCount() {
        // Returns the largest next index among the atlas textures in the map, or 0 when there are
        // none.
        int count = 0;
        for (Object texture : this.textures.values()) {
            if (texture instanceof TileMap) {
                count = Math.max(count, ((TileMap) texture).getNextIndex());
            }
        }
        return count;
    }

    /**
     * A texture that does not tick is only loaded.
     */
    public boolean registerTexture(NamespacedId location, Texture texture) {
        return this.loadTexture(location, texture);
    }

    public NamespacedId getDynamicTextureLocation(String name, DynamicTexture texture) {
        return this.registerUniqueTexture(name, texture);
    }

    // The shorter names renderers and the HUD use for the methods above.
    public NamespacedId register(String name, DynamicTexture texture) {
        return this.registerUniqueTexture(name, texture);
    }

    public void deleteTexture(NamespacedId location) {
        this.unloadTexture(location);
    }

    public void bind(NamespacedId location) {
        this.bindTexture(location);
    }

    // Map colours changed: textures tinted from them are rebuilt.
    public void refresh() {
        this.reloadDynamicTextures();
    }

    // Rebinds the atlas once the sprites' own textures were uploaded.
    public void setAtlas(NamespacedId location) {
        this.bindTexture(location);
    }
}
