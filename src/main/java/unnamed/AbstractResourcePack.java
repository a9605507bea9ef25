/*
 * Serves a resource pack's entries as input streams. Subclasses supply getInputStreamByName and
 * hasResourceByName, and every lookup by NamespacedId is first turned into one path string by
 * getResourcePath. Metadata is read by opening a fixed entry, parsing it as a JSON object and
 * handing one section to an AdapterRegistry. The pack image comes from another fixed entry and is
 * shrunk to 64x64 when either side is larger. The file field names the pack in getName5 and in
 * warnings.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractResourcePack implements ResourcePack {
    private static final Logger LOGGER = LogManager.getLogger();
    public final File file;

    /**
     * Reads the whole stream as UTF-8 JSON and requires its root to be an object. Any runtime
     * failure during parsing, including a non-object root, is rethrown wrapped in a
     * JsonParseException. The reader is closed quietly in every path, which also closes the given
     * stream. Only the named section reaches readEntry.
     */
    static ConfigNode parseMetadataStream(AdapterRegistry dataAdapter, InputStream inputStream, String insection) {

        BufferedReader bufferedreader = null;
        JsonObject jsonobject;

        try {
            bufferedreader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8));
            jsonobject = new JsonParser().parse(bufferedreader).getAsJsonObject();

        } catch (RuntimeException runtimeexception) {
            throw new JsonParseException(runtimeexception);
        } finally {
            IOUtils.closeQuietly(bufferedreader);
        }

        return dataAdapter.readEntry(insection, jsonobject);
    }

    protected abstract InputStream getInputStreamByName(String name);

    public AbstractResourcePack(File filein) {
        this.file = filein;
    }

    @Override
    public BufferedImage getImage() {

        BufferedImage bufferedimage = TextureUtil3.readImage(this.getInputStreamByName(StringTableE.strings[0x3e4 & ~0x3020]));

        // An image no larger than 64 on both sides is returned as read. A 128x32 image would
        // instead be stretched into 64x64, changing its aspect.
        if (bufferedimage.getWidth() <= 64 && bufferedimage.getHeight() <= 64) return bufferedimage;

        // Type 2 is TYPE_INT_ARGB, so transparency survives the rescale.
        BufferedImage image = new BufferedImage(64, 64, 2);

        Graphics graphics = image.getGraphics();

        graphics.drawImage(bufferedimage, 0, 0, 64, 64, null);
        graphics.dispose();

        return image;
    }

    @Override
    public boolean hasResource(NamespacedId location) {
        return this.hasResourceByName(getResourcePath(location));
    }

    @Override
    public ConfigNode getMetadata(AdapterRegistry dataAdapter, String insection) {
        return parseMetadataStream(dataAdapter, this.getInputStreamByName(StringTableE.strings[~0x4828 & 0x4bcb]), insection);
    }

    /**
     * Returns the file's URI path relative to the directory. For example, a file x/y.png inside
     * the directory gives "x/y.png". If the file is not under the directory, relativize leaves its
     * URI unchanged and the full path comes back.
     */
    protected static String getRelativePath(File directory, File file) {
        return directory.toURI().relativize(file.toURI()).getPath();
    }

    protected abstract boolean hasResourceByName(String path);

    /**
     * Formats a fixed pattern with a fixed prefix, the namespace and the path of the id.
     * hasResource and openStream both use it, so they always look up the same name for a given id.
     */
    private static String getResourcePath(NamespacedId namespaceRsc) {
        return String.format(StringTable3.strings[0x31a2 & 0x8ea], ConstantStrings.strings[0x30ff & 0x9cc], namespaceRsc.getNamespace(), namespaceRsc.getPath());
    }

    @Override
    public String getName5() {
        return this.file.getName();
    }

    /**
     * Passes the message and this pack's file as the two parameters of a fixed warning pattern.
     */
    protected void logResourceWarning(String message) {
        LOGGER.warn(StringTable3.strings[~0x7558 & 0x41a3], new Object[]{message, this.file});
    }

    @Override
    public InputStream openStream(NamespacedId location) {
        return this.getInputStreamByName(getResourcePath(location));
    }
}
