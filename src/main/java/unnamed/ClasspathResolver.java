package unnamed;

import java.io.InputStream;
import java.net.URL;

/** Finds resources on the class path. */
public class ClasspathResolver implements ResourceResolver {
    @Override
    public URL findUrl(String path) {
        return ClasspathResolver.class.getClassLoader().getResource(path);
    }

    @Override
    public InputStream openStream(String path) {
        return ClasspathResolver.class.getClassLoader().getResourceAsStream(path);
    }
}
