package unnamed;

public class ItemCrackParticleFactory {
}
