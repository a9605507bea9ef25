package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CompletableFuture;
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
   private final List<ResourcePackEntry> selectedEntries = new ArrayList<>();
   private ResourcePack currentPack;
   private File directory;

   public DownloadCache(ResourcePack defaultPack, AdapterRegistry resources) {
      this.defaultPack = defaultPack;
      this.pack = defaultPack;
      this.resources = resources;
   }

   /** Packs the player keeps in directory, next to the game's default pack. */
   public DownloadCache(File directory, File serverDirectory) {
      this(Minecraft.getInstance().getDefaultPack(), MetaTexture.createCodecs());
      this.directory = directory;
      // The packs chosen before, named in the options' resourcePacks list, are chosen again; one
      // gone from the folder is left out.
      for (Object name : Minecraft.getInstance().gameSettings.favoriteServers) {
         ResourcePackEntry entry = new ResourcePackEntry(this, new File(directory, String.valueOf(name)));
         try {
            entry.load();
            this.selectedEntries.add(entry);
         } catch (IOException e) {
         }
      }
   }

   public File getDirectory() {
      return this.directory;
   }

   public void setSelectedEntries(List<ResourcePackEntry> entries) {
      this.selectedEntries.clear();
      this.selectedEntries.addAll(entries);
   }

   public List<ResourcePackEntry> getSelectedEntries() {
      return this.selectedEntries;
   }

   /** The pack the current server sent, or null. */
   public ResourcePack getCurrentPack() {
      return this.currentPack;
   }

   public void loadFromFile(File file) {
      this.currentPack = new ZipResourcePack(file);
   }

   public List<ResourcePackEntry> getEnabledPacks() {
      return this.selectedEntries;
   }

   /**
    * Fetches the pack a server offers into server-resource-packs (named by its hash) in the
    * background, then uses it as the server's pack.
    */
   public ListenableFuture<Object> join(String url, String hash) {
      SettableFuture<Object> result = SettableFuture.create();
      File file = new File(new File(Minecraft.getInstance().gameDir, "server-resource-packs"), hash.matches("[0-9a-fA-F]{40}") ? hash : "legacy");
      CompletableFuture.runAsync(() -> {
         try (InputStream in = new URL(url).openStream()) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            this.useServerPack(file, result);
         } catch (Exception e) {
            result.setException(e);
         }
      });
      return result;
   }

   /** Uses a pack file already on disk as the server's pack. */
   public ListenableFuture<Object> setResourcePackInstance(File file) {
      SettableFuture<Object> result = SettableFuture.create();
      this.useServerPack(file, result);
      return result;
   }

   private void useServerPack(File file, SettableFuture<Object> result) {
      this.loadFromFile(file);
      Minecraft.getInstance().addScheduledTask(() -> {
         Minecraft.getInstance().refreshResources();
         result.set(file);
      });
   }
}
