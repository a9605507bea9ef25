package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the client's per-player model layers, which come from an outside service that
 * is not available here: it keeps the layers it has loaded per player (none without the
 * service) and draws nothing for players without one.
 */
public class ChunkManager {
    private final Map<String, Object> layers = new HashMap<String, Object>();

    public ChunkManager(Minecraft context, OptionsScreen settings) {
    }

    /** Forgets the loaded layers, as when the world changes. */
    public void clearChunks() {
        this.layers.clear();
    }

    /** Loads the layers of the players in the current world; without the service there are none. */
    public void loadChunks() {
        this.layers.clear();
    }

    /** Draws the player's layer on the held-item pass, if one was loaded for that player. */
    public void renderLayer(PlayerEntity player, Object renderer, HeldRenderer held, float offset, float scale) {
        if (this.layers.get(player.getName()) == null) {
            return;
        }
    }
}
