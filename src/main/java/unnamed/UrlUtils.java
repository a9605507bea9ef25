package unnamed;

import java.net.URI;
import java.net.URISyntaxException;

public class UrlUtils {
   public static boolean isValidUrl(String url) {
      try {
         URI uri = new URI(url);
         return uri.getScheme() != null && uri.getHost() != null;
      } catch (URISyntaxException e) {
         return false;
      }
   }
}
