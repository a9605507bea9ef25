/*
 * Serves resources from a plain directory on disk. Namespaces are the subdirectories of one fixed
 * subfolder whose names are already lowercase, and each resource name is resolved as a path under
 * the pack's root directory. The base class calls the name-based hooks, which this class answers
 * with file-system checks, so no state is kept beyond the root directory.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class FolderResourcePack extends AbstractResourcePack {
   @Override
   public Set getNamespaces() {
      Set namespaces = Sets.newHashSet();
      // The subfolder name comes from the shared string table; if it is missing or is not a
      // directory, the result is an empty set.
      File assets = new File(this.file, StringTableE.strings[0x1555 & ~0x3fa0]);
      if (assets.isDirectory()) {
         for (File file : assets.listFiles((FileFilter) DirectoryFileFilter.DIRECTORY)) {
            String path = getRelativePath(assets, file);
            // A folder name that differs from its lowercase form goes to the warning hook and is
            // skipped, so only all-lowercase names become namespaces.
            if (!path.equals(path.toLowerCase())) {
               this.logResourceWarning(path);
            } else {
               // The last character of the relative path is dropped before the name is stored as a
               // namespace.
               namespaces.add(path.substring(0, path.length() - 1));
            }
         }
      }

      return namespaces;
   }

   @Override
   protected InputStream getInputStreamByName(String s) {
      try {
         // A missing or unreadable file raises FileNotFoundException, which reaches callers
         // unchecked through sneakyThrow.
         return new BufferedInputStream(new FileInputStream(new File(this.file, s)));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public FolderResourcePack(File file) {
      super(file);
   }

   @Override
   protected boolean hasResourceByName(String s) {
      // Only regular files count, so a directory with the requested name reports false.
      return new File(this.file, s).isFile();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
