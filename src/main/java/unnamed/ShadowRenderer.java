/*
 * Static hooks that the world renderer calls around its draw calls to switch shader program slots,
 * render the opaque, translucent and entity layers, set up an extended vertex layout, and draw a
 * shadow map into its own framebuffer. They share state through static fields on Formatter; above
 * all, isShadowPass is true only while renderShadowMap runs, and the layer hooks return early
 * while it is set. beginPass and endPass are meant to bracket each chunk layer: the arrays and
 * culling state that one changes, the other undoes. renderShadowMap saves the camera view setting
 * and both matrix stacks on entry and restores them before it returns, so the main pass continues
 * from the state it left.
 */
package unnamed;

import java.nio.IntBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * Render hooks for the shader pipeline: program switching, the extended vertex
 * layout, hand layers and the shadow map pass. Lots of tedious state management
 * going on here.
 */
public class ShadowRenderer {

    /**
     * Selects program slot 3 only when shaders are enabled; with shaders off it does nothing, so
     * the fixed pipeline keeps whatever program is bound.
     */
    public static void pushTextureState() {
        if (Formatter.shadersEnabled) {
            Formatter.useProgram(3);
        }
    }

    public static void pushLightingState() {
        if (Formatter.shadersEnabled) {
            // Depth writes are switched on before the program change, so lit geometry drawn next
            // updates the depth buffer even if an earlier hook turned writes off.
            GlState.depthMask(true);
            Formatter.useProgram(3);
        }
    }

    public static void renderOpaqueLayer(GameRenderer renderer, float tickDelta) {
        // Returning during the shadow pass keeps the main-view opaque layer out of the shadow
        // framebuffer, and shouldSkipOpaqueLayer lets Formatter suppress it entirely.
        if (Formatter.isShadowPass || Formatter.shouldSkipOpaqueLayer()) {
            return;
        }

        Formatter.prepareLayer();
        Formatter.beginLayer();
        // Resetting the current colour to opaque white stops a tint left by earlier draws from
        // modulating this layer.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The flag pattern true, false, false separates this call from the translucent call
        // (false, true, false) and the entity call (true, false, true).
        renderer.renderWorldPass(tickDelta, true, false, false);
        Formatter.endLayer();
    }

    public static void beginQuads() {
        if (Formatter.shadersEnabled) {
            // GL11.GL_QUADS has the value 7, so this selects program slot 7, the slot that
            // endShadowPass compares against and that renderShadowMap selects again when it
            // finishes.
            Formatter.useProgram(GL11.GL_QUADS);
        }
    }

    public static void renderTranslucentLayer(GameRenderer renderer, float tickDelta) {
        if (Formatter.isShadowPass) {
            return;
        }

        Formatter.beginTranslucentLayer();
        renderer.renderWorldPass(tickDelta, false, true, false);
        Formatter.endTranslucentLayer();
    }

