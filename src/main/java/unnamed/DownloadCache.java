package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The resource packs the client knows: the default pack, the packs the player selected, and the
 * pack a server sent, loaded from its downloaded file.
 */
public class DownloadCache {
   public final ResourcePack defaultPack;
   public final ResourcePack pack;
   public final AdapterRegistry resources;
   private final List<PackEntry2> selectedEntries = new ArrayList<>();
   private ResourcePack currentPack;

   public DownloadCache(ResourcePack defaultPack, AdapterRegistry resources) {
      this.defaultPack = defaultPack;
      this.pack = defaultPack;
      this.resources = resources;
   }

   public List<PackEntry2> getSelectedEntries() {
      return this.selectedEntries;
   }

   /** The pack the current server sent, or null. */
   public ResourcePack getCurrentPack() {
      return this.currentPack;
   }

   public void loadFromFile(File file) {
      this.currentPack = new ZipResourcePack(file);
   }
}
