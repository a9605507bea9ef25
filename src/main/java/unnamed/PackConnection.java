/*
 * Reads from the client's resource manager: connect does nothing, and getInputStream opens the
 * resource at the handler's location regardless of the URL's own path.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class PackConnection extends URLConnection {
   final ResourceUrlHandler handler;

   @Override
   public void connect() {
   }

   @Override
   public InputStream getInputStream() {
      return Minecraft.getInstance().getResourceManager().getResource(this.handler.location).getInputStream();
   }

   PackConnection(ResourceUrlHandler handler, URL url) {
      super(url);
      this.handler = handler;
   }
}
