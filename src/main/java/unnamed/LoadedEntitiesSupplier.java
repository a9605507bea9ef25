/*
 * Crash-report detail: the size of loadedEntities, a separator, then the set's string form.
 */
package unnamed;

import java.util.concurrent.Callable;

class LoadedEntitiesSupplier implements Callable {
    final ClientWorld world;

    @Override
    public Object call() {
        return this.describe();
    }

    LoadedEntitiesSupplier(ClientWorld world) {
        this.world = world;
    }

    public String describe() {
        return this.world.loadedEntities.size() + StringTable4.strings[0x1bf7 & 0x7f2] + this.world.loadedEntities;
    }
}
