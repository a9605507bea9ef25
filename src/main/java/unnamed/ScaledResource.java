/*
 * Resource whose content is a classpath template with a placeholder token replaced by the scale
 * value, rebuilt on each getInputStream call. It has no location, metadata or source name.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ScaledResource implements ResourceEntry
{
    private final float scale;
    
    @Override
    public InputStream getInputStream() {
        final StringBuilder json = new StringBuilder();
        // Lines are joined with a separator string after the token is replaced; with scale 1.5
        // each occurrence becomes 1.5 from Float.toString. On IOException the trace is printed and
        // the text read so far is returned.
        try (final BufferedReader reader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream(StringTable3.strings[890])))) {
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line.replace(StringTable3.strings[891], Float.toString(this.scale))).append(SharedStrings.strings[47]);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset.
        return new ByteArrayInputStream(json.toString().getBytes());
    }
    
    @Override
    public NamespacedId getLocation() {
        return null;
    }
    
    @Override
    public boolean isFromPack() {
        return false;
    }
    
    @Override
    public <T extends ConfigNode> T getMetadata(final String name) {
        return null;
    }
    
    @Override
    public String getSourceName() {
        return null;
    }
    
    public ScaledResource(final float scale) {
        this.scale = scale;
    }
}
