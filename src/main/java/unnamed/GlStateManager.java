package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Text of the shader pack's options: names and help come from the pack's language file, falling
 * back to the given text.
 */
public class GlStateManager {
    public static final String SOURCE_NAME = Formatter.otherThemeName;
    private static Properties language;
    private static String languagePack;

    public static String formatOrDefault(String key, String fallback) {
        if (language == null || !Formatter.selectedTheme.equals(languagePack)) {
            language = new Properties();
            languagePack = Formatter.selectedTheme;
            try (InputStream in = Formatter.openResource("shaders/lang/en_US.lang")) {
                if (in != null) {
                    language.load(in);
                }
            } catch (IOException e) {
                DisplayManager.logWarning("Shader language file unreadable: " + e.getMessage());
            }
        }
        return language.getProperty(key, fallback);
    }
}
