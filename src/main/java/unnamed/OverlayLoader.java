/*
 * Handles a downloaded overlay document. accept decodes the bytes as US-ASCII, parses them as JSON
 * and builds an OverlayGroup through an OverlayParser created with the resource id given at
 * construction. A non-null group is enabled and then registered in OverlayManager under that id,
 * which overwrites the empty placeholder stored there. A null byte array is ignored, and any
 * exception is only logged with the URL, the exception class and its message.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class OverlayLoader implements ResourceAcceptor
{
    private final String resourceId;
    
    public OverlayLoader(final String resourceId) {
        this.resourceId = resourceId;
    }
    
    @Override
    public void accept(final String url, final byte[] array) {
        // With no bytes, the placeholder group stays in the cache, so this player keeps rendering
        // no overlays.
        if (array != null) {
            try {
                final String text = new String(array, StandardCharsets.US_ASCII);
                final JsonElement parse = new JsonParser().parse(text);
                final OverlayGroup parseOverlays = new OverlayParser(this.resourceId).parseOverlays(parse);
                if (parseOverlays != null) {
                    parseOverlays.setEnabled(true);
                    OverlayManager.register(this.resourceId, parseOverlays);
                }
            }
            catch (Exception ex) {
                DisplayManager.logInfo(KeyTableQ.strings[0x37f & 0x177f] + url + KeyTableQ.strings[0x11e & 0x2f3e] + ex.getClass().getName() + KeyTableQ.strings[0x1ed & ~0x7a12] + ex.getMessage());
            }
        }
    }
}
