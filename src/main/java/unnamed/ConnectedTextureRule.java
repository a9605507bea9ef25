/*
 * Turns one properties file into a texture-matching rule and then into baked models. The
 * constructor reads every setting into the public fields: match mode, block ids, tile map, texture
 * path, ranges, substitutions, blend and numeric options. The caller is expected to call
 * validate(path) next, then loadModels, and only then findModel, because findModel returns
 * fallbackModel, which stays null until loadModels sets it. resolveTextures, buildLookupKey,
 * buildModelFor and buildModel form the model path: tile names become model text, then a loaded
 * BlockModel, then a ModelVariant built from the shared TileMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class ConnectedTextureRule
{
    public final NamespacedId sourcePath;
    public final Map extras;
    public String resourceName;
    public String basePath;
    /**
     * 1, 2 or 3 from parseMatchMode; 0 marks an unrecognised value, and validate rejects it.
     */
    public int matchMode;
    /**
     * Sorted ascending with no duplicates, because parseIntList gathers the ids in a TreeSet; null
     * only when neither id property is present.
     */
    public int[] matchBlockIds;
    public String texturePath;
    /**
     * Keys are the full property keys, prefix included; values are paths already passed through
     * qualifyPath. Null when no property carries the tile prefix.
     */
    public Map<String, String> tileNames;
    public IntRangeSet faceRanges;
    public boolean hasMatchSides;
    /**
     * Parsed only when the face property is present; otherwise it stays 0.
     */
    public int tileIndex;
    public IntRangeSet widthRanges;
    public IntRangeSet heightRanges;
    public IntRangeSet sizeRanges;
    public PropertyMatcher[] substitutions;
    public int blendMode;
    public float baseWeight;
    public float tileWeight;
    public int offset;
    public float scale;
    public int faceIndex;
    public Sprite modelResolver;
    public Map extraMap;
    /**
     * Set by loadModels and returned by findModel whenever no named model matches.
     */
    public ModelVariant fallbackModel;
    /**
     * Created only when loadModels first stores a named model, so it stays null when no tile key
     * qualifies.
     */
    public Map<String, ModelVariant> modelsByName;
    private int tileSize;

    /**
     * The order of the steps matters: basePath must exist before loadTileMap and
     * resolveTexturePath qualify paths against it. matchMode must be known before
     * resolveTexturePath, because mode 3 may leave the path null. tileNames must be built first
     * too, because the texture path can fall back to one of its entries.
     */
    public ConnectedTextureRule(Properties config, String path)
    {
        resourceName = null;
        basePath = null;
        matchMode = 1;
        matchBlockIds = null;
        texturePath = null;
        tileNames = null;
        faceRanges = null;
        hasMatchSides = false;
        tileIndex = 0;
        widthRanges = null;
        heightRanges = null;
        sizeRanges = null;
        substitutions = null;
        blendMode = 1;
        baseWeight = 0.0F;
        tileWeight = 0.0F;
        offset = 0;
        scale = 1.0F;
        faceIndex = 0;
        sourcePath = null;
        extras = null;
        modelResolver = null;
        extraMap = null;
        fallbackModel = null;
        modelsByName = null;
        tileSize = 0;
        resourceName = baseNameOf(path);
        basePath = parentPath(path);
        matchMode = parseMatchMode(config.getProperty(KeyTableQ.strings[0x539e & ~0x5427]));
        matchBlockIds = parseIntList(config.getProperty(LookupStrings3.strings[0x1ce & ~0x33a2]), config.getProperty(KeyConstants.strings[0x2267 & 0x385]));
        tileNames = loadTileMap(config, basePath);
        texturePath = resolveTexturePath(config.getProperty(KeyTableQ.strings[~0x7db0 & 0x289d]), config.getProperty(StringTable5.strings[0x25df & ~0x3f20]), config.getProperty(LookupStrings3.strings[0x77d & ~0x4f12]), path, basePath, matchMode, tileNames);
        // One property drives three fields: the side-match flag, the face ranges and the tile
        // index.
        String faceProp = config.getProperty(KeyConstants.strings[0x686 & 0x1b47]);

        if (faceProp != null)
        {
            this.hasMatchSides = faceProp.contains(StringTable5.strings[0xfd & 0x68fd]);
            faceRanges = parseRangeList(faceProp);
            tileIndex = parseIntOr(config.getProperty(KeyConstants.strings[~0x3d50 & 0x347]), 0);
        }

        widthRanges = parseRangeList(config.getProperty(KeyConstants.strings[0xa08 & 0x278d]));
        heightRanges = parseRangeList(config.getProperty(KeyConstants.strings[0x46c9 & 0x222f]));
        sizeRanges = parseRangeList(config.getProperty(KeyConstants.strings[0x3f0b & ~0x7da1]));
        substitutions = parseSubstitutions(config);
        blendMode = BlendStates.parseBlendName(config.getProperty(ConstantStrings.strings[0x25af & ~0x6750]));
        baseWeight = parseFloat(config.getProperty(StringTableE.strings[0x4fc7 & ~0x7c18]), 0.0F);
        tileWeight = parseFloat(config.getProperty(ConstantStrings.strings[0xbed & 0x56ed]), 0.0F);
        offset = parseIntOr(config.getProperty(KeyConstants.strings[0x29b & ~0x5dd4]), 0);
        faceIndex = parseIntOr(config.getProperty(LookupStrings3.strings[~0x7d8e & 0x3651]), 0);
        // scale defaults to 1.0, while the other numeric options default to 0.
        scale = parseFloat(config.getProperty(StringTable5.strings[0x37b & 0x477e]), 1.0F);
    }

    /**
     * The first string wins and the second is used only when the first is null; null is returned
     * only when both are null. Each token is tried as a non-negative integer, then as a two-part
     * range, then as a block name. Tokens that resolve to nothing are logged and skipped, so the
     * result can be an empty array rather than null.
     */
    private int[] parseIntList(String placedValue, String value2)
    {
        if (placedValue == null)
        {
            placedValue = value2;
        }

        if (placedValue == null)
        {
            return null;
        }
        else
        {
            placedValue = placedValue.trim();
            Set ids = new TreeSet();
            String[] parts = DisplayManager.splitTokens(placedValue, KeyTableQ.strings[0x1bbf & ~0x1e20]);

            for (int i = 0; i < parts.length; ++i)
            {
                String part = parts[i];
                // The -1 default means any negative or unparseable token falls through to range
                // and name handling.
                int id = DisplayManager.parseInt(part, -1);

                if (id >= 0)
                {
                    ids.add(id);
                    continue;
                }
                else if (part.contains(StringTable5.strings[0x1413 & 0x4037]))
                {
                    String[] rangeParts = DisplayManager.splitTokens(part, StringTable5.strings[~0x75e8 & 0x6033]);

                    // A token that does not split into exactly two valid bounds gets no continue,
                    // so it is still tried as a block name below.
                    if (rangeParts.length == 2)
                    {
                        int first = DisplayManager.parseInt(rangeParts[0], -1);
                        int second = DisplayManager.parseInt(rangeParts[1], -1);

                        if (first >= 0 && second >= 0)
                        {
                            // Reversed bounds are swapped, so bounds 5 and 2 add 2, 3, 4 and 5.
                            int min = Math.min(first, second);
                            int max = Math.max(first, second);

                            for (int id2 = min; id2 <= max; ++id2)
                            {
                                ids.add(id2);
                            }
                            continue;
                        }
                    }
                }

                // Not a number or range: try to resolve it as a block name
                Block block = Block.fromString(part);

                if (block == null)
                {
                    DisplayManager.logWarning(KeyConstants.strings[0x1a0f & ~0x7dd2] + part);
                }
                else
                {
                    id = Block.getRawId(block);

                    if (id < 0)
                    {
                        DisplayManager.logWarning(KeyConstants.strings[0x230d & ~0x7942] + part);
                    }
                    else
                    {
                        ids.add(id);
                    }
                }
            }

            // The TreeSet iterates in ascending order, so the copied int array comes out sorted.
            Integer[] intArray = (Integer[])ids.toArray(new Integer[0]);
            int[] intArray2 = new int[intArray.length];

            for (int j = 0; j < intArray2.length; ++j)
            {
                intArray2[j] = intArray[j];
            }

            return intArray2;
        }
    }

    /**
     * A null key or a missing tile map short-circuits to the fallback. Otherwise the key's path is
     * looked up among the names stored by loadModels, and a miss also returns the fallback.
     */
    public ModelVariant findModel(VariantKey variantKey)
    {
        if (variantKey == null)
        {
            return this.fallbackModel;
        }
        else if (this.tileNames == null)
        {
            return this.fallbackModel;
        }
        else
        {
            String tileName = variantKey.getPath();

            if (this.modelsByName != null)
            {
                ModelVariant model = this.modelsByName.get(tileName);

                if (model != null)
                {
                    return model;
                }
            }

            return this.fallbackModel;
        }
    }

    private static FaceQuad buildModelPart(ModelElement element, ModelFace face, Sprite sprite, Direction side, Rotation rotation, boolean keepUv)
    {
        return new FaceUtils().bakeQuad(element.from, element.to, face, sprite, side, rotation, element.rotationInfo, keepUv, element.shade);
    }

    /**
     * Collects the properties whose key starts with the tile prefix and qualifies each value
     * against basePath. It returns null rather than an empty map, so validate can tell that no
     * tiles were given.
     */
    private static Map loadTileMap(Properties config, String basePath)
    {
        Map tileMap = filterByPrefix(config, KeyConstants.strings[0x220f & 0x125f]);

        if (tileMap.size() <= 0)
        {
            return null;
        }
        else
        {
            Set keySet = tileMap.keySet();
            Map result = new LinkedHashMap();
            Iterator iter = keySet.iterator();

            while (iter.hasNext())
            {
                Object keyObj = iter.next();
                String tilePath = (String)tileMap.get(keyObj);
                tilePath = qualifyPath(tilePath, basePath);
                result.put(keyObj, tilePath);
            }

            return result;
        }
    }

    /**
     * Special cases apply only to mode 1 with exactly one block id, and they return two texture
     * names; every other rule gets the single texturePath, which may be null in mode 3. This
     * relies on validate having rejected mode 1 rules with null matchBlockIds, otherwise the
     * length check throws.
     */
    private String[] resolveTextures()
    {
        Block block;
        String suffix;

        if (this.matchMode == 1 && this.matchBlockIds.length == 1)
        {
            block = Block.getById(this.matchBlockIds[0]);

            if (block == ItemRegistry.pairedBlock)
            {
                IntRangeSet ranges;

                // Bit 16384 of the first face range's lower bound picks the second tile key. For
                // example, a lower bound of 16385 has the bit set and takes the first alternative.
                // Each lookup falls back to its default name when the tile map lacks the key.
                if (this.faceRanges != null && (ranges = this.faceRanges).size() > 0)
                {
                    int firstMin = ranges.get(0).getMin();
                    boolean flagged = (firstMin & 16384) != 0;
                    String firstTile = this.lookup(this.tileNames, KeyConstants.strings[~0x1dc6 & 0x31c], KeyConstants.strings[0x21f & 0x2f9]);
                    String secondTile;

                    if (flagged)
                    {
                        secondTile = this.lookup(this.tileNames, KeyConstants.strings[0x131a & 0x21f], KeyConstants.strings[0x421f & ~0x7ce4]);
                    }
                    else
                    {
                        secondTile = this.lookup(this.tileNames, KeyConstants.strings[0x465e & ~0x7dc3], KeyConstants.strings[0x23d & 0x61f]);
                    }

                    return new String[] {firstTile, secondTile};
                }
            }

            if (block instanceof ItemArmor)
            {
                ItemArmor plant = (ItemArmor)block;
                // meta values 0 to 3 each pick their own suffix; any other meta keeps the initial
                // suffix.
                if (plant.getType() == ArmorMaterial.LEATHER)
                {
                    String prefix = StringTableE.strings[0x5eb7 & ~0x5c48];
                    suffix = KeyConstants.strings[0x161e & 0x21e];

                    if (plant.meta == 0)
                    {
                        suffix = KeyConstants.strings[0x125e & ~0x1961];
                    }

                    if (plant.meta == 1)
                    {
                        suffix = KeyConstants.strings[0x61f & 0x623f];
                    }

                    if (plant.meta == 2)
                    {
                        suffix = KeyConstants.strings[~0x7ddd & 0x52e0];
                    }

                    if (plant.meta == 3)
                    {
                        suffix = KeyConstants.strings[0x335 & 0x4621];
                    }

                    prefix = prefix + StringTable5.strings[0x67ff & ~0x7c40] + suffix;
                    String firstTile = this.lookup(this.tileNames, KeyConstants.strings[0x6eaf & ~0x6df0] + prefix, LookupStrings3.strings[0x14f & 0x5e6f] + prefix);
                    String secondTile = this.lookup(this.tileNames, KeyConstants.strings[0x434f & 0x360f] + prefix + KeyConstants.strings[0x2322 & ~0x658c], LookupStrings3.strings[0xc6f & 0x25f] + prefix + KeyConstants.strings[0x232 & ~0x78dc]);
                    return new String[] {firstTile, secondTile};
                }
            }
        }

        return new String[] {this.texturePath};
    }

    /**
     * Returns null, after a warning, for any malformed token. That covers more than one separator
     * (judged by the length drop after the replace), any part that is not a non-negative integer,
     * and more than two parts.
     */
    private IntRange2 parseRange(String rangeStr)
    {
        if (rangeStr == null)
        {
            return null;
        }
        else
        {
            rangeStr = rangeStr.trim();
            int dashCount = rangeStr.length() - rangeStr.replace(StringTable5.strings[0x4217 & 0x853], KeyTableQ.strings[0x1720 & 0x4000]).length();

            if (dashCount > 1)
            {
                DisplayManager.logWarning(LookupStrings3.strings[0x1575 & ~0x7c92] + rangeStr);
                return null;
            }
            else
            {
                String[] parts = DisplayManager.splitTokens(rangeStr, KeyConstants.strings[~0x75ed & 0x212]);
                int[] nums = new int[parts.length];

                for (int i = 0; i < parts.length; ++i)
                {
                    String part = parts[i];
                    int val = DisplayManager.parseInt(part, -1);

                    if (val < 0)
                    {
                        DisplayManager.logWarning(LookupStrings3.strings[0x4165 & ~0x4e9a] + rangeStr);
                        return null;
                    }

                    nums[i] = val;
                }

                if (nums.length == 1)
                {
                    int id = nums[0];

                    // A single number becomes an open range: with a leading marker the value 7
                    // gives 0..7, with a trailing marker it gives 7..255, and with neither it
                    // gives 7..7.
                    if (rangeStr.startsWith(StringTable5.strings[0x3b & ~0x5e2c]))
                    {
                        return new IntRange2(0, id);
                    }
                    else if (rangeStr.endsWith(StringTable5.strings[0x1017 & 0x173]))
                    {
                        return new IntRange2(id, 255);
                    }
                    else
                    {
                        return new IntRange2(id, id);
                    }
                }
                else if (nums.length == 2)
                {
                    // Two numbers are ordered, so 9 and 3 give 3..9.
                    int low = Math.min(nums[0], nums[1]);
                    int high = Math.max(nums[0], nums[1]);
                    return new IntRange2(low, high);
                }
                else
                {
                    DisplayManager.logWarning(LookupStrings3.strings[0xd67 & ~0x6c92] + rangeStr);
                    return null;
                }
            }
        }
    }

    /**
     * Takes the first non-null of the three properties, strips the extension suffix and qualifies
     * it. With none given, mode 3 returns null, and validate then needs the tile map. Other modes
     * use a fixed tile-map entry, returned as is because loadTileMap already qualified it, and
     * otherwise the config file's base name.
     */
    private static String resolveTexturePath(String texturePath, String tileName, String normalPath, String configPath, String basePath, int matchMode, Map<String, String> cache)
    {
        if (texturePath == null)
        {
            texturePath = tileName;
        }

        if (texturePath == null)
        {
            texturePath = normalPath;
        }

        if (texturePath != null)
        {
            String ext = KeyTableQ.strings[~0x7fd3 & 0x30f];

            if (texturePath.endsWith(ext))
            {
                int suffixLen = ext.length();
                texturePath = texturePath.substring(0, texturePath.length() - suffixLen);
            }

            texturePath = qualifyPath(texturePath, basePath);
            return texturePath;
        }
        else if (matchMode == 3)
        {
            return null;
        }
        else
        {
            if (cache != null)
            {
                String tileNamePath = cache.get(KeyConstants.strings[0x232e & 0x29f]);

                if (tileNamePath != null)
                {
                    return tileNamePath;
                }
            }

            // Fall back to the config file's own name without folder and extension
            texturePath = configPath;
            // 47 is '/' and 46 is '.', so "a/b/rule.properties" becomes "rule" before qualifying.
            int slashIndex = configPath.lastIndexOf(47);

            if (slashIndex >= 0)
            {
                texturePath = configPath.substring(slashIndex + 1);
            }

            int dotIndex = texturePath.lastIndexOf(46);

            if (dotIndex >= 0)
            {
                texturePath = texturePath.substring(0, dotIndex);
            }

            texturePath = qualifyPath(texturePath, basePath);
            return texturePath;
        }
    }

    @Override
    public String toString()
    {
        return KeyTableQ.strings[~0x5bed & 0x1a81] + this.basePath + KeyTableQ.strings[0x2df & 0x355f] + this.resourceName + KeyConstants.strings[0x4367 & 0x322f] + this.matchMode + KeyConstants.strings[0x63f & ~0x7c57] + DisplayManager.intArrayToString(this.matchBlockIds) + KeyConstants.strings[0x63d & 0x2269] + this.texturePath;
    }

    /**
     * Bakes every face of every element with identity rotation and uvLocked false. keepUv only
     * decides whether each face is replaced by a copy whose second value is -1. Faces with a null
     * facing go in as general quads; the others are filed under their facing, rotated by identity
     * and so unchanged.
     */
    private static ModelVariant buildModel(TileMap tileMap, BlockModel blockModel, boolean keepUv)
    {
        Rotation rotation = Rotation.identity;
        boolean uvLocked = false;
        Sprite particleSprite = tileMap.findTileByKey(blockModel.resolveTexture(KeyTableQ.strings[0x22d8 & 0x16dc]));
        VariantBuilder builder = (new VariantBuilder(blockModel)).withParticle(particleSprite);

        for (ModelElement element : blockModel.getElements())
        {
            Iterator faceIter = element.faces.keySet().iterator();

            while (faceIter.hasNext())
            {
                Direction face = (Direction)faceIter.next();
                ModelFace modelFace = element.faces.get(face);

                if (!keepUv)
                {
                    modelFace = new ModelFace(modelFace.facing, -1, modelFace.texture, modelFace.faceUv);
                }

                Sprite tile = tileMap.findTileByKey(blockModel.resolveTexture(modelFace.texture));
                FaceQuad quad = buildModelPart(element, modelFace, tile, face, rotation, uvLocked);

                if (modelFace.facing == null)
                {
                    builder.addQuad(quad);
                }
                else
                {
                    Direction facing = rotation.rotate(modelFace.facing);
                    builder.addFaceQuad(facing, quad);
                }
            }
        }

        return builder.build();
    }

    /**
     * Drops the folder and the last extension, so "x/y/glass.properties" gives "glass". A path
     * with no slash or no dot keeps those parts.
     */
    private static String baseNameOf(String path)
    {
        String result = path;
        int slashIndex = path.lastIndexOf(47);

        if (slashIndex >= 0)
        {
            result = path.substring(slashIndex + 1);
        }

        int dotIndex = result.lastIndexOf(46);

        if (dotIndex >= 0)
        {
            result = result.substring(0, dotIndex);
        }

        return result;
    }

    /**
     * The path is resolved first, then prefixed with basePath and a separator unless it already
     * starts with basePath or with one of two other accepted prefixes. The fixed prefix is checked
     * only after that join, so it can still be stripped from the joined result.
     */
    private static String qualifyPath(String shortPath, String basePath)
    {
        String qualified = TextureUtil2.resolvePath(shortPath, basePath);

        if (!qualified.startsWith(basePath) && !qualified.startsWith(StringTable5.strings[~0x64c8 & 0x31f]) && !qualified.startsWith(KeyTableQ.strings[~0x7d00 & 0x307d]))
        {
            qualified = basePath + KeyTableQ.strings[0x377f & 0x405f] + qualified;
        }

        if (qualified.endsWith(KeyTableQ.strings[0x73d & 0x204c]))
        {
            // Removes a four-character ending when the path ends with it.
            qualified = qualified.substring(0, qualified.length() - 4);
        }

        String domainWith = StringTable5.strings[0x31a & ~0x6c06];

        if (qualified.startsWith(domainWith))
        {
            qualified = qualified.substring(domainWith.length());
        }

        if (qualified.startsWith(KeyTableQ.strings[~0x53a0 & 0x15f]))
        {
            qualified = qualified.substring(1);
        }

        return qualified;
    }

    /**
     * Always true, so loadModels keeps every face unchanged in buildModel.
     */
    private boolean isEnabled()
    {
        return true;
    }

    private int parseIntOr(String valueStr, int fallback)
    {
        if (valueStr == null)
        {
            return fallback;
        }
        else
        {
            valueStr = valueStr.trim();
            // Integer.MIN_VALUE is the failure marker, so input that parses to exactly that value
            // is also logged and replaced by the fallback.
            int value = DisplayManager.parseInt(valueStr, Integer.MIN_VALUE);

            if (value == Integer.MIN_VALUE)
            {
                DisplayManager.logWarning(LookupStrings3.strings[~0x7e99 & 0x75ee] + valueStr);
                return fallback;
            }
            else
            {
                return value;
            }
        }
    }

    /**
     * Text before the last '/', so "a/b/c.properties" gives "a/b"; with no slash a fixed table
     * string is returned.
     */
    private static String parentPath(String path)
    {
        int slashIndex = path.lastIndexOf(47);
        return slashIndex < 0 ? KeyTableQ.strings[0x441 & 0x4182] : path.substring(0, slashIndex);
    }

    /**
     * Checks run in a fixed order, and the first failure logs its message with the path and
     * returns false. The checks are: an empty name; no basePath; an unknown mode; modes 1 or 3
     * without block ids; neither a texture nor tiles; mode 2 without height ranges.
     */
    public boolean validate(String path)
    {
        if (this.resourceName != null && this.resourceName.length() > 0)
        {
            if (this.basePath == null)
            {
                DisplayManager.logWarning(StringTable5.strings[0x72c & 0xb3e] + path);
                return false;
            }
            else if (this.matchMode == 0)
            {
                DisplayManager.logWarning(KeyConstants.strings[~0x7548 & 0x4214] + path);
                return false;
            }
            else if ((this.matchMode == 1 || this.matchMode == 3) && this.matchBlockIds == null)
            {
                DisplayManager.logWarning(KeyConstants.strings[~0x754a & 0x231d] + path);
                return false;
            }
            else if (this.texturePath == null && this.tileNames == null)
            {
                DisplayManager.logWarning(KeyConstants.strings[0x61e & ~0xde8] + path);
                return false;
            }
            else if (this.matchMode == 2 && this.heightRanges == null)
            {
                DisplayManager.logWarning(KeyConstants.strings[0x397 & ~0x6da8] + path);
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            DisplayManager.logWarning(StringTable5.strings[0x3f6 & 0xb35] + path);
            return false;
        }
    }

    /**
     * Null input gives null. If any token fails parseRange, the whole list is discarded and null
     * is returned, so one bad token drops the entire constraint.
     */
    private IntRangeSet parseRangeList(String faceProp)
    {
        if (faceProp == null)
        {
            return null;
        }
        else
        {
            String[] parts = DisplayManager.splitTokens(faceProp, KeyTableQ.strings[~0x6e60 & 0x639f]);
            IntRangeSet rangeSet = new IntRangeSet();

            for (int i = 0; i < parts.length; ++i)
            {
                String part = parts[i];
                IntRange2 rng = this.parseRange(part);

                if (rng == null)
                {
                    DisplayManager.logWarning(KeyConstants.strings[0x611 & ~0x2d6e] + faceProp);
                    return null;
                }

                rangeSet.add(rng);
            }

            return rangeSet;
        }
    }

    /**
     * The fallback is always rebuilt from resolveTextures. Only in mode 1 with a tile map, every
     * tile key whose prefix-stripped form starts with one of two markers also gets its own
     * single-texture model. A later key that strips to the same name overwrites the earlier one.
     */
    public void loadModels(TileMap tileMap, ItemModelGenerator variantLoader)
    {
        String[] tiles = this.resolveTextures();
        boolean uvlock = this.isEnabled();
        ModelVariant defaultModel = buildModelFor(tileMap, variantLoader, tiles, uvlock);
        this.fallbackModel = defaultModel;

        if (this.matchMode == 1 && this.tileNames != null)
        {
            for (String key : this.tileNames.keySet())
            {
                // Holds the tile path, the map value, not a trimmed key.
                String trimmed = this.tileNames.get(key);
                key = StringHelper.removePrefix(key, KeyConstants.strings[0x20f & 0x52ff]);

                if (!key.startsWith(KeyTableQ.strings[~0x7d51 & 0x63ac]) && !key.startsWith(KeyTableQ.strings[0x23ba & 0x1ab3]))
                {
                    continue;
                }

                String[] tileRef = new String[] {trimmed};
                ModelVariant normal = buildModelFor(tileMap, variantLoader, tileRef, uvlock);

                if (this.modelsByName == null)
                {
                    this.modelsByName = new HashMap();
                }

                this.modelsByName.put(key, normal);
            }
        }
    }

    /**
     * Builds model text: an opening, one numbered fragment per tile (indexes 0, 1, and so on),
     * separators only between fragments, and a closing. That text is then parsed by
     * BlockModel.fromString.
     */
    private static BlockModel buildLookupKey(String[] tileNames)
    {
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(KeyConstants.strings[0x6223 & 0x1ab7]);

        for (int i = 0; i < tileNames.length; ++i)
        {
            String tileName = tileNames[i];

            if (i > 0)
            {
                nameBuilder.append(KeyTableQ.strings[0x41de & 0x313e]);
            }

            nameBuilder.append(KeyConstants.strings[0x522c & 0x2a26]).append(i).append(KeyConstants.strings[0x422d & 0x1a25]).append(tileName).append(StringTable5.strings[0x7a & 0x6d6b]);
        }

        nameBuilder.append(KeyConstants.strings[~0x4958 & 0x26e]);
        String modelName = nameBuilder.toString();
        return BlockModel.fromString(modelName);
    }

    /**
     * Three steps: texture names become model text, the loader resolves that against the tile map,
     * and buildModel bakes the result.
     */
    private static ModelVariant buildModelFor(TileMap tileMap, ItemModelGenerator variantLoader, String[] tileNames, boolean uvLocked)
    {
        BlockModel blockModel = buildLookupKey(tileNames);
        BlockModel variant = variantLoader.loadModel(tileMap, blockModel);
        return buildModel(tileMap, variant, uvLocked);
    }

    /**
     * Each property under the prefix becomes a matcher keyed by the rest of its key, with its raw
     * value. Null is returned when there are none.
     */
    private PropertyMatcher[] parseSubstitutions(Properties config)
    {
        String prefix = KeyConstants.strings[~0x7d0c & 0x6a17];
        Map subMap = filterByPrefix(config, prefix);

        if (subMap.size() <= 0)
        {
            return null;
        }
        else
        {
            List subList = new ArrayList();
            Iterator keyIter = subMap.keySet().iterator();

            while (keyIter.hasNext())
            {
                Object keyObj = keyIter.next();
                String value = (String)subMap.get(keyObj);
                String key = ((String)keyObj).substring(prefix.length());
                PropertyMatcher sub = new PropertyMatcher(key, value);
                subList.add(sub);
            }

            PropertyMatcher[] substitution = (PropertyMatcher[])subList.toArray(new PropertyMatcher[0]);
            return substitution;
        }
    }

    private float parseFloat(String valueStr, float defaultVal)
    {
        if (valueStr == null)
        {
            return defaultVal;
        }
        else
        {
            valueStr = valueStr.trim();
            // Float.MIN_VALUE, the smallest positive float, is the failure marker, so a value that
            // parses to exactly that is treated as invalid.
            float value = DisplayManager.parseFloat(valueStr, Float.MIN_VALUE);

            if (value == Float.MIN_VALUE)
            {
                DisplayManager.logWarning(KeyConstants.strings[0x234 & ~0x75ec] + valueStr);
                return defaultVal;
            }
            else
            {
                return value;
            }
        }
    }

    /**
     * A missing value defaults to mode 1. Unrecognised text logs a warning and returns 0, which
     * validate rejects.
     */
    private int parseMatchMode(String propMatch)
    {
        if (propMatch == null)
        {
            return 1;
        }
        else if (propMatch.equals(StringTable5.strings[0xe4 & 0x11e0]))
        {
            return 1;
        }
        else if (propMatch.equals(KeyConstants.strings[0x2a8c & 0x36c]))
        {
            return 2;
        }
        else if (propMatch.equals(ConstantStrings.strings[0x12df & ~0x5d22]))
        {
            return 3;
        }
        else
        {
            DisplayManager.logWarning(StringTable5.strings[0x632b & 0xf2f] + propMatch);
            return 0;
        }
    }

    /**
     * Returns the tile map's value for the key, or the default name when the map is null or has no
     * entry.
     */
    private String lookup(Map tileWalls, String wallsWithName, String normalWith)
    {
        if (tileWalls == null)
        {
            return normalWith;
        }
        else
        {
            String path = (String)tileWalls.get(wallsWithName);
            return path == null ? normalWith : path;
        }
    }

    /**
     * Keeps the full keys with their values in the map's iteration order. Each key is cast to
     * String, so the properties must hold only string keys.
     */
    private static Map filterByPrefix(Properties props, String prefix)
    {
        Map map = new LinkedHashMap();
        Iterator keyIter = props.keySet().iterator();

        while (keyIter.hasNext())
        {
            Object key = keyIter.next();
            String val = props.getProperty((String)key);

            if (((String)key).startsWith(prefix))
            {
                map.put(key, val);
            }
        }

        return map;
    }

    /**
     * tileSize is private and assigned only 0 in the constructor and 16 here, so the result is
     * always 16.0.
     */
    public float getTileSize(TextureManager textureManager)
    {
        // Defaults to 16 once it has not been set
        if (this.tileSize <= 0)
        {
            this.tileSize = 16;
        }

        return (float)this.tileSize;
    }
}
