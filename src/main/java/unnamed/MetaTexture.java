/*
 * Loads an image resource into this object's GL texture and reads an optional JSON metadata
 * resource beside it to choose the two upload flags. loadTexture deletes the current GL texture,
 * opens the image, reads the metadata, uploads, and closes the image stream whether or not these
 * steps fail. Metadata goes through one shared adapter registry. A missing metadata file, a null
 * entry or a parse failure all give default options with both flags false. Any Throwable raised
 * while loading is rethrown unchecked.
 */
package unnamed;

import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;

public class MetaTexture extends AbstractTexture {
   /**
    * Built once when the class loads and shared by every instance, so each metadata read uses the
    * same adapters.
    */
   private static final AdapterRegistry codecs = createCodecs();
   private final String path;

   static AdapterRegistry createCodecs() {
      AdapterRegistry adapters = new AdapterRegistry();
      adapters.registerAdapter(new IntListOptionsAdapter(), IntListOptions.class);
      adapters.registerAdapter(new ColorTableDeserializer(), ColorTable.class);
      adapters.registerAdapter(new AnimationMetadataSerializer(), AnimationMetadata.class);
      adapters.registerAdapter(new PlacementAdapter(), Placement.class);
      adapters.registerAdapter(new LanguageMetadataSerializer(), LanguageMetadata.class);
      return adapters;
   }

   public MetaTexture(String path) {
      this.path = path;
   }

   @Override
   public void loadTexture(ResourceManager rm) {
      try {
         // Runs before the image is opened, so a missing image still leaves the previous texture
         // deleted.
         deleteGlTexture();
         InputStream is = Formatter.openResource(this.path);
         // A null stream means the resource was not found; the checked FileNotFoundException
         // escapes unchecked through sneakyThrow below.
         if (is == null) {
            throw new FileNotFoundException(StringTable4.strings[0xb55 & 0x7351] + this.path);
         } else {
            try {
               BufferedImage bufferedimage = TextureUtil3.readImage(is);
               IntListOptions animationmetadata = this.loadMetadata();
               TextureUtil3.uploadTextureMipmap(
                  this.getGlTextureId(), bufferedimage, animationmetadata.isUvLocked(), animationmetadata.isXLocked()
               );
            } finally {
               IOUtils.closeQuietly(is);
            }
         }
      } catch (Throwable t) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
         // caller sees the original Throwable type unchanged.
         throw sneakyThrow(t);
      }
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at runtime, so the checked exception passes through
      // a method that declares none.
      throw (T) thrown;
   }

   private IntListOptions loadMetadata() {
      // The metadata resource path is the image path plus a fixed suffix; s1 is the section key
      // handed to readEntry.
      String s = this.path + StringPool.strings[0x2827 & 0x67];
      String s1 = Strings3.strings[0x380f & 0x76d];
      InputStream inputstream = Formatter.openResource(s);
      if (inputstream != null) {
         AdapterRegistry registry = codecs;
         BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));

         try {
            IntListOptions metadata = (IntListOptions)registry.readEntry(s1, new JsonParser().parse(bufferedreader).getAsJsonObject());
            // A null entry is treated like an absent file, giving the default options.
            return metadata != null ? metadata : new IntListOptions(false, false, new ArrayList<>());
         } catch (RuntimeException runtimeexception) {
            GameLog.logWarning(StringTable4.strings[0x2b7f & 0x47d2] + s);
            GameLog.logWarning(
               Strings3.strings[0x66c & ~0x6eff]
                  + runtimeexception.getClass().getName()
                  + Strings3.strings[~0x3402 & 0x25ed]
                  + runtimeexception.getMessage()
            );
            return new IntListOptions(false, false, new ArrayList<>());
         } finally {
            // Closes the reader before the underlying stream; closeQuietly swallows any close
            // error.
            IOUtils.closeQuietly(bufferedreader);
            IOUtils.closeQuietly(inputstream);
         }
      } else {
         return new IntListOptions(false, false, new ArrayList<>());
      }
   }
}
