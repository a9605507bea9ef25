/*
 * One resource source; a null return tells ResourceLocator to try the next resolver.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public interface ResourceResolver
{
    URL findUrl(final String p0);
    
    InputStream openStream(final String p0);
}
