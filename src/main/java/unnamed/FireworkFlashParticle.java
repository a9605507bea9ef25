package unnamed;

public class FireworkFlashParticle extends ParticleBase2 {
}
