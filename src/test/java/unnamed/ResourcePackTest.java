package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResourcePackTest {
   static final String META = "{\"pack\":{\"pack_format\":1,\"description\":\"%s\"}}";

   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   static File write(File file, String text) throws IOException {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
      return file;
   }

   static File zip(File file, Map<String, String> entries) throws IOException {
      file.getParentFile().mkdirs();
      try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
         for (Map.Entry<String, String> entry : entries.entrySet()) {
            out.putNextEntry(new ZipEntry(entry.getKey()));
            out.write(entry.getValue().getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
         }
      }
      return file;
   }

   static String read(InputStream in) throws IOException {
      try {
         return IOUtils.toString(in, StandardCharsets.UTF_8);
      } finally {
         in.close();
      }
   }

   /** The default pack: a classpath lookup first, then the launcher's asset index (name to file). */
   MapResourcePack defaultPack() throws IOException {
      File indexed = write(temp.newFile("hash-of-shared"), "default");
      return new MapResourcePack(ImmutableMap.of("minecraft:texts/shared.txt", indexed));
   }

   /** The pack folder as the player fills it: a folder pack, a zip pack, a subfolder and a stray file. */
   File packFolder() throws IOException {
      File dir = temp.newFolder("resourcepacks");
      write(new File(dir, "Folder Pack/pack.mcmeta"), String.format(META, "From a folder"));
      write(new File(dir, "Folder Pack/assets/minecraft/texts/shared.txt"), "folder");
      write(new File(dir, "Folder Pack/assets/minecraft/texts/folder.txt"), "only in the folder");
      write(new File(dir, "Folder Pack/assets/minecraft/texts/anim.txt.mcmeta"), "{\"animation\":{\"frametime\":3}}");
      write(new File(dir, "Folder Pack/assets/Loud/texts/shared.txt"), "upper-case namespace");
      write(new File(dir, "Folder Pack/assets/stray.txt"), "not a namespace");
      zip(new File(dir, "Zip Pack.zip"), ImmutableMap.of(
            "pack.mcmeta", String.format(META, "From a zip"),
            "assets/minecraft/texts/shared.txt", "zip",
            "assets/minecraft/texts/anim.txt", "zip anim",
            "assets/extra/texts/own.txt", "own namespace",
            "assets/Loud/texts/shared.txt", "upper-case namespace"));
      zip(new File(dir, "more/Nested.zip"), ImmutableMap.of("pack.mcmeta", String.format(META, "Nested")));
      write(new File(dir, "readme.txt"), "not a pack");
      return dir;
   }

   /**
    * What the resource-pack screen offers from the folder: packs (a zip, or a folder with a
    * pack.mcmeta) and folders to descend into; each opened as ResourcePackEntry.load opens it (its icon
    * needs a GL texture, so is not read here).
    */
   static List<ResourcePack> offered(File dir) {
      List<ResourcePack> packs = Lists.newArrayList();
      for (File file : dir.listFiles()) {
         if (PackFileUtil.isPackFile(file)) {
            packs.add(file.isDirectory() ? new FolderResourcePack(file) : new ZipResourcePack(file));
         } else if (PackFileUtil.isPackDirectory(file)) {
            packs.addAll(offered(file));
         }
      }
      packs.sort((a, b) -> a.getName5().compareTo(b.getName5()));
      return packs;
   }

   static String description(ResourcePack pack, AdapterRegistry metadata) {
      return ((Placement) pack.getMetadata(metadata, "pack")).getState().getText();
   }

   /**
    * The packs the screen offers read their pack.mcmeta; chosen ones go after the default pack into
    * the resource manager as the client refreshes it, and the last pack holding a file wins.
    */
   @Test
   public void chosenPacksOverrideTheDefaultPack() throws IOException {
      AdapterRegistry metadata = MetaTexture.createCodecs();
      MapResourcePack defaultPack = this.defaultPack();
      List<ResourcePack> offered = offered(this.packFolder());
      assertEquals(3, offered.size());
      ResourcePack folder = offered.get(0);
      ResourcePack nested = offered.get(1);
      ResourcePack zip = offered.get(2);
      assertEquals("Folder Pack", folder.getName5());
      assertEquals("From a folder", description(folder, metadata));
      assertEquals(1, ((Placement) folder.getMetadata(metadata, "pack")).getIndex());
      assertEquals("Nested.zip", nested.getName5());
      assertEquals("From a zip", description(zip, metadata));
      assertEquals(ImmutableSet.of("minecraft"), folder.getNamespaces());
      assertEquals(ImmutableSet.of("minecraft", "extra"), zip.getNamespaces());

      RoutingResourceManager manager = new RoutingResourceManager(metadata);
      manager.addPacks(Lists.newArrayList(defaultPack, zip, folder));

      assertEquals("folder", read(manager.getResource(new NamespacedId("texts/shared.txt")).getInputStream()));
      assertEquals("only in the folder", read(manager.getResource(new NamespacedId("texts/folder.txt")).getInputStream()));
      assertEquals("own namespace", read(manager.getResource(new NamespacedId("extra", "texts/own.txt")).getInputStream()));
      List<ResourceEntry> all = manager.getResources(new NamespacedId("texts/shared.txt"));
      assertEquals(3, all.size());
      assertEquals("default", read(all.get(0).getInputStream()));
      assertEquals("zip", read(all.get(1).getInputStream()));
      assertEquals("Folder Pack", all.get(2).getSourceName());
      assertTrue(manager.getNamespaces().contains("extra"));
      // the game's own files on the classpath stand in the default pack too
      assertTrue(manager.getResource(new NamespacedId("lang/en_US.lang")).getSourceName().equals(defaultPack.getName5()));
   }

   /** A resource's metadata file may come from a later pack than the resource itself. */
   @Test
   public void metadataComesFromTheNewestPackHoldingIt() throws IOException {
      File dir = this.packFolder();
      AdapterRegistry metadata = MetaTexture.createCodecs();
      RoutingResourceManager manager = new RoutingResourceManager(metadata);
      manager.addPacks(Lists.newArrayList(new ZipResourcePack(new File(dir, "Zip Pack.zip")), new FolderResourcePack(new File(dir, "Folder Pack"))));
      ResourceEntry anim = manager.getResource(new NamespacedId("texts/anim.txt"));
      assertEquals("zip anim", read(anim.getInputStream()));
      assertTrue(anim.isFromPack());
      AnimationMetadata animation = anim.getMetadata("animation");
      assertEquals(3, animation.getDefaultFrameTime());
      ResourceEntry plain = manager.getResource(new NamespacedId("texts/shared.txt"));
      assertFalse(plain.isFromPack());
      assertNull(plain.getMetadata("animation"));
   }

   /** A file no pack holds, and a namespace no pack has, are both reported missing by name. */
   @Test
   public void missingResourcesAreReported() throws IOException {
      File dir = this.packFolder();
      RoutingResourceManager manager = new RoutingResourceManager(MetaTexture.createCodecs());
      manager.addPacks(Lists.newArrayList(this.defaultPack(), new ZipResourcePack(new File(dir, "Zip Pack.zip"))));
      for (NamespacedId missing : new NamespacedId[] {new NamespacedId("texts/none.txt"), new NamespacedId("nowhere", "texts/shared.txt")}) {
         try {
            manager.getResource(missing);
            fail("found " + missing);
         } catch (Exception e) {
            assertTrue(e instanceof FileNotFoundException);
            assertEquals(missing.toString(), e.getMessage());
         }
         try {
            manager.getResources(missing);
            fail("found " + missing);
         } catch (Exception e) {
            assertTrue(e instanceof FileNotFoundException);
         }
      }
      try {
         new ZipResourcePack(new File(dir, "Zip Pack.zip")).openStream(new NamespacedId("texts/none.txt"));
         fail();
      } catch (Exception e) {
         assertTrue(e instanceof MissingFileException);
      }
   }
}
