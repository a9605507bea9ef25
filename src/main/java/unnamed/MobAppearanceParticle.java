package unnamed;

/**
 * The elder guardian's face that looms in front of a player it curses: a guardian drawn close to
 * the camera, fading in and out while it sweeps down over the view.
 */
public class MobAppearanceParticle extends ParticleBase2 {
    private PassengerEntity guardian;

    protected MobAppearanceParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.red = this.green = this.blue = 1.0F;
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.gravity = 0.0F;
        this.lifetime = 30;
    }

    @Override
    public int getRenderLayer() {
        return 3;
    }

    @Override
    public void tick() {
        if (this.age++ >= this.lifetime) {
            this.remove();
        }

        if (this.guardian == null) {
            this.guardian = new PassengerEntity(this.world);
            this.guardian.setPowered(true);
        }
    }

    @Override
    public void renderParticle(VertexBatch buffer, Entity viewer, float partialTicks,
            float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        if (this.guardian == null) {
            return;
        }

        EntityRenderManager renderManager = Minecraft.getInstance().getRenderManager();
        float progress = ((float) this.age + partialTicks) / (float) this.lifetime;
        float alpha = 0.05F + 0.5F * MathHelper.sin(progress * (float) Math.PI);
        GlState.enableBlend();
        GlState.blendFunc(770, 771);
        GlState.color(1.0F, 1.0F, 1.0F, alpha);
        GlState.pushMatrix();
        GlState.translate(0.0F, 1.8F, 0.0F);
        GlState.rotate(180.0F - viewer.rotationYaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(60.0F - 150.0F * progress - viewer.rotationPitch, 1.0F, 0.0F, 0.0F);
        GlState.translate(0.0F, -0.4F, -1.5F);
        GlState.scale(0.42553192F, 0.42553192F, 0.42553192F);
        this.guardian.rotationYaw = this.guardian.prevRotationYaw = 0.0F;
        this.guardian.rotationYawHead = this.guardian.prevBodyYaw = 0.0F;
        renderManager.renderEntity(this.guardian, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks, true);
        GlState.popMatrix();
        GlState.disableBlend();
    }
}
