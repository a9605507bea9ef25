/*
 * Draws living entities and their name labels through fixed-function GL state. renderEntity2
 * pushes a matrix, interpolates body yaw, head yaw, pitch and limb swing, then translates and
 * rotates. It poses the model and draws it in one of two ways: as a flat team colour in outline
 * mode, or with a hurt or tint overlay followed by each layer. Finally it restores the texture
 * units and pops the matrix. The model, the layer list, the renderOutlines flag, colorBuffer and
 * the static white overlay texture are shared across calls. Each overlay setup that returns true
 * must be followed by its matching teardown before the next draw. Subclasses may swap model and
 * layers before calling renderEntity2.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.nio.FloatBuffer;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

public abstract class LivingRenderer<T extends AbstractLivingEntity> extends EntityRenderer
{
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Distance limit for the label drawn by renderShadow; it is compared squared, so 64 means
     * 4096.
     */
    public static float shadowRange = 64.0F;
    /**
     * Smaller label limit used instead when the entity isInWeb.
     */
    public static float nameTagRange = 32.0F;

    /**
     * Bound on texture unit 2 by setupHurtOverlay, so the overlay colour has an opaque white
     * texture to combine with.
     */
    private static final DynamicTexture overlayTexture = new DynamicTexture(16, 16);
    /**
     * Holds the four overlay colour floats handed to glTexEnv; it is rewritten on every overlay
     * setup.
     */
    protected FloatBuffer colorBuffer = BufferAllocator.createFloatBuffer(4);

    protected AbstractModel model;
    protected boolean renderOutlines;
    /**
     * Draw order of the layers; subclasses may replace the whole list between frames.
     */
    protected List<RenderLayer<T>> layers;

    static
    {
        // Fills all 16 × 16 = 256 pixels with opaque white. The pixels reach the texture only
        // through the upload call below.
        int[] pixels = overlayTexture.getPixels();

        // white
        for (int n = 0; n < 16 * 16; ++n)
        {
            pixels[n] = 0xFFFFFFFF;
        }

        overlayTexture.uploadPixels();
    }

    public LivingRenderer(EntityRenderManager renderer, AbstractModel model, float shadowSize)
    {
        super(renderer);
        layers = Lists.newArrayList();
        renderOutlines = false;
        this.model = model;
        this.shadowSize = shadowSize;
    }

    /**
     * Removes the first equal entry only and returns false if the layer is absent.
     */
    protected <V extends AbstractLivingEntity, U extends RenderLayer<V>> boolean removeLayer(U layer)
    {
        return layers.remove(layer);
    }

    /**
     * The cast is unchecked, so a layer for another entity type is accepted here and fails only
     * when it is drawn.
     */
    public <V extends AbstractLivingEntity, U extends RenderLayer<V>> boolean addLayer(U layer)
    {
        return layers.add((RenderLayer<T>)layer);
    }

    protected float getSwingProgress(T livingBase, float partialTickTime)
    {
        return livingBase.getSwingProgress(partialTickTime);
    }

    /**
     * Lerps from par1 toward par2 along the shorter way round. The loop with an empty body and the
     * while loop wrap the difference into [-180, 180). Example: par1 170, par2 -170, par3 0.5
     * gives a difference of -340, wrapped to 20, so the result is 170 + 10 = 180.
     */
    protected float interpolateRotation(float par1, float par2, float par3)
    {
        float f3;

        for (f3 = par2 - par1; f3 < -180.0F; f3 += 360.0F)
        {
            ;
        }

        while (f3 >= 180.0F)
        {
            f3 -= 360.0F;
        }

        return par1 + par3 * f3;
    }

    /**
     * renderEntity2 passes the age in ticks into partialTicks and the partial tick into ticks. The
     * first rotation turns the model to face its yaw.
     */
    protected void applyRotations(T entity, float partialTicks, float rotationYaw, float ticks)
    {
        GlState.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);

        if (entity.deathTime > 0)
        {
            // Death tilt grows with deathTime: at deathTime 20 and ticks 0 the argument is 19 / 20
            // × 1.6 = 1.52. It then goes through MathHelper.sin, is capped at 1 and scales
            // getDeathMaxRotation, which is 90 by default.
            float f = (entity.deathTime + ticks - 1.0F) / 20.0F * 1.6F;
            f = MathHelper.sin(f);

            if (f > 1.0F)
            {
                f = 1.0F;
            }

            GlState.rotate(f * getDeathMaxRotation(entity), 0.0F, 0.0F, 1.0F);
        }
        else
        {
            // Entities whose colour-stripped name equals either pooled string are drawn upside
            // down; players also need the FLIPPED model part.
            String s = ChatFormat.stripColor(entity.getEntityName());

            if (s != null && (s.equals(StringPool.strings[109]) || s.equals(StringPool.strings[110])) && (!(entity instanceof PlayerEntity) || ((PlayerEntity)entity).hasModelPart(ScoreboardTag.FLIPPED)))
            {
                // Lifts by height + 0.1 before the 180 degree roll, so the flipped body stays
                // above the ground.
                GlState.translate(0.0F, entity.height + 0.1F, 0.0F);
                GlState.rotate(180.0F, 0.0F, 0.0F, 1.0F);
            }
        }
    }

    public void refresh()
    {
    }

    protected void translateToEntity(T entity, double x, double y, double z)
    {
        GlState.translate((float)x, (float)y, (float)z);
    }

    protected float getAgeInTicks(T entity, float partialTicks)
    {
        // Example: ticksExisted 100 with partialTicks 0.25 gives 100.25.
        return (float)entity.ticksExisted + partialTicks;
    }

    protected void onPreRender(T entity, float partialTicks)
    {
    }

    protected void renderLayers(T entity, float par2, float par3, float par4, float par5, float par6, float par7, float par8)
    {
        // Each layer gets its own overlay setup and teardown; layer.isEnabled() decides whether a
        // hurt-only entity tints the layer.
        for (RenderLayer layer : layers)
        {
            boolean flag = setupHurtOverlay(entity, par4, layer.isEnabled());
            layer.render(entity, par2, par3, par4, par5, par6, par7, par8);

            if (flag)
            {
                // Only undone when set up, since setupHurtOverlay changes no state when it returns
                // false.
                teardownDamageOverlay();
            }
        }
    }

    protected boolean setupDeathOverlay(T entity, float partialTicks)
    {
        // Passing true makes hurt or dying entities get the overlay on the main model even with no
        // tint colour.
        return setupHurtOverlay(entity, partialTicks, true);
    }

    public AbstractModel getModel()
    {
        return this.model;
    }

    protected float getDeathMaxRotation(T entity)
    {
        return 90.0F;
    }

    protected int getMixedColor(T entity, float lightBrightness, float partialTicks)
    {
        // Zero has a zero alpha byte, so setupHurtOverlay sees no tint; overrides return ARGB with
        // a non-zero top byte to tint.
        return 0;
    }

    /**
     * Puts the texture environment of units 0, 1 and 2 back after setupHurtOverlay. It disables
     * and unbinds unit 2, resets the colour to white and leaves unit 0 active.
     */
    protected void teardownDamageOverlay()
    {
        GlState.activeTexture(GlCompat.texture0Unit);
        GlState.enableTexture2D();
        GL11.glTexEnvi(8960, 8704, GlCompat.texEnvCombineRgb);
        GL11.glTexEnvi(8960, GlCompat.texEnvRgbSrc0, 8448);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineSrc0, GlCompat.texture0Unit);
        GL11.glTexEnvi(8960, GlCompat.texEnvAlphaSrc0, GlCompat.texEnvColorSrc);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbOp, 768);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc1, 768);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineOp, 8448);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbSrc0, GlCompat.texture0Unit);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbSrc1, GlCompat.texEnvColorSrc);
        GL11.glTexEnvi(8960, GlCompat.texEnvOperandRgb, 770);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc0, 770);
        GlState.activeTexture(GlCompat.texture1Unit);
        GL11.glTexEnvi(8960, 8704, GlCompat.texEnvCombineRgb);
        GL11.glTexEnvi(8960, GlCompat.texEnvRgbSrc0, 8448);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbOp, 768);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc1, 768);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineSrc0, 5890);
        GL11.glTexEnvi(8960, GlCompat.texEnvAlphaSrc0, GlCompat.texEnvCombineSrc3);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineOp, 8448);
        GL11.glTexEnvi(8960, GlCompat.texEnvOperandRgb, 770);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbSrc0, 5890);
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlState.activeTexture(GlCompat.texture2Unit);
        GlState.disableTexture2D();
        GlState.bindTexture(0);
        GL11.glTexEnvi(8960, 8704, GlCompat.texEnvCombineRgb);
        GL11.glTexEnvi(8960, GlCompat.texEnvRgbSrc0, 8448);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbOp, 768);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc1, 768);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineSrc0, 5890);
        GL11.glTexEnvi(8960, GlCompat.texEnvAlphaSrc0, GlCompat.texEnvCombineSrc3);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineOp, 8448);
        GL11.glTexEnvi(8960, GlCompat.texEnvOperandRgb, 770);
        GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbSrc0, 5890);
        GlState.activeTexture(GlCompat.texture0Unit);

        if (DisplayManager.isSceneActive())
        {
            Formatter.color(0F, 0F, 0F, 0F);
        }
    }

    /**
     * When true, renderEntity2 draws the model as flat team colour, skips the layers and skips the
     * base renderEntity.
     */
    public void setRenderOutlines(boolean renderOutlinesIn)
    {

        this.renderOutlines = renderOutlinesIn;
    }

    /**
     * Draws the entity's display name above it if isVisibleTo allows and the squared distance to
     * the render manager's target is below the range squared. Example: at distance 60, 3600 <
     * 4096, so it is drawn with the 64 range.
     */
    public void renderShadow(T entity, double x, double y, double z)
    {
        if (isVisibleTo(entity))
        {
            double d0 = entity.getDistanceSqTo(renderManager.targetEntity);
            float range = entity.isInWeb() ? nameTagRange : shadowRange;

            if (d0 < (double)(range * range))
            {
                String s = entity.getDisplayName().getFormattedText();
                GlState.alphaFunc(516, 0.1F);

                if (entity.isInWeb())
                {
                    FontRenderer fontrenderer = this.getFontRenderer();
                    GlState.pushMatrix();
                    // Sets the label height to height + 0.5 above the entity, lowered by half the
                    // height when isAIEnabled.
                    GlState.translate((float)x, (float)y + entity.height + 0.5F - (entity.isAIEnabled() ? entity.height / 2.0F : 0.0F), (float)z);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    float yawOffset = renderManager.viewInfo.client.gameClient.renderer.getYawOffset(renderManager.yaw);
                    float pitchOffset = renderManager.viewInfo.client.gameClient.renderer.getPitchOffset(renderManager.pitch);

                    // In perspective 2 the yaw is turned a further 180 degrees and the pitch is
                    // negated, so the label keeps facing the camera.
                    if (renderManager.viewInfo.client.gameClient.renderer.isFrontView() && renderManager.viewInfo.perspective == 2)
                    {
                        yawOffset += 180.0F;
                    }

                    GlState.rotate(-yawOffset, 0.0F, 1.0F, 0.0F);
                    GlState.rotate(renderManager.viewInfo.perspective == 2 ? -pitchOffset : pitchOffset, 1.0F, 0.0F, 0.0F);
                    // Negative x and y scales flip the text to read left to right and top down in
                    // world space.
                    GlState.scale(-0.02666667F, -0.02666667F, 0.02666667F);
                    GlState.translate(0.0f, 9.374999f, 0f);
                    GlState.enableBlend();
                    GlState.depthMask(false);
                    GlState.enableAlphaTest();
                    GlState.enableBlend();
                    GlState.blendFuncSeparate(770, 771, 1, 0);
                    NameTagModule settingsModuleSettings = this.getSettings();
                    boolean isPlayer = entity instanceof AbstractClientPlayer;
                    // Shows the 9 × 9 icon only for players when showHudSetting is on and the
                    // player is local or is the client's own player.
                    boolean flag = isPlayer && settingsModuleSettings.showHudSetting.isEnabled() && (((AbstractClientPlayer)entity).isLocal || entity == renderManager.viewInfo.client.player);

                    if (settingsModuleSettings.showTabSetting.isEnabled())
                    {
                        // Background half-width. With the icon, the left edge moves out 9 extra
                        // units before the left vertices and the right edge is then put back.
                        // Example: text width 40 gives l 20, a left edge at -30 and a right edge
                        // at 21.
                        int l = fontrenderer.getStringWidth(s) / 2;

                        if (flag)
                        {
                            l += 9;
                        }

                        Tessellator tessellator = Tessellator.getInstance();
                        VertexBatch worldrenderer = tessellator.getBuffer();
                        // A quad from y -1 to 8 in black at 0.25 alpha, drawn behind the text.
                        worldrenderer.begin(7, DefaultVertexFormats.POSITION_COLOR);
                        worldrenderer.vertex((double)(-l - 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                        worldrenderer.vertex((double)(-l - 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();

                        if (flag)
                        {
                            l -= 9;
                        }

                        worldrenderer.vertex((double)(l + 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                        worldrenderer.vertex((double)(l + 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                        tessellator.draw();
                    }

                    if (flag)
                    {
                        GlState.pushMatrix();
                        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                        GlState.disableTexture2D();
                        GlState.depthMask(true);
                        GlState.enableTexture2D();
                        renderManager.viewInfo.client.getRenderState().bindTexture(GameClient.defaultTexture);
                        // Places the icon just left of the centred text, at -width / 2 - 10.
                        GuiDrawHelper.drawScaledTextureRegion(-fontrenderer.getStringWidth(entity.getDisplayName().getFormattedText()) / 2 - 10, -1, 9.0F, 9.0F, 9, 9, 9.0F, 9.0F);
                        GlState.disableAlphaTest();
                        GlState.popMatrix();
                    }

                    GlState.enableTexture2D();
                    GlState.depthMask(true);
                    // Centres the text on x 0; showScoreboardSetting decides the last flag passed
                    // to renderString.
                    fontrenderer.renderString(s, -fontrenderer.getStringWidth(s) / 2, 0.0F, 553648127, settingsModuleSettings.showScoreboardSetting.isEnabled());
                    GlState.enableDepthTest();
                    GlState.disableBlend();
                    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                    GlState.disableAlphaTest();
                    GlState.popMatrix();
                }
                else
                {
                    // Other entities use the shared label path, with the same half-height drop and
                    // the squared distance.
                    this.renderLabel(entity, x, y - (entity.isAIEnabled() ? (double)(entity.height / 2.0F) : 0.0D), z, s, 0.02666667F, d0);
                }
            }
        }
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        // The cast to T is unchecked; callers must pass an entity of this renderer's type.
        renderEntity2((T)entity, x, y, z, rotationYaw, partialTicks);
    }

    protected boolean bindNameColor(AbstractLivingEntity entity)
    {
        // Defaults to white, 0xFFFFFF, when the entity is not a player, has no team or has a
        // prefix shorter than two characters.
        int colorCode = 16777215;

        if (entity instanceof PlayerEntity)
        {
            Team scoreplayerteam = entity.getTeam();

            if (scoreplayerteam != null)
            {
                String prefix = FontRenderer.getFormatCodes(scoreplayerteam.getPrefix());

                if (prefix.length() >= 2)
                {
                    // Takes the second character of the prefix's format codes as the colour code.
                    colorCode = this.getFontRenderer().getColorCode(prefix.charAt(1));
                }
            }
        }

        // Splits the colour into channels. Despite their names, r holds green and g holds blue.
        // Example: 0xFF8000 gives 1.0, 0.502, 0.0.
        float red = (float)(colorCode >> 16 & 255) / 255.0F;
        float r = (float)(colorCode >> 8 & 255) / 255.0F;
        float g = (float)(colorCode & 255) / 255.0F;
        GlState.enableBlend();
        GlState.activeTexture(GlCompat.texture0Unit);
        GlState.color(red, r, g, 1F);
        // Turns off texturing on units 0 and 1, so the model shows only the flat colour.
        GlState.disableTexture2D();
        GlState.activeTexture(GlCompat.texture1Unit);
        GlState.disableTexture2D();
        GlState.activeTexture(GlCompat.texture0Unit);

        // Always true, so renderEntity2 always calls teardownOverlay after the outline draw.
        return true;
    }

    /**
     * isDamaged means getMixedColor has a non-zero alpha byte; damaged means hurt or dying. With
     * neither, or hurt only with flag false, it changes no state and returns false. Otherwise it
     * sets the combine state on units 0 to 2, fills colorBuffer and returns true, and the caller
     * must then call teardownDamageOverlay.
     */
    protected boolean setupHurtOverlay(T entity, float partialTicks, boolean flag)
    {
        float brightness = entity.getBrightness(partialTicks);
        int mixed = getMixedColor(entity, brightness, partialTicks);
        boolean isDamaged = (mixed >> 24 & 255) > 0;
        boolean damaged = entity.hurtResistantTime > 0 || entity.deathTime > 0;

        if (!isDamaged && !damaged)
        {
            return false;
        }
        else if (!isDamaged && !flag)
        {
            return false;
        }
        else
        {
            GlState.activeTexture(GlCompat.texture0Unit);
            GlState.enableTexture2D();
            GL11.glTexEnvi(8960, 8704, GlCompat.texEnvCombineRgb);
            GL11.glTexEnvi(8960, GlCompat.texEnvRgbSrc0, 8448);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineSrc0, GlCompat.texture0Unit);
            GL11.glTexEnvi(8960, GlCompat.texEnvAlphaSrc0, GlCompat.texEnvColorSrc);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbOp, 768);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc1, 768);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineOp, 7681);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbSrc0, GlCompat.texture0Unit);
            GL11.glTexEnvi(8960, GlCompat.texEnvOperandRgb, 770);
            GlState.activeTexture(GlCompat.texture1Unit);
            GlState.enableTexture2D();
            GL11.glTexEnvi(8960, 8704, GlCompat.texEnvCombineRgb);
            GL11.glTexEnvi(8960, GlCompat.texEnvRgbSrc0, GlCompat.texEnvColorTarget);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineSrc0, GlCompat.texEnvRgbSrc);
            GL11.glTexEnvi(8960, GlCompat.texEnvAlphaSrc0, GlCompat.texEnvCombineSrc3);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc, GlCompat.texEnvRgbSrc);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbOp, 768);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc1, 768);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineSrc2, 770);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineOp, 7681);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbSrc0, GlCompat.texEnvCombineSrc3);
            GL11.glTexEnvi(8960, GlCompat.texEnvOperandRgb, 770);

            // Rewinds, so the four floats always start at index 0 whatever the previous call left.
            colorBuffer.position(0);

            // Hurt or dying takes precedence over a tint colour. Its ARGB comes from the settings
            // panel and is stored in RGBA order.
            if (damaged)
            {
                int color = ModuleSettingsPanel.instance.fovSetting.getColor();

                float a = (float)(color >> 24 & 255) / 255.0F;
                float r = (float)(color >> 16 & 255) / 255.0F;
                float g = (float)(color >> 8 & 255) / 255.0F;
                float b = (float)(color & 255) / 255.0F;

                colorBuffer.put(r);
                colorBuffer.put(g);
                colorBuffer.put(b);
                colorBuffer.put(a);

                if (DisplayManager.isSceneActive())
                {
                    Formatter.color(1F, 0F, 0F, 0.3f);
                }
            }
            else
            {
                float a = (float)(mixed >> 24 & 255) / 255.0F;
                float r = (float)(mixed >> 16 & 255) / 255.0F;
                float g = (float)(mixed >> 8 & 255) / 255.0F;
                float b = (float)(mixed & 255) / 255.0F;

                colorBuffer.put(r);
                colorBuffer.put(g);
                colorBuffer.put(b);
                // A tint stores inverted alpha. Example: mixed 0x80FF0000 gives r 1, g 0, b 0 and
                // 1 - 0.502 = 0.498.
                colorBuffer.put(1.0F - a);

                if (DisplayManager.isSceneActive())
                {
                    Formatter.color(r, g, b, 1.0F - a);
                }
            }

            // Flip sets the limit to the four floats written, so glTexEnv reads exactly those.
            colorBuffer.flip();
            GL11.glTexEnv(8960, 8705, colorBuffer);
            GlState.activeTexture(GlCompat.texture2Unit);
            GlState.enableTexture2D();
            // Unit 2 samples the white overlay texture, so the environment colour blends in.
            GlState.bindTexture(overlayTexture.getGlTextureId());
            GL11.glTexEnvi(8960, 8704, GlCompat.texEnvCombineRgb);
            GL11.glTexEnvi(8960, GlCompat.texEnvRgbSrc0, 8448);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineSrc0, GlCompat.texEnvCombineSrc3);
            GL11.glTexEnvi(8960, GlCompat.texEnvAlphaSrc0, GlCompat.texture1Unit);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbOp, 768);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineAlphaSrc1, 768);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineOp, 7681);
            GL11.glTexEnvi(8960, GlCompat.texEnvCombineRgbSrc0, GlCompat.texEnvCombineSrc3);
            GL11.glTexEnvi(8960, GlCompat.texEnvOperandRgb, 770);
            GlState.activeTexture(GlCompat.texture0Unit);
            return true;
        }
    }

    protected void renderModelWithAlpha(T entity, float par2, float par3, float par4, float par5, float par6, float par7)
    {
        // flag means visible. flag1 means invisible but unable to see the client's player; such an
        // entity is drawn faintly at 0.15 alpha. An invisible entity that can see the player is
        // not drawn at all.
        boolean flag = !entity.isInvisible();
        boolean flag1 = !flag && !entity.canSee(Minecraft.getInstance().player);

        if (flag || flag1)
        {
            // A false return from bindEntityTexture means no texture, so nothing is drawn and no
            // GL state is changed.
            if (!this.bindEntityTexture(entity))
            {
                return;
            }

            if (flag1)
            {
                GlState.pushMatrix();
                GlState.color(1.0F, 1.0F, 1.0F, 0.15F);
                GlState.depthMask(false);
                GlState.enableAlphaTest();
                GlState.enableBlend();
                // Blending with depth writes off makes the faint model see-through; the alpha test
                // at 0.003921569 drops only near-zero alpha.
                GlState.blendFunc(770, 771);
                GlState.alphaFunc(516, 0.003921569F);
            }

            model.render(entity, par2, par3, par4, par5, par6, par7);

            if (flag1)
            {
                GlState.disableBlend();
                GlState.alphaFunc(516, 0.1F);
                GlState.disableAlphaTest();
                // The pop and the restore of depth writes pair with the push and the disable
                // above, and run only on the same faint path.
                GlState.popMatrix();
                GlState.depthMask(true);
            }
        }
    }

    /**
     * Undoes bindNameColor: it re-enables the depth test and texturing on units 0 and 1 and leaves
     * unit 0 active.
     */
    protected void teardownOverlay()
    {
        GlState.enableDepthTest();
        GlState.activeTexture(GlCompat.texture0Unit);
        GlState.enableTexture2D();
        GlState.activeTexture(GlCompat.texture1Unit);
        GlState.enableTexture2D();
        GlState.activeTexture(GlCompat.texture0Unit);
    }

    @Override
    public void renderShadow(Entity entity, double x, double y, double z)
    {
        renderShadow((T)entity, x, y, z);
    }

    /**
     * Gate for labels and shadows: false when the settings are hidden, and true for a client
     * player when showChatSetting is on. Another player with a team follows the team's rule and
     * never reaches the final check. Otherwise the entity needs rendering enabled, must not be the
     * target entity, must be unable to see the player and must have no rider.
     */
    protected boolean isVisibleTo(T entity)
    {
        NameTagModule settingsModel = getSettings();

        if (!settingsModel.isVisible())
        {
            return false;
        }
        else if (entity instanceof ClientPlayer && settingsModel.showChatSetting.isEnabled())
        {
            return true;
        }
        else
        {
            ClientPlayer player = renderManager.viewInfo.client.player;

            if (entity instanceof PlayerEntity && entity != player)
            {
                BaseEntry team = entity.getTeam();
                BaseEntry team1 = player.getTeam();

                if (team != null)
                {
                    Category team$enumvisible = team.getFirstSide();

                    switch (team$enumvisible)
                    {
                        case ALWAYS:
                            return true;

                        case NEVER:
                            return false;

                        case HIDE_FOR_OTHER_TEAMS:
                            // Visible when the viewer has no team or shares this one.
                            return team1 == null || team.sameAs(team1);

                        case HIDE_FOR_OWN_TEAM:
                            // Visible when the viewer has no team or is on a different one.
                            return team1 == null || !team.sameAs(team1);

                        default:
                            return true;
                    }
                }
            }

            return Minecraft.isEntityRenderingEnabled() && entity != renderManager.targetEntity && !entity.canSee(player) && entity.riddenByEntity == null;
        }
    }

    @Override
    protected boolean shouldRenderShadow(Entity entity)
    {
        return isVisibleTo((T)entity);
    }

    public void renderEntity2(T entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        GlState.pushMatrix();
        GlState.enableColorMaterial();
        // Sets the model's state for this frame; isAIEnabled also triples the limb phase and
        // lowers labels elsewhere.
        model.scale = getSwingProgress(entity, partialTicks);
        model.isChild = entity.isChild();
        model.visible = entity.isAIEnabled();

        try
        {
            // f is the body yaw and f1 the head yaw, both interpolated the short way; f2 is the
            // head yaw relative to the body.
            float f = this.interpolateRotation(entity.prevBodyYaw, entity.renderYawOffset, partialTicks);
            float f1 = this.interpolateRotation(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
            float f2 = f1 - f;

            // A child riding a living mount takes its body yaw from the mount. The head offset is
            // clamped to [-85, 85] and, past 50 degrees (2500 = 50²), the body is nudged 20 %
            // toward the head. Example: head 100, mount 0 gives f3 85, f 15, and then 15 + 17 =
            // 32.
            if (model.isChild && entity.ridingEntity instanceof AbstractLivingEntity)
            {
                AbstractLivingEntity entitylivingbase = (AbstractLivingEntity)entity.ridingEntity;
                f = this.interpolateRotation(entitylivingbase.prevBodyYaw, entitylivingbase.renderYawOffset, partialTicks);
                f2 = f1 - f;
                float f3 = MathHelper.wrapDegrees(f2);

                if (f3 < -85.0F)
                {
                    f3 = -85.0F;
                }

                if (f3 >= 85.0F)
                {
                    f3 = 85.0F;
                }

                f = f1 - f3;

                if (f3 * f3 > 2500.0F)
                {
                    f += f3 * 0.2F;
                }
            }

            // Pitch lerped between the previous and current tick.
            float f7 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            this.translateToEntity(entity, x, y, z);
            float f8 = this.getAgeInTicks(entity, partialTicks);
            // Argument order puts the age in the partialTicks slot and the partial tick in the
            // ticks slot of applyRotations.
            this.applyRotations(entity, f8, f, partialTicks);
            GlState.enableRescaleNormal();
            // Flips x and y into the model's coordinate space; onPreRender runs after the flip, so
            // subclass transforms act in model space.
            GlState.scale(-1.0F, -1.0F, 1.0F);
            this.onPreRender(entity, partialTicks);
            GlState.translate(0.0F, -1.5078125F, 0.0F);
            // f4 is the swing amount, capped at 1, and f5 the swing phase moved back by the
            // unfinished part of the tick.
            float f4 = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
            float f5 = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);

            if (entity.isAIEnabled())
            {
                f5 *= 3.0F;
            }

            if (f4 > 1.0F)
            {
                f4 = 1.0F;
            }

            GlState.enableLighting();
            model.setLivingAnimations(entity, f5, f4, partialTicks);
            model.setAngles(f5, f4, f8, f2, f7, 0.0625F, entity);

            boolean depthMask;

            // The outline path draws only the flat-coloured model; the normal path draws the
            // overlaid model and then the layers, unless the entity is a spectating player.
            if (renderOutlines)
            {
                depthMask = bindNameColor(entity);
                renderModelWithAlpha(entity, f5, f4, f8, f2, f7, 0.0625F);

                if (depthMask)
                {
                    teardownOverlay();
                }
            }
            else
            {
                depthMask = setupDeathOverlay(entity, partialTicks);
                renderModelWithAlpha(entity, f5, f4, f8, f2, f7, 0.0625F);

                if (depthMask)
                {
                    teardownDamageOverlay();
                }

                // Restores depth writes before the layers, since the faint invisible path may have
                // turned them off.
                GlState.depthMask(true);

                if (!(entity instanceof PlayerEntity) || !((PlayerEntity)entity).isSpectator())
                {
                    renderLayers(entity, f5, f4, partialTicks, f8, f2, f7, 0.0625F);
                }
            }

        }
        catch (Exception exception)
        {
            // Catching here lets the state restore and popMatrix below still run, keeping the
            // matrix stack balanced.
            LOGGER.error(StringTable3.strings[924], exception);
        }

        GlState.activeTexture(GlCompat.texture1Unit);
        GlState.enableTexture2D();
        GlState.activeTexture(GlCompat.texture0Unit);
        GlState.disableColorMaterial();
        GlState.disableAlphaTest();
        GlState.popMatrix();

        if (!renderOutlines)
        {
            // Handed to the base renderEntity only outside outline mode.
            super.renderEntity(entity, x, y, z, rotationYaw, partialTicks);
        }
    }

    /** Moves the held item before it is drawn; renderers whose model holds it elsewhere override this. */
    public void applyHeldItemOffset()
    {
    }

    /**
     * Public entry point that forwards to the overridable hook.
     */
    public void transformHeldItemLayer()
    {
        this.applyHeldItemOffset();
    }
}
