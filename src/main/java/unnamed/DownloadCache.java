package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.SettableFuture;
import java.io.File;
import java.nio.file.Files;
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
   private File directory;

   public DownloadCache(ResourcePack defaultPack, AdapterRegistry resources) {
      this.defaultPack = defaultPack;
      this.pack = defaultPack;
      this.resources = resources;
   }

   /** Packs the player keeps in directory, next to the game's default pack. */
   public DownloadCache(File directory, File serverDirectory) {
      this(Minecraft.getInstance().getDefaultPack(), new AdapterRegistry());
      this.directory = directory;
   }

   public File getDirectory() {
      return this.directory;
   }

   public void setSelectedEntries(List<PackEntry2> entries) {
      this.selectedEntries.clear();
      this.selectedEntries.addAll(entries);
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
      Minecraft.getInstance().scheduleResourcesRefresh();
   }

   /** A pack file already on disk becomes the server's pack. */
   public ListenableFuture<Object> setResourcePackInstance(File file) {
      this.loadFromFile(file);
      return Futures.immediateFuture(null);
   }

   /** Downloads the server's pack once into a file named by its hash, then loads it. */
   public ListenableFuture<Object> join(String url, String hash) {
      File file = new File(new File(Minecraft.getInstance().gameDir, "server-resource-packs"), hash.isEmpty() ? Integer.toHexString(url.hashCode()) : hash);
      if (file.isFile()) {
         return this.setResourcePackInstance(file);
      }
      SettableFuture<Object> future = SettableFuture.create();
      ListenableFutureTask<Object> download = ListenableFutureTask.create(() -> {
         file.getParentFile().mkdirs();
         return Files.write(file.toPath(), HttpRequests.fetch(url, Minecraft.getInstance().getProxy()));
      });
      Futures.addCallback(download, new DownloadCallback(this, file, future));
      new Thread(download, "Pack download").start();
      return future;
   }
}
