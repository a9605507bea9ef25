package unnamed;

public interface FilteredParticle {
}
