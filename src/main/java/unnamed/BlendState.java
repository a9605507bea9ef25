/*
 * Describes one blend configuration and pushes it to OpenGL only when it differs from the last
 * state applied. The configuration is an equation, source and destination factors for color and
 * alpha, and whether blending is off. fromJson builds instances from a JSON object, using
 * parseEquation and parseFactor to turn lower-cased names into GL integer codes. It collapses any
 * configuration whose values all match the defaults into the disabled default state. A single
 * static field, current, is shared by every instance and records the last applied state, which
 * apply compares against to skip redundant GL calls.
 */
package unnamed;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL14;

public class BlendState {
    private final int dstAlpha;
    /**
     * When true, apply sets the color and alpha factors separately; only the five-argument
     * constructor sets it.
     */
    private final boolean separateAlpha;
    private final int srcAlpha;
    private final int srcRgb;
    private final int equation;
    /**
     * Last state recorded by apply, shared by all instances; it is null until the first apply, so
     * the first call always reaches GL.
     */
    private static BlendState current = null;
    private final int dstRgb;
    /**
     * True only for the no-argument constructor's state, for which apply disables blending instead
     * of setting factors.
     */
    private final boolean isDefault;

    private BlendState(boolean separateAlpha, boolean isDefault, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
        this.separateAlpha = separateAlpha;
        this.srcRgb = srcRgb;
        this.dstRgb = dstRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = dstAlpha;
        this.isDefault = isDefault;
        this.equation = equation;
    }

    /**
     * Normalises the name by trimming, lower-casing and applying four regex replacements, then
     * compares it with ten table entries in turn and returns the matching GL factor code (0, 1 or
     * one of 768 to 775); it returns -1 when nothing matches, and fromJson stores that value
     * unchanged.
     */
    private static int parseFactor(String string) {
        string = string.trim().toLowerCase().
                replaceAll(StringTable5.strings[~0x7440 & 0x23ff], Strings3.strings[~0x2ff2 & 0x670])
                .replaceAll(StringTable5.strings[0x4fee & ~0x5c2e], StringTable5.strings[0x53c & 0x23c])
                .replaceAll(StringTable5.strings[~0x7c2c & 0x23e5], StringTable5.strings[~0x1768 & 0x5f6])
                .replaceAll(StringTable5.strings[0x5bd2 & 0x7c6], StringTable5.strings[~0x6dec & 0x2433]);
        if(string.equals(StringTable5.strings[0x1ade & 0x96])) {
            return 0;
        }
        if(string.equals(StringTable5.strings[0x103c & 0x403e])) {
            return 1;
        }
        if(string.equals(StringTable5.strings[0x3c3 & 0x33c3])) {
            return 768;
        }
        if(string.equals(StringTable5.strings[~0x743b & 0x3c5])) {
            return 769;
        }
        if(string.equals(StringTable5.strings[0x3ed & ~0x703a])) {
            return 774;
        }
        if(string.equals(StringTable5.strings[~0x7839 & 0x53ff])) {
            return 775;
        }
        if(string.equals(StringTable5.strings[~0x7c46 & 0x13f9])) {
            return 770;
        }
        if(string.equals(StringTable5.strings[0x7f7 & ~0x7c38])) {
            return 771;
        }
        if(string.equals(StringTable5.strings[0x13bb & 0x47be])) {
            return 772;
        }
        if(string.equals(StringTable5.strings[0x7d8 & ~0x7436])) {
            return 773;
        }
        return -1;
    }

