/*
 * Crash-report detail that returns one of two fixed strings, chosen by whether the game has an
 * integrated server; call just forwards to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class DebugStateSupplier implements Callable {
    final ClientWorld world;

    public String describe() {
        return this.world.game.getIntegratedServer() == null?StringTable4.strings[~0x5c0a & 0x3f8]:StringTable4.strings[~0x3c06 & 0x17f5];
    }

    DebugStateSupplier(ClientWorld world) {
        this.world = world;
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
