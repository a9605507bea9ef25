package unnamed;

public class NoteParticleFactory implements ParticleFactory {
}
