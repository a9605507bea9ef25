/*
 * Presents the OpenGL calls the renderer needs through one method each, whether the context offers
 * core, ARB or EXT entry points: multitexturing, separate blend factors, framebuffer and
 * renderbuffer objects, vertex buffers, shader programs and uniforms. initCapabilities must run
 * once, with a context current, before the flags mean anything. It reads the LWJGL
 * ContextCapabilities, sets the private selector flags and fboApiLevel, fills the public enum
 * fields, builds the extensionInfo report and probes the CPU. Every other wrapper reads those
 * flags on each call and forwards its arguments unchanged to the chosen binding. Before
 * initialization the static defaults route shader, buffer and multitexture calls to GL13, GL15 and
 * GL20, blending to glBlendFunc, and leave the framebuffer wrappers inert.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBVertexBufferObject;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

import oshi.SystemInfo;
import oshi.hardware.Processor;

// Routes GL calls to the core, ARB or EXT entry points depending on the context's capabilities.
public class GlCompat {
    /**
     * Set from the lower-cased string that glGetString returns in initCapabilities, when it
     * contains ConstantStrings.strings[354]; it then leads either to forceVboWorkaround or to a
     * ClickHandler call.
     */
    public static boolean isSpecialRenderer;
    /**
     * True only if isSpecialRenderer and hasVertexBuffers both held during initCapabilities;
     * nothing in this class clears it again.
     */
    public static boolean forceVboWorkaround;
    /**
     * Holds 35044 after initCapabilities when vertex buffers exist, and 0 otherwise, as does
     * arrayBufferTarget below; callers pass them to bindBuffer and bufferData.
     */
    public static int staticDrawUsage;
    public static int arrayBufferTarget;
    /**
     * True only when core OpenGL 1.5 is absent but the ARB vertex buffer extension exists;
     * genBuffer, bindBuffer, bufferData and deleteBuffers then take the ARB calls.
     */
    private static boolean useArbVertexBuffers;
    /**
     * True with core OpenGL 1.5 or the ARB extension; isVertexBufferEnabled requires it.
     */
    public static boolean hasVertexBuffers;

    public static boolean hasOpenGL21;
    /**
     * True with OpenGL 2.1, or with all three of ARB shader objects, vertex shader and fragment
     * shader; one or two of the extensions alone are not enough.
     */
    private static boolean hasShaderSupport;
    /**
     * Chosen only when shaders are supported without OpenGL 2.1; each shader and uniform wrapper
     * then calls ARBShaderObjects or ARBVertexShader instead of GL20.
     */
    private static boolean useArbShaders;
    /**
     * True only when both the framebuffer API and shader support were found.
     */
    public static boolean canUseFramebufferShaders;
    /**
     * These four stay 0 unless shaders are supported; both support branches assign identical
     * numbers, so only useArbShaders and the report text differ between them.
     */
    public static int fragmentShaderType;
    public static int vertexShaderType;
    public static int linkStatus;
    public static int compileStatus;

    /**
     * Left at 0 when useFramebufferApi is false; each of the three API levels assigns the same
     * numbers, so callers can pass them to the wrappers without knowing which level was picked.
     */
    public static int framebufferTarget;
    public static int renderbufferTarget;
    public static int colorAttachment0;
    public static int depthAttachment;
    public static int framebufferComplete;
    public static int fboAttachmentMissingCode;
    public static int fboDimensionsMissingCode;
    public static int fboIncompleteDimensions;
    public static int fboIncompleteReadBuffer;
    /**
     * True only when EXT_blend_func_separate exists without core OpenGL 1.4; blendFuncSeparate
     * then calls the EXT entry point.
     */
    public static boolean useArbBlendFuncSeparateExt;
    /**
     * Besides choosing the blend path, this is also required for useFramebufferApi to become true.
     */
    private static boolean hasBlendFuncSeparate;
    /**
     * ARB entry points are chosen only when core OpenGL 1.3 is missing; activeTexture,
     * clientActiveTexture and multiTexCoord2f read it.
     */
    private static boolean useArbMultitexture;
    /**
     * Selects only which report text initCapabilities appends; the combiner fields get the same
     * values either way.
     */
    private static boolean hasTexEnvCombine;
    /**
     * The combiner fields below are filled with fixed numbers in initCapabilities, then
     * texEnvCombineRgbOp and texEnvCombineAlphaSrc are overwritten from texEnvOperand0Rgb and
     * texEnvSource2Rgb.
     */
    public static int texEnvColorTarget;
    public static int texEnvColorSrc;
    public static int texEnvRgbSrc;
    public static int texEnvCombineAlphaSrc;
    public static int texEnvCombineRgbOp;
    public static int texEnvCombineAlphaOp;
    public static int texEnvCombineSrc0;
    public static int texEnvCombineSrc2;
    public static int texEnvCombineSrc3;
    public static int texEnvSource2Rgb;
    public static int texEnvOperand0Rgb;
    public static int texEnvCombineRgbSrc0;
    public static int texEnvCombineRgbSrc1;
    public static int texEnvCombineRgbSrc2;
    public static int texEnvCombineOp;
    public static int texEnvOperandRgb;
    public static int texEnvAlphaSrc0;
    public static int texEnvCombineAlphaSrc0;
    public static int texEnvCombineAlphaSrc1;

    /**
     * After initCapabilities these hold 33984, 33985 and 33986, starting at the GL_TEXTURE0 value
     * declared below; they are 0 before it runs, so multiTexCoord2f compares against 0 until then.
     */
    public static int texture0Unit;
    public static int texture1Unit;
    public static int texture2Unit;

    /**
     * Requires separate blend factors plus OpenGL 3.0, ARB or EXT framebuffer objects; while
     * false, the framebuffer wrappers do nothing and the gen and status calls return -1.
     */
    public static boolean useFramebufferApi;
    /**
     * 0 selects GL30, 1 the ARB extension, 2 the EXT extension; OpenGL 3.0 wins over ARB, and ARB
     * over EXT, by the order of checks in initCapabilities.
     */
    private static int fboApiLevel;

    /**
     * Grows only by concatenation inside initCapabilities and is never reset, so a second call
     * appends a second report after the first.
     */
    private static String extensionInfo = Strings3.strings[0];
    /**
     * Stays null until the processor probe succeeds; getCpuInfo substitutes a pooled string while
     * it is null.
     */
    private static String cpuInfo;

    /**
     * Last coordinates sent to texture1Unit through multiTexCoord2f or setLightmapTextureCoords;
     * calls for other units leave them unchanged.
     */
    public static float lastTexCoordS = 0.0f;
    public static float lastTexCoordT = 0.0f;

    /**
     * Every framebuffer wrapper follows this shape: it returns early without the API, then the
     * switch on fboApiLevel picks GL30, ARB or EXT, and any other level falls through doing
     * nothing.
     */
    public static void deleteRenderbuffers(int renderbuffer) {
        if (!GlCompat.useFramebufferApi)
            return;
        switch (GlCompat.fboApiLevel) {
            case 0:
                GL30.glDeleteRenderbuffers(renderbuffer);
                break;
            case 1:
                ARBFramebufferObject.glDeleteRenderbuffers(renderbuffer);
                break;
            case 2:
                EXTFramebufferObject.glDeleteRenderbuffersEXT(renderbuffer);
        }
    }

    /**
     * Both handles must come from createProgram and createShader made under the same useArbShaders
     * setting, since the ARB and core paths take different kinds of handles.
     */
    public static void attachShader(int program, int shader) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glAttachObjectARB(program, shader);
        else
            GL20.glAttachShader(program, shader);
    }

    /**
     * LWJGL takes the element count from the buffer's remaining floats divided by four, so a
     * buffer with 8 floats remaining sets two vec4 elements of an array uniform.
     */
    public static void setUniform4(int location, FloatBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform4ARB(location, value);
        else
            GL20.glUniform4(location, value);
    }

    /**
     * The count is the remaining floats divided by nine; 18 remaining floats upload two 3x3
     * matrices.
     */
    public static void setUniformMatrix3(int location, boolean transpose, FloatBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniformMatrix3ARB(location, transpose, value);
        else
            GL20.glUniformMatrix3(location, transpose, value);
    }

    /**
     * Without the framebuffer API this returns silently, so the caller gets no sign that nothing
     * was attached.
     */
    public static void attachTexture2D(int target, int attachment, int textureTarget, int texture, int level) {
        if (!GlCompat.useFramebufferApi)
            return;
        switch (GlCompat.fboApiLevel) {
            case 0:
                GL30.glFramebufferTexture2D(target, attachment, textureTarget, texture, level);
                break;
            case 1:
                ARBFramebufferObject.glFramebufferTexture2D(target, attachment, textureTarget, texture, level);
                break;
            case 2:
                EXTFramebufferObject.glFramebufferTexture2DEXT(target, attachment, textureTarget, texture, level);
        }
    }

    /**
     * False until initCapabilities has run.
     */
    public static boolean framebufferShadersEnabled() {
        return GlCompat.canUseFramebufferShaders;
    }

    /**
     * The ARB path goes through ARBVertexShader rather than ARBShaderObjects; GL returns -1 for a
     * name that is not an active attribute.
     */
    public static int getAttribLocation(int program, CharSequence name) {
        return GlCompat.useArbShaders ? ARBVertexShader.glGetAttribLocationARB(program, name) : GL20.glGetAttribLocation(program, name);
    }

    /**
     * Returns StringPool.strings[750] when initCapabilities has not run or the processor probe
     * threw.
     */
    public static String getCpuInfo() {
        return GlCompat.cpuInfo == null ? StringPool.strings[750] : GlCompat.cpuInfo;
    }

    /**
     * Renderbuffer 0 unbinds under all three levels; nothing happens without the API.
     */
    public static void bindRenderbuffer(int target, int renderbuffer) {
        if (!GlCompat.useFramebufferApi)
            return;
        switch (GlCompat.fboApiLevel) {
            case 0:
                GL30.glBindRenderbuffer(target, renderbuffer);
                break;
            case 1:
                ARBFramebufferObject.glBindRenderbuffer(target, renderbuffer);
                break;
            case 2:
                EXTFramebufferObject.glBindRenderbufferEXT(target, renderbuffer);
        }
    }

    /**
     * Allocates storage for whichever renderbuffer bindRenderbuffer last bound on target, so that
     * call must come first.
     */
    public static void renderbufferStorage(int target, int internalformat, int width, int height) {
        if (!GlCompat.useFramebufferApi)
            return;
        switch (GlCompat.fboApiLevel) {
            case 0:
                GL30.glRenderbufferStorage(target, internalformat, width, height);
                break;
            case 1:
                ARBFramebufferObject.glRenderbufferStorage(target, internalformat, width, height);
                break;
            case 2:
                EXTFramebufferObject.glRenderbufferStorageEXT(target, internalformat, width, height);
        }
    }

    /**
     * Success is read afterwards with getShaderParam(shader, compileStatus) and, on failure,
     * getShaderInfoLog.
     */
    public static void compileShader(int shader) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glCompileShaderARB(shader);
        else
            GL20.glCompileShader(shader);
    }

    /**
     * The ARB path uses the same object-parameter query for shaders and programs, so this differs
     * from getProgramParam only on the GL20 path.
     */
    public static int getShaderParam(int object, int pname) {
        return GlCompat.useArbShaders ? ARBShaderObjects.glGetObjectParameteriARB(object, pname) : GL20.glGetShaderi(object, pname);
    }

    /**
     * Returns -1 when the framebuffer API is missing; the other wrappers ignore such a handle,
     * because they also return early.
     */
    public static int genRenderbuffer() {
        if (!GlCompat.useFramebufferApi)
            return -1;
        switch (GlCompat.fboApiLevel) {
            case 0:
                return GL30.glGenRenderbuffers();
            case 1:
                return ARBFramebufferObject.glGenRenderbuffers();
            case 2:
                return EXTFramebufferObject.glGenRenderbuffersEXT();
            default:
                return -1;
        }
    }

    /**
     * The capability alone is not enough: it is false while DisplayManager reports compressed
     * textures or multisampling, or while settings.showCrosshair is false.
     */
    public static boolean isFramebufferEnabled() {
        return !DisplayManager.isTextureCompressed() && !DisplayManager.isMultisampled() && GlCompat.useFramebufferApi && Minecraft.getInstance().settings.showCrosshair;
    }

    /**
     * The name is valid only for the binding family chosen at initialization; pass it to
     * bindBuffer and deleteBuffers, which read the same flag.
     */
    public static int genBuffer() {
        return GlCompat.useArbVertexBuffers ? ARBVertexBufferObject.glGenBuffersARB() : GL15.glGenBuffers();
    }

    /**
     * Sets a single int on the program made current by useProgram.
     */
    public static void setUniform1(int location, int v0) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform1iARB(location, v0);
        else
            GL20.glUniform1i(location, v0);
    }

    /**
     * On the ARB path shaders and programs share glDeleteObjectARB, the same call deleteProgram
     * uses.
     */
    public static void deleteShader(int shader) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glDeleteObjectARB(shader);
        else
            GL20.glDeleteShader(shader);
    }

    /**
     * Pass vertexShaderType or fragmentShaderType; both are still 0 before initCapabilities or
     * without shader support.
     */
    public static int createShader(int type) {
        return GlCompat.useArbShaders ? ARBShaderObjects.glCreateShaderObjectARB(type) : GL20.glCreateShader(type);
    }

    /**
     * maxLength caps the length of the returned log text.
     */
    public static String getProgramInfoLog(int program, int maxLength) {
        return GlCompat.useArbShaders ? ARBShaderObjects.glGetInfoLogARB(program, maxLength) : GL20.glGetProgramInfoLog(program, maxLength);
    }

    /**
     * Float variant; the count is the remaining floats divided by two.
     */
    public static void setUniform2(int location, FloatBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform2ARB(location, value);
        else
            GL20.glUniform2(location, value);
    }

    /**
     * Int variant of setUniform2; both share the ARB and GL20 overload names and differ only in
     * buffer type.
     */
    public static void setUniform2i(int location, IntBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform2ARB(location, value);
        else
            GL20.glUniform2(location, value);
    }

    /**
     * Program 0 leaves no program in use, returning to fixed-function drawing.
     */
    public static void useProgram(int program) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUseProgramObjectARB(program);
        else
            GL20.glUseProgram(program);
    }

    /**
     * Holds only the text built so far, and only Strings3.strings[0] before initCapabilities.
     */
    public static String getExtensionInfo() {
        return GlCompat.extensionInfo;
    }

    /**
     * With neither core 1.4 nor the EXT call, this falls back to glBlendFunc with the RGB factors
     * only, so srcAlpha and dstAlpha are dropped and alpha is blended with srcRgb and dstRgb.
     */
    public static void blendFuncSeparate(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha) {
        if (GlCompat.hasBlendFuncSeparate)
            if (GlCompat.useArbBlendFuncSeparateExt)
                EXTBlendFuncSeparate.glBlendFuncSeparateEXT(srcRgb, dstRgb, srcAlpha, dstAlpha);
            else
                GL14.glBlendFuncSeparate(srcRgb, dstRgb, srcAlpha, dstAlpha);
        else
            GL11.glBlendFunc(srcRgb, dstRgb);
    }

    /**
     * The count is the remaining floats divided by sixteen; 32 floats upload two 4x4 matrices.
     */
    public static void setUniformMatrix4(int location, boolean transpose, FloatBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniformMatrix4ARB(location, transpose, value);
        else
            GL20.glUniformMatrix4(location, transpose, value);
    }

    /**
     * Typically queried with linkStatus after linkProgram; the ARB path shares its query with
     * getShaderParam.
     */
    public static int getProgramParam(int program, int pname) {
        return GlCompat.useArbShaders ? ARBShaderObjects.glGetObjectParameteriARB(program, pname) : GL20.glGetProgrami(program, pname);
    }

    public static void setUniformMatrix2(int location, boolean transpose, FloatBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniformMatrix2ARB(location, transpose, value);
        else
            GL20.glUniformMatrix2(location, transpose, value);
    }

    /**
     * LWJGL uploads the buffer's remaining bytes starting at its position, into the buffer bound
     * to target by bindBuffer.
     */
    public static void bufferData(int target, ByteBuffer data, int usage) {
        if (GlCompat.useArbVertexBuffers)
            ARBVertexBufferObject.glBufferDataARB(target, data, usage);
        else
            GL15.glBufferData(target, data, usage);
    }

    /**
     * Pairs with createProgram under the same useArbShaders setting.
     */
    public static void deleteProgram(int program) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glDeleteObjectARB(program);
        else
            GL20.glDeleteProgram(program);
    }

    /**
     * Deleting a bound framebuffer reverts that binding to the default framebuffer under GL rules;
     * nothing happens without the API.
     */
    public static void deleteFramebuffers(int framebuffer) {
        if (!GlCompat.useFramebufferApi)
            return;
        switch (GlCompat.fboApiLevel) {
            case 0:
                GL30.glDeleteFramebuffers(framebuffer);
                break;
            case 1:
                ARBFramebufferObject.glDeleteFramebuffers(framebuffer);
                break;
            case 2:
                EXTFramebufferObject.glDeleteFramebuffersEXT(framebuffer);
        }
    }

    /**
     * Takes one buffer name, as returned by genBuffer.
     */
    public static void deleteBuffers(int buffer) {
        if (GlCompat.useArbVertexBuffers)
            ARBVertexBufferObject.glDeleteBuffersARB(buffer);
        else
            GL15.glDeleteBuffers(buffer);
    }

    /**
     * Buffer 0 unbinds target; usually target is arrayBufferTarget.
     */
    public static void bindBuffer(int target, int buffer) {
        if (GlCompat.useArbVertexBuffers)
            ARBVertexBufferObject.glBindBufferARB(target, buffer);
        else
            GL15.glBindBuffer(target, buffer);
    }

    /**
     * Int variant; the count is the remaining ints divided by three.
     */
    public static void setUniform3i(int location, IntBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform3ARB(location, value);
        else
            GL20.glUniform3(location, value);
    }

    /**
     * Selects the unit that texture binds and texture state address; clientActiveTexture below
     * selects the unit for client-side arrays instead.
     */
    public static void activeTexture(int texture) {
        if (GlCompat.useArbMultitexture)
            ARBMultitexture.glActiveTextureARB(texture);
        else
            GL13.glActiveTexture(texture);
    }

    /**
     * Returns -1 under the same conditions as genRenderbuffer.
     */
    public static int genFramebuffer() {
        if (!GlCompat.useFramebufferApi)
            return -1;
        switch (GlCompat.fboApiLevel) {
            case 0:
                return GL30.glGenFramebuffers();
            case 1:
                return ARBFramebufferObject.glGenFramebuffers();
            case 2:
                return EXTFramebufferObject.glGenFramebuffersEXT();
            default:
                return -1;
        }
    }

    /**
     * Link with linkProgram after attachShader, then check linkStatus through getProgramParam.
     */
    public static int createProgram() {
        return GlCompat.useArbShaders ? ARBShaderObjects.glCreateProgramObjectARB() : GL20.glCreateProgram();
    }

    /**
     * Must run once, after a GL context is current on this thread; every selector flag, enum field
     * and the report come from here.
     */
    public static void initCapabilities() {
        DisplayManager.initialize();
        // LWJGL's GLContext.getCapabilities needs a context current on the calling thread.
        ContextCapabilities capabilities = GLContext.getCapabilities();
        // Each useArb flag is true only when the extension exists and the matching core version
        // does not, so a newer context always takes the core call.
        GlCompat.useArbMultitexture = capabilities.GL_ARB_multitexture && !capabilities.OpenGL13;
        GlCompat.hasTexEnvCombine = capabilities.GL_ARB_texture_env_combine && !capabilities.OpenGL13;
        // Both branches store the same unit numbers; only the appended report text differs.
        if (GlCompat.useArbMultitexture) {
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[719];
            GlCompat.texture0Unit = 33984;
            GlCompat.texture1Unit = 33985;
            GlCompat.texture2Unit = 33986;
        } else {
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[720];
            GlCompat.texture0Unit = 33984;
            GlCompat.texture1Unit = 33985;
            GlCompat.texture2Unit = 33986;
        }
        if (GlCompat.hasTexEnvCombine) {
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[721];
            GlCompat.texEnvCombineRgbOp = 34160;
            GlCompat.texEnvColorTarget = 34165;
            GlCompat.texEnvColorSrc = 34167;
            GlCompat.texEnvRgbSrc = 34166;
            GlCompat.texEnvCombineSrc3 = 34168;
            GlCompat.texEnvCombineAlphaSrc = 34161;
            GlCompat.texEnvCombineSrc0 = 34176;
            GlCompat.texEnvAlphaSrc0 = 34177;
            GlCompat.texEnvSource2Rgb = 34178;
            GlCompat.texEnvOperand0Rgb = 34192;
            GlCompat.texEnvCombineAlphaSrc1 = 34193;
            GlCompat.texEnvCombineSrc2 = 34194;
            GlCompat.texEnvCombineOp = 34162;
            GlCompat.texEnvCombineRgbSrc0 = 34184;
            GlCompat.texEnvCombineRgbSrc1 = 34185;
            GlCompat.texEnvCombineRgbSrc2 = 34186;
            GlCompat.texEnvOperandRgb = 34200;
            GlCompat.texEnvCombineAlphaSrc0 = 34201;
            GlCompat.texEnvCombineAlphaOp = 34202;
        } else {
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[722];
            GlCompat.texEnvCombineRgbOp = 34160;
            GlCompat.texEnvColorTarget = 34165;
            GlCompat.texEnvColorSrc = 34167;
            GlCompat.texEnvRgbSrc = 34166;
            GlCompat.texEnvCombineSrc3 = 34168;
            GlCompat.texEnvCombineAlphaSrc = 34161;
            GlCompat.texEnvCombineSrc0 = 34176;
            GlCompat.texEnvAlphaSrc0 = 34177;
            GlCompat.texEnvSource2Rgb = 34178;
            GlCompat.texEnvOperand0Rgb = 34192;
            GlCompat.texEnvCombineAlphaSrc1 = 34193;
            GlCompat.texEnvCombineSrc2 = 34194;
            GlCompat.texEnvCombineOp = 34162;
            GlCompat.texEnvCombineRgbSrc0 = 34184;
            GlCompat.texEnvCombineRgbSrc1 = 34185;
            GlCompat.texEnvCombineRgbSrc2 = 34186;
            GlCompat.texEnvOperandRgb = 34200;
            GlCompat.texEnvCombineAlphaSrc0 = 34201;
            GlCompat.texEnvCombineAlphaOp = 34202;
        }
        // The entity renderers' hurt overlay sets the first rgb operand and the third rgb source
        // under these two names (the combine mode and rgb function are texEnvCombineRgb and texEnvRgbSrc0).
        GlCompat.texEnvCombineRgbOp = GlCompat.texEnvOperand0Rgb;
        // After these two lines, texEnvCombineRgbOp holds 34192 and texEnvCombineAlphaSrc holds
        // 34178, in either branch above.
        GlCompat.texEnvCombineAlphaSrc = GlCompat.texEnvSource2Rgb;
        GlCompat.useArbBlendFuncSeparateExt = capabilities.GL_EXT_blend_func_separate && !capabilities.OpenGL14;
        // True with core 1.4 or the EXT extension; it is computed before useFramebufferApi, which
        // depends on it.
        GlCompat.hasBlendFuncSeparate = capabilities.OpenGL14 || capabilities.GL_EXT_blend_func_separate;
        // A context with framebuffer objects but no separate blend factors still gets
        // useFramebufferApi false.
        GlCompat.useFramebufferApi = GlCompat.hasBlendFuncSeparate && (capabilities.GL_ARB_framebuffer_object || capabilities.GL_EXT_framebuffer_object || capabilities.OpenGL30);
        if (GlCompat.useFramebufferApi) {
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[723];
            // Checked from newest to oldest, so a context exposing OpenGL 3.0 and both extensions
            // gets level 0.
            if (capabilities.OpenGL30) {
                GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[724];
                GlCompat.fboApiLevel = 0;
                GlCompat.framebufferTarget = 36160;
                GlCompat.renderbufferTarget = 36161;
                GlCompat.colorAttachment0 = 36064;
                GlCompat.depthAttachment = 36096;
                GlCompat.framebufferComplete = 36053;
                GlCompat.fboAttachmentMissingCode = 36054;
                GlCompat.fboDimensionsMissingCode = 36055;
                GlCompat.fboIncompleteDimensions = 36059;
                GlCompat.fboIncompleteReadBuffer = 36060;
            } else if (capabilities.GL_ARB_framebuffer_object) {
                GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[725];
                GlCompat.fboApiLevel = 1;
                GlCompat.framebufferTarget = 36160;
                GlCompat.renderbufferTarget = 36161;
                GlCompat.colorAttachment0 = 36064;
                GlCompat.depthAttachment = 36096;
                GlCompat.framebufferComplete = 36053;
                GlCompat.fboDimensionsMissingCode = 36055;
                GlCompat.fboAttachmentMissingCode = 36054;
                GlCompat.fboIncompleteDimensions = 36059;
                GlCompat.fboIncompleteReadBuffer = 36060;
            } else if (capabilities.GL_EXT_framebuffer_object) {
                GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[726];
                GlCompat.fboApiLevel = 2;
                GlCompat.framebufferTarget = 36160;
                GlCompat.renderbufferTarget = 36161;
                GlCompat.colorAttachment0 = 36064;
                GlCompat.depthAttachment = 36096;
                GlCompat.framebufferComplete = 36053;
                GlCompat.fboDimensionsMissingCode = 36055;
                GlCompat.fboAttachmentMissingCode = 36054;
                GlCompat.fboIncompleteDimensions = 36059;
                GlCompat.fboIncompleteReadBuffer = 36060;
            }
        } else {
            // The report names each prerequisite; StringPool.strings[729] is inserted for each one
            // missing and Strings3.strings[0] for each one present.
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[727];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[728] + (capabilities.OpenGL14 ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[730];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[731] + (capabilities.GL_EXT_blend_func_separate ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[730];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[732] + (capabilities.OpenGL30 ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[730];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[733] + (capabilities.GL_ARB_framebuffer_object ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[734];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[735] + (capabilities.GL_EXT_framebuffer_object ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[736];
        }
        GlCompat.hasOpenGL21 = capabilities.OpenGL21;
        // && binds tighter than ||, so this reads OpenGL 2.1 or the conjunction of all three ARB
        // extensions.
        GlCompat.hasShaderSupport = GlCompat.hasOpenGL21 || capabilities.GL_ARB_vertex_shader && capabilities.GL_ARB_fragment_shader && capabilities.GL_ARB_shader_objects;
        GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[737] + (GlCompat.hasShaderSupport ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[738];
        if (GlCompat.hasShaderSupport) {
            // OpenGL 2.1 wins even when the ARB extensions are also present.
            if (capabilities.OpenGL21) {
                GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[739];
                GlCompat.useArbShaders = false;
                GlCompat.linkStatus = 35714;
                GlCompat.compileStatus = 35713;
                GlCompat.vertexShaderType = 35633;
                GlCompat.fragmentShaderType = 35632;
            } else {
                GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[740];
                GlCompat.useArbShaders = true;
                GlCompat.linkStatus = 35714;
                GlCompat.compileStatus = 35713;
                GlCompat.vertexShaderType = 35633;
                GlCompat.fragmentShaderType = 35632;
            }
        } else {
            // Reports each shader prerequisite in the same present or missing form as the
            // framebuffer report above.
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[741] + (capabilities.OpenGL21 ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[730];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[742] + (capabilities.GL_ARB_shader_objects ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[730];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[743] + (capabilities.GL_ARB_vertex_shader ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[734];
            GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[744] + (capabilities.GL_ARB_fragment_shader ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[736];
        }
        // Must follow both the framebuffer and shader sections, because it reads their results.
        GlCompat.canUseFramebufferShaders = GlCompat.useFramebufferApi && GlCompat.hasShaderSupport;
        // A public copy of the private shader flag, readable by other classes.
        GlCompat.shadersSupported = GlCompat.hasShaderSupport;
        // Read here and lower-cased before the containment test near the end of this method.
        String s = GL11.glGetString(7936).toLowerCase();
        GlCompat.useArbVertexBuffers = !capabilities.OpenGL15 && capabilities.GL_ARB_vertex_buffer_object;
        GlCompat.hasVertexBuffers = capabilities.OpenGL15 || GlCompat.useArbVertexBuffers;
        GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[745] + (GlCompat.hasVertexBuffers ? Strings3.strings[0] : StringPool.strings[729]) + StringPool.strings[738];
        // Without vertex buffer support staticDrawUsage and arrayBufferTarget stay 0.
        if (GlCompat.hasVertexBuffers) {
            if (GlCompat.useArbVertexBuffers) {
                GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[746];
                GlCompat.staticDrawUsage = 35044;
                GlCompat.arrayBufferTarget = 34962;
            } else {
                GlCompat.extensionInfo = GlCompat.extensionInfo + StringPool.strings[747];
                GlCompat.staticDrawUsage = 35044;
                GlCompat.arrayBufferTarget = 34962;
            }
        }
        GlCompat.isSpecialRenderer = s.contains(ConstantStrings.strings[354]);
        // The else belongs to the inner if, so ClickHandler.instance.setValue(16.0f) runs only for
        // the special renderer without vertex buffers.
        if (GlCompat.isSpecialRenderer)
            if (GlCompat.hasVertexBuffers)
                GlCompat.forceVboWorkaround = true;
            else ClickHandler.instance.setValue(16.0f);
        // Catching Throwable covers any probe failure, including an empty processor array, where
        // processors[0] throws; cpuInfo then stays null.
        try {
            Processor[] processors = new SystemInfo().getHardware().getProcessors();
            // String.format fills the pattern with the processor count and the first processor,
            // then replaceAll treats StringPool.strings[749] as a regular expression.
            GlCompat.cpuInfo = String.format(StringPool.strings[748], processors.length, processors[0]).replaceAll(StringPool.strings[749], Strings3.strings[415]);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends the coordinates first, then records them only when target is texture1Unit.
     */
    public static void multiTexCoord2f(int target, float s, float t) {
        if (GlCompat.useArbMultitexture)
            ARBMultitexture.glMultiTexCoord2fARB(target, s, t);
        else
            GL13.glMultiTexCoord2f(target, s, t);
        if (target == GlCompat.texture1Unit) {
            GlCompat.lastTexCoordS = s;
            GlCompat.lastTexCoordT = t;
        }
    }

    /**
     * Attaches the renderbuffer to the framebuffer bound on target; nothing happens without the
     * API.
     */
    public static void framebufferRenderbuffer(int target, int attachment, int renderbufferTarget, int renderbuffer) {
        if (!GlCompat.useFramebufferApi)
            return;
        switch (GlCompat.fboApiLevel) {
            case 0:
                GL30.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer);
                break;
            case 1:
                ARBFramebufferObject.glFramebufferRenderbuffer(target, attachment, renderbufferTarget, renderbuffer);
                break;
            case 2:
                EXTFramebufferObject.glFramebufferRenderbufferEXT(target, attachment, renderbufferTarget, renderbuffer);
        }
    }

    /**
     * Needs vertex buffer support, DisplayManager.hasMultisample false, and
     * settings.useNativeFullscreen true.
     */
    public static boolean isVertexBufferEnabled() {
        return !DisplayManager.hasMultisample() && GlCompat.hasVertexBuffers && Minecraft.getInstance().settings.useNativeFullscreen;
    }

    /**
     * LWJGL reads the source text from the buffer's remaining bytes.
     */
    public static void shaderSource(int shader, ByteBuffer source) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glShaderSourceARB(shader, source);
        else
            GL20.glShaderSource(shader, source);
    }

    /**
     * Selects the unit whose coordinate arrays later pointer and enable calls address.
     */
    public static void clientActiveTexture(int texture) {
        if (GlCompat.useArbMultitexture)
            ARBMultitexture.glClientActiveTextureARB(texture);
        else
            GL13.glClientActiveTexture(texture);
    }

    /**
     * Float variant; the count is the remaining floats divided by three.
     */
    public static void setUniform3(int location, FloatBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform3ARB(location, value);
        else
            GL20.glUniform3(location, value);
    }

    /**
     * Returns the shader's compile log, capped at maxLength.
     */
    public static String getShaderInfoLog(int shader, int maxLength) {
        return GlCompat.useArbShaders ? ARBShaderObjects.glGetInfoLogARB(shader, maxLength) : GL20.glGetShaderInfoLog(shader, maxLength);
    }

    /**
     * GL returns -1 for a name that is not an active uniform of the linked program.
     */
    public static int getUniformLocation(int program, CharSequence name) {
        return GlCompat.useArbShaders ? ARBShaderObjects.glGetUniformLocationARB(program, name) : GL20.glGetUniformLocation(program, name);
    }

    /**
     * Returns -1 without the framebuffer API, a value distinct from framebufferComplete and the
     * other stored status codes.
     */
    public static int checkFramebufferStatus(int target) {
        if (!GlCompat.useFramebufferApi)
            return -1;
        switch (GlCompat.fboApiLevel) {
            case 0:
                return GL30.glCheckFramebufferStatus(target);
            case 1:
                return ARBFramebufferObject.glCheckFramebufferStatus(target);
            case 2:
                return EXTFramebufferObject.glCheckFramebufferStatusEXT(target);
            default:
                return -1;
        }
    }

    /**
     * Float array variant of a scalar uniform; each remaining float is one element.
     */
    public static void setUniform1Float(int location, FloatBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform1ARB(location, value);
        else
            GL20.glUniform1(location, value);
    }

    /**
     * Int array variant; each remaining int is one element.
     */
    public static void setUniform1Int(int location, IntBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform1ARB(location, value);
        else
            GL20.glUniform1(location, value);
    }

    /**
     * Framebuffer 0 returns drawing to the default framebuffer; without the API the default stays
     * bound.
     */
    public static void bindFramebuffer(int target, int framebuffer) {
        if (!GlCompat.useFramebufferApi)
            return;
        switch (GlCompat.fboApiLevel) {
            case 0:
                GL30.glBindFramebuffer(target, framebuffer);
                break;
            case 1:
                ARBFramebufferObject.glBindFramebuffer(target, framebuffer);
                break;
            case 2:
                EXTFramebufferObject.glBindFramebufferEXT(target, framebuffer);
        }
    }

    /**
     * Must come after the shaders are attached; check linkStatus through getProgramParam and read
     * getProgramInfoLog on failure.
     */
    public static void linkProgram(int program) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glLinkProgramARB(program);
        else
            GL20.glLinkProgram(program);
    }

    /**
     * Int variant; the count is the remaining ints divided by four.
     */
    public static void setUniform4Int(int location, IntBuffer value) {
        if (GlCompat.useArbShaders)
            ARBShaderObjects.glUniform4ARB(location, value);
        else
            GL20.glUniform4(location, value);
    }

    public static final int GL_TEXTURE0 = 33984;
    public static final int GL_COMPILE_STATUS = 35713;
    /**
     * These four are initialized here and never touched by initCapabilities; defaultTexUnit and
     * lightmapTexUnit equal the texture0Unit and texture1Unit values but are usable before
     * initialization.
     */
    public static int texEnvCombineRgb = 34160;
    public static int texEnvRgbSrc0 = 34161;
    public static int defaultTexUnit = 33984;
    public static int lightmapTexUnit = 33985;
    /**
     * Written only by initCapabilities, from hasShaderSupport.
     */
    public static boolean shadersSupported;

    /**
     * Same result as isVertexBufferEnabled.
     */
    public static boolean useVbo() {
        return isVertexBufferEnabled();
    }

    /**
     * Casts the ints to float, so (texture1Unit, 240, 16) sends 240.0f and 16.0f and records them
     * in lastTexCoordS and lastTexCoordT.
     */
    public static void setLightmapTextureCoords(int target, int s, int t) {
        multiTexCoord2f(target, (float)s, (float)t);
    }

    /** The unit whose client arrays (texture coordinates) the next enable, disable and pointer calls address. */
    public static void setActiveTexture(int texture) {
        clientActiveTexture(texture);
    }

    /**
     * Delegates to getShaderParam.
     */
    public static int getShaderi(int shader, int pname) {
        return getShaderParam(shader, pname);
    }

    public static void uniform1i(int location, int value) {
        setUniform1(location, value);
    }

    /**
     * Makes the same calls as setUniform1Int.
     */
    public static void uniform1iv(int location, IntBuffer values) {
        if (GlCompat.useArbShaders) ARBShaderObjects.glUniform1ARB(location, values); else GL20.glUniform1(location, values);
    }

    public static void uniform2iv(int location, IntBuffer values) {
        setUniform2i(location, values);
    }

    public static void uniform3iv(int location, IntBuffer values) {
        setUniform3i(location, values);
    }

    /**
     * Makes the same calls as setUniform4Int.
     */
    public static void uniform4iv(int location, IntBuffer values) {
        if (GlCompat.useArbShaders) ARBShaderObjects.glUniform4ARB(location, values); else GL20.glUniform4(location, values);
    }

    /**
     * Makes the same calls as setUniform1Float.
     */
    public static void uniform1fv(int location, FloatBuffer values) {
        if (GlCompat.useArbShaders) ARBShaderObjects.glUniform1ARB(location, values); else GL20.glUniform1(location, values);
    }

    public static void uniform2fv(int location, FloatBuffer values) {
        setUniform2(location, values);
    }

    /**
     * Makes the same calls as setUniform3.
     */
    public static void uniform3fv(int location, FloatBuffer values) {
        if (GlCompat.useArbShaders) ARBShaderObjects.glUniform3ARB(location, values); else GL20.glUniform3(location, values);
    }

    public static void uniform4fv(int location, FloatBuffer values) {
        setUniform4(location, values);
    }

    /**
     * Matrix aliases forward to setUniformMatrix2, 3 and 4 unchanged.
     */
    public static void uniformMatrix2fv(int location, boolean transpose, FloatBuffer values) {
        setUniformMatrix2(location, transpose, values);
    }

    public static void uniformMatrix3fv(int location, boolean transpose, FloatBuffer values) {
        setUniformMatrix3(location, transpose, values);
    }

    public static void uniformMatrix4fv(int location, boolean transpose, FloatBuffer values) {
        setUniformMatrix4(location, transpose, values);
    }
}
