package unnamed;

import java.nio.FloatBuffer;

import org.lwjgl.opengl.GL11;

/**
 * Fixed-function lighting for items and entities: two directional lights from above, one front
 * left and one back right, over a dim ambient term.
 */
public class LightingHelper {
    private static final FloatBuffer buffer = BufferAllocator.createFloatBuffer(16);
    private static final float[] LIGHT0 = normalize(0.2F, 1.0F, -0.7F);
    private static final float[] LIGHT1 = normalize(-0.2F, 1.0F, 0.7F);

    private static float[] normalize(float x, float y, float z) {
        float length = (float)Math.sqrt(x * x + y * y + z * z);
        return new float[]{x / length, y / length, z / length};
    }

    private static FloatBuffer set(float a, float b, float c, float d) {
        buffer.clear();
        buffer.put(a).put(b).put(c).put(d);
        buffer.flip();
        return buffer;
    }

    public static void enableStandardItemLighting() {
        GlState.enableLighting();
        GlState.enableLight(0);
        GlState.enableLight(1);
        GlState.enableColorMaterial();
        GlState.setColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        float diffuse = 0.6F;
        float ambient = 0.4F;
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, set(LIGHT0[0], LIGHT0[1], LIGHT0[2], 0.0F));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_DIFFUSE, set(diffuse, diffuse, diffuse, 1.0F));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_AMBIENT, set(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glLight(GL11.GL_LIGHT0, GL11.GL_SPECULAR, set(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_POSITION, set(LIGHT1[0], LIGHT1[1], LIGHT1[2], 0.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_DIFFUSE, set(diffuse, diffuse, diffuse, 1.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_AMBIENT, set(0.0F, 0.0F, 0.0F, 1.0F));
        GL11.glLight(GL11.GL_LIGHT1, GL11.GL_SPECULAR, set(0.0F, 0.0F, 0.0F, 1.0F));
        GlState.setShadeModel(GL11.GL_FLAT);
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, set(ambient, ambient, ambient, 1.0F));
    }

    public static void disableStandardItemLighting() {
        GlState.disableLighting();
        GlState.disableLight(0);
        GlState.disableLight(1);
        GlState.disableColorMaterial();
    }

    /**
     * Turns the lights toward a GUI item, which faces the viewer instead of the world's up.
     */
    public static void enableGuiItemLighting() {
        GlState.pushMatrix();
        GlState.rotate(-30.0F, 0.0F, 1.0F, 0.0F);
        GlState.rotate(165.0F, 1.0F, 0.0F, 0.0F);
        enableStandardItemLighting();
        GlState.popMatrix();
    }

    public static void disableGuiItemLighting() {
        disableStandardItemLighting();
    }

    public static void enableItemLighting() {
        enableStandardItemLighting();
    }

    public static void disableItemLighting() {
        disableStandardItemLighting();
    }

    public static void enableStandardLighting() {
        enableStandardItemLighting();
    }

    public static void disableStandardLighting() {
        disableStandardItemLighting();
    }

    public static void enableLightingState() {
        enableStandardItemLighting();
    }

    public static void disableLightingState() {
        disableStandardItemLighting();
    }

    public static void enable() {
        enableStandardItemLighting();
    }

    public static void disable() {
        disableStandardItemLighting();
    }
}
