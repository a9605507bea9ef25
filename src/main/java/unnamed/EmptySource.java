/*
 * A resource source that holds nothing: every lookup misses, every open returns null, and close
 * does nothing.
 */
package unnamed;

import java.io.InputStream;

public class EmptySource implements ResourceSource
{
   @Override
   public InputStream openStream(String path)
   {
      return null;
   }

   @Override
   public void close()
   {
   }

   @Override
   public String getName()
   {
      return ShaderContext.defaultSourceName;
   }

   @Override
   public boolean hasResource(String path)
   {
      return false;
   }
}
