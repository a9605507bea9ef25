/*
 * Renders a DragonEntity whose rotation comes from its position history, drawn in extra passes
 * while dying or hurt, and, when nearestTarget is set, followed by a textured tube toward that
 * target. Every renderEntity overload goes through renderWithTether, which updates the boss bar
 * state, runs the base living renderer and then draws the tether. applyRotations and
 * renderModelWithAlpha are the base-class hooks that lead to applyRotation and renderEffects.
 */
package unnamed;

public class ModelTetherRenderer extends LivingEntityRenderer
{
    private static final ResourceLocation mainTexture = new ResourceLocation(MessageConstants.strings[0x7b7 & 0x13a7]);
    private static final ResourceLocation tetherTexture = new ResourceLocation(MessageConstants.strings[0xbed & ~0x5c58]);
    /**
     * Field initializers run after the super constructor, so this.model is already the
     * DragonModel passed there.
     */
    protected DragonModel model3 = (DragonModel) this.model;
    private static final ResourceLocation flashTexture = new ResourceLocation(MessageConstants.strings[0x3a6 & 0x1fa6]);

    protected void applyRotation(DragonEntity dragon, float f, float f1, float partialTicks)
    {
        // Yaw comes from the history entry at 7; pitch is the difference in element 1 between
        // entries 5 and 10, applied at 10 degrees per unit below.
        float yawAngle = (float) dragon.getPositionHistory(7, partialTicks)[0];
        float pitchAngle = (float) (dragon.getPositionHistory(5, partialTicks)[1] - dragon.getPositionHistory(10, partialTicks)[1]);
        GlState.rotate(-yawAngle, 0.0F, 1.0F, 0.0F);
        GlState.rotate(pitchAngle * 10.0F, 1.0F, 0.0F, 0.0F);
        // The move along Z comes after both rotations, so the model's origin is shifted one unit
        // along its already rotated Z axis.
        GlState.translate(0.0F, 0.0F, 1.0F);

        if (dragon.deathTime > 0)
        {
            // Death roll eases in as sqrt((deathTime + partialTicks - 1) / 20 * 1.6), clamped to
            // 1, then times getDeathMaxRotation. It is 0 at deathTime 1 with partialTicks 0 and
            // reaches 1 once deathTime + partialTicks is 13.5.
            float roll = MathHelper.sqrt((dragon.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F);

            if (roll > 1.0F)
            {
                roll = 1.0F;
            }

            GlState.rotate(roll * this.getDeathMaxRotation((AbstractLivingEntity) dragon), 0.0F, 0.0F, 1.0F);
        }
    }

    public ModelTetherRenderer(EntityRenderManager context)
    {
        super(context, new DragonModel(0.0F), 0.5F);
        this.addLayer(new TetherHeadLayer(this));
        this.addLayer(new FlashOverlayLayer());
    }

    protected void drawTether(DragonEntity dragon, double x, double y, double z, float partialTicks)
    {
        // sway runs between 0 and 1 with the target's age; swayFactor = (s² + s) * 0.2 therefore
        // runs 0..0.4 and raises the target end.
        float sway = MathHelper.sin((dragon.nearestTarget.ageCounter + partialTicks) * 0.2F) / 2.0F + 0.5F;
        float swayFactor = (sway * sway + sway) * 0.2F;
        // Subtracting (prev - pos) * (1 - partialTicks) from pos lerps from prev to pos, giving
        // offsets from the dragon's interpolated position to the target's current one; dy also
        // aims 1 below the target before swayFactor is added.
        float dx = (float) (dragon.nearestTarget.posX - dragon.posX - (dragon.prevPosX - dragon.posX) * (1.0F - partialTicks));
        float dy = (float) (swayFactor + dragon.nearestTarget.posY - 1.0D - dragon.posY - (dragon.prevPosY - dragon.posY) * (1.0F - partialTicks));
        float dz = (float) (dragon.nearestTarget.posZ - dragon.posZ - (dragon.prevPosZ - dragon.posZ) * (1.0F - partialTicks));
        float horizontal = MathHelper.sqrt(dx * dx + dz * dz);
        float length = MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
        GlState.pushMatrix();
        // The origin sits 2 above the dragon's render position; the two rotations aim the local Z
        // axis along (dx, dy, dz), so vertices at z = length land at the target.
        GlState.translate((float) x, (float) y + 2.0F, (float) z);
        GlState.rotate((float) -Math.atan2(dz, dx) * 180.0F / 3.1415927F - 90.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate((float) -Math.atan2(horizontal, dy) * 180.0F / 3.1415927F - 90.0F, 1.0F, 0.0F, 0.0F);
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        LightingHelper.enableStandardItemLighting();
        GlState.disableCull();
        this.bindTexture(tetherTexture);
        GlState.shadeModel(7425);
        // Both V values slide by 0.01 per tick to scroll the texture along the tube; vOffsetB is
        // larger by length / 32, so the texture repeats once per 32 units of length.
        float vOffsetA = 0.0F - (dragon.ticksExisted + partialTicks) * 0.01F;
        float vOffsetB = MathHelper.sqrt(dx * dx + dy * dy + dz * dz) / 32.0F - (dragon.ticksExisted + partialTicks) * 0.01F;
        buffer.begin(5, DefaultVertexFormats.POSITION_TEX_COLOR);
        int segments = 8;

        // Nine steps for eight sides: segment 8 wraps through % 8 to angle 0 and closes the ring.
        // Each step emits a black vertex at radius 0.15 at the dragon end and a white one at
        // radius 0.75 at the target end.
        for (int segment = 0; segment <= segments; ++segment)
        {
            float cos = MathHelper.sin(segment % 8 * (float) Math.PI * 2.0F / 8.0F) * 0.75F;
            float sin = MathHelper.cos(segment % 8 * (float) Math.PI * 2.0F / 8.0F) * 0.75F;
            float u = (float) (segment % 8) * 1.0F / 8.0F;
            buffer.vertex(cos * 0.2F, sin * 0.2F, 0.0D).texCoord(u, vOffsetB).putColor4(0, 0, 0, 255).nextVertex();
            buffer.vertex(cos, sin, length).texCoord(u, vOffsetA).putColor4(255, 255, 255, 255).nextVertex();
        }

        tessellator.draw();
        GlState.enableCull();
        GlState.shadeModel(7424);
        LightingHelper.disableStandardItemLighting();
        GlState.popMatrix();
    }

    public void renderWithTether(DragonEntity dragon, double x, double y, double z, float yaw,
                                 float partialTicks)
    {
        BossBarState.update(dragon, false);
        // The tether is drawn after the base render, inside its own push and pop.
        super.renderEntity(dragon, x, y, z, yaw, partialTicks);

        if (dragon.nearestTarget != null)
        {
            this.drawTether(dragon, x, y, z, partialTicks);
        }
    }

    protected ResourceLocation getTexture(DragonEntity dragon)
    {
        return mainTexture;
    }

    @Override
    public void renderEntity(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderWithTether((DragonEntity) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected void applyRotations(AbstractLivingEntity entity, float f, float f1, float f2)
    {
        this.applyRotation((DragonEntity) entity, f, f1, f2);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((DragonEntity) entity);
    }

    protected void renderEffects(DragonEntity dragon, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                                 float headPitch, float scale)
    {
        if (dragon.deathTicks > 0)
        {
            // The alpha reference passed to alphaFunc is deathTicks / 200, for example 0.5 at 100
            // ticks, and is reset to 0.1 once the flash pass is done.
            float alpha = (float) dragon.deathTicks / 200.0F;
            GlState.depthFunc(515);
            GlState.enableDepthMask();
            GlState.alphaFunc(516, alpha);
            this.bindTexture(flashTexture);
            this.model.render(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.alphaFunc(516, 0.1F);
            GlState.depthFunc(514);
        }

        // The normal textured pass always runs, after the flash pass when there is one; the depth
        // function is set back to 515 after it.
        this.bindEntityTexture(dragon);
        this.model.render(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlState.depthFunc(515);

        // While hurtResistantTime is positive a third pass draws the model untextured in red at
        // alpha 0.5 with blending; texture and blend are restored afterward.
        if (dragon.hurtResistantTime > 0)
        {
            GlState.depthFunc(514);
            GlState.disableTexture();
            GlState.enableBlend();
            GlState.blendFunc(770, 771);
            GlState.color4f(1.0F, 0.0F, 0.0F, 0.5F);
            this.model.render(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.enableTexture();
            GlState.disableBlend();
            GlState.depthFunc(515);
        }
    }

    @Override
    protected void renderModelWithAlpha(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                                        float headPitch, float scale)
    {
        this.renderEffects((DragonEntity) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public void renderEntity(Creature creature, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderWithTether((DragonEntity) creature, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderWithTether((DragonEntity) entity, x, y, z, yaw, partialTicks);
    }
}
