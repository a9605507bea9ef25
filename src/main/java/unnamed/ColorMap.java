/*
 * Loads a color map described by a properties set and turns world positions into RGB colors. The
 * constructor only reads settings: type, block rules, image base, default color, noise and y
 * offset. validate then loads the image into a row-major pixel array and fills in an unset default
 * color, so it must succeed before colorAt, randomColor, colorAtIndex or the palette methods touch
 * a biome or noise map. Biome maps index the image by temperature and rainfall, noise maps by
 * biome id and height, and fixed maps return one color. Block rules come from properties, from
 * addRule, or lazily from the raw name in ensureLoaded.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Color map
 */
public class ColorMap implements Switchable {

    /**
     * Type codes stored in type; parseType returns -1 for an unknown name, and validate then
     * rejects the map.
     */
    public static final int TYPE_BIOME = 0;
    public static final int TYPE_NOISE = 1;
    public static final int TYPE_FIXED = 2;

    public static final String[] typeNames = {
            FixedBox.q[~0x66f5 & 0x6102],
            StringConstants.q[~0x59c3 & 0x1132],
            FormatStrings.q[0x6ba6 & 0x1727]
    };

    private final int type;
    public String id;
    public String rawName;
    /**
     * Image path without extension; loadPixels appends a suffix to it, and a null value makes
     * biome and noise maps fail validation.
     */
    private final String imageBase;
    /**
     * yOffset is subtracted from the block height before a row is picked; noise, when positive,
     * shifts that row by up to plus or minus noise.
     */
    private final int yOffset, noise;

    /**
     * A negative value means unset; validate replaces it with a sampled color, or with white for
     * fixed maps.
     */
    private int defaultColor;
    /**
     * Pixel colors in row-major order, index y * width + x, with the alpha bits still present;
     * null until loadPixels succeeds.
     */
    private int[] colors = null;
    /**
     * Start as the expected size given to the constructor, where a negative value turns off the
     * size check, and are replaced by the image's real size on load.
     */
    private int width, height;
    /**
     * Built lazily from colors by getPalette.
     */
    private float[][] palette = null;

    // parsed from rawName if not set
    private BlockMatcher[] rules;

    /**
     * No image is read here. Missing noise and yOffset default to 0 and a missing color to -1; a
     * missing type falls back to defaultType, and a null type becomes a biome map.
     */
    public ColorMap(Properties properties, String defaultName, int defWidth, int defHeight,
                    String defaultType) {
        PropertyReader parser = new PropertyReader(StringConstants.q[0x636e & 0x4bc]);

        rawName = parser.baseName(defaultName);
        id = parser.parentPath(defaultName);
        type = parseType(properties.getProperty(StringConstants.q[~0x7b52 & 0x22f], defaultType));
        rules = parser.parseFilters(properties.getProperty(RangeMapping.q[0x17eb & 0x23e9]));
        imageBase = extractName(properties.getProperty(FixedBox.q[0x186f & 0xed]), defaultName, id);
        defaultColor = PropertyReader.parseHexColor(properties.getProperty(FixedBox.q[0x2bb9 & 0x417b]), -1);

        noise = parser.parseIntOr(properties.getProperty(StringConstants.q[0x202e & 0x522e]), 0);
        yOffset = parser.parseIntOr(properties.getProperty(StringConstants.q[0x1c3f & 0x16f]), 0);

        width = defWidth;
        height = defHeight;
    }

    // 确定 是否支持 某一个反馈
    public boolean ensureLoaded(String fixedRaw) {
        // A failed parse leaves rules null, so a later call parses again; once a parse succeeds,
        // later calls return true at once.
        if (rules == null) { // 未设置规则时，先从 rawName 解析，仍失败则警告并返回false
            rules = parseRules(); // 将想rules转化为合理的规则，然后以特殊的格式返回
            if (rules == null) {
                // fixedRaw appears only in the logged message.
                logError(StringConstants.q[~0x6980 & 0x33] + fixedRaw); // 异常处理1
                return false;
            }
        }

        return true;
    }

    /**
     * Biome and noise maps need an image that loads; an unknown type code (-1) lands in the final
     * else and fails.
     */
    public boolean validate(String fixedName) {
        if (type == TYPE_BIOME || type == TYPE_NOISE) {
            if (imageBase == null) {
                logError(StringConstants.q[0xb2 & ~0x7ec8] + fixedName); // 异常处理2
                return false;
            }

            // Every load failure leaves colors null, and the check just below catches it.
            loadPixels();

            if (colors == null) {
                return false;
            }

            if (defaultColor < 0) {
                if (type == TYPE_BIOME) { // 默认基准颜色，是颜色变换到合适的位置
                    // The pixel at (127, 127) serves as the default biome color; on smaller images
                    // colorAtPixel clamps it to the nearest edge pixel.
                    defaultColor = colorAtPixel(127, 127);
                }

                if (type == TYPE_NOISE) {
                    // Samples plains at x 0, z 0 and height 64, so the row is 64 minus yOffset
                    // plus the noise shift for that column.
                    defaultColor = noisyColor(Biome.biomePlains, new BlockPos(0, 64, 0));
                }
            }
        } else if (type == TYPE_FIXED) {
            if (defaultColor < 0) {
                defaultColor = 0xffffff; // 全白
            }
        } else { // 未知类型
            return false;
        }

        return true;
    }

