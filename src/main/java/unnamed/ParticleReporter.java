/*
 * A crash-report detail that gives a particle's toString(); the manager attaches it when rendering
 * a particle throws, and call() returns the same text as describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleReporter implements Callable {
    final ParticleManager manager;

    final ParticleBase2 particle;

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return this.particle.toString();
    }

    ParticleReporter(ParticleManager particleManagerIn,
            ParticleBase2 particleIn) {
        this.manager = particleManagerIn;
        this.particle = particleIn;
    }
}
