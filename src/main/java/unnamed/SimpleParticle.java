package unnamed;

public class SimpleParticle {
}
