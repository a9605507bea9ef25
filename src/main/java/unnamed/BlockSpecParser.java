/*
 * Turns text filter specs into BlockMatcher arrays, and holds small parsing and logging helpers
 * that go with them. parseFilters splits the input into groups and passes each to parseFilter.
 * parseFilter takes an optional namespace, then a block token (a name or a numeric id list) and
 * property entries. It resolves the blocks with resolveBlocks and narrows each block to matching
 * state indices with matchIndices, which builds a property-to-values map and tests slots 0..15
 * with getSlotState and matchesAll. Every logged message is prefixed with the sourceName given to
 * the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BlockSpecParser {
    /**
     * Label placed in front of every logError and logInfo message, so warnings can be traced to
     * their input.
     */
    private final String sourceName;
    /**
     * Shared zero-length result that parseFilters returns when any group fails; it is distinct
     * from the null returned for null input.
     */
    private static final BlockMatcher[] EMPTY_FILTERS = new BlockMatcher[0];

    /**
     * All groups must parse: one blank or bad group discards the matchers already collected and
     * yields EMPTY_FILTERS. The matchers from good groups are concatenated in input order, so two
     * groups resolving to three and one blocks give four matchers.
     */
    public BlockMatcher[] parseFilters(String filterStr) {
        if (filterStr == null) {
            return null;
        }
        List<BlockMatcher> allFilters = new ArrayList<BlockMatcher>();
        String[] groups = DisplayManager.splitTokens(filterStr, StringTable1.strings[415]);
        for (int i = 0; i < groups.length; i++) {
            BlockMatcher[] parsed = this.parseFilter(groups[i]);
            if (parsed == null) {
                return EMPTY_FILTERS;
            }
            allFilters.addAll(Arrays.asList(parsed));
        }
        return allFilters.toArray(new BlockMatcher[allFilters.size()]);
    }

    /**
     * Returns the first element whose String.valueOf text equals search exactly, case included, or
     * null. Because String.valueOf is used, property values of any type can be matched against raw
     * config text.
     */
    public static Comparable findMatch(String search, Collection<?> values) {
        Iterator<?> iterator = values.iterator();
        while (iterator.hasNext()) {
            Object value = iterator.next();
            if (!String.valueOf(value).equals(search)) continue;
            return (Comparable)value;
        }
        return null;
    }

    /**
     * Returns the indices (0..15) of the block's states that match all given
     * property=value entries, or null if every state matches or parsing fails.
     */
    public int[] matchIndices(Block2 block, String[] properties) {
        Comparable match;
        List<Comparable> list;
        String values;
        String name;
        NamedItem prop;
        // An empty entry array means no restriction; the caller only calls this with a non-empty
        // array.
        if (properties.length <= 0) {
            return null;
        }
        String first = properties[0];
        // A leading digit switches to raw index mode. The first entry is taken as an index list
        // and the remaining entries are ignored.
        if (this.startsWithDigit(first)) {
            return this.parseIndexList(first);
        }
        Collection<NamedItem> allProps = block.getDefaultState().getProperties();
        // Maps each named property to the values it accepts. A state must match one listed value
        // per property (OR), and every property must be matched (AND). A property named twice has
        // its value lists merged into the same list.
        Map<NamedItem, List<Comparable>> required = new HashMap<NamedItem, List<Comparable>>();
        for (int i = 0; i < properties.length; ++i) {
            String entry = properties[i];
            // Zero-length entries are skipped. If all entries are empty, the map stays empty and
            // null is returned below.
            if (entry.length() <= 0) continue;
            String[] parts = DisplayManager.splitTokens(entry, StringTable1.strings[22]);
            if (parts.length != 2) {
                this.logError(StringTable3.strings[349] + entry);
                return null;
            }
            name = parts[0];
            values = parts[1];
            prop = (NamedItem) AtlasSource.findByName(name, allProps);
            if (prop == null) {
                this.logError(StringTable3.strings[350] + name + StringTable3.strings[351] + block);
                return null;
            }
            list = required.get(prop);
            if (list == null) {
                list = new ArrayList<Comparable>();
                required.put(prop, list);
            }
            for (String valStr : DisplayManager.splitTokens(values, StringTable1.strings[436])) {
                match = BlockSpecParser.findValue(prop, valStr);
                if (match == null) {
                    this.logError(StringTable3.strings[352] + valStr + StringTable3.strings[353] + name + StringTable3.strings[351] + block);
                    return null;
                }
                list.add(match);
            }
        }
        if (required.isEmpty()) {
            return null;
        }
        ArrayList<Integer> results = new ArrayList<Integer>();
        // Tests each of the 16 state slots. For example, if slots 2, 3, 10 and 11 satisfy the map,
        // the result is {2, 3, 10, 11}.
        for (int state = 0; state < 16; ++state) {
            try {
                BlockState blockState = this.getSlotState(block, state);
                if (!this.matchesAll(blockState, required)) continue;
                results.add(state);
            }
            catch (IllegalArgumentException e) {
                // states that cannot be built are skipped
            }
        }
        // A full match of all 16 slots is returned as null, the same value that means no
        // restriction.
        if (results.size() == 16) {
            return null;
        }
        int[] indices = new int[results.size()];
        for (int idx = 0; idx < indices.length; ++idx) {
            indices[idx] = results.get(idx);
        }
        return indices;
    }

    /**
     * Builds the state for one slot. Any IllegalArgumentException from the lookup falls back to
     * the block's default state, so every slot 0..15 gets a state.
     */
    private BlockState getSlotState(Block2 block, int slot) {
        BlockState state;
        try {
            state = block.getStateById(slot);
            // upper states of this block take the property value from the matching lower state
            if (block == Blocks.doubleBlock && slot > 7) {
                BlockState baseState = block.getStateById(slot & 7);
                state = state.withProperty(BedBlock.state, baseState.getValue(BedBlock.state));
            }
        }
        catch (IllegalArgumentException e) {
            state = block.getDefaultState();
        }
        return state;
    }

    /**
     * Allowed values are checked first; the fallback values are consulted only when none of them
     * matches the text.
     */
    public static Comparable findValue(NamedItem prop, String valStr) {
        Comparable match = BlockSpecParser.findMatch(valStr, prop.getAllowedValues());
        if (match == null) {
            match = BlockSpecParser.findMatch(valStr, prop.getFallbackValues());
        }
        return match;
    }

    public void logError(String message) {
        DisplayManager.logWarning(StringTable1.strings[0] + this.sourceName + StringTable1.strings[493] + message);
    }

    /**
     * Unknown names are logged and skipped, not fatal, so the result can be shorter than the token
     * count, or empty. Null is returned only for null input.
     */
    public Biome[] parseDyeColors(String dyeColorsStr) {
        if (dyeColorsStr == null) {
            return null;
        }
        String[] tokens = DisplayManager.splitTokens(dyeColorsStr, StringTable1.strings[415]);
        List<Biome> colors = new ArrayList<Biome>();
        for (int i = 0; i < tokens.length; ++i) {
            String colorName = tokens[i];
            Biome dyeColor = this.findDyeColor(colorName);
            if (dyeColor == null) {
                this.logError(StringTable3.strings[354] + colorName);
                continue;
            }
            colors.add(dyeColor);
        }
        return colors.toArray(new Biome[colors.size()]);
    }

    /**
     * Returns true only when a second token exists, is non-empty, does not start with a digit and
     * does not contain the property separator. parseFilter uses that to decide that the first
     * token is a namespace and the second is a block name.
     */
    public boolean hasNumericSecond(String[] spaceSplit) {
        if (spaceSplit.length < 2) {
            return false;
        }
        String second = spaceSplit[1];
        if (second.length() < 1) {
            return false;
        }
        if (this.startsWithDigit(second)) {
            return false;
        }
        if (second.contains(StringTable1.strings[22])) {
            return false;
        }
        return true;
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits, not only 0-9.
     */
    public boolean startsWithDigit(String str) {
        if (str == null) {
            return false;
        }
        if (str.length() < 1) {
            return false;
        }
        return Character.isDigit(str.charAt(0));
    }

    /**
     * Drops everything up to the last '/' and then everything from the last '.'. For example,
     * "a/b/c.tar.gz" gives "c.tar", and "a.b/c" gives "c" because the directory is removed first.
     */
    public String baseName(String path) {
        int extPos;
        String fileName = path;
        int slashPos = path.lastIndexOf(47);
        if (slashPos >= 0) {
            fileName = path.substring(slashPos + 1);
        }
        if ((extPos = fileName.lastIndexOf(46)) >= 0) {
            fileName = fileName.substring(0, extPos);
        }
        return fileName;
    }

    public static boolean isTrueValue(String tagStr) {
        // Compares case-insensitively, so null and any other text both give false.
        return tagStr != null && tagStr.equalsIgnoreCase(StringTable2.strings[366]);
    }

    /**
     * A property missing from the state (a null value) fails the match, as does a value not in its
     * list. An empty map matches every state.
     */
    public boolean matchesAll(BlockState state, Map<NamedItem, List<Comparable>> required) {
        Iterator<NamedItem> iterator = required.keySet().iterator();
        while (iterator.hasNext()) {
            NamedItem prop = iterator.next();
            List<Comparable> values = required.get(prop);
            Comparable value = state.getValue(prop);
            if (value == null) {
                return false;
            }
            if (values.contains(value)) continue;
            return false;
        }
        return true;
    }

    /**
     * One unparseable element makes the whole result null rather than a partial set.
     */
    public IntRangeSet parseRangeSet(String string) {
        if (string == null) {
            return null;
        }
        IntRangeSet set = new IntRangeSet();
        String[] commaSplit = DisplayManager.splitTokens(string, StringTable2.strings[788]);
        for (int i = 0; i < commaSplit.length; ++i) {
            IntRange2 range = this.parseRange(commaSplit[i]);
            if (range == null) {
                return null;
            }
            set.add(range);
        }
        return set;
    }

    /**
     * Numeric input is an id list, and each id must resolve or the whole call returns null. An
     * empty id list gives an empty array. Text input is joined to the namespace with a separator
     * and looked up as exactly one block.
     */
    public Block2[] resolveBlocks(String namespace, String blockStr) {
        if (this.startsWithDigit(blockStr)) {
            int[] ids = this.parseIndexList(blockStr);
            if (ids == null) {
                return null;
            }
            Block2[] blocks = new Block2[ids.length];
            for (int resId = 0; resId < ids.length; ++resId) {
                int id = ids[resId];
                Block2 block = Block2.getBlockById(id);
                if (block == null) {
                    this.logError(StringTable3.strings[347] + id);
                    return null;
                }
                blocks[resId] = block;
            }
            return blocks;
        }
        String fullName = namespace + StringTable2.strings[321] + blockStr;
        Block2 block = Block2.getByName(fullName);
        if (block == null) {
            this.logError(StringTable3.strings[348] + fullName);
            return null;
        }
        return new Block2[] { block };
    }

    /**
     * A result below zero (-1 is the default handed to parseInt) is logged and replaced by
     * fallback. Null returns fallback silently.
     */
    public int parseIntOr(String str, int fallback) {
        if (str == null) {
            return fallback;
        }
        int value = DisplayManager.parseInt(str, -1);
        if (value < 0) {
            this.logError(StringTable3.strings[356] + str);
            return fallback;
        }
        return value;
    }

    /**
     * Inclusive ranges are expanded; for example, a range from 2 to 5 adds 2, 3, 4 and 5. Order
     * and duplicates are kept as written. Bad tokens, including ranges with min greater than max,
     * are logged and skipped. The result is never null for non-null input.
     */
    public int[] parseIndexList(String string) {
        if (string == null) {
            return null;
        }
        List<Integer> values = new ArrayList<Integer>();
        String[] tokens = DisplayManager.splitTokens(string, StringTable2.strings[788]);
        for (int i = 0; i < tokens.length; ++i) {
            String token = tokens[i];
            if (token.contains(StringTable2.strings[19])) {
                int max;
                int min;
                String[] rangeParts = DisplayManager.splitTokens(token, StringTable2.strings[19]);
                if (rangeParts.length != 2) {
                    this.logError(StringTable2.strings[789] + token + StringTable2.strings[790] + string);
                    continue;
                }
                min = DisplayManager.parseInt(rangeParts[0], -1);
                max = DisplayManager.parseInt(rangeParts[1], -1);
                if (min >= 0 && max >= 0 && min <= max) {
                    for (int val = min; val <= max; ++val) {
                        values.add(val);
                    }
                    continue;
                }
                this.logError(StringTable2.strings[789] + token + StringTable2.strings[790] + string);
                continue;
            }
            int idx = DisplayManager.parseInt(token, -1);
            if (idx < 0) {
                this.logError(StringTable3.strings[356] + token + StringTable2.strings[790] + string);
                continue;
            }
            values.add(idx);
        }
        int[] result = new int[values.size()];
        for (int ri = 0; ri < result.length; ++ri) {
            result[ri] = values.get(ri);
        }
        return result;
    }

    /**
     * A single number n becomes the range n..n. A two-part token needs both bounds to be
     * non-negative, and that is the only check made on them. Any failure is logged and returns
     * null.
     */
    private IntRange2 parseRange(String str) {
        if (str == null) {
            return null;
        }
        if (str.indexOf(45) >= 0) {
            String[] dashSplit = DisplayManager.splitTokens(str, StringTable2.strings[19]);
            if (dashSplit.length != 2) {
                this.logError(StringTable3.strings[357] + str);
                return null;
            }
            int min = DisplayManager.parseInt(dashSplit[0], -1);
            int max = DisplayManager.parseInt(dashSplit[1], -1);
            if (min < 0 || max < 0) {
                this.logError(StringTable3.strings[357] + str);
                return null;
            }
            return new IntRange2(min, max);
        }
        int value = DisplayManager.parseInt(str, -1);
        if (value < 0) {
            this.logError(StringTable3.strings[358] + str);
            return null;
        }
        return new IntRange2(value, value);
    }

    /**
     * Blank or null input returns null, which makes parseFilters reject the whole spec.
     */
    public BlockMatcher[] parseFilter(String filterStr) {
        if (filterStr == null) {
            return null;
        }
        filterStr = filterStr.trim();
        if (filterStr.length() <= 0) {
            return null;
        }
        String[] spaceSplit = DisplayManager.splitTokens(filterStr, StringTable2.strings[321]);
        String namespace = StringTableE.strings[505];
        int next = 0;
        // With only one token, the default namespace is kept and that token is the block.
        if (spaceSplit.length > 1 && this.hasNumericSecond(spaceSplit)) {
            namespace = spaceSplit[0];
            next = 1;
        }
        String blockStr = spaceSplit[next];
        String[] properties = Arrays.copyOfRange(spaceSplit, next + 1, spaceSplit.length);
        Block2[] blocks = this.resolveBlocks(namespace, blockStr);
        if (blocks == null) {
            return null;
        }
        BlockMatcher[] matchers = new BlockMatcher[blocks.length];
        for (int i = 0; i < blocks.length; ++i) {
            Block2 block = blocks[i];
            int blockId = Block2.getId(block);
            int[] indices = null;
            // Indices stay null when no properties are given, meaning all states. When properties
            // are given, any null from matchIndices, for whatever reason, makes the whole filter
            // return null.
            if (properties.length > 0 && (indices = this.matchIndices(block, properties)) == null) {
                return null;
            }
            matchers[i] = new BlockMatcher(blockId, indices);
        }
        return matchers;
    }

    public BlockSpecParser(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Parses base-16 text and keeps only the low 24 bits. For example, "7F112233" gives 0x112233
     * and "-1" gives 0xFFFFFF. Text beyond int range, such as "FF112233", throws inside parseInt
     * and yields defaultColor.
     */
    public static int parseHexColor(String rgbStr, int defaultColor) {
        if (rgbStr == null) {
            return defaultColor;
        }
        rgbStr = rgbStr.trim();
        try {
            int rgb = Integer.parseInt(rgbStr, 16);
            rgb &= 16777215;
            return rgb;
        }
        catch (NumberFormatException e) {
            return defaultColor;
        }
    }

    /**
     * Only String, Boolean, Float, Double, Integer and Long are converted; any other class gives
     * null. Boolean.valueOf yields false for anything but "true" in any case. The numeric valueOf
     * calls throw NumberFormatException on bad text.
     */
    public static Comparable convertTo(String vo, Class type) {
        Object value;
        if (type == String.class) {
            value = vo;
        } else if (type == Boolean.class) {
            value = Boolean.valueOf(vo);
        } else {
            value = type == Float.class ? (Object) Float.valueOf(vo) : (type == Double.class ? (Object) Double.valueOf(vo) : (type == Integer.class ? (Object) Integer.valueOf(vo) : (type == Long.class ? Long.valueOf(vo) : null)));
        }
        return (Comparable)value;
    }

    public Biome findDyeColor(String colorName) {
        // The input is lowercased but not otherwise altered. Entry names have one separator string
        // removed before comparison, so config text must omit it.
        colorName = colorName.toLowerCase();
        if (colorName.equals(StringTable3.strings[355])) {
            return Biome.biomeHell;
        }
        Biome[] entries = Biome.getBiomes();
        for (int i = 0; i < entries.length; ++i) {
            Biome name = entries[i];
            if (name == null || !name.name.replace(StringTable1.strings[415], StringTable1.strings[0]).toLowerCase().equals(colorName)) continue;
            return name;
        }
        return null;
    }

    /**
     * For example, "a/b/c" gives "a/b" and "/x" gives an empty string. Input with no '/' returns a
     * fixed table string instead.
     */
    public String parentPath(String path) {
        int lastSlash = path.lastIndexOf(47);
        if (lastSlash < 0) {
            return StringTable1.strings[0];
        }
        return path.substring(0, lastSlash);
    }

    public void logInfo(String message) {
        DisplayManager.logInfo(StringTable1.strings[0] + this.sourceName + StringTable1.strings[493] + message);
    }

    /**
     * Null returns -1 without logging. Any other negative result is logged and still returned, so
     * callers must check for values below zero themselves.
     */
    public int parseIntStrict(String val) {
        if (val == null) {
            return -1;
        }
        int result = DisplayManager.parseInt(val, -1);
        if (result < 0) {
            this.logError(StringTable3.strings[356] + val);
        }
        return result;
    }
}
