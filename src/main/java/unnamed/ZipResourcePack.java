/*
 * Serves resources from a zip archive that is opened on first use and kept open. close releases
 * the archive and sets the field back to null, so a later lookup opens it again. Namespaces are
 * the second path segments of entries under a fixed top folder, and finalize also calls close.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourcePack extends AbstractResourcePack implements Closeable {
   private ZipFile zipFile;
   /**
    * Splits on '/', drops empty segments and stops at three parts, so "top/ns/a/b.png" becomes
    * "top", "ns" and "a/b.png".
    */
   public static final Splitter PATH_SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);

   private ZipFile openZipFile() throws IOException {
      // The opened archive is cached, so every lookup after the first reuses it.
      if (this.zipFile == null) {
         this.zipFile = new ZipFile(this.file);
      }

      return this.zipFile;
   }

   @Override
   public boolean hasResourceByName(String s) {
      try {
         return this.openZipFile().getEntry(s) != null;
      } catch (IOException e) {
         // An archive that cannot be opened reports every resource as absent instead of throwing.
         return false;
      }
   }

   @Override
   public void close() throws IOException {
      if (this.zipFile != null) {
         this.zipFile.close();
         // Clearing the field lets openZipFile open the archive again after a close.
         this.zipFile = null;
      }
   }

   public ZipResourcePack(File file) {
      super(file);
   }

   @Override
   public Set getNamespaces() {
      ZipFile zip;
      try {
         zip = this.openZipFile();
      } catch (IOException e) {
         // An unreadable archive yields no namespaces.
         return Collections.emptySet();
      }

      Enumeration entries = zip.entries();
      Set namespaces = Sets.newHashSet();

      while (entries.hasMoreElements()) {
         ZipEntry entry = (ZipEntry) entries.nextElement();
         String name = entry.getName();
         if (name.startsWith(StringTableE.strings[0x157 & ~0x5f22])) {
            List sections = Lists.newArrayList(PATH_SPLITTER.split(name));
            // At least two segments are needed; an entry for the top folder itself yields only
            // one.
            if (sections.size() > 1) {
               String namespace = (String) sections.get(1);
               // Names with uppercase letters are sent to the warning hook and left out.
               if (!namespace.equals(namespace.toLowerCase())) {
                  this.logResourceWarning(namespace);
               } else {
                  namespaces.add(namespace);
               }
            }
         }
      }

      return namespaces;
   }

   @Override
   protected InputStream getInputStreamByName(String s) {
      try {
         ZipFile zip = this.openZipFile();
         ZipEntry entry = zip.getEntry(s);
         if (entry == null) {
            // A missing entry raises MissingFileException, and that and any IOException reach
            // callers unchecked through sneakyThrow.
            throw new MissingFileException(this.file, s);
         } else {
            return zip.getInputStream(entry);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   protected void finalize() throws Throwable {
      this.close();
      super.finalize();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
