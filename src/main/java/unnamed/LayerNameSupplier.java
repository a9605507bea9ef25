/*
 * Supplies the crash-report text for a particle's render type. Rows 0, 1 and 3 each map to their
 * own fixed string, and any other value gets a prefix with the number appended, so an unexpected
 * type still shows up. call() returns describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class LayerNameSupplier implements Callable {
    final ParticleManager manager;

    final int layer;

    LayerNameSupplier(ParticleManager particleManagerIn, int layerIn) {
        this.manager = particleManagerIn;
        this.layer = layerIn;
    }

    public String describe() {
        return this.layer == 0 ? StringCache.strings[~0x47b2 & 0x407c]
                : (this.layer == 1 ? StringCache.strings[0x205f & 0x24d]
                        : (this.layer == 3 ? StringCache.strings[0x7053 & 0x952] : StringCache.strings[0xc4e
                                & ~0x7fb1]
                                + this.layer));
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
