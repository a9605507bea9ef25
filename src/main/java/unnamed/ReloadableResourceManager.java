package unnamed;

import java.util.List;

/**
 * Resource manager that also accepts reload listeners and lists of packs to add.
 */
public interface ReloadableResourceManager extends ResourceManager {
   void register(ResourceReloadListener listener);

   void addPacks(List<ResourcePack> packs);
}
