package unnamed;

import java.util.List;

/**
 * A resource manager that also takes reload listeners and extra packs.
 */
public interface ReloadableResourceManager extends ResourceManager {
   void register(ReloadListener2 listener);

   void addPacks(List<ResourcePack> packs);
}
