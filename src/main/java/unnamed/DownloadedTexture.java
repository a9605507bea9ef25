package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A texture whose image comes from a URL, read on a background thread and kept in a cache file.
 * Until it arrives the fallback location is shown. loaded stays null while the download runs and
 * then tells whether it succeeded.
 */
public class DownloadedTexture extends ResourceTexture {
    private static final Logger LOGGER = LogManager.getLogger();
    private final File cacheFile;
    private final String url;
    private final ImageFilter filter;
    public BufferedImage image;
    private Thread thread;
    private boolean uploaded;
    public Boolean loaded;
    public boolean useProxy;

    public DownloadedTexture(File cacheFile, String url, NamespacedId fallback, ImageFilter filter) {
        super(fallback);
        this.cacheFile = cacheFile;
        this.url = url;
        this.filter = filter;
    }

    private void upload() {
        if (!this.uploaded && this.image != null) {
            if (this.location != null) {
                this.deleteGlTexture();
            }
            TextureUtil3.uploadTexture(super.getGlTextureId(), this.image);
            this.uploaded = true;
        }
    }

    @Override
    public int getGlTextureId() {
        this.upload();
        return super.getGlTextureId();
    }

    public void setImage(BufferedImage image) {
        this.image = image;
        if (this.filter != null) {
            this.filter.reset();
        }
        this.loaded = this.image != null;
    }

    @Override
    public void loadTexture(ResourceManager resourceManager) throws IOException {
        if (this.image == null && this.location != null) {
            super.loadTexture(resourceManager);
        }
        if (this.thread == null) {
            if (this.cacheFile != null && this.cacheFile.isFile()) {
                try {
                    this.image = ImageIO.read(this.cacheFile);
                    this.setImage(this.filter != null ? this.filter.filter(this.image) : this.image);
                } catch (IOException e) {
                    LOGGER.error("Couldn't load skin " + this.cacheFile, e);
                    this.download();
                }
            } else {
                this.download();
            }
        }
    }

    private void download() {
        this.thread = new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                URL address = new URL(this.url);
                connection = (HttpURLConnection)(this.useProxy ? address.openConnection() : address.openConnection(Proxy.NO_PROXY));
                connection.setDoInput(true);
                connection.connect();
                if (connection.getResponseCode() / 100 != 2) {
                    this.loaded = false;
                    return;
                }
                BufferedImage read;
                if (this.cacheFile != null) {
                    FileUtils.copyInputStreamToFile(connection.getInputStream(), this.cacheFile);
                    read = ImageIO.read(this.cacheFile);
                } else {
                    read = TextureUtil3.readImage(connection.getInputStream());
                }
                this.setImage(this.filter != null ? this.filter.filter(read) : read);
            } catch (Exception e) {
                LOGGER.error("Couldn't download http texture", e);
                this.loaded = false;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "Texture Downloader");
        this.thread.setDaemon(true);
        this.thread.start();
    }
}
