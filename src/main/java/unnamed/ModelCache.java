package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Cosmetic models by player name, filled as the cosmetics service delivers them.
 */
public class ModelCache {
    public final Map<String, CustomModel> models = new HashMap<>();

    public ModelCache(GameClient client) {
    }
}
