package unnamed;

public class DiggingParticle extends ParticleBase2 {
}
