/*
 * Binds URL handling to one resource location; every URL opened through it yields a PackConnection
 * reading that location.
 */
package unnamed;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

final class ResourceUrlHandler extends URLStreamHandler {
   final ResourceLocation location;

   ResourceUrlHandler(ResourceLocation location) {
      this.location = location;
   }

   @Override
   protected URLConnection openConnection(URL url) {
      return new PackConnection(this, url);
   }
}