    public int colorAt(Biome state, BlockPos pos) {
        if (type == TYPE_BIOME) {
            return gradientColor(state, pos);
        } else if (type == TYPE_NOISE) {
            return noisyColor(state, pos);
        } else {
            return defaultColor;
        }
    }

    /**
     * Picks a uniformly random pixel and, unlike colorAtPixel, returns it with its alpha bits; a
     * biome or noise map must be validated first.
     */
    public int randomColor() {
        if (type == TYPE_FIXED) {
            return defaultColor;
        } else {
            return colors[CustomColorLoader.random.nextInt(colors.length)];
        }
    }

    /**
     * Splits each color into red, green and blue scaled to 0..1 and drops alpha; for example
     * 0xFF8000 gives 1.0, about 0.502 and 0.0.
     */
    private static float[][] toFloatPalette(int[] colors) {
        float[][] palette = new float[colors.length][3];

        for (int i = 0; i < colors.length; ++i) {
            int color = colors[i];

            float r = ((color >> 16) & 255) / 255.0f;
            float g = ((color >> 8) & 255) / 255.0f;
            float b = (color & 255) / 255.0f;

            palette[i][0] = r;
            palette[i][1] = g;
            palette[i][2] = b;
        }

        return palette;
    }

    /**
     * A null name means a biome map; an unrecognized name is logged and gives -1.
     */
    private int parseType(String typeName) {
        if (typeName == null) {
            return TYPE_BIOME;
        }

        if (typeName.equals(FixedBox.q[0x65b2 & 0x130b])) {
            return TYPE_BIOME;
        } else if (typeName.equals(StringConstants.q[0x2a32 & 0x438])) {
            return TYPE_NOISE;
        } else if (typeName.equals(FormatStrings.q[0x1327 & ~0x3489])) {
            return TYPE_FIXED;
        } else {
            logError(StringConstants.q[0x4431 & 0xb3] + typeName);
            return -1;
        }
    }

    /**
     * With an explicit name, a fixed suffix is stripped and the rest resolved against id.
     * Otherwise the base comes from fixedName with its directory and last extension dropped, so
     * "dir/sub/foo.bar" becomes "foo" before resolving.
     */
    private static String extractName(String name, String fixedName, String id) {
        if (name != null) {
            if (name.endsWith(FixedBox.q[0x54c & 0x280d])) {
                name = name.substring(0, name.length()
                        - FixedBox.q[0x54c & 0x280d].length());
            }

            return resolveName(name, id);
        }

        String baseName = fixedName;

        int lastSlash = fixedName.lastIndexOf('/');
        if (lastSlash >= 0) {
            baseName = fixedName.substring(lastSlash + 1);
        }

        int lastDot = baseName.lastIndexOf('.');
        if (lastDot >= 0) {
            baseName = baseName.substring(0, lastDot);
        }

        return resolveName(baseName, id);
    }

    /**
     * After resolving against parentPath, a name that starts with neither parentPath nor two other
     * prefixes gets parentPath and a separator prepended; a four-character suffix and two leading
     * prefixes are then stripped.
     */
    private static String resolveName(String name, String parentPath) {
        name = TextureUtil2.resolvePath(name, parentPath); // 优先考虑从path里面寻找基础目录

        if (!name.startsWith(parentPath)
                && !name.startsWith(FormatStrings.q[~0x7c88 & 0xf97])
                && !name.startsWith(FixedBox.q[0x9fd & 0x447f])) { // 补充规则
            name = parentPath + FixedBox.q[0x15f & 0x5f] + name;
        }

        if (name.endsWith(FixedBox.q[~0x7fe3 & 0xc2d])) {
            name = name.substring(0, name.length() - 4);
        }

        if (name.startsWith(FormatStrings.q[~0x6c25 & 0x4319])) {
            name = name.substring(FormatStrings.q[~0x6c25 & 0x4319].length());
        }

        if (name.startsWith(FixedBox.q[~0x7f00 & 0x365f])) {
            name = name.substring(1);
        }

        return name;
    }

