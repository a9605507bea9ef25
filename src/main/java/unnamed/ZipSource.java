/*
 * Serves resources from entries of a zip archive. The ZipFile is opened lazily by the first
 * hasResource or openStream call, shared by later calls, and released by close, which clears the
 * field so a later call opens the archive again.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipSource implements ResourceSource
{
   protected final File archiveFile;
   protected ZipFile zipFile;

   @Override
   public boolean hasResource(String path)
   {
      try
      {
         if (this.zipFile == null)
         {
            // If opening fails, the IOException is caught below and the call returns false.
            this.zipFile = new ZipFile(this.archiveFile);
         }
         // One leading prefix is removed, then the entry name must match exactly as stored in the
         // archive.
         path = StringHelper.removePrefix(path, q.q[0x17f & ~0x1920]);
         ZipEntry e = this.zipFile.getEntry(path);
         return e != null;
      }
      catch (IOException ex)
      {
         return false;
      }
   }

   public ZipSource(File archiveFile)
   {
      this.archiveFile = archiveFile;
      this.zipFile = null;
   }

   @Override
   public void close()
   {
      // Close errors are ignored and the field is cleared either way.
      if (this.zipFile != null)
      {
         try
         {
            this.zipFile.close();
         }
         catch (Exception ignored)
         {
         }
         this.zipFile = null;
      }
   }

   @Override
   public InputStream openStream(String path)
   {
      try
      {
         if (this.zipFile == null)
         {
            this.zipFile = new ZipFile(this.archiveFile);
         }
         path = StringHelper.removePrefix(path, q.q[0x415f & ~0x7fa0]);
         ZipEntry e = this.zipFile.getEntry(path);
         if (e == null)
         {
            return null;
         }
         // The stream reads through the shared ZipFile, so closing this source also ends streams
         // still open.
         return this.zipFile.getInputStream(e);
      }
      catch (Exception ex)
      {
         // Any failure, including an archive that cannot be opened, gives null.
         return null;
      }
   }

   @Override
   public String getName()
   {
      return this.archiveFile.getName();
   }
}
