/*
 * Looks up resources by path across an ordered list of resolvers, first the classpath and then a
 * directory on disk, and returns the first hit. Both lookups throw a RuntimeException naming the
 * path when no resolver finds it, so callers never get null.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ResourceLocator
{
    /**
     * Filled once in the static block; the order of this list is the search order.
     */
    private static ArrayList<ResourceResolver> resolvers;
    
    public static URL findUrl(final String path) {
        URL url = null;
        // Stops at the first resolver that returns non-null, so a classpath resource hides a file
        // with the same path.
        for (final ResourceResolver r : ResourceLocator.resolvers) {
            url = r.findUrl(path);
            if (url != null) {
                break;
            }
        }
        if (url == null) {
            throw new RuntimeException(ErrorStrings.strings[143] + path);
        }
        return url;
    }
    
    public static InputStream openStream(final String path) {
        InputStream stream = null;
        for (final ResourceResolver r : ResourceLocator.resolvers) {
            stream = r.openStream(path);
            if (stream != null) {
                break;
            }
        }
        if (stream == null) {
            throw new RuntimeException(ErrorStrings.strings[143] + path);
        }
        // The caller owns the returned buffered stream and must close it.
        return new BufferedInputStream(stream);
    }
    
    static {
        ResourceLocator.resolvers = new ArrayList<ResourceResolver>();
        ResourceLocator.resolvers.add(new ClasspathResolver());
        ResourceLocator.resolvers.add(new FileResolver(new File(SharedStrings.strings[64])));
    }
}
