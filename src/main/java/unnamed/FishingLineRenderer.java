/*
 * Draws a fishing hook as a small sprite turned toward the view and, when the hook has an angler,
 * a black line bending from the angler to the hook. Both end points are interpolated between
 * previous and current tick positions with partialTicks. For the client's own player outside third
 * person the line starts at a hand offset rotated by look angles and arm swing; otherwise it
 * starts beside the body using the body yaw. The line has 17 points whose height follows (t² +
 * t)/2.
 */
package unnamed;

public class FishingLineRenderer extends EntityRenderer
{
    private static final ResourceLocation ropeTexture = new ResourceLocation(LookupStrings3.strings[0x79 & ~0x7916]);

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderFishingLine((FishHook) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((FishHook) entity);
    }

    protected ResourceLocation getTexture(FishHook hook)
    {
        return ropeTexture;
    }

    public FishingLineRenderer(EntityRenderManager context)
    {
        super(context);
    }

    public void renderFishingLine(FishHook hook, double x, double y, double z, float yaw, float partialTicks)
    {
        GlState.pushMatrix();
        GlState.translate((float) x, (float) y, (float) z);
        GlState.enableRescaleNormal();
        GlState.scale(0.5F, 0.5F, 0.5F);
        this.bindEntityTexture(hook);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        int lineSegmentCount = 1;
        int lineSegmentStep = 2;
        // These UVs pick one cell of ropeTexture, U 0.0625..0.125 and V 0.125..0.1875; the vertex
        // calls below repeat the same values as literals.
        float minU = 0.0625F;
        float maxU = 0.125F;
        float minV = 0.125F;
        float maxV = 0.1875F;
        float width = 1.0F;
        float halfWidth = 0.5F;
        float halfHeight = 0.5F;
        // Same turning as the sprite needs: 180 minus the render manager's yaw, then minus its
        // pitch, so the quad faces that view.
        GlState.rotate(180.0F - this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(-this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
        buffer.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL_PAD);
        buffer.vertex(-0.5D, -0.5D, 0.0D).texCoord(0.0625D, 0.1875D).normal(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex(0.5D, -0.5D, 0.0D).texCoord(0.125D, 0.1875D).normal(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex(0.5D, 0.5D, 0.0D).texCoord(0.125D, 0.125D).normal(0.0F, 1.0F, 0.0F).nextVertex();
        buffer.vertex(-0.5D, 0.5D, 0.0D).texCoord(0.0625D, 0.125D).normal(0.0F, 1.0F, 0.0F).nextVertex();
        tessellator.draw();
        GlState.disableRescaleNormal();
        // After the pop the sprite's scale and rotations are gone, so the line vertices below add
        // x, y, z themselves.
        GlState.popMatrix();

        if (hook.angler != null)
        {
            // Swing factor sin(sqrt(progress) * pi) goes from 0 up to 1 and back to 0 over one
            // swing; progress 0.25 gives sqrt 0.5, then sin(pi/2) = 1.
            float swing = MathHelper.sin(MathHelper.sqrt(hook.angler.getSwingProgress(partialTicks)) * (float) Math.PI);
            // Hand offset in the angler's local frame, rotated by interpolated pitch then yaw
            // converted to radians, then moved by the swing so the line start follows the arm.
            Vector3d offset = (new Vector3d(-0.36D, 0.03D, 0.35D)).rotatePitch(-(hook.angler.prevRotationPitch + (hook.angler.rotationPitch - hook.angler.prevRotationPitch) * partialTicks) * (float) Math.PI / 180.0F).rotateYaw(-(hook.angler.prevRotationYaw + (hook.angler.rotationYaw - hook.angler.prevRotationYaw) * partialTicks) * (float) Math.PI / 180.0F).rotateYaw(swing * 0.5F).rotatePitch(-swing * 0.7F);
            double anglerX = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * partialTicks + offset.xCoord;
            double anglerY = hook.angler.prevPosY + (hook.angler.posY - hook.angler.prevPosY) * partialTicks + offset.yCoord;
            double anglerZ = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * partialTicks + offset.zCoord;
            // On the first-person path eyeHeight is added to dy below; the body path overwrites it
            // because its anglerY already includes eye height.
            double eyeHeight = hook.angler.getEyeHeight();

            // Third-person view or another entity's hook: start the line at the angler's body instead of the first-person hand
            if (this.renderManager.viewInfo != null && this.renderManager.viewInfo.thirdPersonView > 0 || hook.angler != Minecraft.getRenderEngine().player)
            {
                // Body yaw is interpolated and converted to radians; the start point sits 0.35
                // along one horizontal axis and 0.8 along the perpendicular one relative to that
                // yaw, and 0.45 below eye level.
                float bodyYaw = (hook.angler.prevRenderYawOffset + (hook.angler.renderYawOffset - hook.angler.prevRenderYawOffset) * partialTicks) * (float) Math.PI / 180.0F;
                double sinYaw = MathHelper.sin(bodyYaw);
                double cosYaw = MathHelper.cos(bodyYaw);
                anglerX = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * partialTicks - cosYaw * 0.35D - sinYaw * 0.8D;
                anglerY = hook.angler.prevPosY + eyeHeight + (hook.angler.posY - hook.angler.prevPosY) * partialTicks - 0.45D;
                anglerZ = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * partialTicks - sinYaw * 0.35D + cosYaw * 0.8D;
                // Reused as the vertical correction added to dy: -0.1875 while the angler is in a
                // web, otherwise 0.
                eyeHeight = hook.angler.isInWeb() ? -0.1875D : 0.0D;
            }

            double hookX = hook.prevPosX + (hook.posX - hook.prevPosX) * partialTicks;
            // This +0.25 cancels the +0.25 added to every line vertex at t = 1, so the line ends
            // exactly at the angler point while its hook end starts 0.25 above x, y, z.
            double hookY = hook.prevPosY + (hook.posY - hook.prevPosY) * partialTicks + 0.25D;
            double hookZ = hook.prevPosZ + (hook.posZ - hook.prevPosZ) * partialTicks;
            double dx = (float) (anglerX - hookX);
            double dy = (float) (anglerY - hookY) + eyeHeight;
            double dz = (float) (anglerZ - hookZ);
            // Texture and lighting are off so the line shows only its vertex colour; both are
            // turned back on after the draw.
            GlState.disableTexture();
            GlState.disableLighting();
            buffer.begin(3, DefaultVertexFormats.POSITION_COLOR);
            int segments = 16;

            for (int segment = 0; segment <= segments; ++segment)
            {
                float t = (float) segment / (float) segments;
                // X and Z move linearly with t while Y uses (t² + t)/2, which is 0 at t = 0 and 1
                // at t = 1 but 0.375 at t = 0.5, so the line bends below the straight path when
                // the angler is higher. Every point is opaque black.
                buffer.vertex(x + dx * t, y + dy * (t * t + t) * 0.5D + 0.25D, z + dz * t).putColor4(0, 0, 0, 255).nextVertex();
            }

            tessellator.draw();
            GlState.enableLighting();
            GlState.enableTexture();
            // Reached only when the hook has an angler; without one the sprite is drawn and the
            // base renderer is not called.
            super.renderEntity(hook, x, y, z, yaw, partialTicks);
        }
    }
}
