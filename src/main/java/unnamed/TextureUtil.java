/*
 * Loads and clears per-player skin and cape textures fetched by URL, and pads their images.
 * loadSkin and loadCape build a URL and a resource id from the player name, reuse a finished
 * download when one is registered, and otherwise register a new DownloadedTexture whose listener
 * applies the override. unloadSkin drops both textures and overrides, then starts the cape load
 * again, and the class also forwards missing-texture data and image reading to TextureUtil3.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;

public class TextureUtil {

    public static void loadSkin(AbstractClientPlayer player) {
        String username = player.getName();

        // A null or empty name registers nothing and leaves the overrides untouched.
        if (username != null && !username.isEmpty()) {
            String url = StringTable.strings[~0x6888 & 0x6b7f] + username + CommonStrings.strings[0x410e & ~0x7bf2];
            // FilenameUtils.getBaseName drops the path and extension, so only the URL's last name
            // segment forms the id.
            String key = FilenameUtils.getBaseName(url);
            NamespacedId resource = new NamespacedId(StringTable.strings[0x3fb & 0x4b7c] + key);
            TextureManager textureManager = Minecraft.getInstance().getTextureManager();
            Texture object = textureManager.getTexture(resource);

            if (object instanceof DownloadedTexture) {
                DownloadedTexture texture = (DownloadedTexture) object;
                // A finished download is reused: true applies the override, and false returns
                // without retrying. A null loaded value, no texture, or another texture type falls
                // through to registering a new download under the same id.
                if (texture.loaded != null) {
                    if (texture.loaded) {
                        player.setSkinOverride(resource);
                    }
                    return;
                }
            }

            // The listener applies the skin override itself, so this path does not set it
            // directly.
            LoadListener listener = new LoadListener(player, resource);
            object = new DownloadedTexture(null, url, null, listener);
            ((DownloadedTexture) object).useProxy = true;
            textureManager.registerTexture(resource, object);
        }
    }

    public static void loadCape(AbstractClientPlayer player) {
        String username = player.getName();

        if (username != null && !username.isEmpty()) {
            String url = StringTable.strings[0x1375 & 0xb7f] + username + CommonStrings.strings[0x4c & 0x148c];
            String key = FilenameUtils.getBaseName(url);
            NamespacedId resource = new NamespacedId(StringTable.strings[0x23f6 & 0x537e] + key);
            TextureManager textureManager = Minecraft.getInstance().getTextureManager();
            Texture object = textureManager.getTexture(resource);

            if (object instanceof DownloadedTexture) {
                DownloadedTexture texture = (DownloadedTexture) object;
                if (texture.loaded != null) {
                    if (texture.loaded) {
                        player.setCapeOverride(resource);
                    }
                    return;
                }
            }

            UnloadListener listener = new UnloadListener(player, resource);
            object = new DownloadedTexture(null, url, null, listener);
            ((DownloadedTexture) object).useProxy = true;
            textureManager.registerTexture(resource, object);
        }
    }

    public static void unloadSkin(AbstractClientPlayer player) {
        // These ids append the raw player name, not the URL base name that loadSkin and loadCape
        // use.
        NamespacedId capeTexture = new NamespacedId(StringTable.strings[0x777 & ~0x7481] + player.getName());
        TextureManager textureManager = Minecraft.getInstance().getTextureManager();
        Texture capeResource = textureManager.getTexture(capeTexture);
        if (capeResource instanceof DownloadedTexture) {
            ((ResourceTexture) capeResource).deleteGlTexture();
            textureManager.unloadTexture(capeTexture);
        }
        player.setCapeOverride(null);

        NamespacedId skinTexture = new NamespacedId(StringTable.strings[0x137a & 0x778] + player.getName());
        Texture skinResource = textureManager.getTexture(skinTexture);
        if (skinResource instanceof DownloadedTexture) {
            ((ResourceTexture) skinResource).deleteGlTexture();
            textureManager.unloadTexture(skinTexture);
        }
        player.setSkinOverride(null);

        // Only the cape is requested again here; the skin stays cleared until loadSkin runs.
        TextureUtil.loadCape(player);
    }

    public static BufferedImage toPowerOfTwo(BufferedImage image) {
        int width = 64;
        int height = 32;
        int w = image.getWidth();
        int h = image.getHeight();

        // Both sides double together from 64 by 32 until each covers the image, keeping a 2:1
        // power-of-two size. For example, 100 by 40 fails at 64 by 32 and stops at 128 by 64.
        while (width < w || height < h) {
            width *= 2;
            height *= 2;
        }

        // Type 2 is TYPE_INT_ARGB; the source sits at the top-left and the remaining area stays
        // transparent.
        BufferedImage resized = new BufferedImage(width, height, 2);
        Graphics g = resized.getGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return resized;
    }

    // The atlas reads these through this class; they live in TextureUtil3.
    public static final int[] missingTextureData = TextureUtil3.missingTextureData;

    public static BufferedImage readImage(InputStream input) throws java.io.IOException {
        return TextureUtil3.readImage(input);
    }

    /**
     * The cape addresses and texture name prefixes this file reads as StringTable stand at these indices in StringTable2, so the
     * name points there for this class (private, so subclasses keep the package's StringTable).
     */
    private static final class StringTable {
        static final String[] strings = StringTable2.strings;
    }
}
