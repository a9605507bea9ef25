package unnamed;

import com.google.common.collect.Lists;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.util.List;

/**
 * Reads the values of texture and colour settings files: block lists with metadata, number lists
 * and ranges, biome names, colours and flags. Bad entries are logged under the reader's name and
 * skipped.
 */
public class PropertyReader {
    private static final Logger LOGGER = LogManager.getLogger();
    private final String context;

    public PropertyReader(String context) {
        this.context = context;
    }

    /** The file name without folder and extension. */
    public String baseName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public String parseName(String path) {
        return this.baseName(path);
    }

    /** The folder part of the path, without the trailing slash. */
    public String parentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? StringTableE.strings[0x25] : path.substring(0, slash);
    }

    public String parseBasePath(String path) {
        return this.parentPath(path);
    }

    /** Blocks given as "id" or "name", each optionally followed by ":meta,meta-meta". */
    public BlockMatcher[] parseFilters(String value) {
        if (value == null) {
            return null;
        }
        List<BlockMatcher> list = Lists.newArrayList();
        for (String token : value.trim().split("\\s+")) {
            BlockMatcher[] matchers = this.parseFilter(token);
            if (matchers != null) {
                for (BlockMatcher matcher : matchers) {
                    list.add(matcher);
                }
            }
        }
        return list.toArray(new BlockMatcher[list.size()]);
    }

    public BlockMatcher[] parseRanges(String value) {
        return this.parseFilters(value);
    }

    public BlockMatcher[] parseFilter(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String[] parts = token.split(StringTable5.strings[0x141]);
        int first = 1;
        String name = parts[0];
        if (parts.length > 1 && !parts[1].isEmpty() && !Character.isDigit(parts[1].charAt(0)) && !name.matches("\\d+")) {
            name = parts[0] + StringTable5.strings[0x141] + parts[1];
            first = 2;
        }
        int id = this.parseNumber(name);
        if (id < 0) {
            Block2 block = Block2.getByName(name);
            if (block == null) {
                this.warn("Block not found for name: " + name);
                return null;
            }
            id = Block2.getIdFromBlock(block);
        }
        int[] metadata = null;
        if (parts.length > first) {
            List<Integer> values = Lists.newArrayList();
            for (int i = first; i < parts.length; ++i) {
                int[] list = this.parseIntList(parts[i]);
                if (list != null) {
                    for (int meta : list) {
                        values.add(meta);
                    }
                }
            }
            metadata = new int[values.size()];
            for (int i = 0; i < metadata.length; ++i) {
                metadata[i] = values.get(i);
            }
        }
        return new BlockMatcher[] {new BlockMatcher(id, metadata)};
    }

    /** Numbers and ranges "a-b", separated by spaces or commas. */
    public int[] parseIntList(String value) {
        if (value == null) {
            return null;
        }
        List<Integer> values = Lists.newArrayList();
        for (String token : value.trim().split("[\\s,]+")) {
            if (token.isEmpty()) {
                continue;
            }
            int dash = token.indexOf('-', 1);
            if (dash > 0) {
                int min = this.parseNumber(token.substring(0, dash));
                int max = this.parseNumber(token.substring(dash + 1));
                if (min < 0 || max < min) {
                    this.warn(StringTable5.strings[0x315] + token);
                    continue;
                }
                for (int i = min; i <= max; ++i) {
                    values.add(i);
                }
            } else {
                int number = this.parseNumber(token);
                if (number < 0) {
                    this.warn("Invalid number: " + token);
                } else {
                    values.add(number);
                }
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; ++i) {
            result[i] = values.get(i);
        }
        return result;
    }

    /** The same numbers and ranges as a range set. */
    public IntRangeSet parseRangeSet(String value) {
        if (value == null) {
            return null;
        }
        IntRangeSet set = new IntRangeSet();
        for (String token : value.trim().split("[\\s,]+")) {
            int dash = token.indexOf('-', 1);
            int min = this.parseNumber(dash > 0 ? token.substring(0, dash) : token);
            int max = dash > 0 ? this.parseNumber(token.substring(dash + 1)) : min;
            if (min < 0 || max < min) {
                this.warn(StringTable5.strings[0x315] + token);
                return null;
            }
            set.add(new IntRange2(min, max));
        }
        return set;
    }

    /** Biomes by name, separated by spaces; unknown names are logged and skipped. */
    public Biome[] parseBounds(String value) {
        if (value == null) {
            return null;
        }
        List<Biome> list = Lists.newArrayList();
        for (String name : value.trim().split("\\s+")) {
            Biome found = null;
            for (Biome biome : Biome.getBiomes()) {
                if (biome != null && biome.name.replace(" ", StringTableE.strings[0x25]).equalsIgnoreCase(name.replace(" ", StringTableE.strings[0x25]))) {
                    found = biome;
                    break;
                }
            }
            if (found == null) {
                this.warn("Biome not found: " + name);
            } else {
                list.add(found);
            }
        }
        return list.toArray(new Biome[list.size()]);
    }

    /** A non-negative number, or -1 when the text is missing or not one. */
    public int parseNumber(String value) {
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public int parseIntOr(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        int number = this.parseNumber(value);
        if (number < 0) {
            this.warn("Invalid number: " + value);
            return fallback;
        }
        return number;
    }

    public int parseIntProperty(String value, int fallback) {
        return this.parseIntOr(value, fallback);
    }

    public static boolean parseBoolean(String value) {
        return value != null && value.trim().equalsIgnoreCase(StringTable5.strings[0x16e]);
    }

    /** A colour written as six hex digits, or the fallback. */
    public static int parseHexColor(String value, int fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim(), 16) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void warn(String message) {
        LOGGER.warn(this.context + ": " + message);
    }
}
