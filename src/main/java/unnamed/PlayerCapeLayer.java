/*
 * Draws a player's cape when the player has info, is visible and shows the cape part. When
 * CapeModule is active, TRACK mode hands the cape to CapeMeshRenderer, and other modes draw 16
 * one-pixel strips. Each strip is posed by the PHYSICS chain state or by body motion, with an
 * optional wave. When the module is inactive, one cape model is tilted from the gap between the
 * player's lerp and position fields. fishingAttributes starts null and is set by the first
 * GameEvent, which must arrive before such a player renders.
 */
package unnamed;

public class PlayerCapeLayer implements RenderLayer<AbstractLivingEntity>
{
    private final PlayerEntityRenderer renderer;
    private final CapeMeshRenderer handRenderer;
    private CapeModule fishingAttributes;
    private ModelPart2[] segments = new ModelPart2[16];

    public PlayerCapeLayer(PlayerEntityRenderer renderer, AbstractModel model){
        handRenderer = new CapeMeshRenderer();
        this.renderer = renderer;
        this.initSegments(model);
        // Every GameEvent re-reads CapeModule from the event's game.
        GameClient.getInstance().getEventBus().subscribe(GameEvent.class,
                this::onRefresh);
    }

    private void onRefresh(GameEvent event){
        this.fishingAttributes = event.getGame().getModule(CapeModule.class);
    }

    public void renderFishingLine(AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale){
        if(player.hasPlayerInfo() && (!player.isInvisible() && player.hasModelPart(ScoreboardTag.CAPE)) && player.getLocationCape() != null) {

            if(this.fishingAttributes.isActive()) {

                if(this.fishingAttributes.getVariant() == RenderMode.PHYSICS) {
                    // Advances the chain with 16 nodes, one per strip, passing the module's
                    // fuelGauge and healthGauge values.
                    player.updateChainState(player, 16,
                            this.fishingAttributes.fuelGauge.getFloat(),
                            this.fishingAttributes.healthGauge.getFloat());
                }

                this.renderer.bindTexture(player.getLocationCape());
                if(this.fishingAttributes.getMode() == Mode2.TRACK) {

                    GlState.color(1, 1, 1, 1);
                    GlState.pushMatrix();
                    handRenderer.renderAll(this, player, partialTicks);
                    GlState.popMatrix();
                } else {
                    ModelPart2[] modelRenderer2Arr2 = this.segments;

                    // Each strip gets its own push/pop, so one strip's transform never carries
                    // into the next.
                    for(int i = 0; i < 16; ++i) {
                        ModelPart2 modelRenderer2 = modelRenderer2Arr2[i];
                        GlState.color(1, 1, 1, 1);
                        GlState.pushMatrix();
                        renderSegment(player, partialTicks, i);
                        modelRenderer2.render(0.0625F);
                        GlState.popMatrix();
                    }
                }
                // Returning here keeps the single-cape path below for an inactive module.
                return;
            }

            GlState.color(1, 1, 1, 1);
            this.renderer.bindTexture(player.getLocationCape());
            GlState.pushMatrix();
            GlState.translate(0.0F, 0.0F, 0.125F);
            // d0 to d2 are the per-axis gaps between the interpolated lerp fields and the
            // interpolated position.
            double d0 = player.prevLerpX + (player.lerpX - player.prevLerpX) * partialTicks - (player.prevPosX + (player.posX - player.prevPosX) * partialTicks);
            double d1 = player.prevLerpY + (player.lerpYPrev - player.prevLerpY) * partialTicks - (player.prevPosY + (player.posY - player.prevPosY) * partialTicks);
            double d2 = player.lerpZPrev + (player.lerpZ - player.lerpZPrev) * partialTicks - (player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks);
            float f = player.prevBodyYaw + (player.renderYawOffset - player.prevBodyYaw) * partialTicks;
            // Sin and -cos of body yaw make f2 the gap along the body's facing and f3 the gap
            // across it; at yaw 0, f2 = -d2 * 100, so d2 = -0.3 gives f2 = 30 and 15° of extra
            // tilt.
            double d3 = (double) MathHelper.sin(f * 3.1415927F / 180.0F);
            double d4 = (double) (-MathHelper.cos(f * 3.1415927F / 180.0F));
            float f1 = (float) d1 * 10.0F;
            f1 = MathHelper.clamp(f1, -6.0F, 32.0F);
            float f2 = (float) (d0 * d3 + d2 * d4) * 100.0F;
            float f3 = (float) (d0 * d4 - d2 * d3) * 100.0F;

            // f2 is held to [0, 165], and f1, already clamped to [-6, 32], is raised to at least
            // -5.
            if(f2 < 0) {
                f2 = 0.0F;
            }
            if(f2>165) {
                f2 = 165.0F;
            }
            if(f1<-5) {
                f1 = -5.0F;
            }

            // Both branches add the walk bob sin(limbSwing*6)*32*bob to the tilt; with showFps on,
            // the 25° lift and offset scale with the scale property, otherwise they apply only in
            // a web.
            if(AnimationModule.instance.showFps.isOn()) {
                float f4 = player.prevBobAmount + (player.bobAmount - player.prevBobAmount) * partialTicks;
                f1 = (float) (f1 + MathHelper.sin((player.prevLimbSwing + (player.limbSwing - player.prevLimbSwing) * partialTicks) * 6.0F) * 32.0F * f4 + 25.0D * player.getScaleProperty().getValue());
                GlState.translate(0, 0.142d * player.getScaleProperty().getValue(), -0.0178d * player.getScaleProperty().getValue());
                GlState.rotate(6F + f2 / 2F + f1, 1F, 0F, 0F);
                GlState.rotate(f3 / 2F, 0F, 0F, 1F);
                GlState.rotate(-f3 / 2F, 0F, 1F, 0F);
                GlState.rotate(180F, 0F, 1F, 0F);
                this.renderer.getModel4().renderCape(0.0625F);
            } else {
                float f4 = player.prevBobAmount + (player.bobAmount - player.prevBobAmount) * partialTicks;
                f1 = f1 + MathHelper.sin((player.prevLimbSwing + (player.limbSwing - player.prevLimbSwing) * partialTicks) * 6.0F) * 32.0F * f4;
                if(player.isInWeb()) {
                    f1 += 25.0F;
                    GlState.translate(0.0F, 0.142F, -0.0178F);
                }
                GlState.rotate(6F + f2 / 2F + f1, 1.0F, 0.0F, 0.0F);
                GlState.rotate(f3 / 2F, 0.0F, 0.0F, 1.0F);
                GlState.rotate(-f3 / 2F, 0.0F, 1.0F, 0.0F);
                GlState.rotate(180F, 0.0F, 1.0F, 0.0F);
                this.renderer.getModel4().renderCape(0.0625F);
            }
            GlState.popMatrix();
        }
    }

