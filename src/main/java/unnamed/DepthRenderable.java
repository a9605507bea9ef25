package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The first-person view of the player's own hand: the held item, lowered while it is being
 * swapped, and the overlays drawn over the whole screen while burning or under water.
 */
public class DepthRenderable {
    private static final NamespacedId WATER_OVERLAY = new NamespacedId("textures/misc/underwater.png");
    private final Minecraft mc;
    private ItemStack equipped;
    private float equipProgress;
    private float prevEquipProgress;

    public DepthRenderable(Minecraft mc) {
        this.mc = mc;
    }

    /**
     * Moves the hand down while the held item changes and back up once the new one is shown.
     */
    public void update() {
        this.prevEquipProgress = this.equipProgress;
        PlayerEntity player = this.mc.player;
        if (player == null) {
            return;
        }
        ItemStack current = player.getHeldItem();
        boolean same = current == this.equipped || current != null && this.equipped != null && current.getItem() == this.equipped.getItem() && current.getDamage() == this.equipped.getDamage();
        float target = same ? 1.0F : 0.0F;
        this.equipProgress += Math.max(-0.4F, Math.min(0.4F, target - this.equipProgress));
        if (this.equipProgress < 0.1F) {
            this.equipped = current;
        }
    }

    public void render(float partialTicks) {
        this.renderSky(partialTicks);
    }

    /**
     * Draws the held item in front of the camera, swinging with the attack animation.
     */
    public void renderSky(float partialTicks) {
        PlayerEntity player = this.mc.player;
        if (player == null || this.equipped == null) {
            return;
        }
        float equip = this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks;
        float swing = player.getSwingProgress(partialTicks);
        // Lit by the light where the player stands, as an entity is by its own.
        int light = player.getBrightnessForRender(partialTicks);
        GlCompat.setLightmapTextureCoords(GlCompat.texture1Unit, light % 65536, light / 65536);
        GlState.pushMatrix();
        GlState.rotate(player.rotationPitch, 1.0F, 0.0F, 0.0F);
        GlState.rotate(player.rotationYaw + 180.0F, 0.0F, 1.0F, 0.0F);
        LightingHelper.enableStandardItemLighting();
        GlState.popMatrix();
        GlState.enableRescaleNormal();
        GlState.pushMatrix();
        float swingRoot = (float)Math.sqrt(swing);
        GlState.translate(-0.4F * (float)Math.sin(swingRoot * Math.PI), 0.2F * (float)Math.sin(swingRoot * Math.PI * 2.0D), -0.2F * (float)Math.sin(swing * Math.PI));
        GlState.translate(0.56F, -0.52F - (1.0F - equip) * 0.6F, -0.72F);
        GlState.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate((float)Math.sin(swing * swing * Math.PI) * -20.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate((float)Math.sin(swingRoot * Math.PI) * -80.0F, 1.0F, 0.0F, 0.0F);
        GlState.scale(0.4F, 0.4F, 0.4F);
        MapData map = this.equipped.getItem() instanceof FilledMapItem ? ItemRegistry.filledMap.getMapData(this.equipped, this.mc.world) : null;
        if (map != null) {
            // A held map faces the eye, its rows running down, 128 pixels one and a half units wide.
            GlState.rotate(-45.0F, 0.0F, 1.0F, 0.0F);
            GlState.rotate(180.0F, 1.0F, 0.0F, 0.0F);
            GlState.translate(-1.75F, -2.0F, 0.0F);
            GlState.scale(0.01171875F, 0.01171875F, 0.01171875F);
            this.mc.gameRenderer.getMapRenderer().showMap(map, false);
        } else {
            this.mc.getItemRenderer().renderItem(player, this.equipped, TransformType.HAND);
        }
        GlState.popMatrix();
        GlState.disableRescaleNormal();
        LightingHelper.disableStandardItemLighting();
    }

    /**
     * Screen overlays: a red haze while burning and the water texture while the eyes are in
     * water.
     */
    public void renderClouds(float partialTicks) {
        PlayerEntity player = this.mc.player;
        if (player == null) {
            return;
        }
        GlState.disableAlphaTest();
        if (player.isBurning()) {
            GlState.disableTexture();
            this.drawOverlay(1.0F, 0.3F, 0.0F, 0.25F);
            GlState.enableTexture();
        }
        if (player.isInWater()) {
            this.mc.getTextureManager().bindTexture(WATER_OVERLAY);
            this.drawOverlay(0.5F, 0.5F, 0.5F, 0.5F);
        }
        GlState.enableAlphaTest();
    }

    private void drawOverlay(float red, float green, float blue, float alpha) {
        GlState.enableBlend();
        GlState.setBlendFuncSeparate(770, 771, 1, 0);
        GlState.setColor4(red, green, blue, alpha);
        GlState.pushMatrix();
        GlState.loadIdentity();
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        buffer.pos(-1.0D, -1.0D, -0.5D).tex(4.0D, 4.0D).endVertex();
        buffer.pos(1.0D, -1.0D, -0.5D).tex(0.0D, 4.0D).endVertex();
        buffer.pos(1.0D, 1.0D, -0.5D).tex(0.0D, 0.0D).endVertex();
        buffer.pos(-1.0D, 1.0D, -0.5D).tex(4.0D, 0.0D).endVertex();
        tessellator.draw();
        GlState.popMatrix();
        GlState.setColor4(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.disableBlend();
    }
}
