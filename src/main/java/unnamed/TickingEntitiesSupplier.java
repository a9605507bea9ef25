/*
 * Crash-report detail: the size of the world's pendingEntities2 queue, a separator, then the
 * queue's contents.
 */
package unnamed;

import java.util.concurrent.Callable;

class TickingEntitiesSupplier implements Callable {
    final ClientWorld world;

    TickingEntitiesSupplier(ClientWorld world) {
        this.world = world;
    }

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return this.world.pendingEntities2.size() + StringTable4.strings[0xbfa & 0x13f2] + this.world.pendingEntities2;
    }
}