    /**
     * Appends one rule, creating an empty array first when none exists, and keeps the array that
     * appendElement returns.
     */
    public void addRule(BlockMatcher rule) {
        if (rules == null) {
            rules = new BlockMatcher[0];
        }

        rules = (BlockMatcher[]) DisplayManager.appendElement(rules, rule);
    }

    // 本质上还是去解析 rawName
    private BlockMatcher[] parseRules() {
        // First treats rawName as a block name, which yields a single rule for that block's id.
        Block2 block = Block2.getByName(rawName);
        if (block != null) {
            return new BlockMatcher[]{new BlockMatcher(Block2.getIdFromBlock(block))}; // 直接转化为数字索引的形式
        }

        // Next, a pattern match whose first group parses to a non-negative id yields a single id
        // rule; a negative or unparsable group falls through to the filter parser.
        Matcher matcher = Pattern.compile(StringConstants.q[~0x564a & 0x67c]).matcher(rawName);
        if (matcher.matches()) {
            int id = DisplayManager.parseInt(matcher.group(1), -1);
            if (id >= 0) {
                return new BlockMatcher[]{new BlockMatcher(id)};
            }
        }

        // 否则直接交给property reader进行解析名字
        return new PropertyReader(StringConstants.q[0x402c & ~0x6e92]).parseFilter(rawName);
    }

    /**
     * Returns each distinct non-negative block id among the rules once, in HashSet order rather
     * than rule order; the result is null when no rules are set and empty when no rule carries an
     * id.
     */
    public int[] getBlockIds() {
        if (rules == null) {
            return null;
        }

        Set<Integer> idSet = new HashSet<>();

        for (BlockMatcher rule : rules) {
            if (rule.getBlockId() >= 0) {
                idSet.add(rule.getBlockId());
            }
        }

        Integer[] ids = idSet.toArray(new Integer[0]);
        int[] int_ids = new int[ids.length];

        for (int i = 0; i < ids.length; ++i) {
            int_ids[i] = ids[i];
        }
        return int_ids;
    }

    // 本质上就是读取图片将其转化为color value
    private void loadPixels() {
        try {
            // Cleared first, so any early return below leaves no pixels from an earlier load.
            colors = null;

            if (imageBase == null) {
                return;
            }

            String pictureName = imageBase + FixedBox.q[0x4e & 0x640c]; // picture文件

            InputStream stream = DisplayManager.openGameStream(new ResourceLocation(pictureName)); // 然后获取其图片文件

            if (stream == null) {
                return;
            }

            BufferedImage image = TextureUtil3.readImage(stream); // 转化为image兼容的文件

            if (image == null) {
                return;
            }

            int imageWidth = image.getWidth();
            int imageHeight = image.getHeight();

            // 图片的宽度有误，如宽度是-1则是未设定
            if ((width >= 0 && width != imageWidth)
                    || (height >= 0 && height != imageHeight)) {
                // A size mismatch is only logged; the image's own size is adopted below either
                // way.
                logWarning(StringConstants.q[0xb5 & 0x7037] + imageWidth
                        + FixedBox.q[~0x3e8c & 0x57] + imageHeight
                        + MessageTable.q[0x9fb & ~0x58b4] + width
                        + FixedBox.q[0x2853 & ~0x3c8c] + height
                        + MoreStrings.q[0x5932 & 0x1bc] + pictureName);
            }

            width = imageWidth;
            height = imageHeight;

            // An empty image is logged as an error and leaves colors null.
            if (width <= 0 || height <= 0) {
                logError(StringConstants.q[0x1bb7 & ~0x3fc9] + imageWidth + FixedBox.q[0x6df & ~0x1fac]
                        + imageHeight + MoreStrings.q[0x4b70 & 0x1131] + pictureName);

                return;
            }

            colors = new int[imageWidth * imageHeight];
            // Fills colors row by row as ARGB ints, with a scan stride equal to the image width.
            image.getRGB(0, 0, imageWidth, imageHeight, colors, 0, imageWidth); // 将图片转化为颜色pixel值
        } catch (IOException ex) {
            // The calls that can throw an IOException all run before colors is allocated, so after
            // the trace is printed colors is still null.
            ex.printStackTrace();
        }
    }

    /**
     * Out-of-range coordinates are clamped to the edge instead of failing, and alpha is masked
     * off; on a 256-wide image, x = 300 reads column 255.
     */
    public int colorAtPixel(int x, int y) {
        x = DisplayManager.clampInt(x, 0, width - 1);
        y = DisplayManager.clampInt(y, 0, height - 1);
        return colors[y * width + x] & 0xffffff;
    }

