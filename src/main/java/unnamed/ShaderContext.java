package unnamed;

import java.util.Arrays;

/**
 * Shader-side checks: GL errors after a uniform is set, the built-in pack's name and the program
 * names a pack profile may switch off.
 */
public class ShaderContext {
    public static final String defaultSourceName = Formatter.defaultThemeName;

    public static void onUniformSet(String uniform) {
        Formatter.checkGlError(uniform);
    }

    public static boolean isKnownFlag(String program) {
        return Arrays.asList(Formatter.PROGRAM_NAMES).contains(program);
    }
}
