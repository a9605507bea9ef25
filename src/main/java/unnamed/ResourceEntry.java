package unnamed;

import java.io.InputStream;

/**
 * A resource found by lookup: its location, data stream, source pack name and named metadata
 * sections.
 */
public interface ResourceEntry {
   NamespacedId getLocation();

   InputStream getInputStream();

   boolean isFromPack();

   <T extends ConfigNode> T getMetadata(String name);

   String getSourceName();
}
