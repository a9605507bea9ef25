package unnamed;

public class WakeParticle {
}
