package unnamed;

/**
 * Applies the resource pack's colour settings to the sky and to water, mycelium and portal
 * particles.
 */
public class CustomColors {
    public static Vector3d getWorldSkyColor(Vector3d skyColor, World world, double x, double y, double z) {
        Vector3d color = CustomColorLoader.getSkyColormapColor(world, x, y, z);
        return color == null ? skyColor : new Vector3d(skyColor.xCoord * color.x, skyColor.yCoord * color.y, skyColor.zCoord * color.z);
    }

    public static void updateWaterFX(ParticleBase2 particle, World world, double x, double y, double z) {
        tint(particle, CustomColorLoader.particleWaterColor);
    }

    public static void updateMyceliumFX(ParticleBase2 particle) {
        tint(particle, CustomColorLoader.particleMyceliumColor);
    }

    public static void updatePortalFX(ParticleBase2 particle) {
        tint(particle, CustomColorLoader.particlePortalColor);
    }

    private static void tint(ParticleBase2 particle, Vector3d color) {
        if (particle != null && color != null) {
            particle.setColor((float) color.x, (float) color.y, (float) color.z);
        }
    }
}
