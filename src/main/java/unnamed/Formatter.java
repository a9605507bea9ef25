package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.Util;

/**
 * State of the shader pack: which pack is chosen, its compiled programs, the shadow map and the
 * options of the shader settings screen. Every stage of a frame switches to its program here; with
 * no pack loaded the fixed pipeline is used and the stage calls change nothing.
 */
public class Formatter {
    private static final Logger LOGGER = LogManager.getLogger();
    static final String[] PROGRAM_NAMES = {"gbuffers_basic", "gbuffers_textured", "gbuffers_textured_lit", "gbuffers_skybasic",
        "gbuffers_skytextured", "gbuffers_clouds", "gbuffers_terrain", "gbuffers_terrain_solid", "gbuffers_terrain_cutout_mip",
        "gbuffers_terrain_cutout", "gbuffers_damagedblock", "gbuffers_water", "gbuffers_block", "gbuffers_beaconbeam", "gbuffers_item",
        "gbuffers_entities", "gbuffers_armor_glint", "gbuffers_spidereyes", "gbuffers_hand", "gbuffers_weather", "composite",
        "composite1", "composite2", "composite3", "composite4", "composite5", "composite6", "composite7", "final", "deferred",
        "shadow"};
    private static final int[] FALLBACK = {0, 0, 1, 0, 1, 1, 2, 6, 6, 6, 6, 6, 6, 1, 2, 2, 1, 1, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static final int BASIC = 0;
    private static final int TEXTURED = 1;
    private static final int TEXTURED_LIT = 2;
    private static final int SKY_BASIC = 3;
    private static final int SKY_TEXTURED = 4;
    private static final int CLOUDS = 5;
    private static final int TERRAIN = 6;
    private static final int WATER = 11;
    private static final int BLOCK = 12;
    private static final int ENTITIES = 15;
    private static final int WEATHER = 19;
    private static final int FINAL = 28;
    private static final int SHADOW = 30;

    public static final int versionMajor = 1;
    public static final int versionMinor = 0;
    public static final int versionPatch = 0;
    public static final String configFileName = "shaders.txt";
    public static final String defaultThemeName = "OFF";
    public static final String otherThemeName = "(internal)";
    public static final String[] modeNames = {"Off", "FXAA 2x", "FXAA 4x"};
    public static final String[] filterNames = {"Nearest", "Linear"};
    public static final int[] minFilterValues = {GL11.GL_NEAREST, GL11.GL_NEAREST_MIPMAP_NEAREST, GL11.GL_NEAREST_MIPMAP_LINEAR};
    public static final int[] magFilterValues = {GL11.GL_NEAREST, GL11.GL_LINEAR};
    public static File outputDir = new File("shaderpacks");

    public static boolean shadersEnabled;
    public static boolean customPackActive;
    public static boolean multiTextureEnabled;
    public static boolean hasNormalMap;
    public static boolean hasSpecularMap;
    public static boolean normalMapsEnabled = true;
    public static boolean specularMapsEnabled = true;
    public static boolean depthTexEnabled;
    public static int minFilterIndex;
    public static int magFilterIndex;
    public static int normalMinFilterIndex;
    public static int normalMagFilterIndex;
    public static int specularMinFilterIndex;
    public static int specularMagFilterIndex;
    public static int tileFlags;
    public static int tileOffsetY;
    public static final int midTexCoordAttrib = 11;
    public static final int tangentAttrib = 12;
    public static final int entityAttrib = 13;
    public static final int blockDataAttrib = 14;
    public static final int[] programIds = new int[PROGRAM_NAMES.length];
    public static int activeProgram;

    public static boolean isShadowPass;
    public static boolean shadowPass;
    public static boolean shadowQuadsActive;
    public static boolean isDepthPrepass;
    public static boolean skipAnaglyph;
    public static int shadowFrameInterval = 1;
    public static int shadowFrameCountdown;
    public static int shadowMapWidth = 1024;
    public static int shadowMapHeight = 1024;
    public static int shadowDepthTextureCount;
    public static int shadowColorTextureCount;
    public static final IntBuffer shadowDepthTextures = BufferUtils.createIntBuffer(2);
    public static final IntBuffer shadowColorTextures = BufferUtils.createIntBuffer(2);
    public static final boolean[] shadowDepthMipmapEnabled = new boolean[2];
    public static final boolean[] shadowDepthNearestFilter = new boolean[2];
    public static final boolean[] shadowColorMipmapEnabled = new boolean[2];
    public static final boolean[] shadowColorNearestFilter = new boolean[2];
    public static boolean hasShadowMipmaps;
    public static int shadowFramebuffer;
    public static final IntBuffer shadowDrawBuffers = BufferUtils.createIntBuffer(2);
    public static final IntBuffer noDrawBuffers = BufferUtils.createIntBuffer(1);
    public static final IntBuffer translucentDrawBuffers = BufferUtils.createIntBuffer(1);
    public static final IntBuffer mainDrawBuffers = BufferUtils.createIntBuffer(1);
    public static IntBuffer activeDrawBuffers;
    public static int mainFramebuffer;
    public static int renderWidth;
    public static int renderHeight;
    public static int savedThirdPersonView;
    public static float sunPathAngle = -1.0F;
    public static float cameraYaw;
    public static float shadowDistance = 160.0F;
    public static final float[] lightDirection = new float[3];
    public static final float[] projectionMatrix = new float[16];
    public static final float[] modelViewMatrix = new float[16];
    public static final float[] skyColor = new float[3];
    public static final float[] fogColor = new float[3];
    public static int fogMode;
    public static float partialTicks;
    public static int frameCounter;
    public static int requestedEffect;
    public static int entityId = -1;
    public static int blockEntityId = -1;
    private static final FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

    public static boolean smoothLighting = true;
    public static boolean fancyClouds = true;
    public static float primaryScale = 1.0F;
    public static float secondaryScale = 1.0F;
    public static float fraction = 0.125F;
    public static boolean gridEnabled;
    public static boolean debugOverlay;
    public static int modeIndex;
    public static int modeA;
    public static int modeB;
    public static int filterIndex;
    public static int secondFilterIndex;
    public static boolean invertEnabled;
    public static int modeOption;
    public static boolean toggleOption;
    public static boolean secondToggleOption;
    public static boolean thirdToggleOption;
    public static boolean fourthToggleOption;
    public static boolean fifthToggleOption;
    public static float scaleOption = 1.0F;
    public static float secondScaleOption = 1.0F;
    public static float fractionOption = 1.0F;
    public static final CyclicOption themeOption = new CyclicOption("theme", new String[]{"default", "dark"}, new String[]{"Default", "Dark"}, 0);
    public static final CyclicOption shadowOption = new CyclicOption("shadow", new String[]{"off", "low", "high"}, new String[]{"Off", "Low", "High"}, 2);
    public static final CyclicOption propertyOption = new StyleMode("oldLighting", 0);
    public static final CyclicOption secondPropertyOption = new StyleMode("oldHandLight", 0);
    /** The pack's clouds setting: default, fast, fancy or off. */
    public static final CloudsOption shaderBlendFlagH = new CloudsOption("clouds", 0);
    public static String selectedTheme = defaultThemeName;
    public static List<String> resourceCache;
    private static final List<Setting> packSettings = new ArrayList<>();
    /** The chosen pack's files: none while shaders are off, the game's own for the internal pack. */
    private static ResourceSource pack = new EmptySource();
    private static Minecraft minecraft;
    private static boolean loaded;

    public static void onContextReady(Minecraft mc) {
        minecraft = mc;
        outputDir = new File(mc.runDirectory, "shaderpacks");
        multiTextureEnabled = GlCompat.shadersSupported;
        ensureLoaded();
        loadShaderPack();
    }

    /**
     * Reads the options file once and lists the packs in the pack folder.
     */
    public static void ensureLoaded() {
        if (!loaded) {
            loaded = true;
            Properties props = new Properties();
            File file = new File(outputDir.getParentFile(), configFileName);
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    props.load(in);
                } catch (IOException e) {
                    LOGGER.warn("Could not read " + file, e);
                }
            }
            selectedTheme = props.getProperty("shaderPack", defaultThemeName);
            smoothLighting = Boolean.parseBoolean(props.getProperty("smoothLighting", "true"));
            fancyClouds = Boolean.parseBoolean(props.getProperty("fancyClouds", "true"));
            primaryScale = Float.parseFloat(props.getProperty("renderResolution", "1.0"));
            secondaryScale = Float.parseFloat(props.getProperty("shadowResolution", "1.0"));
            fraction = Float.parseFloat(props.getProperty("handDepth", "0.125"));
            gridEnabled = Boolean.parseBoolean(props.getProperty("oldLighting", "false"));
            modeIndex = modeA = modeB = Integer.parseInt(props.getProperty("antialiasing", "0"));
            filterIndex = Integer.parseInt(props.getProperty("normalMapFilter", "0"));
            secondFilterIndex = Integer.parseInt(props.getProperty("specularMapFilter", "0"));
            invertEnabled = Boolean.parseBoolean(props.getProperty("invert", "false"));
            themeOption.loadFrom(props);
            shadowOption.loadFrom(props);
        }
        resourceCache = listThemes();
    }

    public static void saveSettings() {
        Properties props = new Properties();
        props.setProperty("shaderPack", selectedTheme);
        props.setProperty("smoothLighting", String.valueOf(smoothLighting));
        props.setProperty("fancyClouds", String.valueOf(fancyClouds));
        props.setProperty("renderResolution", String.valueOf(primaryScale));
        props.setProperty("shadowResolution", String.valueOf(secondaryScale));
        props.setProperty("handDepth", String.valueOf(fraction));
        props.setProperty("oldLighting", String.valueOf(gridEnabled));
        props.setProperty("antialiasing", String.valueOf(modeIndex));
        props.setProperty("normalMapFilter", String.valueOf(filterIndex));
        props.setProperty("specularMapFilter", String.valueOf(secondFilterIndex));
        props.setProperty("invert", String.valueOf(invertEnabled));
        props.setProperty("theme", themeOption.getValue());
        props.setProperty("shadow", shadowOption.getValue());
        File file = new File(outputDir.getParentFile(), configFileName);
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        } catch (IOException e) {
            LOGGER.warn("Could not save " + file, e);
        }
    }

    public static void saveOptions() {
        saveSettings();
    }

    public static void applyOptions() {
        reloadAll();
    }

    public static List<String> listThemes() {
        List<String> names = new ArrayList<>();
        names.add(defaultThemeName);
        names.add(otherThemeName);
        File[] files = outputDir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isDirectory() && new File(file, "shaders").isDirectory() || file.isFile() && file.getName().toLowerCase().endsWith(".zip")) {
                    names.add(file.getName());
                }
            }
        }
        return names;
    }

    public static void selectTheme(String name, SettingsScreen screen) {
        selectedTheme = name;
        saveSettings();
        loadShaderPack();
        screen.updateButtonStates();
    }

    public static String getCustomPackName() {
        return customPackActive ? selectedTheme : null;
    }

    public static boolean hasShadowPack() {
        return shadowDepthTextureCount > 0;
    }

    public static boolean isWeatherEnabled() {
        return programIds[WEATHER] != 0;
    }

    public static boolean isOutlineEnabled() {
        return !shadersEnabled || programIds[BASIC] == 0;
    }

    public static boolean isBlurEnabled() {
        return !shadersEnabled;
    }

    public static boolean isFogEnabled(GameOptions2 settings) {
        return !shadersEnabled || fancyClouds;
    }

    public static boolean isAlternateModeActive() {
        return shadowOption.getIndex() == 1;
    }

    public static boolean shouldSkipOpaqueLayer() {
        return shadersEnabled && programIds[TERRAIN] == 0 && programIds[BASIC] == 0;
    }

    public static boolean shouldDisableCulling(RenderPass pass) {
        return shadersEnabled && isShadowPass && pass != RenderPass.SOLID;
    }

    public static boolean shouldRenderTranslucentShadows() {
        return shadowColorTextureCount > 0;
    }

    public static float getViewDistance() {
        return hasShadowPack() ? shadowDistance : 0.0F;
    }

    public static String translateOrDefault(String key, String fallback) {
        return LanguageLoader.translateOrDefault(key, fallback);
    }

    public static Setting[] getRootSettings() {
        return packSettings.toArray(new Setting[0]);
    }

    public static Setting[] getScreenSettings(String screen) {
        return packSettings.toArray(new Setting[0]);
    }

    public static Setting[] flattenSettings(Setting[] settings) {
        return settings.clone();
    }

    public static String getOptionValue(RenderStage stage) {
        switch (stage) {
            case TOGGLE_FIRST:
                return String.valueOf(smoothLighting);
            case TOGGLE_SECOND:
                return String.valueOf(fancyClouds);
            case SCALE:
                return SettingsScreen.formatScale(primaryScale);
            case FRACTION:
                return SettingsScreen.formatScale(secondaryScale);
            case LABEL_SCALE:
                return SettingsScreen.formatFraction(fraction);
            case THEME:
                return themeOption.toString();
            case SHADOW:
                return shadowOption.toString();
            default:
                return selectedTheme;
        }
    }

    public static void applyScaleChanges() {
        reloadAll();
    }

    public static void applyFractionChanges() {
        reloadAll();
    }

    public static void applyShadowChange() {
        reloadAll();
    }

    public static void clearTextures() {
        TextureUploader.activeSet = null;
        TextureUploader.currentSet = null;
    }

    public static void reloadResources() {
        if (minecraft != null) {
            minecraft.refreshResources();
        }
    }

    public static void reloadAll() {
        loadShaderPack();
    }

    /**
     * Opens a file of the chosen pack: a folder, a zip, the game's own for the internal pack, and
     * nothing while shaders are off.
     */
    public static InputStream openResource(String path) {
        return pack.openStream(path.startsWith("/") ? path : "/" + path);
    }

    private static String readText(String path) {
        try (InputStream in = openResource(path)) {
            return in == null ? null : IOUtils.toString(in, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static void uninit() {
        for (int i = 0; i < programIds.length; ++i) {
            if (programIds[i] != 0 && (i == 0 || programIds[i] != programIds[FALLBACK[i]] || FALLBACK[i] == i)) {
                GL20.glDeleteProgram(programIds[i]);
            }
        }
        Arrays.fill(programIds, 0);
        if (shadowFramebuffer != 0) {
            EXTFramebufferObject.glDeleteFramebuffersEXT(shadowFramebuffer);
            shadowFramebuffer = 0;
        }
        for (int i = 0; i < shadowDepthTextureCount; ++i) {
            GlState.deleteTexture(shadowDepthTextures.get(i));
        }
        for (int i = 0; i < shadowColorTextureCount; ++i) {
            GlState.deleteTexture(shadowColorTextures.get(i));
        }
        shadowDepthTextureCount = 0;
        shadowColorTextureCount = 0;
        activeDrawBuffers = null;
        shadersEnabled = false;
        customPackActive = false;
        DefaultVertexFormats.updateFormats();
        pack.close();
        pack = new EmptySource();
    }

    /**
     * Compiles every program the chosen pack holds; a missing program falls back to a simpler
     * one. Shaders stay off when the pack is OFF, missing, or has no basic program.
     */
    public static void loadShaderPack() {
        uninit();
        if (!GlCompat.shadersSupported || defaultThemeName.equals(selectedTheme)) {
            return;
        }
        if (otherThemeName.equals(selectedTheme)) {
            pack = new ClassResourceSource();
        } else {
            File packFile = new File(outputDir, selectedTheme);
            if (!packFile.exists()) {
                LOGGER.warn("Shader pack not found: " + selectedTheme);
                return;
            }
            pack = packFile.isDirectory() ? new DirectorySource(packFile) : new ZipSource(packFile);
        }
        customPackActive = true;
        // Block quads carry the pack's longer vertex layout (FaceQuad), so the batches take it too.
        DefaultVertexFormats.updateFormats();
        Properties props = new Properties();
        String propText = readText("shaders/shaders.properties");
        if (propText != null) {
            try {
                props.load(new java.io.StringReader(propText));
            } catch (IOException e) {
                LOGGER.warn("Bad shaders.properties", e);
            }
        }
        shaderBlendFlagH.loadFrom(props);
        for (int i = 0; i < PROGRAM_NAMES.length; ++i) {
            int program = compile(PROGRAM_NAMES[i]);
            programIds[i] = program != 0 || i == SHADOW ? program : programIds[FALLBACK[i]];
        }
        shadersEnabled = programIds[BASIC] != 0 || programIds[TEXTURED] != 0;
        if (programIds[SHADOW] != 0) {
            setupShadowMap();
        }
        noDrawBuffers.clear();
        noDrawBuffers.put(0, GL11.GL_NONE);
        LOGGER.info("Loaded shader pack " + pack.getName() + (shadersEnabled ? "" : " (no usable programs)"));
    }

    private static int compile(String name) {
        String vertex = readText("shaders/" + name + ".vsh");
        String fragment = readText("shaders/" + name + ".fsh");
        if (vertex == null || fragment == null) {
            return 0;
        }
        int program = GL20.glCreateProgram();
        int[] shaders = {compileShader(GL20.GL_VERTEX_SHADER, vertex, name), compileShader(GL20.GL_FRAGMENT_SHADER, fragment, name)};
        for (int shader : shaders) {
            if (shader == 0) {
                for (int other : shaders) {
                    GL20.glDeleteShader(other);
                }
                GL20.glDeleteProgram(program);
                return 0;
            }
            GL20.glAttachShader(program, shader);
        }
        GL20.glBindAttribLocation(program, midTexCoordAttrib, "midTexCoord");
        GL20.glBindAttribLocation(program, tangentAttrib, "tangent");
        GL20.glBindAttribLocation(program, entityAttrib, "entityData");
        GL20.glLinkProgram(program);
        for (int shader : shaders) {
            GL20.glDetachShader(program, shader);
            GL20.glDeleteShader(shader);
        }
        if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
            LOGGER.warn("Could not link " + name + ": " + GL20.glGetProgramInfoLog(program, 32768));
            GL20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compileShader(int type, String source, String name) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
            LOGGER.warn("Could not compile " + name + ": " + GL20.glGetShaderInfoLog(shader, 32768));
            GL20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    private static void setupShadowMap() {
        shadowMapWidth = shadowMapHeight = Math.max(64, (int)(1024 * secondaryScale));
        shadowDepthTextureCount = 1;
        shadowColorTextureCount = 1;
        shadowFramebuffer = EXTFramebufferObject.glGenFramebuffersEXT();
        for (int i = 0; i < shadowDepthTextureCount; ++i) {
            shadowDepthTextures.put(i, GL11.glGenTextures());
            GlState.bindTexture(shadowDepthTextures.get(i));
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_DEPTH_COMPONENT, shadowMapWidth, shadowMapHeight, 0, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, (FloatBuffer)null);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            shadowColorTextures.put(i, GL11.glGenTextures());
            GlState.bindTexture(shadowColorTextures.get(i));
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, shadowMapWidth, shadowMapHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (IntBuffer)null);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        }
        GlState.bindTexture(0);
        shadowDrawBuffers.clear();
        shadowDrawBuffers.put(0, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT);
        shadowDrawBuffers.limit(1);
    }

    public static void checkGlError(String location) {
        int error = GL11.glGetError();
        if (error != GL11.GL_NO_ERROR) {
            LOGGER.error("OpenGL error " + error + " (" + Util.translateGLErrorString(error) + ") at " + location);
        }
    }

    public static void checkFramebufferStatus(String location) {
        int status = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT);
        if (status != EXTFramebufferObject.GL_FRAMEBUFFER_COMPLETE_EXT) {
            LOGGER.error("Framebuffer incomplete (" + status + ") at " + location);
        }
    }

    public static void useProgram(int program) {
        if (shadersEnabled && program >= 0 && program < programIds.length) {
            int id = isShadowPass ? programIds[SHADOW] : programIds[program];
            activeProgram = program;
            GL20.glUseProgram(id);
            if (id != 0) {
                setUniform(id, "frameCounter", frameCounter);
                setUniform(id, "fogMode", fogMode);
                setUniform(id, "entityId", entityId);
                setUniform(id, "blockEntityId", blockEntityId);
            }
        }
    }

    private static void setUniform(int program, String name, int value) {
        int location = GL20.glGetUniformLocation(program, name);
        if (location >= 0) {
            GL20.glUniform1i(location, value);
        }
    }

    public static void setDrawBuffers(IntBuffer buffers) {
        if (shadersEnabled && buffers != null && activeDrawBuffers != buffers) {
            activeDrawBuffers = buffers;
            GL20.glDrawBuffers(buffers);
        }
    }

    public static void renderHudMotion(Minecraft mc, float ticks) {
        minecraft = mc;
        partialTicks = ticks;
        renderWidth = (int)(mc.displayWidth * primaryScale);
        renderHeight = (int)(mc.displayHeight * primaryScale);
        ++frameCounter;
        if (shadowFrameCountdown <= 0) {
            shadowFrameCountdown = 1;
        }
    }

    /**
     * Called once the camera is set up: its projection and modelview are kept, and the view
     * frustum (Frustum.getInstance) that culls this frame's chunks is built from them.
     */
    public static void setPartialTicks(float ticks) {
        partialTicks = ticks;
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, matrixBuffer.clear());
        matrixBuffer.get(projectionMatrix);
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrixBuffer.clear());
        matrixBuffer.get(modelViewMatrix);
    }

    public static void beginPerspective() {
        GL11.glGetFloat(GL11.GL_PROJECTION_MATRIX, matrixBuffer.clear());
        matrixBuffer.get(projectionMatrix);
    }

    /**
     * Looks from the sun toward the player for the shadow map.
     */
    public static void setupShadowView(float ticks) {
        GL11.glViewport(0, 0, shadowMapWidth, shadowMapHeight);
        GlState.matrixMode(GL11.GL_PROJECTION);
        GlState.loadIdentity();
        GlState.ortho(-shadowDistance, shadowDistance, -shadowDistance, shadowDistance, 0.05D, 256.0D);
        GlState.matrixMode(GL11.GL_MODELVIEW);
        GlState.loadIdentity();
        GlState.translate(0.0F, 0.0F, -100.0F);
        GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
        float angle = sunPathAngle < 0.0F ? 0.0F : sunPathAngle;
        GlState.rotate(angle * -360.0F, 0.0F, 0.0F, 1.0F);
        cameraYaw = angle * 360.0F;
        lightDirection[0] = (float)Math.sin(Math.toRadians(cameraYaw));
        lightDirection[1] = (float)Math.cos(Math.toRadians(cameraYaw));
        lightDirection[2] = 0.0F;
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrixBuffer.clear());
        matrixBuffer.get(modelViewMatrix);
    }

    public static void postShadowTerrainSetup() {
        checkGlError("shadow terrain");
    }

    public static void setClearColor(float red, float green, float blue, float alpha) {
        GlState.setClearColor(red, green, blue, alpha);
        fogColor[0] = red;
        fogColor[1] = green;
        fogColor[2] = blue;
    }

    /**
     * The world is drawn into the game's framebuffer while framebuffers are on (Fast Render off),
     * else straight into the window's back buffer; the main and translucent draw buffers follow.
     */
    private static void selectColorBuffer() {
        int colorBuffer = GlCompat.isFramebufferEnabled() ? EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT : GL11.GL_BACK_LEFT;
        if (mainDrawBuffers.get(0) != colorBuffer) {
            mainDrawBuffers.put(0, colorBuffer);
            translucentDrawBuffers.put(0, colorBuffer);
            activeDrawBuffers = null;
        }
    }

    public static void clearBuffers() {
        if (shadersEnabled) {
            selectColorBuffer();
            setDrawBuffers(mainDrawBuffers);
        }
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    public static void setFogColor(float red, float green, float blue) {
        fogColor[0] = red;
        fogColor[1] = green;
        fogColor[2] = blue;
    }

    public static void setSkyColor(Vector3d color) {
        skyColor[0] = (float)color.xCoord;
        skyColor[1] = (float)color.yCoord;
        skyColor[2] = (float)color.zCoord;
    }

    public static void setFogMode(int mode) {
        GlState.setFogMode(mode);
        fogMode = mode;
    }

    public static void enableFog() {
        GlState.enableFog();
    }

    public static void disableFog() {
        GlState.disableFog();
        fogMode = 0;
    }

    public static void enableTexture2D() {
        GlState.enableTexture();
        if (shadersEnabled && activeProgram == BASIC) {
            useProgram(TEXTURED);
        }
    }

    public static void disableTexture2D() {
        GlState.disableTexture();
        if (shadersEnabled && (activeProgram == TEXTURED || activeProgram == TEXTURED_LIT)) {
            useProgram(BASIC);
        }
    }

    public static void color(float red, float green, float blue, float alpha) {
        GlState.setColor4(red, green, blue, alpha);
    }

    public static void bindLightmapGl() {
        if (shadersEnabled) {
            GlState.setActiveTexture(GlCompat.texture1Unit);
            GlState.enableTexture();
            GlState.setActiveTexture(GlCompat.texture0Unit);
        }
    }

    public static void finishLightmapGl() {
        if (shadersEnabled) {
            GlState.setActiveTexture(GlCompat.texture0Unit);
        }
    }

    public static void beginPassState() {
        useProgram(TEXTURED_LIT);
    }

    public static void endPassState() {
        useProgram(BASIC);
    }

    public static void preSkyList() {
        useProgram(SKY_BASIC);
    }

    public static void preCelestialRotate() {
        useProgram(SKY_TEXTURED);
    }

    public static void postCelestialRotate() {
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrixBuffer.clear());
        matrixBuffer.get(modelViewMatrix);
        useProgram(SKY_BASIC);
    }

    public static void beginFogPass() {
        useProgram(SKY_BASIC);
    }

    public static void endFogPass() {
        useProgram(TEXTURED_LIT);
    }

    public static void beginClouds() {
        useProgram(CLOUDS);
    }

    public static void endClouds() {
        useProgram(TEXTURED_LIT);
    }

    public static void prepareLayer() {
        setDrawBuffers(mainDrawBuffers);
    }

    /**
     * The hand layers load their own projection and modelview; both are kept and given back in
     * endLayer, so the translucent terrain drawn after the first of them keeps the camera's.
     */
    public static void beginLayer() {
        GlState.matrixMode(GL11.GL_PROJECTION);
        GlState.pushMatrix();
        GlState.matrixMode(GL11.GL_MODELVIEW);
        GlState.pushMatrix();
        useProgram(TERRAIN);
    }

    public static void endLayer() {
        useProgram(TEXTURED_LIT);
        GlState.matrixMode(GL11.GL_PROJECTION);
        GlState.popMatrix();
        GlState.matrixMode(GL11.GL_MODELVIEW);
        GlState.popMatrix();
    }

    public static void endOpaqueLayer() {
        useProgram(TEXTURED_LIT);
    }

    public static void beginTranslucentLayer() {
        useProgram(WATER);
    }

    public static void endTranslucentLayer() {
        useProgram(TEXTURED_LIT);
    }

    public static void beginLayerAfter() {
        useProgram(WATER);
    }

    public static void endLayerAfter() {
        useProgram(TEXTURED_LIT);
    }

    public static void beginEntities() {
        useProgram(ENTITIES);
    }

    public static void nextEntity(Entity entity) {
        entityId = entity == null ? -1 : entity.getEntityId();
        useProgram(ENTITIES);
    }

    public static void endEntities() {
        entityId = -1;
        useProgram(TEXTURED_LIT);
    }

    public static void endEntityLayer() {
        useProgram(TEXTURED_LIT);
    }

    public static void beginBlockEntities() {
        useProgram(BLOCK);
    }

    public static void nextBlockEntity(BlockEntityBase blockEntity) {
        blockEntityId = blockEntity == null ? -1 : Block2.getBlockId(blockEntity.getChunk());
        useProgram(BLOCK);
    }

    public static void beginParticleLayer() {
        useProgram(TEXTURED_LIT);
    }

    public static void beginRainLayer() {
        useProgram(WEATHER);
    }

    public static void endRainLayer() {
        useProgram(TEXTURED_LIT);
    }

    public static void beginLeash() {
        useProgram(BASIC);
    }

    public static void endLeash() {
        useProgram(ENTITIES);
    }

    public static void endFrame() {
        useProgram(FINAL);
        GL20.glUseProgram(0);
        activeProgram = 0;
        checkGlError("end frame");
    }

    public static final String DEFAULT_MODE = defaultThemeName;

    /** Selects the shader pack by name; the caller saves and reloads. */
    public static void setMode(String name) {
        selectedTheme = name;
    }
}
