package unnamed;

public class ParticleEmitter extends ParticleBase2 {
}
