/*
 * Holds one texture source read from a properties file, together with the path the file came from.
 * The constructor turns each property into a typed field, using 0, 1, 128 or null for missing or
 * unrecognised values. validate fills in defaults where it can and rejects inconsistent settings.
 * It then hands the final decision to a per-format check chosen by formatType. validate can set
 * ranges, rawNames and sourceType, so it should run before resolve or updateSprites turns the name
 * lists into Sprite arrays. The contains methods and isValidAt test candidates against the parsed
 * filters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

public class AtlasSource {
    /**
     * Name part of the source path from PropertyReader.parseName; validate fails when it is null
     * or empty.
     */
    public String path;
    /**
     * Base directory of the source path; relative names are resolved against it, and names outside
     * it get it as a prefix.
     */
    public String folder;
    /**
     * Entries from one property run through splitPaths; when absent and no ranges exist, validate
     * may fall back to the path itself.
     */
    public String[] rawNames;
    public String[] names;          // names parsed
    /**
     * Built from rawNames by updateSprites; while null, containsSprite accepts any sprite.
     */
    public Sprite[] sprites = null;     // textures
    /**
     * Built from names by updateSprites, one entry per name in the same order.
     */
    public Sprite[] spriteFrames = null;       // textures
    /**
     * Values 1 to 9 select a per-format check in validate; 0 marks an unrecognised value and fails
     * validation, and a missing property gives 1.
     */
    public int formatType;
    /**
     * 0 when the property is absent, in which case validate picks it with detectType; 128 marks an
     * unknown value and fails validation.
     */
    public int sourceType;
    /**
     * Index matchers; when absent, validate tries to derive one from a numeric part of the path.
     */
    public BlockMatcher[] ranges;
    /**
     * Extra integers that isValidAt tests and maxIndex takes into account.
     */
    public int[] idList;
    /**
     * -1 when the property is missing.
     */
    public int startIndex;
    /**
     * 1024 when the property is missing.
     */
    public int pageSize;
    /**
     * Filter tested by containsBound through MatchUtils.containsOrAny.
     */
    public Biome[] bounds;
    /**
     * validate rejects the source when this is above zero.
     */
    public int reservedCount;
    /**
     * Bit set from parseFlags; bit 7 (128) is set whenever a token is unknown, and validate then
     * fails.
     */
    public int flagBits;
    /**
     * From parseMode; validate rejects the source when bit 7 is set.
     */
    public int mode;
    /**
     * Grid columns; validateGrid requires 1 to 16, and width times height must equal the name
     * count.
     */
    public int width;
    /**
     * Grid rows, bound by the same 1 to 16 range as width.
     */
    public int height;
    /**
     * Per-name durations; normalizeDurations trims or pads them to the name count.
     */
    public int[] frameDurations;

    public boolean enabled;

    /**
     * Running totals of frameDurations, e.g. durations {2, 3, 5} give {2, 5, 10}; stays null when
     * no durations were set.
     */
    public int[] cumulativeOffsets = null;

    /**
     * Sum of all durations, forced back to 1 when that sum is zero or negative.
     */
    public int totalDuration = 1;

    /**
     * Returns the larger of max and every element of arr, e.g. {3, 9, 4} with max -1 gives 9; a
     * null array returns max unchanged.
     */
    private int maxValue(int[] arr, int max) {
        if (arr == null) return max;

        for (int x : arr) if (x > max) max = x;

        return max;
    }

    // Returns the first entry whose name equals the given text, or null
    public static NamedEntry findByName(String teeksts, Collection skaldnes) {
        // Every element must be a NamedEntry or the cast throws ClassCastException; a null text
        // throws NullPointerException once there is an element to compare.
        for (Object o : skaldnes) {
            NamedEntry skn = (NamedEntry) o;
            String kn = skn.getName();
            if (teeksts.equals(kn))
                return skn;
        }
        return null;
    }

    // Highest value in the id list and in all ranges, never below -1
    public int maxIndex() {
        // Starting at -1 means the result stays -1 when neither idList nor any range holds a
        // value.
        int maxIndex = -1;

        maxIndex = maxValue(idList, maxIndex);

        // Each range adds its metadata values, e.g. idList {5} plus a range holding {12} gives 12.
        if (ranges != null)
            for (BlockMatcher range : ranges)
                maxIndex = maxValue(range.getMetadata(), maxIndex);
        return maxIndex;
    }

    // Fits the frame durations to the name count and builds their running totals
    private boolean normalizeDurations(String where) {
        // Without names there is no count to fit the durations to, so the source is rejected.
        if (names == null || names.length <= 0) {
            DisplayManager.logWarning(StringTable5.strings[0x351 & 0x5b69] + where);
            return false;
        }

        // With no durations set, nothing is fitted and cumulativeOffsets stays null, yet the
        // format still passes.
        if (this.frameDurations != null) {

            // Extra durations are dropped, e.g. 5 durations for 3 names keep only the first 3.
            if (this.frameDurations.length > names.length) {
                DisplayManager.logWarning(StringTable5.strings[0x23ff & 0x573e] + where);
                int[] trimmed = new int[names.length];
                System.arraycopy(this.frameDurations, 0, trimmed, 0, trimmed.length);
                this.frameDurations = trimmed;
            }

            if (this.frameDurations.length < names.length) {
                DisplayManager.logWarning(StringTable5.strings[~0x7cc0 & 0x23bf] + where);

                int[] extended = new int[names.length];
                System.arraycopy(this.frameDurations, 0, extended, 0, frameDurations.length);
                // Missing entries are padded with the single value ArrayUtil.fillValue derives
                // from the existing durations.
                int v = ArrayUtil.fillValue(frameDurations);

                for (int i = frameDurations.length; i < extended.length; i++)
                    extended[i] = v;

                this.frameDurations = extended;
            }

            // Offsets are built after fitting, so there is exactly one per name.
            this.cumulativeOffsets = new int[this.frameDurations.length];
            int sum = 0;
            for (int i = 0; i < frameDurations.length; i++) {
                sum += frameDurations[i];
                cumulativeOffsets[i] = sum;
            }
            this.totalDuration = sum;

            // A zero or negative total, such as durations {0, 0}, is logged with the sum and
            // replaced by 1.
            if (this.totalDuration <= 0) {
                DisplayManager.logWarning(StringTable5.strings[0x7c2 & ~0x1ca7] + sum);
                this.totalDuration = 1;
            }

        }

        return true;
    }

    private boolean validateGrid(String where) {
        if (names == null) {
            DisplayManager.logWarning(StringTable5.strings[0x2771 & ~0x7cb0] + where);
            return false;
        }

        if (width <= 0 || width > 16) {
            DisplayManager.logWarning(StringTable5.strings[0x134e & 0x7e4]  + where);
            return false;
        }
        if (height <= 0 || height > 16) {
            DisplayManager.logWarning(StringTable5.strings[0x343 & ~0x3820] + where);
            return false;
        }

        // e.g. width 2 and height 3 need exactly 6 names.
        if (names.length != (width * height)) {
            DisplayManager.logWarning(StringTable5.strings[0x1b42 & ~0x7ca8] + where);
            return false;
        }

        return true;
    }

    private static int parseMode(String val) {
        // An absent value gives 1; two recognised strings map to 2 and 6, and anything else is
        // logged and falls back to 1.
        if (val == null) return 1;

        if (val.equals(StringTable5.strings[~0x7ce6 & 0x231f])) return 2;
        if (val.equals(StringTable5.strings[0x25a5 & ~0x7c4e])) return 6;

        DisplayManager.logWarning(StringTable5.strings[0x475a & ~0x6cc5] + val);
        return 1;
    }

    private boolean validateOne(String where) {
        // A null list is replaced by a fixed default list before counting, and the result must
        // hold exactly one name.
        if (names == null)
            names = expandNames(StringTable5.strings[0x4766 & 0x1346]);

        if (names.length != 1) {
            DisplayManager.logWarning(StringTable5.strings[0xb4f & ~0x2cb8] + where);
            return false;
        }
        return true;
    }

    private static Sprite findTexture(String path) {
        TileMap atlas = Minecraft.getInstance().getTextureAtlas();

        // Tries the path as given, then again with a fixed prefix; the result is null when neither
        // is in the shared texture atlas.
        Sprite t = atlas.getSpriteByName(path);
        if (t != null) return t;

        return atlas.getSpriteByName(StringTable5.strings[0x4335 & 0x1b7d] + path);
    }

    private boolean validateFour(String where) {
        if (names == null) {
            DisplayManager.logWarning(StringTable5.strings[0xb3b & ~0x68c5] + where);
            return false;
        }
        // Requires an existing list of exactly four names; a null list is not defaulted here.
        if (names.length != 4) {
            DisplayManager.logWarning(StringTable5.strings[0x133b & 0x63f9] + where);
            return false;
        }
        return true;
    }

    private boolean validateFortySeven(String where) {
        if (names == null)
            names = expandNames(StringTable5.strings[~0x6cc9 & 0x43b7]);

        // At least 47 names are required, and more are accepted.
        if (names.length < 47)  {
            DisplayManager.logWarning(StringTable5.strings[0x2337 & 0x33f] + where);
            return false;
        }
        return true;
    }

    private boolean validateSingle(String where) {
        if (names == null)   {
            DisplayManager.logWarning(StringTable5.strings[~0x6c1e & 0x2749] + where);
            return false;
        }
        // Requires exactly one name.
        if (names.length != 1)   {
            DisplayManager.logWarning(StringTable5.strings[0x3cd & 0xb45]);
            return false;
        }
        return true;
    }

    private boolean validateSevenNames(String where) {
        if (names == null)   {
            DisplayManager.logWarning(StringTable5.strings[~0x2cc4 & 0x7bb] + where);
            return false;
        }
        // Requires an existing list of exactly seven names.
        if (names.length != 7)   {
            DisplayManager.logWarning(StringTable5.strings[~0x44c3 & 0x33c] + where);
            return false;
        }
        return true;
    }

    private boolean validateSevenFrames(String where) {
        if (names == null)   {
            DisplayManager.logWarning(StringTable5.strings[0x5b7d & 0x33f] + where);
            return false;
        }
        // Same seven-name requirement, with its own log messages.
        if (names.length != 7)   {
            DisplayManager.logWarning(StringTable5.strings[0x37c & ~0x7cc3] + where);
            return false;
        }
        return true;
    }

    private boolean validateFourNames(String where) {
        if (names == null)
            names = expandNames(StringTable5.strings[0xbbe & 0x339]);

        // A null list is first filled from a fixed default list, then exactly four names are
        // required.
        if (names.length != 4)   {
            DisplayManager.logWarning(StringTable5.strings[0x2379 & ~0x7444] + where);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order, and the first failure logs a message carrying where and returns false.
     * Earlier steps may have already set ranges, rawNames and sourceType by then.
     */
    public boolean validate(String where) {
        if (path == null || path.length() <= 0) {
            DisplayManager.logWarning(StringTable5.strings[0x334 & 0x677c]+where);
            return false;
        }
        if (folder == null) {
            DisplayManager.logWarning(StringTable5.strings[~0x7cd3 & 0x276c] + where);
            return false;
        }

        // Defaults are tried in order: ranges from the path's numeric part first, then rawNames
        // from the atlas only when no range was derived.
        if (ranges == null) {
            ranges = buildIndices();
        }
        if (rawNames == null && ranges == null) {
            rawNames = fallbackNames();
        }

        if (ranges == null && rawNames == null) {
            DisplayManager.logWarning(StringTable5.strings[0x136d & 0xb2d] + where);
            return false;
        }
        if (formatType == 0) {
            DisplayManager.logWarning(StringTable5.strings[0x333e & ~0x7890] + where);
            return false;
        }
        if (names == null || names.length <= 0)   {
            DisplayManager.logWarning(StringTable5.strings[~0x7c8c & 0x5fbb] + where);
            return false;
        }
        // At least one of ranges and rawNames is set by this point, so detection yields 1 or 2;
        // 128 can only come from an unknown property value.
        if (sourceType == 0)
            sourceType = detectType();
        if (sourceType == 128) {
            DisplayManager.logWarning(StringTable5.strings[0x2f2f & 0x132f] + where);
            return false;
        }
        if (reservedCount>0) {
            DisplayManager.logWarning(StringTable5.strings[0x13b8 & 0x330] + reservedCount);
            return false;
        }
        if ((flagBits & 1<<7) != 0) {
            DisplayManager.logWarning(StringTable5.strings[0x331 & 0x137d] + where);
            return false;
        }
        if ((mode & 1<<7) != 0) {
            DisplayManager.logWarning(StringTable5.strings[0x333b & 0xb72] + where);
            return false;
        }

        // The format makes the final decision, e.g. formatType 5 with a 4 by 4 grid passes only
        // with 16 names. Values outside 1 to 9 are logged and end in false.
        switch (formatType) {
            case 1 : return validateFortySeven(where);
            case 2: return validateFourNames(where);
            case 3: return validateOne(where);
            case 4: return normalizeDurations(where);
            case 5: return validateGrid(where);
            case 6: return validateFour(where);
            case 7 : return validateSingle(where);
            case 8: return validateSevenNames(where);
            case 9: return validateSevenFrames(where);
            default: DisplayManager.logWarning(StringTable5.strings[~0x1cd4 & 0x32b] + where);
        }

        return false;
    }

    public boolean isValidAt(int xpos, int zpos)
    {
        // True only when MatchUtils accepts the pair against the ranges and also finds zpos in
        // idList.
        return MatchUtils.matchesAnyIdMeta(xpos, zpos, ranges)
                && MatchUtils.containsInt(zpos, idList);
    }

    private static int parseSourceType(String val) {
        // An absent value gives 0, so validate detects the type later; three known strings give 1
        // to 3, and anything else gives 128.
        if (val == null) return 0;

        if (val.equals(StringTable5.strings[~0x28e2 & 0x231f]))  return 1;
        if (val.equals(StringTable5.strings[~0x1f20 & 0x1df]))       return 2;
        if (val.equals(StringTable5.strings[~0x78a1 & 0x3be]))    return 3;

        DisplayManager.logWarning(StringTable5.strings[~0x4ce0 & 0x7bf] + val);
        return 128;
    }

    private int detectType() {
        if (ranges != null) return 1;
        if (rawNames != null) return 2;

        return 128;
    }

    private static int parseFormat(String val) {
        // An absent value gives 1; several formats accept either of two spellings, and an unknown
        // value is logged and gives 0.
        if (val == null) return 1;

        if (val.equals(StringTable5.strings[0x4330 & ~0x7cdd]) || val.equals(SharedStrings.strings[0x4077 & 0x73])) return 1;

        if (val.equals(StringTable5.strings[0x5f61 & ~0x7cc6]) || val.equals(StringTable5.strings[0x232f & ~0x348d])) return 2;

        if (val.equals(StringTable5.strings[~0x38dc & 0x327])) return 6;

        if (val.equals(SharedStrings.strings[0x206d & 0x4449])) return 3;

        if (val.equals(StringTable5.strings[0x324 & ~0x3898])) return 4;

        if (val.equals(StringTable5.strings[0x777 & ~0x5c5a])) return 5;

        if (val.equals(StringTable5.strings[0x23e6 & 0x1736])) return 7;

        if (val.equals(StringTable5.strings[~0x3cd8 & 0x33f])
                || val.equals(StringTable5.strings[~0x7c56 & 0x1f2c])) {
            return 8;
        }

        if (val.equals(StringTable5.strings[0x4b6b & 0x2729])
                || val.equals(StringTable5.strings[0x63be & 0xb2a])) {
            return 9;
        }

        DisplayManager.logWarning(StringTable5.strings[0x23bf & 0x36b] + val);
        return 0;
    }

    private static int parseFlags(String val) {
        // An absent value gives 0x3F; otherwise the token bits are OR-ed, e.g. tokens for 1 and 4
        // give 5, and any unknown token adds 128.
        if (val == null) return 0x3F;

        int flags = 0;
        for (String tok : DisplayManager.splitTokens(val, StringTable5.strings[0xb5f & ~0x4ceb]))
            flags |= parseFlag(tok);

        return flags;
    }

    // Maps one lower-cased token to its flag bits; 128 marks an unknown token
    private static int parseFlag(String v) {
        v = v.toLowerCase();

        if (v.equals(SharedStrings.strings[~0x1390 & 0xcb]) || v.equals(SharedStrings.strings[0x22fe & ~0x6c00]))
            return 1;

        if (v.equals(SharedStrings.strings[0x49 & ~0x27b6]) || v.equals(SharedStrings.strings[0x412 & ~0x4563]))
            return 2;

        if (v.equals(SharedStrings.strings[0xb01 & ~0x7c9b])) return 4;
        if (v.equals(SharedStrings.strings[0x4312 & ~0x5cb5])) return 8;
        if (v.equals(SharedStrings.strings[0x4b8e & ~0x7cf8])) return 32;
        if (v.equals(SharedStrings.strings[0x1b04 & 0x3c6])) return 16;
        // Two group tokens set several bits at once: 60 (bits 4 through 32) and 0x3F (all six).
        if (v.equals(StringTable5.strings[0xbdb & 0x731b])) return 4 | 8 | 16 | 32;
        if (v.equals(StringTable5.strings[0x1ad & 0x6bb3])) return 0x3F;

        DisplayManager.logWarning(StringTable5.strings[0x471f & ~0x5cc3] + v);

        return 128;
    }

    private int[] parseIndexSuffix() {
        // Only paths that start with a fixed prefix can carry an index.
        if (!path.startsWith(StringTable5.strings[0x231d & ~0x38c2]))
            return null;

        int start = StringTable5.strings[0x39d & 0x435d].length();
        int end = start;

        // Collects consecutive ASCII digits from start, so trailing text after the number is
        // ignored.
        while (end < path.length()) {
            char c = path.charAt(end);
            if (c < '0' || c > '9')
                break;
            end++;
        }

        // No digits, or a number parseInt cannot read (returned as -1), means there is no index.
        if (end == start)
            return null;

        int id = DisplayManager.parseInt(path.substring(start, end), -1);
        if (id < 0)
            return null;

        return new int[] { id };
    }

    private BlockMatcher[] buildIndices() {
        // Wraps each parsed index in its own BlockMatcher; returns null when the path carries no
        // index.
        int[] idx = parseIndexSuffix();
        if (idx == null)
            return null;

        BlockMatcher[] r = new BlockMatcher[idx.length];

        for (int i = 0; i < r.length; i++)
            r[i] = new BlockMatcher(idx[i]);

        return r;
    }

    private String[] fallbackNames() {
        // The path becomes the only name when the atlas knows it; otherwise null is returned and
        // validate fails.
        Sprite tex = findTexture(path);
        if (tex == null) {
            return null;
        }

        // single-sprite source
        return new String[]{ path };
    }

    public void updateSprites(TileMap atlas) {
        // Each array is rebuilt only when its source list exists; a null list leaves the previous
        // array in place rather than clearing it.
        if (rawNames != null)
            sprites = toSprites(rawNames, atlas);
        if (names != null)
            spriteFrames = toSprites(names, atlas);
    }

    private static Sprite[] toSprites(String[] src, TileMap atlas) {
        if (src == null) return null;

        List<Sprite> sprites = new ArrayList<>();

        for (String s : src) {
            NamespacedId rl = new NamespacedId(s);

            String dom = rl.getNamespace();
            String path = rl.getPath();

            // Paths without a certain substring get a fixed prefix added.
            if (!path.contains(SharedStrings.strings[0x237f & 0x45f]))
                path = StringTable5.strings[~0x7c65 & 0x358] + path;

            // The resource check uses the path plus a fixed suffix; a missing resource is only
            // logged, and the sprite is still requested.
            String pngPath = path + SharedStrings.strings[0x456c & ~0x55f1];

            if (!DisplayManager.hasResource(new NamespacedId(dom, pngPath)))
                DisplayManager.logWarning(StringTable5.strings[0x3c9 & 0x235c] + pngPath);

            String prefix = StringTable5.strings[0xb37 & ~0x3c28];
            String atlasKey = path;

            // The atlas key drops a fixed leading prefix when present and keeps the original
            // namespace.
            if (path.startsWith(prefix))
                atlasKey = path.substring(prefix.length());

            // Whatever getSprite returns is stored, so the result has one entry per input string.
            sprites.add(atlas.getSprite(new NamespacedId(dom, atlasKey)));
        }

        return sprites.toArray(new Sprite[0]);
    }

    public AtlasSource(Properties properties, String sourcePath) {
        // The source path is split into its name and base folder before any property is read.
        PropertyReader loader = new PropertyReader(StringTable5.strings[0x4725 & ~0x7cba]);
        this.path = loader.parseName(sourcePath);
        this.folder = loader.parseBasePath(sourcePath);

        this.ranges = loader.parseRanges(properties.getProperty(StringTable5.strings[0x6f26 & ~0x7ce9]));
        this.idList = loader.parseIntList(properties.getProperty(StringTable5.strings[0x1367 & ~0x3860]));
        // folder is already set here; splitPaths and expandNames need it to resolve relative
        // entries.
        this.rawNames = splitPaths(properties.getProperty(StringTable5.strings[0x4718 & ~0x7c77]));
        this.formatType = parseFormat(properties.getProperty(StringTable5.strings[0x1709 & 0x2b49]));
        this.names = expandNames(properties.getProperty(StringTable5.strings[0x170e & 0xb6a]));
        this.sourceType = parseSourceType(properties.getProperty(StringTable5.strings[0x47af & 0x135b]));
        this.flagBits = parseFlags(properties.getProperty(StringTable5.strings[~0x7c03 & 0x2b0e]));
        this.bounds = loader.parseBounds(properties.getProperty(
				StringTable5.strings[~0x7c92 & 0x4f8f]
		));

        this.startIndex = loader.parseIntProperty(properties.getProperty(StringTable5.strings[0x70f & 0xb3e]), -1);
        this.pageSize = loader.parseIntProperty(properties.getProperty(
                StringTable5.strings[0xb8f & 0x330f]
        ), 1024);
        this.reservedCount = loader.parseNumber(properties.getProperty(
                StringTable5.strings[0x2712 & 0x4350]
        ));

        this.enabled = PropertyReader.parseBoolean(properties.getProperty(
                StringTable5.strings[~0xe6 & 0x355]
        ));

        this.width  = loader.parseNumber(properties.getProperty(SharedStrings.strings[0x3796 & 0x3b2]));
        this.height = loader.parseNumber(properties.getProperty(SharedStrings.strings[~0x7c4c & 0x3d3]));
        this.frameDurations = loader.parseIntList(properties.getProperty(StringTable5.strings[0x2352 & 0x531a]));
        // Parsed last, and unknown values fall back to 1 inside parseMode.
        this.mode   = parseMode(properties.getProperty(StringTable5.strings[0x4b1b & 0x713]));
    }

    private String[] splitPaths(String val) {
        if (val == null) return null;

        String[] p = DisplayManager.splitTokens(val, SharedStrings.strings[0x23ff & ~0x6260]);

        for (int i = 0; i < p.length; i++) {
            String s = p[i];
            // A matching suffix is cut by four characters before each entry is resolved against
            // folder.
            if (s.endsWith(SharedStrings.strings[0x302f & 0x84c]))
                s = s.substring(0, s.length() - 4);
            p[i] = TextureUtil2.resolvePath(s, folder);
        }

        return p;
    }

    // Splits the value into names, expands numeric ranges and resolves each name against the folder
    private String[] expandNames(String val) {
        if (val == null) return null;

        List<String> out = new ArrayList<>();

        for (String tok : DisplayManager.splitTokens(val, StringTable5.strings[0x35e & 0x735])) {
            // A token containing the range marker is split in two; when both ends parse as
            // non-negative integers it expands inclusively, e.g. 3 and 5 give 3, 4, 5.
            if (tok.contains(StringTable5.strings[0x3493 & 0x4333])) {
                String[] ab = DisplayManager.splitTokens(tok, StringTable5.strings[0x31f & ~0x57ac]);
                if (ab.length == 2) {
                    int a = DisplayManager.parseInt(ab[0], -1);
                    int b = DisplayManager.parseInt(ab[1], -1);

                    if (a >= 0 && b >= 0) {
                        // A reversed range such as 5 and 3 is logged and dropped entirely.
                        if (a > b) {
                            DisplayManager.logWarning(
                                    StringTable5.strings[0x6317 & 0x1315]
                                            + tok + StringTable5.strings[0x679e & ~0x7ce8] + val
                            );
                            continue;
                        }

                        for (int i = a; i <= b; i++)
                            out.add(String.valueOf(i));

                        continue;
                    }
                }
            }

            // Tokens that are not valid ranges, including those with negative or non-numeric ends,
            // are kept as written.
            out.add(tok);
        }

        String[] arr = out.toArray(new String[0]);

        // Every name, including expanded numbers, is then resolved against folder.
        for (int i = 0; i < arr.length; i++) {
            String s = arr[i];
            s = TextureUtil2.resolvePath(s, folder);

            // Names not already under folder or one of two fixed roots get folder plus a separator
            // in front.
            if (!s.startsWith(folder)
                    && !s.startsWith(StringTable5.strings[0x4f17 & ~0x7c80])
                    && !s.startsWith(SharedStrings.strings[0x17d & ~0x1d82])) {
                s = folder + SharedStrings.strings[~0x5e20 & 0x5f]+ s;
            }

            // Next, a four-character suffix, a fixed prefix and one leading character are each
            // removed when present, in that order.
            if (s.endsWith(SharedStrings.strings[0x10c & 0x202c]))
                s = s.substring(0, s.length() - 4);

            String prefix = StringTable5.strings[0xb39 & ~0x38e7];
            if (s.startsWith(prefix))
                s = s.substring(prefix.length());

            if (s.startsWith(SharedStrings.strings[0x5f & ~0x5fa0]))
                s = s.substring(1);

            arr[i] = s;
        }

        return arr;
    }

    public boolean containsIndex(int blockIndex)
    {
        // Tests the index against the ranges only; idList is not consulted.
        return MatchUtils.matchesAnyId(blockIndex, ranges);
    }

    public boolean containsSprite(Sprite sprSs)
    {
        // A null sprites array accepts every sprite; otherwise matching uses equals over the
        // array.
        return this.sprites == null || java.util.Arrays.asList(this.sprites).contains(sprSs);
    }

    public boolean containsBound(Biome qAabb)
    {
        return MatchUtils.containsOrAny(qAabb, this.bounds);
    }

    @Override
    public String toString() {
        return StringTable5.strings[0x2769 & 0x34b]  + path
                + StringTable5.strings[~0x74b5 & 0x576a] + folder + StringTable5.strings[0x23cb & 0xb6f]
                + DisplayManager.arrayToString(ranges)
                + StringTable5.strings[~0x6ca1 & 0x47cc] + DisplayManager.arrayToString(rawNames);
    }

    public int containsSpriteCount() {
        // Returns the highest index from maxIndex, which is not a count of sprites.
        return this.maxIndex();
    }

    public void resolve(TileMap atlas) {
        // Delegates to updateSprites with the given atlas.
        this.updateSprites(atlas);
    }
}
