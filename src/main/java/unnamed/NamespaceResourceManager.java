/*
 * Keeps resource packs in the order they are added and looks resources up across them. getResource
 * scans from the last added pack to the first, so later packs override earlier ones, while
 * getResources collects one entry per matching pack in the order the packs were added. Each entry
 * carries the resource stream and, if present, a metadata stream at the same location with a fixed
 * suffix added.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NamespaceResourceManager implements ResourceManager {
   protected final List<ResourcePack> packs = Lists.newArrayList();
   static final Logger LOGGER = LogManager.getLogger();
   private final AdapterRegistry metadataSerializer;

   protected InputStream openStream(NamespacedId location, ResourcePack pack) {
      InputStream stream = pack.openStream(location);
      // With debug logging on, each stream is wrapped so that one finalized without being closed
      // logs where it was opened.
      return LOGGER.isDebugEnabled() ? new LeakDetectingStream(stream, location, pack.getName5()) : stream;
   }

   public NamespaceResourceManager(AdapterRegistry metadataSerializer) {
      this.metadataSerializer = metadataSerializer;
   }

   public void addPack(ResourcePack pack) {
      this.packs.add(pack);
   }

   @Override
   public List<ResourceEntry> getResources(NamespacedId location) {
      try {
         List entries = Lists.newArrayList();
         NamespacedId metaLocation = toMetaLocation(location);

         for (ResourcePack pack : this.packs) {
            if (pack.hasResource(location)) {
               // Here metadata is taken only from the same pack as the resource.
               InputStream metaStream = pack.hasResource(metaLocation) ? this.openStream(metaLocation, pack) : null;
               entries.add(new JsonResource(pack.getName5(), location, this.openStream(location, pack), metaStream, this.metadataSerializer));
            }
         }

         // No match in any pack raises FileNotFoundException, thrown unchecked.
         if (entries.isEmpty()) {
            throw new FileNotFoundException(location.toString());
         } else {
            return entries;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public ResourceEntry getResource(NamespacedId location) {
      try {
         ResourcePack metaPack = null;
         NamespacedId metaLocation = toMetaLocation(location);

         for (int i = this.packs.size() - 1; i >= 0; i--) {
            ResourcePack pack = this.packs.get(i);
            // Metadata comes from the latest pack that has it, from the newest pack down to the
            // one that has the resource: with packs A, B, C where C has only metadata and A has
            // the resource, the entry gets A's data with C's metadata.
            if (metaPack == null && pack.hasResource(metaLocation)) {
               metaPack = pack;
            }

            // The first match from the top ends the scan, so metadata in packs below the resource
            // pack is never used.
            if (pack.hasResource(location)) {
               InputStream metaStream = null;
               if (metaPack != null) {
                  metaStream = this.openStream(metaLocation, metaPack);
               }

               return new JsonResource(pack.getName5(), location, this.openStream(location, pack), metaStream, this.metadataSerializer);
            }
         }

         throw new FileNotFoundException(location.toString());
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Set<String> getNamespaces() {
      return null;
   }

   static NamespacedId toMetaLocation(NamespacedId location) {
      // The namespace is kept and the suffix is appended to the path.
      return new NamespacedId(location.getNamespace(), location.getPath() + KeyConstants.strings[~0x7658 & 0x37]);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
