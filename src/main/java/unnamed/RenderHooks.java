package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra player renderers, by skin model name, added after the built-in ones.
 */
public class RenderHooks {
    private static final Map<String, EntityRenderer> EXTRA = new LinkedHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void registerPlayerRenderers(Map renderers) {
        renderers.putAll(EXTRA);
    }
}