    @Override
    public int hashCode() {
        int n = this.srcRgb;
        n = 31 * n + this.srcAlpha;
        n = 31 * n + this.dstRgb;
        n = 31 * n + this.dstAlpha;
        n = 31 * n + this.equation;
        n = 31 * n + (this.separateAlpha ? 1 : 0);
        n = 31 * n + (this.isDefault ? 1 : 0);
        return n;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof BlendState)) {
            return false;
        }
        BlendState blendState = (BlendState)object;
        return this.equation == blendState.equation &&
                this.dstAlpha == blendState.dstAlpha &&
                this.dstRgb == blendState.dstRgb &&
                this.isDefault == blendState.isDefault &&
                this.separateAlpha == blendState.separateAlpha &&
                this.srcAlpha == blendState.srcAlpha &&
                this.srcRgb == blendState.srcRgb;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    /**
     * Gives separate color and alpha factors; isDefault is false, so apply enables blending for
     * this state.
     */
    public BlendState(int srcFactor, int destFactor, int srcAlpha, int dstAlpha, int equation) {
        this(true, false, srcFactor, destFactor, srcAlpha, dstAlpha, equation);
    }

    /**
     * Disabled-blending state; its factors 1 and 0 and equation 32774 are the same starting values
     * fromJson uses.
     */
    public BlendState() {
        this(false, true, 1, 0, 1, 0, 32774);
    }

    public static BlendState fromJson(JsonObject jsonObject) {
        // A missing blend object yields the default state.
        if(jsonObject == null) {
            return new BlendState();
        }
        // Start from the default values; the local separateAlpha stays true only while every
        // parsed value equals its default, and any difference clears it.
        int equation = 32774;
        int srcRgb = 1;
        int dstRgb = 0;
        int srcAlpha = 1;
        int dstAlpha = 0;
        boolean separateAlpha = true;
        boolean hasAlphaFactors = false;
        if(JsonUtils.hasString(jsonObject, StringTable5.strings[0x13b7 & 0xbbe])) {
            equation = parseEquation(jsonObject.get(StringTable5.strings[0x13fe & 0x43b6]).getAsString());
            // An unknown equation name parses to 32774, so it counts as the default here.
            if(equation != 32774) {
                separateAlpha = false;
            }
        }
        if(JsonUtils.hasString(jsonObject, StringTable5.strings[0x13b7 & 0x63ff])) {
            srcRgb = parseFactor(jsonObject.get(StringTable5.strings[~0x2048 & 0x3b7]).getAsString());
            if(srcRgb != 1) {
                separateAlpha = false;
            }
        }
        if(JsonUtils.hasString(jsonObject, StringTable5.strings[0x27f9 & 0x4bb8])) {
            dstRgb = parseFactor(jsonObject.get(StringTable5.strings[0x3bc & ~0x6047]).getAsString());
            if(dstRgb != 0) {
                separateAlpha = false;
            }
        }
        if(JsonUtils.hasString(jsonObject, StringTable5.strings[0x3f9 & ~0x7c42])) {
            srcAlpha = parseFactor(jsonObject.get(StringTable5.strings[0x43b9 & ~0x7840]).getAsString());
            if(srcAlpha != 1) {
                separateAlpha = false;
            }
            // The presence of either alpha key, not its value, decides between the five- and
            // three-argument constructors below.
            hasAlphaFactors = true;
        }
        if(JsonUtils.hasString(jsonObject, StringTable5.strings[0x23bb & ~0x6c45])) {
            dstAlpha = parseFactor(jsonObject.get(StringTable5.strings[0x37fa & ~0x3440]).getAsString());
            if(dstAlpha != 0) {
                separateAlpha = false;
            }
            hasAlphaFactors = true;
        }
        // Example: an object whose only entry names a non-default equation clears the flag and,
        // having no alpha keys, returns a three-argument state with factors 1 and 0.
        if(separateAlpha) {
            return new BlendState();
        }
        if(hasAlphaFactors) {
            return new BlendState(srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
        }
        // With no alpha keys, the alpha factors copy the color ones and apply uses the single
        // blendFunc call.
        return new BlendState(srcRgb, dstRgb, equation);
    }

    /**
     * Copies the color factors into the alpha slots and leaves separateAlpha false.
     */
    public BlendState(int srcFactor, int dstFactor, int equation) {
        this(false, false, srcFactor, dstFactor, srcFactor, dstFactor, equation);
    }

    /**
     * Trims and lower-cases the name, then maps six table names to equation codes, two of them to
     * 32779; anything unmatched falls back to 32774 rather than failing.
     */
    private static int parseEquation(String string) {
        string = string.trim().toLowerCase();
        if(string.equals(Strings3.strings[0x1595 & 0x2bd5])) {
            return 32774;
        }
        if(string.equals(StringTable5.strings[0x13ff & ~0x7844])) {
            return 32778;
        }
        if(string.equals(StringTable5.strings[~0x6c43 & 0x3fe])) {
            return 32779;
        }
        if(string.equals(StringTable5.strings[~0x5040 & 0x3bd])) {
            return 32779;
        }
        if(string.equals(StringTable5.strings[0x1bbe & 0x43fe])) {
            return 32775;
        }
        if(string.equals(StringTable5.strings[~0x710e & 0x33b9])) {
            return 32776;
        }
        return 32774;
    }

    public void apply() {
        // Skip all GL work when the requested state equals the last one recorded.
        if(this.equals(current)) {
            return;
        }
        // Blending is switched on or off only when the default flag changes, and current is
        // replaced only on this path; otherwise the equation and factors below are reissued
        // without updating current.
        if(current == null || this.isDefault != current.isDefault()) {
            current = this;
            // A default state leaves blending off and returns before any equation or factor call.
            if(this.isDefault) {
                GlState.disableBlend();
                return;
            }
            GlState.enableBlend();
        }
        GL14.glBlendEquation(this.equation);
        // separateAlpha chooses between one shared factor pair and distinct color and alpha pairs.
        if(this.separateAlpha) {
            GlState.blendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
        } else {
            GlState.blendFunc(this.srcRgb, this.dstRgb);
        }
    }
}
