/*
 * Mirrors much of the fixed-function OpenGL state in static fields so that repeated GL calls with
 * unchanged values are skipped. Most setters compare their arguments with the cached copy, store
 * the new values and only then call GL11 or GlCompat; toggles go through GLObject, which does the
 * same for enable and disable. Texture bindings are cached per unit in textureUnits, indexed by
 * activeTexture, while matrix, viewport and texture-generation parameter calls pass straight
 * through. A GL change made outside these methods is not seen by the cache, so a later setter may
 * skip a call it needs. While ImageOverlayRenderer.renderingHud is set, blending and colour calls
 * take a separate path with fixed alpha blend factors.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

public class GlState
{
    /**
     * Cached polygon-offset fill toggle (combineState) and factors; setPolygonOffset keeps its
     * first argument in offsetY and its second in offsetX.
     */
    private static final TextureEnvState polygonOffset;
    private static final GLObject lighting;
    private static int shadeModel;
    private static final StencilState hintState;
    private static final FramebufferAttachments texGen;
    /**
     * Eight light toggles for indices 0 to 7, built in the static block from consecutive
     * capability numbers starting at 16384; enableLight and disableLight throw
     * ArrayIndexOutOfBoundsException for any other index.
     */
    private static final GLObject[] lights;
    private static final FogState fog;
    private static final CullFaceState cullFace;
    /**
     * One TextureBinding per unit, 32 in all; its unit field holds the texture id cached as bound
     * on that unit and its texture field is that unit's enable toggle.
     */
    public static final TextureBinding[] textureUnits;
    private static final BlendFuncState blend;
    private static final LogicOpState logicOp;
    private static final ColorMaskState colorMask;
    private static final DepthState depthState;
    private static final ColorMaterialState colorMaterial;
    private static final GLObject normalize;
    private static final GLObject rescaleNormal;
    /**
     * An index into textureUnits, not the GL unit number: setActiveTexture stores its argument
     * minus GlCompat.texture0Unit and getActiveTextureUnit adds it back.
     */
    public static int activeTexture;
    private static final ClearState clearState;
    private static final AlphaState alphaState;
    /**
     * The colour last sent with glColor4f, starting as opaque white; resetColor puts -1 in every
     * channel.
     */
    public static final Color4 currentColor;
    /**
     * When false, clear() issues no glClear at all, whatever mask it gets.
     */
    public static boolean clearEnabled;
    
    public static void enableColorMaterial() {
        GlState.colorMaterial.enabled.enable();
    }
    
    public static void enableAlphaTest() {
        GlState.alphaState.alphaTest.enable();
    }
    
    public static void scale(final float x, final float y, final float z) {
        GL11.glScalef(x, y, z);
    }
    
    /**
     * Pushes GL attributes with a fixed mask; neither this nor popAttrib touches any cached field,
     * so if the pop restores state that is cached here, the cache and GL disagree afterwards.
     */
    public static void pushAttrib() {
        GL11.glPushAttrib(8256);
    }
    
    public static void disableCullFace() {
        GlState.cullFace.enabled.disable();
    }
    
    /**
     * Turns generation off for the chosen coordinate through the buffer toggle of the attachment
     * that getTexGenState picks.
     */
    public static void disableTexGen(final TexGenCoord man) {
        getTexGenState(man).buffer.disable();
    }
    
    public static void enableTexture() {
        GlState.textureUnits[GlState.activeTexture].texture.enable();
    }
    
    /**
     * Runs every id from position 0 up to the limit through deleteTexture, so zero ids are skipped
     * and cached bindings are cleared; the final rewind leaves the caller's buffer at position 0
     * again.
     */
    public static void deleteTextures(final IntBuffer ids) {
        ids.rewind();
        while (ids.position() < ids.limit()) {
            deleteTexture(ids.get());
        }
        ids.rewind();
    }
    
    /**
     * Pass-through; the new id is neither bound nor cached.
     */
    public static int genTextures() {
        return GL11.glGenTextures();
    }
    
    /**
     * Every fog setter follows this pattern: compare with FogState, store, then call glFogi or
     * glFogf with that setting's own parameter number. With a != test a NaN argument never equals
     * the cache, so it always reaches GL.
     */
    public static void setFogMode(final int mode) {
        if (mode != GlState.fog.mode) {
            GlState.fog.mode = mode;
            GL11.glFogi(2917, mode);
        }
    }
    
    public static void setFogStart(final float start) {
        if (start != GlState.fog.start) {
            GlState.fog.start = start;
            GL11.glFogf(2915, start);
        }
    }
    
    /**
     * Looks up the coordinate's ordinal in ModeOrdinalMap.modeIndices and picks one of texGen's
     * four FramebufferAttachment fields: 1 is draw, 2 stencil, 3 color, 4 depth, and any other
     * index falls back to drawAttachment.
     */
    private static FramebufferAttachment getTexGenState(final TexGenCoord mode) {
        switch (ModeOrdinalMap.modeIndices[mode.ordinal()]) {
            case 1: {
                return GlState.texGen.drawAttachment;
            }
            case 2: {
                return GlState.texGen.stencilAttachment;
            }
            case 3: {
                return GlState.texGen.colorAttachment;
            }
            case 4: {
                return GlState.texGen.depthAttachment;
            }
            default: {
                return GlState.texGen.drawAttachment;
            }
        }
    }
    
    public static void popMatrix() {
        GL11.glPopMatrix();
    }
    
    public static void translate(final float x, final float y, final float z) {
        GL11.glTranslatef(x, y, z);
    }
    
    public static void disableColorMaterial() {
        GlState.colorMaterial.enabled.disable();
    }
    
    /**
     * Binds to the fixed texture target on the active unit only when the id differs from that
     * unit's cached id; each unit keeps its own cache, so binding one id on two units makes two GL
     * calls.
     */
    public static void bindTexture(final int id) {
        if (id != GlState.textureUnits[GlState.activeTexture].unit) {
            GlState.textureUnits[GlState.activeTexture].unit = id;
            GL11.glBindTexture(3553, id);
        }
    }
    
    public static void setClearDepth(final double d) {
        if (d != GlState.clearState.clearDepth) {
            GlState.clearState.clearDepth = d;
            GL11.glClearDepth(d);
        }
    }
    
    public static void setDepthMask(final boolean mask) {
        if (mask != GlState.depthState.depthMask) {
            GlState.depthState.depthMask = mask;
            GL11.glDepthMask(mask);
        }
    }
    
    public static void setCullFace(final int mode) {
        if (mode != GlState.cullFace.mode) {
            GlState.cullFace.mode = mode;
            GL11.glCullFace(mode);
        }
    }
    
    public static void ortho(final double l, final double r, final double b, final double t, final double n, final double f) {
        GL11.glOrtho(l, r, b, t, n, f);
    }
    
    public static void callList(final int list) {
        GL11.glCallList(list);
    }
    
    /**
     * One differing channel is enough to send all four values in a single glColorMask call and to
     * cache all four.
     */
    public static void setColorMask(final boolean red, final boolean green, final boolean blue, final boolean alpha) {
        if (red != GlState.colorMask.red || green != GlState.colorMask.green || blue != GlState.colorMask.blue || alpha != GlState.colorMask.alpha) {
            GlState.colorMask.red = red;
            GlState.colorMask.green = green;
            GlState.colorMask.blue = blue;
            GlState.colorMask.alpha = alpha;
            GL11.glColorMask(red, green, blue, alpha);
        }
    }
    
    public static void setMatrixMode(final int mode) {
        GL11.glMatrixMode(mode);
    }
    
    public static void scaled(final double x, final double y, final double z) {
        GL11.glScaled(x, y, z);
    }
    
    public static void getFloat(final int pname, final FloatBuffer params) {
        GL11.glGetFloat(pname, params);
    }
    
    /**
     * The shade model is cached as a plain int whose first value is set in the static block.
     */
    public static void setShadeModel(final int mode) {
        if (mode != GlState.shadeModel) {
            GlState.shadeModel = mode;
            GL11.glShadeModel(mode);
        }
    }
    
    public static void enableRescaleNormal() {
        GlState.rescaleNormal.enable();
    }
    
    public static void popAttrib() {
        GL11.glPopAttrib();
    }
    
    /**
     * Compares two integers read back from GL with the cached active unit and bound texture, and
     * logs all four values when they differ. Nothing is logged when the cached texture id is 0 or
     * less, and the GL reads are skipped off the main thread.
     */
    public static void checkTextureUnit() {
        if (DisplayManager.isOnMainThread()) {
            final int glActiveTexture = GL11.glGetInteger(34016);
            final int glTex = GL11.glGetInteger(32873);
            final int ourTex = getActiveTextureUnit();
            final int ourTexName = getBoundTexture();
            if (ourTexName > 0 && (glActiveTexture != ourTex || glTex != ourTexName)) {
                DisplayManager.logInfo(ErrorStrings.strings[0x107D & 0x40FE] + ourTex + ErrorStrings.strings[0x7D & ~0x5702] + glActiveTexture + ErrorStrings.strings[~0x3381 & 0x317E] + ourTexName + ErrorStrings.strings[0x7F & ~0x6180] + glTex);
            }
        }
    }
    
    /**
     * Re-sends the cached id for the active unit with no change check, so GL matches the cache
     * again after something else bound a texture.
     */
    public static void rebindTexture() {
        GL11.glBindTexture(3553, GlState.textureUnits[GlState.activeTexture].unit);
    }
    
    /**
     * Face and mode are cached as a pair: a change to either one re-sends both.
     */
    public static void setColorMaterial(final int face, final int mode) {
        if (face != GlState.colorMaterial.face || mode != GlState.colorMaterial.mode) {
            GlState.colorMaterial.face = face;
            GlState.colorMaterial.mode = mode;
            GL11.glColorMaterial(face, mode);
        }
    }
    
    public static void rotate(final float angle, final float x, final float y, final float z) {
        GL11.glRotatef(angle, x, y, z);
    }
    
    /**
     * Function and reference are cached together, so changing only the reference still makes one
     * glAlphaFunc call with both.
     */
    public static void setAlphaFunc(final int func, final float ref) {
        if (func != GlState.alphaState.alphaFunc || ref != GlState.alphaState.alphaRef) {
            GlState.alphaState.alphaFunc = func;
            GlState.alphaState.alphaRef = ref;
            GL11.glAlphaFunc(func, ref);
        }
    }
    
    public static void enableLighting() {
        GlState.lighting.enable();
    }
    
    public static void disableAlphaTest() {
        GlState.alphaState.alphaTest.disable();
    }
    
    /**
     * Sends a generation parameter for the chosen coordinate with no caching; only the mode given
     * to setTexGenMode is cached.
     */
    public static void setTexGen(final TexGenCoord man, final int pname, final FloatBuffer params) {
        GL11.glTexGen(getTexGenState(man).attachment, pname, params);
    }
    
    public static void enableNormalize() {
        GlState.normalize.enable();
    }
    
    /**
     * Only indices 0 to 7 exist in lights.
     */
    public static void enableLight(final int light) {
        GlState.lights[light].enable();
    }
    
    public static void translated(final double x, final double y, final double z) {
        GL11.glTranslated(x, y, z);
    }
    
    /**
     * Returns the id cached for the active unit; GL is not queried, so the result is only as
     * accurate as the cache.
     */
    public static int getBoundTexture() {
        return GlState.textureUnits[GlState.activeTexture].unit;
    }
    
    /**
     * Both factors are compared and cached as a pair, and glPolygonOffset gets them in the order
     * they were passed.
     */
    public static void setPolygonOffset(final float off, final float off2) {
        if (off != GlState.polygonOffset.offsetY || off2 != GlState.polygonOffset.offsetX) {
            GlState.polygonOffset.offsetY = off;
            GlState.polygonOffset.offsetX = off2;
            GL11.glPolygonOffset(off, off2);
        }
    }
    
    /**
     * During HUD rendering this skips the cache and always calls blendFuncSeparate with the given
     * RGB factors and fixed alpha factors 1 and 771, leaving the cached factors as they were.
     * Otherwise only the RGB pair is compared and cached; the cached alpha factors stay untouched
     * even though glBlendFunc sets both.
     */
    public static void setBlendFunc(final int src, final int dst) {
        if (ImageOverlayRenderer.renderingHud) {
            GlCompat.blendFuncSeparate(src, dst, 1, 771);
        }
        else if (src != GlState.blend.srcRgb || dst != GlState.blend.dstRgb) {
            GlState.blend.srcRgb = src;
            GlState.blend.dstRgb = dst;
            GL11.glBlendFunc(src, dst);
        }
    }
    
    /**
     * The mode is cached in the chosen attachment's bindingId, so a repeated mode for the same
     * coordinate makes no glTexGeni call.
     */
    public static void setTexGenMode(final TexGenCoord man, final int mode) {
        final FramebufferAttachment fb = getTexGenState(man);
        if (mode != fb.bindingId) {
            fb.bindingId = mode;
            GL11.glTexGeni(fb.attachment, 9472, mode);
        }
    }
    
    /**
     * Alpha 1.0 is never below 1, so the HUD substitution in setColor4 never applies to this call.
     */
    public static void setColor3(final float red, final float green, final float blue) {
        setColor4(red, green, blue, 1.0f);
    }
    
    /**
     * Any differing channel sends and caches all four clear colour values.
     */
    public static void setClearColor(final float red, final float green, final float blue, final float alpha) {
        if (red != GlState.clearState.clearColor.red || green != GlState.clearState.clearColor.green || blue != GlState.clearState.clearColor.blue || alpha != GlState.clearState.clearColor.alpha) {
            GlState.clearState.clearColor.red = red;
            GlState.clearState.clearColor.green = green;
            GlState.clearState.clearColor.blue = blue;
            GlState.clearState.clearColor.alpha = alpha;
            GL11.glClearColor(red, green, blue, alpha);
        }
    }
    
    public static void multMatrix(final FloatBuffer buffer) {
        GL11.glMultMatrix(buffer);
    }
    
    public static void setFogEnd(final float end) {
        if (end != GlState.fog.end) {
            GlState.fog.end = end;
            GL11.glFogf(2916, end);
        }
    }
    
    public static void disableLight(final int light) {
        GlState.lights[light].disable();
    }
    
    public static void enableFog() {
        GlState.fog.enabled.enable();
    }
    
    public static void setLogicOp(final int mode) {
        if (mode != GlState.logicOp.mode) {
            GlState.logicOp.mode = mode;
            GL11.glLogicOp(mode);
        }
    }
    
    /**
     * During HUD rendering, ImageOverlayRenderer.visible follows the blend toggle, and setColor4
     * reads it to decide whether to force alpha to 1.
     */
    public static void disableBlend() {
        if (ImageOverlayRenderer.renderingHud) {
            ImageOverlayRenderer.visible = false;
        }
        GlState.blend.blend.disable();
    }
    
    public static void enableDepthTest() {
        GlState.depthState.enabled.enable();
    }
    
    public static void enableCullFace() {
        GlState.cullFace.enabled.enable();
    }
    
    public static void disableNormalize() {
        GlState.normalize.disable();
    }
    
    public static void disableRescaleNormal() {
        GlState.rescaleNormal.disable();
    }
    
    public static void pushMatrix() {
        GL11.glPushMatrix();
    }
    
    public static void disableColorLogicOp() {
        GlState.logicOp.enabled.disable();
    }
    
    /**
     * Sets visible before enabling blending, so a colour set right after this keeps its alpha even
     * during HUD rendering.
     */
    public static void enableBlend() {
        if (ImageOverlayRenderer.renderingHud) {
            ImageOverlayRenderer.visible = true;
        }
        GlState.blend.blend.enable();
    }
    
    /**
     * Puts -1 in every channel so that the next setColor4 reaches GL unless it passes -1 for all
     * four; useful when GL's current colour may have been changed elsewhere.
     */
    public static void resetColor() {
        GlState.currentColor.alpha = -1.0f;
        GlState.currentColor.blue = -1.0f;
        GlState.currentColor.green = -1.0f;
        GlState.currentColor.red = -1.0f;
    }
    
    public static void enableTexGen(final TexGenCoord man) {
        getTexGenState(man).buffer.enable();
    }
    
    public static void setFogDensity(final float density) {
        if (density != GlState.fog.density) {
            GlState.fog.density = density;
            GL11.glFogf(2914, density);
        }
    }
    
    public static void disableFog() {
        GlState.fog.enabled.disable();
    }
    
    /**
     * Reverses setActiveTexture: with activeTexture at 2 the result is GlCompat.texture0Unit + 2.
     */
    public static int getActiveTextureUnit() {
        return GlCompat.texture0Unit + GlState.activeTexture;
    }
    
    /**
     * Id 0 is ignored. After deletion, every unit whose cached id equals the deleted one is reset
     * to 0, so a later bindTexture with that same number is not skipped as already bound.
     */
    public static void deleteTexture(final int texture) {
        if (texture != 0) {
            GL11.glDeleteTextures(texture);
            for (final TextureBinding state : GlState.textureUnits) {
                if (state.unit == texture) {
                    state.unit = 0;
                }
            }
        }
    }
    
    /**
     * Takes the absolute GL unit number: passing texture0Unit + 3 stores 3 and switches GL, while
     * passing it again makes no call. The stored offset must lie in 0 to 31, or the next
     * textureUnits access throws.
     */
    public static void setActiveTexture(final int texture) {
        if (GlState.activeTexture != texture - GlCompat.texture0Unit) {
            GlState.activeTexture = texture - GlCompat.texture0Unit;
            GlCompat.activeTexture(texture);
        }
    }
    
    public static void disableLighting() {
        GlState.lighting.disable();
    }
    
    public static void disableTexture() {
        GlState.textureUnits[GlState.activeTexture].texture.disable();
    }
    
    public static void loadIdentity() {
        GL11.glLoadIdentity();
    }
    
    /**
     * The mask goes to glClear unchanged; the cached clear colour and depth are whatever the
     * setters last sent.
     */
    public static void clear(final int mask) {
        if (GlState.clearEnabled) {
            GL11.glClear(mask);
        }
    }
    
    /**
     * During HUD rendering with a destination alpha factor other than 771, the call is sent with
     * alpha factors 1 and 771 and the cache is left as it was. With 771 it takes the normal path,
     * which compares and caches all four factors.
     */
    public static void setBlendFuncSeparate(final int src, final int dst, final int src2, final int dst2) {
        if (ImageOverlayRenderer.renderingHud && dst2 != 771) {
            GlCompat.blendFuncSeparate(src, dst, 1, 771);
        }
        else if (src != GlState.blend.srcRgb || dst != GlState.blend.dstRgb || src2 != GlState.blend.srcAlpha || dst2 != GlState.blend.dstAlpha) {
            GlState.blend.srcRgb = src;
            GlState.blend.dstRgb = dst;
            GlState.blend.srcAlpha = src2;
            GlState.blend.dstAlpha = dst2;
            GlCompat.blendFuncSeparate(src, dst, src2, dst2);
        }
    }
    
    public static void setViewport(final int x, final int y, final int width, final int height) {
        GL11.glViewport(x, y, width, height);
    }
    
    /**
     * When HUD rendering is on with blending flagged off, an alpha below 1 is replaced:
     * setColor4(1, 1, 1, 0.5f) recurses as setColor4(1, 1, 1, 1.0f), which no longer meets the
     * alpha test and ends the recursion.
     */
    public static void setColor4(final float red, final float green, final float blue, final float alpha) {
        if (!ImageOverlayRenderer.visible && ImageOverlayRenderer.renderingHud && alpha < 1.0f) {
            setColor4(red, green, blue, 1.0f);
        }
        else if (red != GlState.currentColor.red || green != GlState.currentColor.green || blue != GlState.currentColor.blue || alpha != GlState.currentColor.alpha) {
            GlState.currentColor.red = red;
            GlState.currentColor.green = green;
            GlState.currentColor.blue = blue;
            GlState.currentColor.alpha = alpha;
            GL11.glColor4f(red, green, blue, alpha);
        }
    }
    
    public static void disableDepthTest() {
        GlState.depthState.enabled.disable();
    }
    
    public static void enableColorLogicOp() {
        GlState.logicOp.enabled.enable();
    }
    
    public static void setDepthFunc(final int mode) {
        if (mode != GlState.depthState.func) {
            GlState.depthState.func = mode;
            GL11.glDepthFunc(mode);
        }
    }
    
    /**
     * Toggles polygon offset through the combineState toggle of polygonOffset.
     */
    public static void disablePolygonOffsetFill() {
        GlState.polygonOffset.combineState.disable();
    }
    
    public static void enablePolygonOffsetFill() {
        GlState.polygonOffset.combineState.enable();
    }
    
    public static boolean enabled = true;

    /**
     * The one-line methods from here on forward their arguments unchanged to the methods above, so
     * they keep exactly the caching and HUD behaviour of the method they call.
     */
    public static void color(final float red, final float green, final float blue, final float alpha) { setColor4(red, green, blue, alpha); }
    public static void color(final float red, final float green, final float blue) { setColor3(red, green, blue); }
    public static void color4f(final float red, final float green, final float blue, final float alpha) { setColor4(red, green, blue, alpha); }
    public static void setColor(final float red, final float green, final float blue, final float alpha) { setColor4(red, green, blue, alpha); }
    public static void setColor4f(final float red, final float green, final float blue, final float alpha) { setColor4(red, green, blue, alpha); }
    public static void color3f(final float red, final float green, final float blue) { setColor3(red, green, blue); }
    public static void depthMask(final boolean mask) { setDepthMask(mask); }
    public static void enableDepthMask() { setDepthMask(true); }
    public static void depthFunc(final int mode) { setDepthFunc(mode); }
    public static void enableDepth() { enableDepthTest(); }
    public static void disableDepth() { disableDepthTest(); }
    public static void enableTexture2D() { enableTexture(); }
    public static void disableTexture2D() { disableTexture(); }
    public static void enableTextureUnit() { enableTexture(); }
    public static void matrixMode(final int mode) { setMatrixMode(mode); }
    public static void enableAlpha() { enableAlphaTest(); }
    public static void disableAlpha() { disableAlphaTest(); }
    public static void alphaFunc(final int func, final float ref) { setAlphaFunc(func, ref); }
    public static void activeTexture(final int texture) { setActiveTexture(texture); }
    public static void setActiveUnit(final int texture) { setActiveTexture(texture); }
    // Its caller (a sprite's own mipmap texture) hands it the id of that texture to bind.
    public static void setUnit(final int texture) { bindTexture(texture); }
    public static int getActiveUnit() { return getActiveTextureUnit(); }
    public static void blendFunc(final int src, final int dst) { setBlendFunc(src, dst); }
    public static void blendFunc(final int src, final int dst, final int src2, final int dst2) { setBlendFuncSeparate(src, dst, src2, dst2); }
    public static void blendFuncSeparate(final int src, final int dst, final int src2, final int dst2) { setBlendFuncSeparate(src, dst, src2, dst2); }
    public static void tryBlendFuncSeparate(final int src, final int dst, final int src2, final int dst2) { setBlendFuncSeparate(src, dst, src2, dst2); }
    public static void shadeModel(final int mode) { setShadeModel(mode); }
    public static void enableCull() { enableCullFace(); }
    public static void disableCull() { disableCullFace(); }
    public static void cullFace(final int mode) { setCullFace(mode); }
    public static void colorMask(final boolean red, final boolean green, final boolean blue, final boolean alpha) { setColorMask(red, green, blue, alpha); }
    public static void viewport(final int x, final int y, final int width, final int height) { setViewport(x, y, width, height); }
    public static void doPolygonOffset(final float factor, final float units) { setPolygonOffset(factor, units); }
    public static void enablePolygonOffset() { enablePolygonOffsetFill(); }
    public static void disablePolygonOffset() { disablePolygonOffsetFill(); }
    public static void enableColorLogic() { enableColorLogicOp(); }
    public static void disableColorLogic() { disableColorLogicOp(); }
    public static void colorLogicOp(final int mode) { setLogicOp(mode); }
    public static void clearColor(final float red, final float green, final float blue, final float alpha) { setClearColor(red, green, blue, alpha); }
    public static void clearDepth(final double depth) { setClearDepth(depth); }
    public static void translatef(final float x, final float y, final float z) { translate(x, y, z); }
    public static void translateDouble(final double x, final double y, final double z) { translated(x, y, z); }
    public static void scalef(final float x, final float y, final float z) { scale(x, y, z); }
    public static void scaleMatrix(final float x, final float y, final float z) { scale(x, y, z); }
    public static void texGen(final TexGenCoord man, final int pname, final FloatBuffer params) { setTexGen(man, pname, params); }
    public static void texGenMode(final TexGenCoord man, final int mode) { setTexGenMode(man, mode); }
    public static void setTexEnv(final int face, final int mode) { setColorMaterial(face, mode); }
    public static void bindCurrentTexture() { rebindTexture(); }
    public static void setupTexture(final int id) { bindTexture(id); }
    // Its callers (the framebuffer, a sprite's own texture) take the id of a new texture from it.
    public static int getMaxTextureSize() { return genTextures(); }
    // A saved matrix, not saved attributes: the cached state above must keep matching GL's.
    public static void pushState() { pushMatrix(); }
    public static void popState() { popMatrix(); }
    public static void restoreMatrix() { disableFog(); }
    public static void resetState() { resetColor(); }
    public static void resetBlend() { disableBlend(); }
    public static void prepareRender() { enableTexture(); }
    /**
     * enableBlend runs first so HUD rendering sees visible set. During HUD rendering the
     * destination alpha factor 0 differs from 771, so the call becomes blendFuncSeparate(770, 771,
     * 1, 771) and the blend cache keeps its old values.
     */
    public static void prepareLayerState() {
        enableBlend();
        setBlendFuncSeparate(770, 771, 1, 0);
    }

    static {
        // Every toggle built here starts cached as off, so the cache assumes GL has those
        // capabilities off when this class first loads.
        polygonOffset = new TextureEnvState();
        lighting = new GLObject(2896);
        GlState.shadeModel = 7425;
        hintState = new StencilState();
        texGen = new FramebufferAttachments();
        lights = new GLObject[8];
        fog = new FogState();
        cullFace = new CullFaceState();
        textureUnits = new TextureBinding[32];
        blend = new BlendFuncState();
        logicOp = new LogicOpState();
        colorMask = new ColorMaskState();
        depthState = new DepthState();
        colorMaterial = new ColorMaterialState();
        normalize = new GLObject(2977);
        GlState.activeTexture = 0;
        rescaleNormal = new GLObject(32826);
        clearState = new ClearState();
        alphaState = new AlphaState();
        currentColor = new Color4();
        GlState.clearEnabled = true;
        // Light i gets capability 16384 + i, so index 0 maps to 16384 and index 7 to 16391.
        for (int lightIndex = 0; lightIndex < 8; ++lightIndex) {
            GlState.lights[lightIndex] = new GLObject(16384 + lightIndex);
        }
        // Fills all 32 slots so that bindTexture, getBoundTexture and deleteTexture never meet a
        // null entry.
        for (int i = 0; i < GlState.textureUnits.length; ++i) {
            GlState.textureUnits[i] = new TextureBinding();
        }
    }

    /** The three-float form callers use for a plain move (as when sneaking), the same as translate. */
    public static void rotate(final float x, final float y, final float z) { translate(x, y, z); }
    /**
     * Double overloads: Java overload resolution picks these over the float forms when the
     * arguments are doubles.
     */
    public static void translate(final double x, final double y, final double z) { translated(x, y, z); }
    public static void scale(final double x, final double y, final double z) { scaled(x, y, z); }
}
