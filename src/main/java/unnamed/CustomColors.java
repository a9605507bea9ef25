package unnamed;

/**
 * Applies the resource pack's colour settings to the sky and to water, mycelium, portal and
 * redstone particles.
 */
public class CustomColors {
    /** The sky map's colour, as the fog takes it (applyColorLayer); the plain sky without one. */
    public static Vector3d getWorldSkyColor(Vector3d skyColor, World world, double x, double y, double z) {
        return CustomColorLoader.applyUnderwaterColor(skyColor, world, x, y, z);
    }

    public static void updateWaterFX(ParticleBase2 particle, World world, double x, double y, double z) {
        CustomColorLoader.applyGrassColor(particle, world, x, y, z);
    }

    public static void updateMyceliumFX(ParticleBase2 particle) {
        CustomColorLoader.applySkyColor(particle);
    }

    public static void updatePortalFX(ParticleBase2 particle) {
        CustomColorLoader.applyFogColor(particle);
    }

    public static void updateReddustFX(ParticleBase2 particle, World world, double x, double y, double z) {
        CustomColorLoader.applyFogColorLayer(particle, world, x, y, z);
    }
}