    private void renderSegment(AbstractClientPlayer player, float partialTicks, int seg)
    {
        if (fishingAttributes.getVariant() == RenderMode.PHYSICS)
        {
            this.transformSegmentRod(player, partialTicks, seg);
        }
        else
        {
            this.transformSegmentHand(player, partialTicks, seg);
        }
    }

    /**
     * dZ is the node's Z offset from node 0, capped at 0, and dY is its drop below node 0 beyond
     * its rest distance of segment units.
     */
    private void transformSegmentRod(AbstractClientPlayer player, float partialTicks, int segment){
        RopeSimulation chainState = player.getChainState();
        GlState.translated(0.0, 0.0, 0.125);
        float dZ = chainState.nodes.get(segment).getInterpolatedZ(partialTicks) - chainState.nodes.get(0).getInterpolatedZ(partialTicks);
        if (dZ > 0.0F){
            dZ = 0.0F;
        }

        float dY = chainState.nodes.get(0).getInterpolatedY(partialTicks) - (float)segment - chainState.nodes.get(segment).getInterpolatedY(partialTicks);
        float dX = 0.0F;
        // For dY = -1 and dZ = -1, atan2 gives -3π/4, which negates to 3π/4; π minus that leaves
        // π/4, so 45° doubles to 90°. A negative atan2 result stays 0, leaving the strip untilted.
        float rotY = Math.max((float) (-Math.atan2((double)dY, (double)dZ)), 0.0F);
        if (rotY != 0.0F){
            rotY = (float)(Math.PI - (double)rotY);
        }

        rotY = (float)((double) rotY * 57.2958D) * 2.0F;
        float bobYaw = 0.0F;

        if (AnimationModule.instance.showFps.isOn()){
            bobYaw += (float)(25.0D * player.getScaleProperty().getValue());
            GlState.translate(0.0D, 0.15D * player.getScaleProperty().getValue(), 0.0D);
        } else if (player.isInWeb()){
            bobYaw += 25.0F;
            GlState.translated(0.0D, 0.15D, 0.0D);
        }

        GlState.rotate(6.0F + bobYaw + this.getSwingOffset(segment), 1.0F, 0.0F, 0.0F);
        GlState.rotate(dX / 2.0F, 0.0F, 0.0F, 1.0F);
        GlState.rotate(-dX / 2.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        GlState.translate(0.0F, dY / 16.0F, dZ / 16.0F);
        GlState.translated(0.0D, 0.03D, -0.03D);
        // Rotates the strip about its own top edge: move to y = segment/16, rotate by -rotY, move
        // back.
        GlState.translate(0.0F, (float) segment / 16.0F, 0.0F);
        GlState.rotate(-rotY, 1.0F, 0.0F, 0.0F);
        GlState.translate(0.0F, (float)(-segment) / 16.0F, 0.0F);
        GlState.translated(0.0D, -0.03D, 0.03D);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Tilts each strip from the same body motion as the single cape, with the forward swing
     * weighted by halfSine(i/16).
     */
    void transformSegmentHand(AbstractClientPlayer clientPlayer, float partialTicks, int i) {
        GlState.translated(0.0, 0.0, 0.125);

        double deltaX = MathUtil.lerpDouble(partialTicks, clientPlayer.prevLerpX, clientPlayer.lerpX) - MathUtil.lerpDouble(partialTicks,
                clientPlayer.prevPosX, clientPlayer.posX);
        double deltaY = MathUtil.lerpDouble(partialTicks, clientPlayer.prevLerpY, clientPlayer.lerpYPrev) - MathUtil.lerpDouble(partialTicks,
                clientPlayer.prevPosY, clientPlayer.posY);
        double deltaZ = MathUtil.lerpDouble(partialTicks, clientPlayer.lerpZPrev, clientPlayer.lerpZ) - MathUtil.lerpDouble(partialTicks,
                clientPlayer.prevPosZ, clientPlayer.posZ);

        float interpBodyYaw = clientPlayer.prevBodyYaw + (clientPlayer.renderYawOffset - clientPlayer.prevBodyYaw) * partialTicks;
        double d0 = Math.sin((double)(interpBodyYaw* 0.017453292F));
        double d1 = -Math.cos((double)(interpBodyYaw*0.017453292F));

        float animDeltaYLimited = (float)deltaY * 10.0F;
        animDeltaYLimited = MathHelper.clamp(animDeltaYLimited, -6.0F, 32.0F);

        // Lower segments swing out further than the ones near the shoulders
        float animDeltaXLimited = (float)(deltaX * d0 + deltaZ * d1) * halfSine(i * 0.0625f) * 100.0F;
        // At i = 0 halfSine is 0, so the top strip never swings forward; at i = 8 it is about
        // 0.707, capping the swing near 106.
        animDeltaXLimited = MathHelper.clamp(animDeltaXLimited, 0.0F, 150.0F * halfSine(i * 0.0625f));

        float animDeltaZLimited = (float)(deltaX * d1 - deltaZ * d0) * 100.0F;
        // The sideways swing is held to ±20.
        animDeltaZLimited = MathHelper.clamp(animDeltaZLimited, -20.0F, 20.0F);

        float interpBobAmount = MathUtil.lerp(partialTicks, clientPlayer.prevBobAmount, clientPlayer.bobAmount);
        float rotXAngle = (float)(animDeltaYLimited + Math.sin(MathUtil.lerp(partialTicks, clientPlayer.prevLimbSwing, clientPlayer.limbSwing) * 6.0F) * 32.0D * interpBobAmount);

        if(AnimationModule.instance.showFps.isOn()) {
            rotXAngle += (float)(25.0D * clientPlayer.getScaleProperty().getValue());
            GlState.translate(0.0D, 0.15D * clientPlayer.getScaleProperty().getValue(), 0.0D);
        } else if(clientPlayer.isInWeb()) {
            rotXAngle += 25.0F;
            GlState.translated(0.0D, 0.15D, 0.0D);
        }

        GlState.rotate(6.0F + animDeltaXLimited / 2.0F + rotXAngle + getSwingOffset(i), 1.0F, 0.0F, 0.0F);
        GlState.rotate(animDeltaZLimited / 2.0F, 0.0F, 0.0F, 1.0F);
        GlState.rotate(-animDeltaZLimited / 2.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate(180.0F, 0.0F, 1.0F, 0.0F);
    }

    private static float halfSine(float rot){
        return (float) Math.sin(rot * Math.PI / 2);
    }

    /**
     * In WAVE style, returns a 3° sine whose phase steps 22.5° per strip and advances one degree
     * every 3 ms of clock time; other styles return 0.
     */
    public float getSwingOffset(int i) {
        if(fishingAttributes.getStyle() == Style.WAVE) {
            return (float) (Math.sin(Math.toRadians(((i + 1) / 16F * 360F) - (System.currentTimeMillis() / 3) % 360))
                    * 3D);
        }
        return 0F;
    }


    @Override
    public void render(AbstractLivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale){
        this.renderFishingLine((AbstractClientPlayer)entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /**
     * Builds 16 boxes of 10×1×1 at y = i, each with texture offset (0, i) on a 64×32 texture.
     */
    private void initSegments(AbstractModel modelBase) {
        segments = new ModelPart2[16];
        for(int i = 0; i < 16; ++i) {
            ModelPart2 modelRenderer2 = new ModelPart2(modelBase, 0, i);
            modelRenderer2.setTextureSize(64, 32);
            segments[i] =
                    modelRenderer2.addBox(-5.0F, (float) i, -1.0F, 10, 1, 1);
        }
    }
}
