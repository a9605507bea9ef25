/*
 * A flat textured square, 0.25 units across, that lies horizontally at the particle position and
 * fades out over 200 ticks. renderParticle does not call the superclass render. It binds its own
 * texture, sets blending and draws one quad tinted by the world brightness at its block. Motion is
 * zeroed, and tick only counts age and removes the particle at lifetime.
 */
package unnamed;

public class GroundRingParticle extends ParticleBase2 {
    /**
     * Its own age and lifetime, used by tick and renderParticle.
     */
    private int age;
    private final int lifetime;
    private final TextureManager textureManager;
    private static final NamespacedId TEXTURE = new
            NamespacedId(StringTable5.strings[~0x3470 & 0x38b]);

    protected GroundRingParticle(TextureManager textureManager, World world,
            double x, double y, double z) {
        super(world, x, y, z, 0f, 0f, 0f);
        this.textureManager = textureManager;
        lifetime = 200;
        motionZ = (motionY = (motionX = 0f));
    }

    @Override
    public void renderParticle(VertexBatch buffer, Entity entity, float partialTicks,
            float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        float age = ((float) this.age + partialTicks) / (float) lifetime;
        // 2 - 2p² stays capped at 1 until progress p reaches about 0.707, then falls to 0 at p =
        // 1; after the 0.2 scale below, alpha peaks at 0.2.
        age = 2f - age * age * 2f;
        if (age > 1f) {
            age = 1f;
        }

        age *= 0.2f;
        GlState.disableLighting();
        // Vertices are placed relative to the camera position.
        float x = (float) (posX - cameraX);
        float y = (float) (posY - cameraY);
        float z = (float) (posZ - cameraZ);
        float brightness = world.getBrightness(new BlockPos(this));
        textureManager.bindTexture(TEXTURE);
        GlState.enableBlend();
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, which give ordinary alpha
        // blending.
        GlState.blendFunc(770, 771);
        // Mode 7 is GL_QUADS, so the four vertices below form one quad.
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
        buffer.vertex(x - 0.125f, y, z + 0.125f).texCoord(0, 1).color(
                brightness, brightness, brightness, age).nextVertex();
        buffer.vertex(x + 0.125f, y, z + 0.125f).texCoord(1, 1).color(
                brightness, brightness, brightness, age).nextVertex();
        buffer.vertex(x + 0.125f, y, z - 0.125f).texCoord(1, 0).color(
                brightness, brightness, brightness, age).nextVertex();
        buffer.vertex(x - 0.125f, y, z - 0.125f).texCoord(0, 0).color(
                brightness, brightness, brightness, age).nextVertex();
        Tessellator.getInstance().draw();
        // Undoes the blend and lighting changes made above.
        GlState.disableBlend();
        GlState.enableLighting();
    }

    @Override
    public int getRenderLayer() {
        return 3;
    }

    @Override
    public void tick() {
        ++age;
        // Age starts at 0 and rises once per tick, so removal happens on the 200th call.
        if (age == lifetime) {
            remove();
        }

    }
}
