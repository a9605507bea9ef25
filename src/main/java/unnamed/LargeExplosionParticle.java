package unnamed;

/**
 * One flash of a large explosion: a quad facing the camera that plays the sixteen frames of the
 * explosion sheet (four by four) once. A larger scale gives a smaller flash.
 */
public class LargeExplosionParticle extends ParticleBase2 {
    private static final NamespacedId TEXTURE = new NamespacedId(StringTable3.strings[382]);
    private final TextureManager textureManager;
    private final float flashSize;
    private int age;
    private final int lifetime;

    protected LargeExplosionParticle(TextureManager textureManager, World world, double x, double y, double z, double scale) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.textureManager = textureManager;
        this.lifetime = 6 + this.rand.nextInt(4);
        this.red = this.green = this.blue = this.rand.nextFloat() * 0.6F + 0.4F;
        this.flashSize = 2.0F * (1.0F - (float) scale * 0.5F);
    }

    @Override
    public void renderParticle(VertexBatch buffer, Entity entity, float partialTicks,
            float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        int frame = (int) (((float) this.age + partialTicks) * 15.0F / (float) this.lifetime);
        if (frame > 15) {
            return;
        }

        float minU = (float) (frame % 4) / 4.0F;
        float minV = (float) (frame / 4) / 4.0F;
        float size = this.flashSize;
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
        this.textureManager.bindTexture(TEXTURE);
        GlState.disableLighting();
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
        buffer.vertex(x - rotX * size - rotXY * size, y - rotZ * size, z - rotYZ * size - rotXZ * size).texCoord(minU + 0.25F, minV + 0.25F).color(this.red, this.green, this.blue, 1.0F).nextVertex();
        buffer.vertex(x - rotX * size + rotXY * size, y + rotZ * size, z - rotYZ * size + rotXZ * size).texCoord(minU + 0.25F, minV).color(this.red, this.green, this.blue, 1.0F).nextVertex();
        buffer.vertex(x + rotX * size + rotXY * size, y + rotZ * size, z + rotYZ * size + rotXZ * size).texCoord(minU, minV).color(this.red, this.green, this.blue, 1.0F).nextVertex();
        buffer.vertex(x + rotX * size - rotXY * size, y - rotZ * size, z + rotYZ * size - rotXZ * size).texCoord(minU, minV + 0.25F).color(this.red, this.green, this.blue, 1.0F).nextVertex();
        Tessellator.getInstance().draw();
        GlState.enableLighting();
    }

    @Override
    public int getRenderLayer() {
        return 3;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (++this.age == this.lifetime) {
            this.remove();
        }
    }
}
