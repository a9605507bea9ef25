package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * Finds resources by location across the loaded packs.
 */
public interface ResourceManager {
    Set<String> getNamespaces();

    ResourceEntry getResource(NamespacedId location);

    List<ResourceEntry> getResources(NamespacedId location) throws IOException;
}
