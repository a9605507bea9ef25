/*
 * Caches one OverlayGroup per player name. The first getOverlays call for a name stores an empty,
 * disabled group at once and starts a DownloadThread whose OverlayLoader later calls register to
 * put the parsed, enabled group in its place. Later calls return the cached entry, so each name
 * starts one download per cache lifetime. getOverlays and register are both synchronized on the
 * class, so a lookup and the loader's later put do not interleave.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class OverlayManager
{
    private static Map overlayCache;
    
    static {
        OverlayManager.overlayCache = null;
    }
    
    public static synchronized OverlayGroup getOverlays(final AbstractClientPlayer player2) {
        final String name = player2.getName();
        if (name == null) {
            return null;
        }
        final Map cache = getCache();
        OverlayGroup overlayGroup = (OverlayGroup)cache.get(name);
        // The placeholder goes in before the download starts, so repeated calls for the same name
        // during the download find it and do not start another one.
        if (overlayGroup == null) {
            overlayGroup = new OverlayGroup();
            cache.put(name, overlayGroup);
            final String url = StringTableO.strings[0x21e1 & 0x47a1] + name + StringTableO.strings[0x3a2 & 0x21fb];
            new DownloadThread(url, new OverlayLoader(name)).start();
        }
        return overlayGroup;
    }
    
    /**
     * Creates the map lazily; it is only called from the two synchronized methods.
     */
    private static Map getCache() {
        if (OverlayManager.overlayCache == null) {
            OverlayManager.overlayCache = new HashMap();
        }
        return OverlayManager.overlayCache;
    }
    
    public static void renderOverlays(final BipedModel humanoidModel, final AbstractClientPlayer player, final float scale, final float partialTicks) {
        // A player with a null name gets no group, and nothing is drawn.
        final OverlayGroup overlays = getOverlays(player);
        if (overlays != null) {
            overlays.render(humanoidModel, player, scale);
        }
    }
    
    public static synchronized void register(final String name, final OverlayGroup overlayGroup) {
        getCache().put(name, overlayGroup);
    }
}