    // biome 转化
    private int gradientColor(Biome block, BlockPos pos) {
        double temperature = MathHelper.clamp(block.getTemperatureAt(pos), 0.0f, 1.0f);
        double rainfall = MathHelper.clamp(block.getDownfall(), 0.0f, 1.0f);

        rainfall *= temperature;

        int x = (int) ((1.0 - temperature) * (width - 1));
        int y = (int) ((1.0 - rainfall) * (height - 1)); // 将biome:地区转化为原来的色盘的像素值

        return colorAtPixel(x, y);
    }

    public int colorAtIndex(int index) { // 超出范围时截断到边界
        // Needs loaded colors; alpha is masked off as in colorAtPixel.
        index = DisplayManager.clampInt(index, 0, colors.length - 1);
        return colors[index] & 0xffffff;
    }

    // 可以模糊化
    public int averageColor(WorldView access, double xF, double yF, double zF, int dist) {
        // Fixed maps skip sampling. The others call evaluate over a (2 * dist + 1) square of
        // columns at the floored y, so dist 1 takes 9 samples, and average each channel separately
        // with integer division.
        if (type == TYPE_FIXED) {
            return defaultColor;
        }

        int r = 0, g = 0, b = 0, cnt = 0;

        int x = MathHelper.floor(xF);
        int y = MathHelper.floor(yF);
        int z = MathHelper.floor(zF);
        // One mutable position is moved to each sample point instead of a new one being made per
        // column.
        PosNode pos = new PosNode(0, 0, 0);

        for (int i = x - dist; i <= x + dist; ++i) {
            for (int j = z - dist; j <= z + dist; ++j) {
                pos.setPos(i, y, j);
                int color = evaluate(access, pos);
                r += (color >> 16) & 255;
                g += (color >> 8) & 255;
                b += color & 255;
                ++cnt;
            }
        }

        // Each channel is rounded down on its own; two samples 0x0000FF and 0x000000 give blue
        // (255 + 0) / 2 = 127.
        return ((r / cnt) << 16) | ((g / cnt) << 8) | (b / cnt);
    }

    public boolean matchesAny(BlockState state) {
        // Passes the current rules, which are still null before ensureLoaded or addRule has filled
        // them.
        return MatchUtils.matchesAnyState((AbstractBlockState) state, rules);
    }

    /**
     * The column is the biome id and the row is the block height minus yOffset. With noise n, a
     * hash of x and z shifts the row by a fixed amount in -n..n; n = 2 gives hash % 5 - 2. Rows
     * and columns out of range are clamped.
     */
    private int noisyColor(Biome biome, BlockPos pos) {
        int x = biome.biomeId;
        int y = pos.getY() - yOffset;
        if (noise > 0) { // 来自于noise属性，说明噪声模式，就是增加点随机的扰动噪声
            // Masking to 0..255 keeps the hash non-negative, so the modulo below stays in 0..2n.
            int hash = (DisplayManager.mixHash((pos.getX() << 16) + pos.getZ()) & 255); // 哈希给出一个随机的坐标
            y += (hash % (noise * 2 + 1)) - noise;
        }

        return colorAtPixel(x, y);
    }

    @Override
    public int evaluate(WorldView access, BlockPos pos) {
        // The biome at pos drives the result, and the position itself is passed on for temperature
        // and height.
        Biome biome = CustomColorLoader.getWeatherState(access, pos); // 验证为当前biome
        return colorAt(biome, pos);
    }

    private static void logError(String message) {
        // Errors go out through the warning channel and warnings through the info channel, each
        // with a fixed prefix.
        DisplayManager.logWarning(StringConstants.q[0x20f7 & 0x403f] + message);
    }

    private static void logWarning(String message) {
        DisplayManager.logInfo(StringConstants.q[0x347f & 0xb37] + message);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public float[][] getPalette() {
        // Built once on the first call and then cached; colors must be loaded by then.
        if (palette == null) {
            palette = toFloatPalette(colors);
        }

        return palette;
    }

    public int getColorCount() {
        // Fixed maps count as one color; other maps report their pixel count, which needs loaded
        // colors.
        return type == TYPE_FIXED ? 1 : colors.length;
    }

    @Override
    public String toString() {
        return FixedBox.q[~0x79d6 & 0x1042] + id + FixedBox.q[0x87f & 0x22df] + rawName
                + StringConstants.q[0x838 & ~0x5e87] + DisplayManager.joinObjects(rules)
                + StringConstants.q[0x10fd & ~0x3ec6] + imageBase;
    }

    @Override
    public boolean isEnabled() {
        // Only fixed maps report enabled.
        return type == TYPE_FIXED;
    }

    public int getLength() {
        // Same value as getColorCount.
        return this.getColorCount();
    }

    public int getColor() {
        // Returns the default color, which stays -1 until validate fills an unset one.
        return this.defaultColor;
    }
}
