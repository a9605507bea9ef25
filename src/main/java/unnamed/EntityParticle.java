package unnamed;

public class EntityParticle extends ParticleBase2 {
}