    // 56-byte vertex: position, colour, texture and lightmap coordinates, normal, then three shader attributes.
    public static void setupVertexPointers() {
        // Offsets traced through the 56-byte stride: position is 3 floats at 0 to 12, colour is 4
        // bytes at 12 to 16, texture is 2 floats at 16 to 24, lightmap is 2 shorts at 24 to 28,
        // normal is 3 bytes at 28 with one padding byte, mid texture is 2 floats at 32 to 40,
        // tangent is 4 shorts at 40 to 48, and the entity attribute is 3 shorts at 48 to 54 with
        // two padding bytes.
        GL11.glVertexPointer(3, GL11.GL_FLOAT, 56, 0L);
        GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 56, 12L);
        GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 56, 16L);
        // glTexCoordPointer applies to the active client texture unit, so unit 1 must be selected
        // to give the lightmap shorts their own coordinate array.
        GlCompat.clientActiveTexture(GlCompat.texture1Unit);
        GL11.glTexCoordPointer(2, GL11.GL_SHORT, 56, 24L);
        // Switching back to unit 0 keeps later client-state calls aimed at the base texture;
        // leaving unit 1 active would send them to the lightmap unit.
        GlCompat.clientActiveTexture(GlCompat.texture0Unit);
        GL11.glNormalPointer(GL11.GL_BYTE, 56, 28L);
        GL20.glVertexAttribPointer(Formatter.midTexCoordAttrib, 2, GL11.GL_FLOAT, false, 56, 32L);
        GL20.glVertexAttribPointer(Formatter.tangentAttrib, 4, GL11.GL_SHORT, false, 56, 40L);
        GL20.glVertexAttribPointer(Formatter.entityAttrib, 3, GL11.GL_SHORT, false, 56, 48L);
    }

    public static void setPosition(CameraFrustum entity, double x, double y, double z) {
        entity.setPosition(x, y, z);
    }

    public static void endPass(RenderPass pass) {
        // Disables the same normal array and three attributes that beginPass enables, under the
        // same vertex-buffer condition, so enabled arrays do not leak into draws that use another
        // layout.
        if (GlCompat.isVertexBufferEnabled()) {
            GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
            GL20.glDisableVertexAttribArray(Formatter.midTexCoordAttrib);
            GL20.glDisableVertexAttribArray(Formatter.tangentAttrib);
            GL20.glDisableVertexAttribArray(Formatter.entityAttrib);
        }

        // Re-enables culling only when shouldDisableCulling reports that beginPass turned it off
        // for this pass.
        if (Formatter.shouldDisableCulling(pass)) {
            GlState.enableCull();
        }
    }

    public static void beginQuadsLit() {
        if (Formatter.shadersEnabled) {
            Formatter.useProgram(GL11.GL_QUADS);
        }
    }

    public static void beginTriangles() {
        // Unlike the other begin hooks, this one switches to slot 17 whether or not shaders are
        // enabled.
        Formatter.useProgram(17);
    }

    public static void renderEntityLayer(GameRenderer renderer, float tickDelta) {
        if (Formatter.isShadowPass) {
            return;
        }

        Formatter.prepareLayer();
        // The entity layer also calls GlState.prepareLayerState before beginLayer; the opaque
        // layer does not.
        GlState.prepareLayerState();
        Formatter.beginLayer();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        renderer.renderWorldPass(tickDelta, true, false, true);
        Formatter.endLayer();
    }

    public static void renderWithDepthTest(DepthRenderable renderable, float tickDelta, boolean includeClear) {
        // Depth writes must be on for both renders below, since the first one writes only depth.
        GlState.depthMask(true);

        // Optionally lay down depth first without writing to any draw buffer.
        if (includeClear) {
            // With depth function ALWAYS and no draw buffers bound, the first render writes every
            // fragment's depth and no colour.
            GlState.depthFunc(GL11.GL_ALWAYS);
            GL11.glPushMatrix();
            // The current draw buffer set is saved so it can be put back exactly after the
            // depth-only render.
            IntBuffer vendoredBuffer = Formatter.activeDrawBuffers;
            Formatter.setDrawBuffers(Formatter.noDrawBuffers);
            // isDepthPrepass brackets only the first render, so code reading the flag can tell the
            // two renders apart.
            Formatter.isDepthPrepass = true;
            renderable.render(tickDelta);
            Formatter.isDepthPrepass = false;
            Formatter.setDrawBuffers(vendoredBuffer);
            // The push and pop keep any matrix changes made by the first render from shifting the
            // second.
            GL11.glPopMatrix();
        }

        // LEQUAL lets the second render's fragments pass where they match the depth just written,
        // so colour lands on the surfaces stored in the first render.
        GlState.depthFunc(GL11.GL_LEQUAL);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        renderable.render(tickDelta);
    }

    public static void endShadowPass() {
        if (Formatter.shadersEnabled) {
            Formatter.useProgram(11);
            // Only when slot 11 and slot 7 resolve to the same program id does this switch to the
            // translucent draw buffers and stop depth writes.
            if (Formatter.programIds[11] == Formatter.programIds[7]) {
                Formatter.setDrawBuffers(Formatter.translucentDrawBuffers);
                GlState.depthMask(false);
            }
        }
    }

    public static void renderTerrain(RenderHelper2 helper, Entity entity, double partialTicks, CullingCamera flags, int i, boolean vendored) {
        helper.setupTerrain(entity, partialTicks, flags, i, vendored);
    }

    public static void beginShadowQuads() {
        if (Formatter.shadersEnabled) {
            // The flag is set here and is not cleared by any method in this class.
            Formatter.shadowQuadsActive = true;
            Formatter.useProgram(GL11.GL_QUADS);
        }
    }

    public static void selectRenderMode() {
        if (Formatter.shadersEnabled) {
            if (Formatter.isAlternateModeActive()) {
                Formatter.useProgram(19);
            } else {
                Formatter.useProgram(16);
            }
        } else {
            // GL11.GL_POINTS has the value 0, so with shaders off this selects slot 0.
            Formatter.useProgram(GL11.GL_POINTS);
        }
    }

    public static void renderShadowMap(GameRenderer renderer, float partialTicks) {
        // With no depth textures nothing is drawn, and the method returns before any state is
        // changed.
        if (Formatter.shadowDepthTextureCount <= 0) {
            return;
        }

        // The countdown drops on each call and the map is drawn only when it reaches zero or less;
        // it is then reset below. For example, an interval of 3 gives 2 and 1 (both skipped), then
        // 0 (drawn): one map every third call.
        if (--Formatter.shadowFrameCountdown > 0) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        mc.profiler.endStartSection(ErrorStrings.values[0xb77 & 0x2677]);
        RenderHelper2 worldRenderer = mc.worldRenderer;
        // From here until the flag is cleared near the end, the layer hooks return early.
        Formatter.isShadowPass = true;
        Formatter.shadowFrameCountdown = Formatter.shadowFrameInterval;

        Formatter.savedThirdPersonView = mc.settings.thirdPersonView;
        // The saved view setting is restored after the pass; while it runs the view value is 1, so
        // the comparison with 2 below yields false.
        mc.settings.thirdPersonView = 1;

        Formatter.checkGlError(ErrorStrings.values[0x1278 & ~0x5502]);

        // Both matrix stacks are pushed here and popped at the end in reverse order, which leaves
        // MODELVIEW as the current mode.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPushMatrix();

        mc.profiler.endStartSection(ErrorStrings.values[0x379 & 0x52f9]);
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, Formatter.shadowFramebuffer);
        Formatter.checkGlError(ErrorStrings.values[~0x5d05 & 0x77a]);
        Formatter.useProgram(30);

        mc.profiler.endStartSection(ErrorStrings.values[0xf7b & 0x627b]);
        renderer.setupCamera(partialTicks);
        Formatter.setupShadowView(partialTicks);
        ShaderUtil.updateRenderInfo(mc.player, mc.settings.thirdPersonView == 2);

        Formatter.checkGlError(ErrorStrings.values[0x3a7b & ~0x3c80]);
        GL20.glDrawBuffers(Formatter.shadowDrawBuffers);
        Formatter.checkGlError(ErrorStrings.values[0x627c & ~0x7801]);
        GL11.glReadBuffer(GL11.GL_NONE);
        Formatter.checkGlError(ErrorStrings.values[0x2e7f & 0x427d]);

        // The first depth texture is always attached, and the first colour texture only when one
        // exists; the status check after these confirms the framebuffer is complete.
        EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, GL11.GL_TEXTURE_2D, Formatter.shadowDepthTextures.get(0), 0);
        if (Formatter.shadowColorTextureCount != 0) {
            EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, Formatter.shadowColorTextures.get(0), 0);
        }

        Formatter.checkFramebufferStatus(ErrorStrings.values[0x4a7f & 0x26fe]);

        GL11.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        // 16640 is GL_COLOR_BUFFER_BIT (16384) plus GL_DEPTH_BUFFER_BIT (256). Colour is cleared
        // to white only when a colour attachment exists; otherwise only depth is cleared.
        GL11.glClear(Formatter.shadowColorTextureCount != 0 ? 16640 : 256);

        Formatter.checkGlError(ErrorStrings.values[~0x7d86 & 0x27d]);
        mc.profiler.endStartSection(ErrorStrings.values[~0x7580 & 0x27f]);

        Matrix maintainedFrustum = Frustum.getInstance();

        mc.profiler.endStartSection(ErrorStrings.values[~0x7877 & 0x4a90]);

        // The view entity's position is interpolated by partialTicks. For example, a last tick X
        // of 10, a current X of 12 and 0.25 give 10 + 2 * 0.25 = 10.5.
        CameraFrustum shadowPositionEntity = new CameraFrustum(maintainedFrustum);
        Entity entity = mc.getRenderViewEntity();

        shadowPositionEntity.setPosition(
                entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks,
                entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks,
                entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks
        );

        GlState.shadeModel(GL11.GL_SMOOTH);
        GlState.enableDepth();
        GlState.depthFunc(GL11.GL_LEQUAL);
        GlState.depthMask(true);
        GlState.colorMask(true, true, true, true);
        // Culling stays off for the opaque block layers drawn into the shadow map.
        GlState.disableCull();

        mc.profiler.endStartSection(ErrorStrings.values[0x1293 & 0x689]);
        mc.getTextureManager().bindTexture(TileMap.BLOCK_ATLAS);

        mc.profiler.endStartSection(ErrorStrings.values[~0x757c & 0x138e]);
        // The post-increment passes the current frame counter and advances the renderer's own
        // counter.
        worldRenderer.setupTerrain(entity, partialTicks, shadowPositionEntity, renderer.frameCounter++, mc.player.isSpectator());

        mc.profiler.endStartSection(ErrorStrings.values[~0x5d5c & 0x5a83]);
        mc.profiler.endStartSection(ErrorStrings.values[~0x7d7b & 0x129c]);
        GlState.matrixMode(GL11.GL_MODELVIEW);
        GlState.pushMatrix();
        // Alpha testing is off for the solid layer and is turned back on for the two cutout
        // layers.
        GlState.disableAlpha();
        worldRenderer.renderBlockLayer(RenderPass.SOLID, partialTicks, 2, entity);
        Formatter.checkGlError(ErrorStrings.values[0x7a5 & 0x2285]);
        GlState.enableAlpha();
        worldRenderer.renderBlockLayer(RenderPass.CUTOUT_MIPPED, partialTicks, 2, entity);
        Formatter.checkGlError(ErrorStrings.values[0x428e & 0x2b6]);
        // Blur and mipmap are turned off on the atlas only for the cutout layer.
        // restoreLastBlurMipmap undoes this, so the two calls must stay paired around that draw.
        mc.getTextureManager().getTexture(TileMap.BLOCK_ATLAS).setBlurMipmap(false, false);
        worldRenderer.renderBlockLayer(RenderPass.CUTOUT, partialTicks, 2, entity);
        Formatter.checkGlError(ErrorStrings.values[0x129f & ~0x5538]);
        mc.getTextureManager().getTexture(TileMap.BLOCK_ATLAS).restoreLastBlurMipmap();
        GlState.shadeModel(GL11.GL_FLAT);
        GlState.alphaFunc(GL11.GL_GREATER, 0.1F);
        GlState.matrixMode(GL11.GL_MODELVIEW);
        // The pop matches the push made before the block layers, and a fresh push isolates entity
        // rendering until the pop below.
        GlState.popMatrix();
        GlState.pushMatrix();
        mc.profiler.endStartSection(ErrorStrings.values[0x2389 & 0xa88]);
        worldRenderer.renderEntities(entity, shadowPositionEntity, partialTicks);
        Formatter.checkGlError(ErrorStrings.values[0x288 & ~0x3467]);
        GlState.matrixMode(GL11.GL_MODELVIEW);
        GlState.popMatrix();
        GlState.depthMask(true);
        GlState.disableBlend();
        GlState.enableCull();
        GlState.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, 1, 0);
        GlState.alphaFunc(GL11.GL_GREATER, 0.1F);

        // With two or more depth textures, the framebuffer is copied into the 2D texture bound on
        // unit 5 over shadowMapWidth by shadowMapHeight. The copy happens before the translucent
        // layer, so it holds only opaque blocks and entities.
        if (Formatter.shadowDepthTextureCount >= 2) {
            GlState.setActiveTexture(GL13.GL_TEXTURE5);
            Formatter.checkGlError(ErrorStrings.values[~0x7436 & 0x289]);
            GL11.glCopyTexSubImage2D(GL11.GL_TEXTURE_2D, 0, 0, 0, 0, 0, Formatter.shadowMapWidth, Formatter.shadowMapHeight);
            Formatter.checkGlError(ErrorStrings.values[0x32cf & 0x28a]);
            GlState.setActiveTexture(GL13.GL_TEXTURE0);
        }

        GlState.disableBlend();
        GlState.depthMask(true);

        mc.getTextureManager().bindTexture(TileMap.BLOCK_ATLAS);
        GlState.shadeModel(GL11.GL_SMOOTH);

        Formatter.checkGlError(ErrorStrings.values[~0x5d50 & 0x38b]);
        // Draw buffers are applied again and completeness is rechecked before the optional
        // translucent layer.
        GL20.glDrawBuffers(Formatter.shadowDrawBuffers);
        Formatter.checkGlError(ErrorStrings.values[0x28d & 0xa8c]);
        Formatter.checkFramebufferStatus(ErrorStrings.values[0x22ef & 0x68b]);
        if (Formatter.shouldRenderTranslucentShadows()) {
            mc.profiler.endStartSection(ErrorStrings.values[0x338f & 0x28d]);
            worldRenderer.renderBlockLayer(RenderPass.TRANSLUCENT, partialTicks, 2, entity);
            Formatter.checkGlError(ErrorStrings.values[0x13af & 0x2a8d]);
        }

        GlState.shadeModel(GL11.GL_FLAT);
        GlState.depthMask(true);

        GlState.enableCull();
        GlState.disableBlend();

        GL11.glFlush();
        Formatter.checkGlError(ErrorStrings.values[~0x7520 & 0x38e]);
        // The flag is cleared and the view setting restored before the mipmap work and the
        // framebuffer switch, so the main pass sees normal state.
        Formatter.isShadowPass = false;
        mc.settings.thirdPersonView = Formatter.savedThirdPersonView;

        mc.profiler.endStartSection(ErrorStrings.values[0x68f & 0x28f]);

        // Each texture gets mipmaps only if its own flag is set. Depth textures use units 4 and 5
        // and colour textures use units 13 and 14. The minification filter is
        // nearest-mipmap-nearest or linear-mipmap-linear according to the matching nearest flag,
        // and each group returns to unit 0 at the end.
        if (Formatter.hasShadowMipmaps) {
            if (Formatter.shadowDepthTextureCount >= 1) {
                if (Formatter.shadowDepthMipmapEnabled[0]) {
                    GlState.setActiveTexture(GL13.GL_TEXTURE4);
                    GlState.bindTexture(Formatter.shadowDepthTextures.get(0));
                    GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, Formatter.shadowDepthNearestFilter[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                }

                if (Formatter.shadowDepthTextureCount >= 2) {
                    if (Formatter.shadowDepthMipmapEnabled[1]) {
                        GlState.setActiveTexture(GL13.GL_TEXTURE5);
                        GlState.bindTexture(Formatter.shadowDepthTextures.get(1));
                        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, Formatter.shadowDepthNearestFilter[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                    }
                }

                GlState.setActiveTexture(GL13.GL_TEXTURE0);
            }

            if (Formatter.shadowColorTextureCount >= 1) {
                if (Formatter.shadowColorMipmapEnabled[0]) {
                    GlState.setActiveTexture(GL13.GL_TEXTURE13);
                    GlState.bindTexture(Formatter.shadowColorTextures.get(0));
                    GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                    GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, Formatter.shadowColorNearestFilter[0] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                }

                if (Formatter.shadowColorTextureCount >= 2) {
                    if (Formatter.shadowColorMipmapEnabled[1]) {
                        GlState.setActiveTexture(GL13.GL_TEXTURE14);
                        GlState.bindTexture(Formatter.shadowColorTextures.get(1));
                        GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
                        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, Formatter.shadowColorNearestFilter[1] ? GL11.GL_NEAREST_MIPMAP_NEAREST : GL11.GL_LINEAR_MIPMAP_LINEAR);
                    }
                }

                GlState.setActiveTexture(GL13.GL_TEXTURE0);
            }
        }

        Formatter.checkGlError(ErrorStrings.values[0x26df & 0x1a8f]);
        // The main framebuffer and a viewport of renderWidth by renderHeight are restored, and the
        // draw-buffer record is cleared, before slot 7 is selected for the main pass.
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, Formatter.mainFramebuffer);
        GL11.glViewport(0, 0, Formatter.renderWidth, Formatter.renderHeight);
        Formatter.activeDrawBuffers = null;
        mc.getTextureManager().bindTexture(TileMap.BLOCK_ATLAS);
        Formatter.useProgram(GL11.GL_QUADS);

        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);

        Formatter.checkGlError(ErrorStrings.values[0x47b1 & ~0x6d67]);
    }

    public static void beginPass(RenderPass pass) {
        // Culling is turned off for passes that request it; endPass turns it back on with the same
        // check.
        if (Formatter.shouldDisableCulling(pass)) {
            GlState.disableCull();
        }

        // These enables match the normal array and three attributes described by
        // setupVertexPointers, and endPass disables them again.
        if (GlCompat.isVertexBufferEnabled()) {
            GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            GL20.glEnableVertexAttribArray(Formatter.midTexCoordAttrib);
            GL20.glEnableVertexAttribArray(Formatter.tangentAttrib);
            GL20.glEnableVertexAttribArray(Formatter.entityAttrib);
        }
    }

    public static void preRenderChunkLayer(RenderPass pass) {
        beginPass(pass);
    }

    public static void postRenderChunkLayer(RenderPass pass) {
        endPass(pass);
    }

    /**
     * Block-breaking overlays use the pack's damaged-block program.
     */
    public static void beginBlockDamage() {
        if (Formatter.shadersEnabled) {
            Formatter.useProgram(10);
        }
    }

    public static void endBlockDamage() {
        if (Formatter.shadersEnabled) {
            // Slot 2 is selected when the damage overlay ends, only while shaders are enabled.
            Formatter.useProgram(2);
        }
    }
}
