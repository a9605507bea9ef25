package unnamed;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * Looks a location up on the classpath first and only then in a map keyed by the location's string
 * form.
 */
public class MapResourcePack implements ResourcePack {
   private final Map files;
   public static final Set domains;

   @Override
   public BufferedImage getImage() {
      return TextureUtil3.readImage(MapResourcePack.class.getResourceAsStream(KeyTableQ.strings[0x55f & 0x5f] + new ResourceLocation(StringTableE.strings[0x1be4 & ~0x7c39]).getPath()));
   }

   private InputStream findClasspathResource(ResourceLocation location) {
      return MapResourcePack.class
            .getResourceAsStream(StringTableE.strings[~0x6c3d & 0xbde] + location.getNamespace() + KeyTableQ.strings[0x4a5f & 0x145f] + location.getPath());
   }

   @Override
   public InputStream openStream(ResourceLocation location) {
      try {
         // A classpath match always wins, so a map entry for the same location is never opened.
         InputStream stream = this.findClasspathResource(location);
         if (stream != null) {
            return stream;
         } else {
            InputStream fileStream = this.findFileResource(location);
            if (fileStream != null) {
               return fileStream;
            } else {
               // When neither source has the location, this FileNotFoundException is rethrown
               // unchecked.
               throw new FileNotFoundException(location.getPath());
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public Set getNamespaces() {
      return domains;
   }

   public InputStream findFileResource(ResourceLocation location) throws FileNotFoundException {
      // A missing key or an entry that is not a regular file yields null, not an exception.
      File file = (File) this.files.get(location.toString());
      return file != null && file.isFile() ? new FileInputStream(file) : null;
   }

   @Override
   public boolean hasResource(ResourceLocation location) {
      return this.findClasspathResource(location) != null || this.files.containsKey(location.toString());
   }

   @Override
   public ConfigNode getMetadata(AdapterRegistry registry, String string) {
      try {
         return AbstractResourcePack.parseMetadataStream(
               registry, new FileInputStream((File) this.files.get(StringTableE.strings[~0x643c & 0x43cf])), string
         );
      } catch (RuntimeException e) {
         // A missing metadata entry reaches FileInputStream as null and throws
         // NullPointerException. That case and an unreadable file both return null.
         return null;
      } catch (FileNotFoundException e) {
         return null;
      }
   }

   @Override
   public String getName5() {
      return StringTable2.strings[0x41fc & 0x5fc];
   }

   public MapResourcePack(Map files) {
      this.files = files;
   }

   static {
      // Built once; every call to getNamespaces returns this same immutable set.
      domains = ImmutableSet.of(StringTableE.strings[0x41fd & ~0x4c06], StringTableE.strings[0x13dd & 0xbc5]);
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
