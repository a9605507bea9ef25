package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A shader pack chosen by name is read from its zip or folder, or from nothing when shaders are
 * off, and its clouds setting and the user's pack options take their values.
 */
public class ShaderPackTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void packFilesAndOptions() throws Exception {
        File packs = folder.getRoot();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs, "zipped.zip")))) {
            zip.putNextEntry(new ZipEntry("shaders/shaders.properties"));
            zip.write("clouds=none\n".getBytes(StandardCharsets.UTF_8));
        }
        File shaders = new File(packs, "folder/shaders");
        shaders.mkdirs();
        Files.write(new File(shaders, "shaders.properties").toPath(), "clouds=fancy\n".getBytes(StandardCharsets.UTF_8));

        File outputDir = Formatter.outputDir;
        boolean supported = GlCompat.shadersSupported;
        Formatter.outputDir = packs;
        // A pack without programs compiles nothing, so no GL context is needed.
        GlCompat.shadersSupported = true;
        try {
            Formatter.selectedTheme = "zipped.zip";
            Formatter.loadShaderPack();
            assertTrue(Formatter.shaderBlendFlagH.isAlternateValue());
            Formatter.selectedTheme = "folder";
            Formatter.loadShaderPack();
            assertTrue(Formatter.shaderBlendFlagH.isEnabledValue());
            assertNotNull(Formatter.openResource("/shaders/shaders.properties"));
            Formatter.selectedTheme = Formatter.defaultThemeName;
            Formatter.loadShaderPack();
            assertNull(Formatter.openResource("/shaders/shaders.properties"));
        } finally {
            Formatter.outputDir = outputDir;
            GlCompat.shadersSupported = supported;
        }

        assertTrue(Formatter.propertyOption.setByValue("false"));
    }

    /** Groups that nest each other, or a group nesting itself, are built once and not again. */
    @Test
    public void nestedGroupCyclesStop() {
        String prefix = r.q[0x71be & ~0x7002];
        Properties pref = new Properties();
        pref.setProperty(prefix + "a", prefix + "b");
        pref.setProperty(prefix + "b", prefix + "a");
        pref.setProperty(prefix + "c", prefix + "c");
        assertEquals(3, ResourceListParser.parseGroups(pref, new Resource[0]).length);
    }
}
