package unnamed;

public class WaterSplashParticle {
}
