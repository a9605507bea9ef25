/*
 * Builds a motionless particle with no gravity that lasts 80 ticks and draws one camera-facing
 * square textured with the particle sprite the item models give for a block. The manager files it
 * under render type 1, binds the block atlas for that row and calls render with the camera
 * rotation vectors. render reads the camera position that the manager stores in ParticleBase2's
 * static fields and places the square relative to the viewer.
 */
package unnamed;

public class FlatQuadParticle extends ParticleBase2 {
    protected FlatQuadParticle(World worldIn, double posXIn, double posYIn,
            double posZIn, Block blockIn) {
        super(worldIn, posXIn, posYIn, posZIn, 0.0D, 0.0D, 0.0D);
        this.setSprite(Minecraft.getInstance().getItemRenderer().getItemModels()
                .getParticleSprite(blockIn));
        this.blue = this.green = this.red = 1.0F;
        this.motionZ = this.motionY = this.motionX = 0.0D;
        this.gravity = 0.0F;
        this.lifetime = 80;
    }

    @Override
    public int getRenderType() {
        // Type 1 selects row 1 in the manager, which is drawn with the block texture atlas bound
        // instead of the particle sheet.
        return 1;
    }

    @Override
    public void render(VertexBatch worldRendererIn, Entity entityIn,
            float partialTicks, float rotationX, float rotationZ,
            float rotationYZ, float rotationXY, float rotationXZ) {
        float f = this.sprite.getMaxU();
        float f1 = this.sprite.getMinU();
        float f2 = this.sprite.getMaxV();
        float f3 = this.sprite.getMinV();
        // The position is interpolated between the last tick and the current tick by partialTicks,
        // then made relative to the camera; for example prevPosX 10, posX 11, partialTicks 0.25
        // and cameraX 5 give 5.25.
        float f4 = (float) (this.prevPosX + (this.posX - this.prevPosX)
                * partialTicks - cameraX);
        float f5 = (float) (this.prevPosY + (this.posY - this.prevPosY)
                * partialTicks - cameraY);
        float f6 = (float) (this.prevPosZ + (this.posZ - this.prevPosZ)
                * partialTicks - cameraZ);
        int i = this.getBrightnessForRender(partialTicks);
        // The packed brightness splits into its high 16 bits and low 16 bits, which become the two
        // lightmap coordinates; for example 0x00F000F0 gives 240 and 240.
        int j = i >> 16 & '\uffff';
        int k = i & '\uffff';
        // Each corner is the centre plus or minus half of each rotation vector, so the square is 1
        // unit wide whatever the particle's size. With rotationX and rotationZ at 1 and the rest
        // at 0, the corners in x and y are (-0.5,-0.5), (-0.5,+0.5), (+0.5,+0.5) and (+0.5,-0.5)
        // around the centre, paired with the sprite UV corners in that order. Vertex alpha is
        // always 1.
        worldRendererIn
                .pos(
                        f4 - rotationX * 0.5F - rotationXY * 0.5F,
                        f5 - rotationZ * 0.5F,
                        f6 - rotationYZ * 0.5F - rotationXZ * 0.5F)
                .tex(f1, f3).color(this.red, this.green, this.blue, 1.0F)
                .lightmap(j, k).endVertex();
        worldRendererIn
                .pos(
                        f4 - rotationX * 0.5F + rotationXY * 0.5F,
                        f5 + rotationZ * 0.5F,
                        f6 - rotationYZ * 0.5F + rotationXZ * 0.5F)
                .tex(f1, f2).color(this.red, this.green, this.blue, 1.0F)
                .lightmap(j, k).endVertex();
        worldRendererIn
                .pos(
                        f4 + rotationX * 0.5F + rotationXY * 0.5F,
                        f5 + rotationZ * 0.5F,
                        f6 + rotationYZ * 0.5F + rotationXZ * 0.5F)
                .tex(f, f2).color(this.red, this.green, this.blue, 1.0F)
                .lightmap(j, k).endVertex();
        worldRendererIn
                .pos(
                        f4 + rotationX * 0.5F - rotationXY * 0.5F,
                        f5 - rotationZ * 0.5F,
                        f6 + rotationYZ * 0.5F - rotationXZ * 0.5F)
                .tex(f, f3).color(this.red, this.green, this.blue, 1.0F)
                .lightmap(j, k).endVertex();
    }
}
