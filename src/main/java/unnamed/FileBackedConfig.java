package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.function.Consumer;

/**
 * Represents a configuration file linked to a specific HudManager.
 */
public abstract class FileBackedConfig implements Callback {

    /**
     * The file name of this configuration object.
     */
    public final String name;

    /**
     * The version of this configuration file.
     */
    protected final double version;

    /**
     * The file associated with this configuration object.
     */
    protected final File file;

    /**
     * The HudManager holding this configuration.
     */
    protected final HudManager holder;

    /**
     * Instantiates a new FileBackedConfig.
     *
     * @param holder  The HudManager holding this configuration.
     * @param name    The file name of this configuration object.
     * @param ext     The suffix appended to the file name.
     * @param version The version of this configuration object.
     */
    public FileBackedConfig(HudManager holder, String name, String ext, double version) {
        this.holder = holder;
        this.name = name;
        this.version = version;
        // The file lives in HudManager.configDir, named from name, a fixed table string, then ext.
        file = new File(HudManager.configDir, name + Strings3.strings[~0x4a1f & ~0x3315 & (0x1f52 & 0x3b52)] + ext);
    }

    /**
     * Runs a given {@link Consumer}, passing in the {@link JsonElement} stored under {@code key} if the given
     * {@link JsonObject} and that element are non-null.
     *
     * @param obj    The {@link JsonObject} to search.
     * @param key    The key of the {@link JsonElement} to find.
     * @param action The {@link Consumer} to run if the element is found.
     */
    protected void ifPresent(JsonObject obj, String key, Consumer<JsonElement> action) {
        // A null object or a missing key skips the action. A key holding JSON null still arrives
        // as a JsonNull element.
        if (obj != null && obj.get(key) != null) {
            action.accept(obj.get(key));
        }
    }

    protected void createFileIfMissing() {
        // A failed creation is only logged, so the file may still be absent afterward.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                holder.getLogger().error(StringTable5.strings[~0x2c21 & ~0x6c21 & (~0x7124 & 0x547b)] + file.getName() + StringTable5.strings[0x5d5f & 0x725b & (~0x5480 & ~0x79a0)], e);
            }
        }
    }

    /**
     * Reads the text from a given {@link File}, joining its lines. A fallback string
     * is returned when the file is missing, empty or cannot be read.
     *
     * @param file The {@link File} to read from.
     * @return The text read from {@code file}, or the fallback string.
     */
    public String readFileText(File file) {
        // Lines are joined without separators, so line breaks are dropped. Empty content, a
        // missing file and an IOException all return the same fallback string.
        if (file.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                Throwable throwable = null;
                try {
                    StringBuilder builder = new StringBuilder();
                    String s;
                    while ((s = reader.readLine()) != null) {
                        builder.append(s);
                    }

                    return builder.toString().isEmpty() ? StringTable5.strings[~0x7da0 & ~0x5f20 & (~0x1c80 & 0x627f)] : builder.toString();
                } catch (Throwable t) {
                    throwable = t;
                    throw t;
                } finally {
                    // If the body threw, a failure on close is attached as suppressed instead of
                    // replacing the original error.
                    if (reader != null) {
                        if (throwable != null) {
                            try {
                                reader.close();
                            } catch (Throwable t) {
                                throwable.addSuppressed(t);
                            }
                        } else {
                            reader.close();
                        }
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return StringTable5.strings[0x5f & 0x107f & (0x18df & ~0x7ba0)];
    }

    /**
     * Attempts to read a {@link JsonObject JsonObject} from a given {@link File}. If the file's
     * content cannot be bound to a {@link JsonObject JsonObject}, it will be deleted,
     * and <code>null</code> will be returned.
     *
     * @param file The {@link File} to read from.
     * @return A {@link JsonObject JsonObject} representing the data in the given {@link File}, or <code>null</code>.
     */
    public JsonObject readJsonFile(File file) {
        if (file.exists()) {
            // Malformed text makes the parser throw. It is handled like content that is not an
            // object and reaches the deletion below.
            JsonElement entry;
            try {
                entry = (new JsonParser()).parse(readFileText(file));
            } catch (JsonParseException e) {
                entry = null;
            }
            if (entry != null && !entry.isJsonNull() && entry.isJsonObject()) {
                return entry.getAsJsonObject();
            }

            holder.getLogger().info(StringTable5.strings[~0x3f02 & ~0x5e82 & (0x76de & ~0x3d20)] + file.getName() + StringTable5.strings[0x1cdf & 0x18ff & (~0x5900 & ~0x1b82)]);
            // A failed delete is silent. The file stays and null is still returned.
            if (file.delete()) {
                holder.getLogger().info(StringTable5.strings[0x1ff & ~0x4500 & (0x6cdf & 0x647e)] + file.getName());
            }
        }

        return null;
    }
}
