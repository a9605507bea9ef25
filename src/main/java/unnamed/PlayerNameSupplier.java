/*
 * Crash-report detail that returns the local player's debug info string.
 */
package unnamed;

import java.util.concurrent.Callable;

class PlayerNameSupplier implements Callable {
    final ClientWorld world;

    public String describe() {
        return this.world.game.player.getDebugInfo();
    }

    @Override
    public Object call() {
        return this.describe();
    }

    PlayerNameSupplier(ClientWorld world) {
        this.world = world;
    }
}
