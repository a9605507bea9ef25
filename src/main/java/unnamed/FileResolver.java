package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Finds resources as files under a root folder. */
public class FileResolver implements ResourceResolver {
    private final File root;

    public FileResolver(File root) {
        this.root = root;
    }

    @Override
    public URL findUrl(String path) {
        File file = new File(this.root, path);
        try {
            return file.exists() ? file.toURI().toURL() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public InputStream openStream(String path) {
        try {
            return new FileInputStream(new File(this.root, path));
        } catch (IOException e) {
            return null;
        }
    }
}
