package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Blend modes of custom sky layers and texture rules: parses a mode name and sets the GL blend
 * function and colour for it.
 */
public class BlendStates {

    public static final int ALPHA = 0, ADD = 1, SUBTRACT = 2, MULTIPLY = 3, DODGE = 4, BURN = 5, SCREEN = 6, OVERLAY = 7, REPLACE = 8;

    /** Mode index of a name; a missing name gives ADD, an unknown one a warning and ADD. */
    public static int parseBlendName(String name) {
        if (name == null) {
            return ADD;
        }
        String[] names = {KeyConstants.strings[0x01dc], "add", StringTable5.strings[0x3ff & 0x63bb], KeyConstants.strings[0x01dd],
                KeyConstants.strings[0x01de], KeyConstants.strings[0x01df], KeyConstants.strings[0x01e0],
                ConstantStrings.strings[~0x7e10 & 0x23cf], StringTable5.strings[0x1279 & 0x4e7a]};
        String key = name.toLowerCase().trim();
        for (int i = 0; i < names.length; ++i) {
            if (names[i].equals(key)) {
                return i;
            }
        }
        DisplayManager.logWarning(KeyConstants.strings[0x01e1] + name);
        return ADD;
    }

    /** Sets blending for a layer drawn in the given mode with the given opacity. */
    public static void applyBlend(int mode, float alpha) {
        GlState.disableAlphaTest();
        GlState.enableBlend();
        switch (mode) {
            case ALPHA: GlState.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA); GlState.setColor4(1.0F, 1.0F, 1.0F, alpha); break;
            case SUBTRACT: GlState.setBlendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ZERO); GlState.setColor4(alpha, alpha, alpha, 1.0F); break;
            case MULTIPLY: GlState.setBlendFunc(GL11.GL_DST_COLOR, GL11.GL_ONE_MINUS_SRC_ALPHA); GlState.setColor4(alpha, alpha, alpha, alpha); break;
            case DODGE: GlState.setBlendFunc(GL11.GL_ONE, GL11.GL_ONE); GlState.setColor4(alpha, alpha, alpha, 1.0F); break;
            case BURN: GlState.setBlendFunc(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR); GlState.setColor4(alpha, alpha, alpha, 1.0F); break;
            case SCREEN: GlState.setBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_COLOR); GlState.setColor4(alpha, alpha, alpha, 1.0F); break;
            case OVERLAY: GlState.setBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR); GlState.setColor4(alpha, alpha, alpha, 1.0F); break;
            case REPLACE: GlState.enableAlphaTest(); GlState.disableBlend(); GlState.setColor4(1.0F, 1.0F, 1.0F, alpha); break;
            default: GlState.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE); GlState.setColor4(1.0F, 1.0F, 1.0F, alpha); break;
        }
        GlState.enableTexture();
    }

    /** Back to the additive blending the sky draws with after its layers, at the given opacity. */
    public static void setupFade(float alpha) {
        GlState.disableAlphaTest();
        GlState.enableBlend();
        GlState.setBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        GlState.setColor4(1.0F, 1.0F, 1.0F, alpha);
    }
}
