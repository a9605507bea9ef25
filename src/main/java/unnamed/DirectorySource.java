/*
 * Serves resources as files under one directory; close has nothing to release because each stream
 * is opened per call.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class DirectorySource implements ResourceSource
{
   protected final File directory;

   @Override
   public void close()
   {
   }

   public DirectorySource(File directory)
   {
      this.directory = directory;
   }

   @Override
   public boolean hasResource(String path)
   {
      // substring(1) drops the first character, so an empty path throws here; only an existing
      // directory, not a plain file, counts as present.
      File in = new File(this.directory, path.substring(1));
      if (in.exists() && in.isDirectory())
         return true;
      return false;
   }

   @Override
   public InputStream openStream(String path)
   {
      try
      {
         // The path loses one prefix and one suffix string before it is resolved; any failure,
         // including a missing file, yields null.
         path = StringHelper.stripAffixesOne(path, q.q[0x445f & 0x20df], q.q[0x2cdf & ~0x6fa0]);
         File in = new File(this.directory, path);
         if (!in.exists())
            return null;
         return new BufferedInputStream(new FileInputStream(in));
      }
      catch (Exception e)
      {
         return null;
      }
   }

   @Override
   public String getName()
   {
      return this.directory.getName();
   }
}
