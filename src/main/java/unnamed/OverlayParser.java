/*
 * Turns an overlay JSON document into an OverlayGroup. parseOverlays reads an array of item
 * objects. For each enabled, named item it resolves a model path, fetches that model JSON and
 * parses it into a ModelGroupRenderer. For renderers not in entity mode it also fetches a texture
 * image and attaches it along with a ResourceLocation built from the texture path. Fetches go
 * through HttpRequests with the game's network proxy and return their bytes directly, so they run
 * on the calling thread. A failed fetch is logged and that item is skipped, while the other items
 * are still processed.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class OverlayParser
{
    private final String sourcePath;
    
    public OverlayParser(final String sourcePath) {
        this.sourcePath = sourcePath;
    }
    
    /**
     * Prefixes a fixed string to the path to form the URL. An IOException is logged and turned
     * into null. ImageIO.read also returns null when no reader recognises the bytes, and that case
     * is not logged.
     */
    private BufferedImage loadImage(final String path) {
        final String url = LookupStrings3.strings[~0x5c8c & 0x5f] + path;
        try {
            return ImageIO.read(new ByteArrayInputStream(HttpRequests.fetch(url, Minecraft.getNetwork().getProxy())));
        }
        catch (IOException ex) {
            DisplayManager.logWarning(LookupStrings3.strings[0xdc & ~0x6bab] + path + KeyTableQ.strings[~0x5e12 & 0x1ed] + ex.getClass().getName() + KeyTableQ.strings[0x1bfd & ~0x7a10] + ex.getMessage());
            return null;
        }
    }
    
    /**
     * Catches every Exception, not just IOException, so malformed JSON or a root that is not an
     * object also yields null instead of aborting the whole group.
     */
    private ModelGroupRenderer loadOverlayMeta(final String path) {
        final String url = LookupStrings3.strings[0xd3 & 0x2073] + path;
        try {
            final byte[] fetch = HttpRequests.fetch(url, Minecraft.getNetwork().getProxy());
            return ModelJsonLoader.parseGroup((JsonObject) new JsonParser().parse(new String(fetch, StandardCharsets.US_ASCII)));
        }
        catch (Exception ex) {
            DisplayManager.logWarning(LookupStrings3.strings[0x955 & 0xdd] + path + KeyTableQ.strings[~0x4e10 & 0x49ed] + ex.getClass().getName() + KeyTableQ.strings[~0x5612 & 0x1ed] + ex.getMessage());
            return null;
        }
    }
    
    /**
     * A null element throws JsonParseException with sourcePath in the message. A non-object root
     * or non-object entries throw ClassCastException, which OverlayLoader catches. A missing item
     * array yields an empty group, never null.
     */
    public OverlayGroup parseOverlays(final JsonElement jsonElement) {
        if (jsonElement == null) {
            throw new JsonParseException(LookupStrings3.strings[0x404b & ~0x5f34] + this.sourcePath);
        }
        final JsonObject jsonObject = (JsonObject) jsonElement;
        final OverlayGroup overlayGroup = new OverlayGroup();
        final JsonArray items = (JsonArray) jsonObject.get(LookupStrings3.strings[~0x7f03 & 0x104e]);
        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                final JsonObject item = (JsonObject) items.get(i);
                // An item with no enable flag counts as enabled because the default is true.
                if (JsonHelper.getBoolean(item, LookupStrings3.strings[0x404d & ~0x6c10], true)) {
                    final String name = JsonHelper.getStringOrNull(item, KeyTableQ.strings[0x439c & 0x2799]);
                    if (name == null) {
                        // An unnamed item is skipped after the warning, and parsing continues with
                        // the next item.
                        DisplayManager.logWarning(LookupStrings3.strings[0x4ce & 0x2b4e] + this.sourcePath);
                    }
                    else {
                        String modelPath = JsonHelper.getStringOrNull(item, StringTableE.strings[0x193d & 0x413d]);
                        if (modelPath == null) {
                            // With no explicit model path, the path is built as a fixed prefix,
                            // the item name and a fixed suffix.
                            modelPath = LookupStrings3.strings[0x66f & ~0x1f30] + name + LookupStrings3.strings[0x5a70 & ~0x5fad];
                        }
                        final ModelGroupRenderer loadOverlayMeta = this.loadOverlayMeta(modelPath);
                        if (loadOverlayMeta != null) {
                            if (!loadOverlayMeta.isEntityMode()) {
                                String texturePath = JsonHelper.getStringOrNull(item, KeyTableQ.strings[0x301f & 0x48d]);
                                if (texturePath == null) {
                                    // The default texture path combines the item name with
                                    // sourcePath, so the same overlay name can resolve to
                                    // different textures per source.
                                    texturePath = LookupStrings3.strings[0x544f & ~0x5f10] + name + LookupStrings3.strings[~0x37a6 & 0x34d3] + this.sourcePath + KeyTableQ.strings[0xcfe & 0x310c];
                                }
                                final BufferedImage image = this.loadImage(texturePath);
                                if (image == null) {
                                    // The renderer is dropped when its texture cannot be loaded,
                                    // so entries that fail to get a texture never reach the group.
                                    continue;
                                }
                                loadOverlayMeta.setTexture(image);
                                loadOverlayMeta.setOverrideModel(new ResourceLocation(LookupStrings3.strings[~0x57a9 & 0x1172], texturePath));
                            }
                            overlayGroup.addOverlay(loadOverlayMeta);
                        }
                    }
                }
            }
        }
        return overlayGroup;
    }
}
