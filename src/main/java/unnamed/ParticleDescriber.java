/*
 * A crash-report detail that describes a particle by its toString(); the manager attaches it when
 * a particle's tick throws, and call() returns that same text.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleDescriber implements Callable {
    final ParticleManager manager;
    final ParticleBase2 particle;

    ParticleDescriber(ParticleManager particleManagerIn,
            ParticleBase2 particleIn) {
        this.manager = particleManagerIn;
        this.particle = particleIn;
    }

    public String describe() {
        return this.particle.toString();
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
