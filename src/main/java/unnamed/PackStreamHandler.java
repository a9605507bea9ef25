package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Opens a sound URL by reading its location from the loaded resource packs.
 */
public class PackStreamHandler extends URLStreamHandler {
    private final NamespacedId location;

    public PackStreamHandler(NamespacedId location) {
        this.location = location;
    }

    @Override
    protected URLConnection openConnection(URL url) {
        return new URLConnection(url) {
            @Override
            public void connect() {
            }

            @Override
            public InputStream getInputStream() throws IOException {
                ResourceEntry resource = DisplayManager.getResourceSource().getResource(PackStreamHandler.this.location);
                if (resource == null) {
                    throw new IOException(String.valueOf(PackStreamHandler.this.location));
                }
                return resource.getInputStream();
            }
        };
    }
}
