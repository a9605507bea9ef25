package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * One source of resources: the default assets, a folder or a zip.
 */
public interface ResourcePack {
    InputStream openStream(NamespacedId location);

    boolean hasResource(NamespacedId location);

    default boolean containsResource(NamespacedId location) {
        return this.hasResource(location);
    }

    Set<String> getNamespaces();

    ConfigNode getMetadata(AdapterRegistry registry, String section);

    BufferedImage getImage() throws IOException;

    String getName5();
}
