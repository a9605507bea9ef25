/*
 * Recognises and loads resource packs on disk. isPackFile accepts a file with a given name suffix,
 * or a directory that holds a marker file. isPackDirectory accepts directories without that
 * marker, so every directory is exactly one of the two. loadPackFile builds an entry through its
 * DownloadCache constructor by reflection and then loads it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

public class PackFileUtil {
    private static final Minecraft client;

    public static Optional<ResourcePackEntry> loadPackFile(final File file) {
        try {
            final Constructor<ResourcePackEntry> constructor = ResourcePackEntry.class.getDeclaredConstructor(DownloadCache.class, File.class);
            // The flag evaluates to true, so the reflective call can reach the constructor even if
            // it is not public.
            constructor.setAccessible((0xa51 & ~0x2fde) != 0);
            final Optional<ResourcePackEntry> of = Optional.of(constructor.newInstance(PackFileUtil.client.getDownloadCache(), file));
            of.get().load();
            return of;
        }
        catch (NoSuchMethodException | InstantiationException | InvocationTargetException | IllegalAccessException ex) {
            // Reflection failures are logged. An IOException from load() returns empty without
            // logging anything.
            PackFileUtil.client.core.getLogger().error(ErrorStrings.strings[~0x4d20 & 0x329c & (~0x5de8 & ~0x2ce0)], ex);
            return Optional.empty();
        }
        catch (IOException ex2) {
            return Optional.empty();
        }
    }

    public static boolean isPackDirectory(final File file) {
        // This uses the same table entry as the directory test in isPackFile, which keeps the two
        // methods complementary for directories.
        return file.isDirectory() && !new File(file, StringTableE.strings[~0x6c04 & 0x3bff & (0x27e7 & ~0x783c)]).isFile();
    }

    public static boolean isPackFile(final File file) {
        return (file.isFile() && file.getName().endsWith(Strings3.strings[0xfb & 0x5efb & (~0x5b04 & 0x64bb)])) || (file.isDirectory() && new File(file, StringTableE.strings[0x77cb & 0xfcb & (~0x4830 & ~0x640c)]).isFile());
    }

    static {
        client = Minecraft.getInstance();
    }
}
