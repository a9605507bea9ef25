/*
 * A named source whose resources can be checked, opened by path and closed.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceSource {
   void close();

   boolean hasResource(String path);

   InputStream openStream(String path);

   String getName();
}
