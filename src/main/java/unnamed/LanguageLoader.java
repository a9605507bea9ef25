/*
 * Loads translation entries from key=value resources into the I18n language map and wraps I18n
 * lookups. loadLanguageFiles builds one or two resource paths and reads them first from the
 * default resource pack, then from each pack returned by getAllRenderables. All of them go into
 * the same map, so an entry read later replaces one read earlier. The remaining methods translate
 * fixed keys or return a given fallback when no translation exists.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class LanguageLoader
{
    /**
     * limit(2) splits only at the first '=', so "a=b=c" gives the key a and the value b=c.
     */
    private static final Splitter KEY_VALUE_SPLITTER = Splitter.on('=').limit(2);
    private static final Pattern ESCAPE_PATTERN = Pattern.compile(StringPool.strings[0x64]);

    public static void loadProperties(InputStream in, Map map) throws IOException
    {
        List lines = IOUtils.readLines(in, Charsets.UTF_8);
        for(String line : (List<String>) lines)
        {
            // Only lines whose very first character is '#' are comments; indented ones are parsed
            // like any other line.
            if ((line.isEmpty()) || (line.charAt(0) == '#'))
            {
                continue;
            }

            String[] keyValue = Iterables.toArray(KEY_VALUE_SPLITTER.split(line), String.class);

            // A line without '=' gives one part and is skipped; keys and values are not trimmed.
            if ((keyValue == null) || (keyValue.length != 2))
            {
                continue;
            }

            // Each value goes through ESCAPE_PATTERN's replacement before it is stored, and an
            // existing key is overwritten.
            map.put(keyValue[0], ESCAPE_PATTERN.matcher(keyValue[1]).replaceAll(StringPool.strings[0x62]));
        }
    }

    public static void loadLanguageFiles() {
        Map map = I18n.getLanguageMap();
        List list = new ArrayList<>();
        String pre = StringTableO.strings[0x1e9];
        String lang = StringTable.values[0x367];
        String ext = StringTable4.strings[0x6a];
        list.add(pre + lang + ext);
        // The second path is added only when playerName differs from the code in the first path,
        // so the same file is not read twice from each pack.
        if(!DisplayManager.getSettings().playerName.equals(lang)) {
            list.add(pre + DisplayManager.getSettings().playerName + ext);
        }

        String[] paths = (String[]) list.toArray(new String[0]);
        loadFromResourcePack(DisplayManager.getDefaultResourcePack(), paths, map);
        ResourcePack[] arr = DisplayManager.getAllRenderables();

        for(ResourcePack p : arr) {
            loadFromResourcePack(p, paths, map);
        }
    }

    public static String getLanguageCode() {
        return I18n.translate(StringTableE.strings[0x81]);
    }

    public static String translateOr(String key, String fallback, Object... args) {
        String trans = I18n.format(key, args);
        // A null result, or the key coming back unchanged, is taken to mean there is no
        // translation, and fallback is returned.
        return (trans == null || trans.equals(key)) ? fallback : trans;
    }

    /**
     * One IOException stops the rest of this pack's paths and is printed, while the caller still
     * goes on to the next pack; try-with-resources closes each stream.
     */
    private static void loadFromResourcePack(ResourcePack p, String[] t, Map map) {
        try {
            for(String s : t) {
                NamespacedId key = new NamespacedId(s);
                if(p.hasResource(key)) {
                    try(InputStream in = p.openStream(key)) {
                        if(in != null) {
                            loadProperties(in, map);
                        }
                    }
                }
            }
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public static String getLanguageName() {
        return I18n.translate(StringTableO.strings[0x1ea]);
    }

    public static String getRegionName() {
        return I18n.translate(StringTableO.strings[0x1eb]);
    }

    public static String format(String key, Object... args) {
        return I18n.format(key, args);
    }

    public static String translateOrDefault(String key, String fallback) {
        String trans = I18n.translate(key);
        return (trans == null || trans.equals(key)) ? fallback : trans;
    }

    public static String getFallbackLanguage() {
        return I18n.translate(StringTableE.strings[0x82]);
    }

    public static String translate(String key) {
        return I18n.translate(key);
    }

    public static String getLanguageTag() {
        return I18n.translate(StringTableO.strings[0x1ec]);
    }
}
