/*
 * Fits text to a pixel width using the game font renderer, and strips formatting codes through
 * TextUtils.
 */
package unnamed;

public class TextUtil {
    private static final Minecraft mc;

    public static String truncateText(String str, final int maxWidth) {
        if (str.endsWith(Strings3.strings[0x38bb & ~0x6944 & (~0x5d40 & ~0x5740)])) {
            // If the text ends with that table string, its last 4 characters are dropped.
            str = str.substring(0x4414 & 0x2209, str.length() - (0x284 & 0x4124));
        }
        if (TextUtil.mc.fontRenderer.getStringWidth(str) > maxWidth) {
            // The reserved width and the appended text come from the same table entry. The result
            // therefore stays within maxWidth as long as trimStringToWidth keeps to its limit.
            str = TextUtil.mc.fontRenderer.trimStringToWidth(str, maxWidth - TextUtil.mc.fontRenderer.getStringWidth(Strings3.strings[~0x7043 & 0x25bc & (0x58bf & 0x4fbd)])) + Strings3.strings[0x48ff & 0xeff & (~0x7f42 & ~0x3f43)];
        }
        return str;
    }

    static {
        mc = Minecraft.getInstance();
    }

    /**
     * The text with its formatting codes taken out, so each character can be drawn alone.
     */
    public static String format(final String text) {
        return TextUtils.stripFormatting(text);
    }
}
