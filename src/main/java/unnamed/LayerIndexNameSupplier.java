/*
 * Gives a crash report the text for a render-type row: rows 0 and 1 each have a fixed string, and
 * any other row gets a prefix followed by its number. call() returns that same text.
 */
package unnamed;

import java.util.concurrent.Callable;

class LayerIndexNameSupplier implements Callable {
    final int layer;

    final ParticleManager manager;

    @Override
    public Object call() {
        return this.describe();
    }

    LayerIndexNameSupplier(ParticleManager particleManagerIn, int layerIn) {
        this.manager = particleManagerIn;
        this.layer = layerIn;
    }

    public String describe() {
        return this.layer == 0 ? StringCache.strings[~0x7fa1 & 0x5a4d]
                : (this.layer == 1 ? StringCache.strings[~0x3fb0 & 0x245d] : StringCache.strings[~0x6db1 & 0x9ef]
                        + this.layer);
    }
}
