/*
 * Loads custom colour data from resource-pack properties files and images into static fields, then
 * answers colour queries from rendering code with either a custom colour or the value the caller
 * passed in. reset clears the loaded fields, puts back any map colours it changed, and reloads
 * them in a fixed order. That order is the colormap images, the settings file read by
 * loadColorSettings, per-dimension lightmap maps from loadBlockColormaps, and per-block maps from
 * loadColormapFiles. The lookup methods read those fields and mostly fall back to their input, or
 * to -1, when a field is null or a value is negative. Colours are packed 0xRRGGBB ints with -1
 * meaning unset, and the float forms divide each channel by 255.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class CustomColorLoader {
   /**
    * Package-visible maps that reset replaces. updateColorState counts the foliage, water, sky and
    * swamp maps all being null as one condition for disabling custom colours.
    */
   static ColorMap grassColormap = null;
   static ColorMap foliageColormap = null;
   static ColorMap waterColormap = null;
   static ColorMap swampColormap = null;
   static ColorMap skyColormap = null;
   /**
    * Layers defined inside the settings file. loadColormapFiles appends them after the per-file
    * maps, so for the same block id a file map is matched first.
    */
   private static ColorMap[] colormapLayers = null;
   /**
    * Indexed by block runtime id, and each slot holds that block's maps in match order, or null.
    * When the outer array is null, getCustomBlockColor skips the whole block-map lookup.
    */
   private static ColorMap[][] blockColormaps = null;
   private static ColorMap underwaterColormap = null;
   /**
    * One smoother per colour source, each used only by its matching apply method.
    */
   private static final PositionSmoother underwaterBlender = new PositionSmoother();
   private static ColorMap lavaColormap = null;
   private static final PositionSmoother lavaBlender = new PositionSmoother();
   private static ColorMap sunMoonColormap = null;
   private static final PositionSmoother sunMoonBlender = new PositionSmoother();
   /**
    * Lightmap maps indexed by dimension id minus skyColormapStart, both taken from the pair that
    * loadBlockColormaps returns. reset does not clear the start value, but null layers make
    * applyLightmap return false before the start value is read.
    */
   private static ColorMap[] skyColormapLayers = null;
   private static int skyColormapStart = 0;
   /**
    * Scratch rows for applyLightmap: 16 light levels by RGB, refilled by interpolateColormap on
    * each call. The sky colours go into A and the torch colours into B.
    */
   private static final float[][] tempColorsA = new float[16][3];
   private static final float[][] tempColorsB = new float[16][3];
   private static ColorMap heightColormap = null;
   private static ColorMap lightmapColormap = null;
   private static ColorMap lightColormap = null;
   private static ColorMap lightColormapRain = null;
   private static ColorMap lightColormapNight = null;
   private static ColorMap fogColormap = null;
   /**
    * Starts true, so the block samplers stay off until updateColorState has looked at the loaded
    * maps.
    */
   private static boolean customColorsDisabled = true;
   /**
    * Packed 0xRRGGBB values from the settings file. -1 means the key was absent or invalid, and
    * each getter then returns the caller's colour.
    */
   private static int colorMultiplier = -1;
   private static int fogColorValue = -1;
   private static int rainColorValue = -1;
   private static int skyColorValue = -1;
   private static int underwaterColorValue = -1;
   private static int cloudColorValue = -1;
   /**
    * RGB values in 0..1 built by parseColorOverride. When one is null, the incoming vector is
    * returned untouched.
    */
   private static Vector3d fogColorOverride = null;
   private static Vector3d skyColorOverride = null;
   private static Vector3d waterColorOverride = null;
   /**
    * Indexed by item damage, with -1 entries falling back to the original colour.
    */
   private static int[] blockLightLevels = null;
   private static int[] skyLightLevels = null;
   /**
    * Indexed by DyeColor ordinal. Rows for colours the settings file did not name are null.
    */
   private static float[][] fogColorTable = (float[][])null;
   private static float[][] skyColorTable = (float[][])null;
   /**
    * Fixed at 32 entries by parseLightLevels, with -1 meaning no override.
    */
   private static int[] lightLevelTable = null;
   /**
    * Snapshot of every MapColor colour, taken before the first override is applied. reset does not
    * clear it, so the game's own values can be restored on each reload. indexOverrides instead
    * holds per-effect colours.
    */
   private static int[] originalIndexOverrides = null;
   private static int[] indexOverrides = null;
   /**
    * Stone stands in for untinted grass quads when a block map is chosen. Air is the state sampled
    * for the particle colour in applyGrassColor.
    */
   private static final BlockState defaultBiomeBlock = Blocks.stone.getDefaultState();
   private static final BlockState defaultDimensionBlock = Blocks.air.getDefaultState();
   public static final Random random = new Random();
   /**
    * Samplers for the fallback path of getCustomBlockColor and getBlockColor, chosen by block type
    * and, for leaves, by the context count.
    */
   private static final Switchable lightSamplerDefault = new BiomeColorSourceA();
   private static final Switchable defaultSampler = new BiomeColorSourceB();
   private static final Switchable grassSampler = new ColorSourceFallbackA();
   private static final Switchable foliageSampler = new ColorSourceFallbackB();
   private static final Switchable lightSampler = new ColorSourceDefault();
   /**
    * Static base directory. reset replaces it with the value read by readColormapProperty, and
    * loadColormap and loadColormapFiles pass it into each ColorMap they build.
    */
   private static String basePath = KeyStrings.strings[0x943 & ~0x7edd];

   /**
    * Returns -1 when the key is missing. An invalid value is logged and its negative parse result
    * returned, so callers test for < 0 in both cases. A valid value is logged together with its
    * key.
    */
   private static int parseColorValue(Properties props, String key) {
      String value = props.getProperty(key);
      if(value == null) {
         return -1;
      } else {
         value = value.trim();
         int color = parseHexColor(value);
         if(color < 0) {
            logWarning(StringTable3.strings[0x3e3 & ~0x6c19] + key + LookupStrings3.strings[~0x6c05 & 0x1d6] + value);
            return color;
         } else {
            logInfo(key + LookupStrings3.strings[0x19d6 & 0x21d2] + value);
            return color;
         }
      }
   }

   /**
    * Each key that starts with the layer prefix names an image (the rest of the key, resolved
    * beside the settings file), and its value lists block filters. The image is loaded at 256x256,
    * its value is parsed into BlockMatcher rules, and the map is kept only if at least one rule
    * came out. Keys come from HashMap iteration, so the order of the returned layers is not fixed.
    * Returns null when nothing was kept.
    */
   private static ColorMap[] loadColormapLayers(Properties props, String path) {
      List list = new ArrayList();
      String skyPrefix = StringTable3.strings[0x13db & 0xbdf];
      Map layerDefs = new HashMap();

      // This first pass copies the matching entries, so the second loop walks a fixed array
      // instead of the live Properties key set.
      for(Object key : props.keySet()) {
         String value = props.getProperty((String)key);
         if(((String)key).startsWith(skyPrefix)) {
            layerDefs.put(key, value);
         }
      }

      String[] keys = (String[])layerDefs.keySet().toArray(new String[layerDefs.size()]);

      for(String key : keys) {
         String value = props.getProperty(key);
         logInfo(StringTable3.strings[~0x4423 & 0x43fd] + key + LookupStrings3.strings[~0x6a2d & 0x1f2] + value);
         String colormapPath = TextureUtil2.resolvePath(key.substring(skyPrefix.length()), TextureUtil2.parentPath(path));
         ColorMap colormap = loadColormap(colormapPath, 256, 256);
         // A missing or invalid image skips only this key, with a warning; the remaining keys
         // still load.
         if(colormap == null) {
            logWarning(StringTable3.strings[0x13fd & ~0x7c20] + colormapPath);
         } else {
            PropertyReader propertyReader = new PropertyReader(StringTable3.strings[0x3ff & 0x3de]);
            BlockMatcher[] blockSelectors = propertyReader.parseFilters(value);
            if(blockSelectors != null && blockSelectors.length > 0) {
               for(BlockMatcher blockSelector : blockSelectors) {
                  colormap.addRule(blockSelector);
               }

               list.add(colormap);
            } else {
               logWarning(StringTable3.strings[0x13df & 0x67df] + value);
            }
         }
      }

      if(list.size() <= 0) {
         return null;
      } else {
         ColorMap[] colormaps = (ColorMap[])list.toArray(new ColorMap[list.size()]);
         return colormaps;
      }
   }

   /**
    * Converts prefixed keys that name a DyeColor into RGB floats stored at that colour's ordinal.
    * Example: the value 80ff00 gives {128/255, 1.0, 0.0}, about {0.502, 1.0, 0.0}. Unknown names
    * and bad hex are logged and skipped. The result is null when no entry loaded, and
    * getColorOrDefault treats that as no table.
    */
   private static float[][] parseFloatColors(Properties props, String prefix, String message) {
      DyeColor[] colors = DyeColor.values();
      Map colorMap = new HashMap();

      for(DyeColor kind : colors) {
         colorMap.put(kind.getName(), kind);
      }

      float[][] floatColors = new float[colors.length][];
      int countLoaded = 0;

      for(Object key : props.keySet()) {
         String keyStr = (String)key;
         String colorValue = props.getProperty(keyStr);
         if(((String)key).startsWith(prefix)) {
            String colorName = StringHelper.removePrefix((String)key, prefix);
            // One alternate spelling is rewritten to the name DyeColor uses before the lookup.
            if(colorName.equals(LookupStrings3.strings[~0x3d4a & 0x3a1])) {
               colorName = StringTable2.strings[0x272 & 0x2624];
            }

            DyeColor ci = (DyeColor)colorMap.get(colorName);
            int color = parseHexColor(colorValue);
            if(ci == null || color < 0) {
               logWarning(StringTable3.strings[0x23e2 & ~0x7c1d] + key + LookupStrings3.strings[~0x5e29 & 0x1d2] + colorValue);
               continue;
            }

            // Unpacks 0xRRGGBB into three floats in 0..1, red taken from bits 16 to 23.
            float[] rgb = new float[]{(color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F};
            floatColors[ci.ordinal()] = rgb;
            ++countLoaded;
         }
      }

      if(countLoaded <= 0) {
         return (float[][])null;
      } else {
         logInfo(message + StringTable3.strings[0x7ef & 0x3e7] + countLoaded);
         return floatColors;
      }
   }

   /**
    * Maps an input clamped by MathUtil.clamp onto the lightmap colormap by treating it as a
    * position in -1..1. Example: with a length of 33, -1 gives index 0, 0 gives round(1 * 32 / 2)
    * = 16, and 1 gives 32. Returns -1 when no lightmap colormap is loaded.
    */
   public static int getColormapIndex(float maxUV) {
      if(lightmapColormap == null) {
         return -1;
      } else {
         maxUV = MathUtil.clamp(maxUV);
         int index = (int)Math.round((maxUV + 1.0F) * (lightmapColormap.getLength() - 1) / 2.0D);
         index = lightmapColormap.colorAtIndex(index);
         return index;
      }
   }

   /**
    * One fixed string maps to 0. Any other value is matched by exact name against the registered
    * effects and returns that effect's id, or -1 when none matches. Empty slots in the effect
    * table are skipped.
    */
   private static int getLightLevelIndex(String value) {
      if(value.equals(StringTable3.strings[~0x5817 & 0x5bf9])) {
         return 0;
      } else {
         MobEffect[] potions = MobEffect.effectsById;

         for(int i = 0; i < potions.length; ++i) {
            MobEffect potion = potions[i];
            if(potion != null && potion.getName().equals(value)) {
               return potion.getId();
            }
         }

         return -1;
      }
   }

   /**
    * Chooses an adjustment by dimension id. -1 swaps in fogColorOverride, 0 tints by lavaColormap
    * sampled one block above the entity's feet, and 1 swaps in skyColorOverride. Any other id
    * returns the vector unchanged.
    */
   public static Vector3d applyBlockEffect(Vector3d pos, ClientWorld bix, Entity entity) {
      switch(bix.dimension.getId()) {
      case -1:
         pos = getWaterOverride(pos);
         break;
      case 0:
         pos = applyWaterColor(pos, Minecraft.getInstance().world, entity.posX, entity.posY + 1.0D, entity.posZ);
         break;
      case 1:
         pos = getSkyOverride(pos);
      }

      return pos;
   }

   /**
    * Takes the colour source from the block maps, falls back to lightSampler for FIRE_LIKE
    * material, and otherwise returns the block's own multiplier. When shadows are enabled and the
    * source is not, the result is a 3x3 average that reuses the context's vector as the moving
    * sample position.
    */
   public static int getBlockColor(WorldView blockAccess, BlockState blockState, BlockPos blockPos, BakeContext context) {
      Block2 block = blockState.getBlock();
      Switchable colormap = getBiomeColormap(blockState);
      if(colormap == null && block.getMaterial() == Material.FIRE_LIKE) {
         colormap = lightSampler;
      }

      return colormap == null?block.getColorMultiplier(blockAccess, blockPos):(DisplayManager.isShadowsEnabled() && !colormap.isEnabled()?averageBlockColor(blockAccess, blockPos, colormap, context.getVector()):colormap.evaluate(blockAccess, blockPos));
   }

   /**
    * Tries each name under the base path in order and returns the first map loadColormap accepts,
    * or null when every name fails.
    */
   private static ColorMap loadFirstColormap(String basePath, String[] locations, int width, int height) {
       for (String location : locations) {
           ColorMap colormap = loadColormap(basePath + location, width, height);
           if (colormap != null) {
               return colormap;
           }
       }

      return null;
   }

   /**
    * Translates a key suffix into a MapColor id through a chain of string comparisons, and some
    * branches accept two spellings for the same colour. Null and unmatched ids return -1, which
    * parseMapColorOverrides rejects as an invalid key.
    */
   private static int getDimensionIndex(String id) {
      if(id == null) {
         return -1;
      } else if(id.equals(ConstantStrings.strings[0x22e4 & 0x6e2])) {
         return MapColor.TRANSPARENT.id;
      } else if(id.equals(ExtraStrings.strings[~0x6994 & 0x3bf])) {
         return MapColor.LIGHT_GREEN.id;
      } else if(id.equals(KeyStrings.strings[0x25e & 0x21a])) {
         return MapColor.MAGENTA.id;
      } else if(id.equals(ConstantStrings.strings[0x6345 & 0x347])) {
         return MapColor.SILVER.id;
      } else if(id.equals(ExtraStrings.strings[0xb5d & 0x25d])) {
         return MapColor.RED.id;
      } else if(id.equals(ExtraStrings.strings[0x22f1 & 0x237])) {
         return MapColor.SKY.id;
      } else if(id.equals(KeyConstants.strings[0x357 & 0x5157])) {
         return MapColor.LIGHT_GRAY.id;
      } else if(id.equals(StringTable3.strings[0x53f9 & 0xfe9])) {
         return MapColor.DARK_GREEN.id;
      } else if(id.equals(ExtraStrings.strings[~0x3d75 & 0x1b0e])) {
         return MapColor.PALE_PURPLE.id;
      } else if(id.equals(KeyStrings.strings[0x30b & 0xa7b])) {
         return MapColor.PURPLE.id;
      } else if(id.equals(KeyStrings.strings[0x1f4d & 0x296])) {
         return MapColor.DARK_GRAY.id;
      } else if(id.equals(StringTable2.strings[0x46f8 & ~0x7f47])) {
         return MapColor.NAVY.id;
      } else if(id.equals(ConstantStrings.strings[~0x3cc0 & 0x133f])) {
         return MapColor.BROWN_WOOD.id;
      } else if(id.equals(ExtraStrings.strings[0x33f7 & ~0x7d00])) {
         return MapColor.CREAM.id;
      } else if(id.equals(KeyConstants.strings[0x558 & 0x11d8])) {
         return MapColor.WHITE.id;
      } else if(id.equals(ExtraStrings.strings[0x7ef & 0x426e])) {
         return MapColor.LIGHT_BLUE.id;
      } else if(id.equals(StringTable3.strings[0x6bfa & 0x7ea])) {
         return MapColor.DEEP_BLUE.id;
      } else if(id.equals(ExtraStrings.strings[~0x5d11 & 0x4aea])) {
         return MapColor.BRIGHT_GREEN.id;
      } else if(id.equals(KeyStrings.strings[0x21d & 0x53ad])) {
         return MapColor.GREEN_BROWN.id;
      } else if(id.equals(ExtraStrings.strings[~0x7d3d & 0x6a48])) {
         return MapColor.DARK_RED.id;
      } else if(!id.equals(KeyStrings.strings[~0x7d86 & 0x416a]) && !id.equals(StringTable2.strings[~0x5862 & 0xa7d])) {
         if(!id.equals(StringTable3.strings[~0x1c10 & 0x3eb]) && !id.equals(StringTable2.strings[0x31e & 0x21e])) {
            if(id.equals(StringTable2.strings[0xb9f & 0x523f])) {
               return MapColor.TERRACOTTA.id;
            } else if(!id.equals(StringTable2.strings[0x2b60 & 0x630]) && !id.equals(LookupStrings3.strings[~0x5c56 & 0x42a1])) {
               if(id.equals(StringTable2.strings[0xa21 & ~0xd5a])) {
                  return MapColor.YELLOW.id;
               } else if(id.equals(StringTable2.strings[0xa6a & ~0x695c])) {
                  return MapColor.LIGHT_CYAN.id;
               } else if(id.equals(StringTable2.strings[0x1237 & ~0x785c])) {
                  return MapColor.PINK.id;
               } else if(id.equals(StringTable2.strings[0x1aa4 & ~0x79d8])) {
                  return MapColor.CHARCOAL.id;
               } else if(id.equals(StringTable2.strings[0x2365 & ~0x2dd0])) {
                  return MapColor.GRAY.id;
               } else if(id.equals(StringTable2.strings[0x42a6 & 0x262f])) {
                  return MapColor.TEAL.id;
               } else if(id.equals(StringTable2.strings[0x22e7 & 0x1a27])) {
                  return MapColor.VIOLET.id;
               } else if(id.equals(StringTable2.strings[0x4228 & ~0x6cd7])) {
                  return MapColor.BLUE.id;
               } else if(id.equals(StringTable2.strings[0x2229 & 0x533d])) {
                  return MapColor.BROWN_GRAY.id;
               } else if(id.equals(StringTable2.strings[0x22ae & 0x123a])) {
                  return MapColor.SLATE.id;
               } else if(id.equals(StringTable2.strings[~0x5dd0 & 0x1f2b])) {
                  return MapColor.RED_BROWN.id;
               } else {
                  return id.equals(StringTable2.strings[0x32e & 0x126d])?MapColor.BLACK.id:-1;
               }
            } else {
               return MapColor.GREEN_GRAY.id;
            }
         } else {
            return MapColor.ORANGE.id;
         }
      } else {
         return MapColor.SNOW_WHITE.id;
      }
   }

   /**
    * Returns the image's pixel height. The default is returned when the stream is null, ImageIO
    * cannot decode the image, or reading throws.
    */
   private static int readImageHeight(String path, int defaultHeight) {
      try {
         InputStream e = DisplayManager.openGameStream(new ResourceLocation(path));
         if(e == null) {
            return defaultHeight;
         } else {
            BufferedImage img = ImageIO.read(e);
            e.close();
            return img == null?defaultHeight:img.getHeight();
         }
      } catch (IOException ex) {
         return defaultHeight;
      }
   }

   public static int getCloudColor(int color) {
      return cloudColorValue < 0 ? color : cloudColorValue;
   }

   /**
    * Looks up a registry id and accepts it only if mapping the id back gives an equal name. A name
    * that resolves to an id registered under another name therefore returns -1.
    */
   private static int parseBiomeIndex(String value) {
      if(value == null) {
         return -1;
      } else {
         int srcIndex = EntityRegistry.getIdByName(value);
         if(srcIndex < 0) {
            return -1;
         } else {
            String dstValue = EntityRegistry.getNameById(srcIndex);
            return !DisplayManager.objectsEqual(value, dstValue)?-1:srcIndex;
         }
      }
   }

   /**
    * Writes each override of 0 or more into the shared MapColor table, walking only as far as the
    * shorter of the two arrays; null table entries and -1 overrides are skipped. The render state
    * is refreshed only when at least one colour actually changed, so applying identical values
    * triggers no refresh. A null array does nothing.
    */
   private static void applyIndexOverrides(int[] indexOverrides) {
      if(indexOverrides != null) {
         MapColor[] mcs = MapColor.BY_ID;
         boolean updated = false;

         for(int i = 0; i < mcs.length && i < indexOverrides.length; ++i) {
            MapColor mc = mcs[i];
            if(mc != null) {
               int index = indexOverrides[i];
               if(index >= 0 && mc.color != index) {
                  mc.color = index;
                  updated = true;
               }
            }
         }

         if(updated) {
            Minecraft.getInstance().getRenderState().refresh();
         }
      }
   }

   /**
    * Returns the first key whose value parses. Earlier keys that were present but invalid still
    * log a warning through parseColorValue.
    */
   private static int parseFirstColorValue(Properties props, String[] names) {
      for(String name : names) {
         int col = parseColorValue(props, name);
         if(col >= 0) {
            return col;
         }
      }

      return -1;
   }

   /**
    * Dimension 0 tints by the underwater map sampled one block above the entity's feet. Dimension
    * 1 returns waterColorOverride when it is set, and any other id passes through unchanged.
    */
   public static Vector3d applyColorLayer(Vector3d pos, World world, Entity entity) {
      switch(world.dimension.getId()) {
      case 0:
         pos = applyUnderwaterColor(pos, Minecraft.getInstance().world, entity.posX, entity.posY + 1.0D, entity.posZ);
         break;
      case 1:
         pos = getFogOverride(pos);
      }

      return pos;
   }

   /**
    * Returns a packed colour for a baked quad, or -1 to keep the default. Block maps are tried
    * first. If none matches, certain blocks get fixed sources, and the sampler path runs only
    * while custom colours are enabled.
    */
   public static int getCustomBlockColor(FaceQuad quad, Block2 block, WorldView blockAccess, BlockPos pos, BakeContext context) {
      if(blockColormaps != null) {
         BlockState state = context.getSource();
         // Untinted quads normally get no colour. Grass instead looks up the map for stone, and
         // water returns -1 at once.
         if(!quad.hasTintIndex()) {
            if(block == Blocks.grass) {
               state = defaultBiomeBlock;
            }

            if(block == Blocks.water) {
               return -1;
            }
         }

         // For a double plant with a context count of 8 or more, the state and position of the
         // block below are used, so both halves share one colour.
         if(block == Blocks.doublePlant && context.getCount() >= 8) {
            pos = pos.down();
            state = blockAccess.getBlockState(pos);
         }

         ColorMap colormap = getBiomeColormap(state);
         if(colormap != null) {
            // Averaging overwrites the context's vector while it samples the 3x3 neighbourhood.
            if(DisplayManager.isShadowsEnabled() && !colormap.isEnabled()) {
               return averageBlockColor(blockAccess, pos, colormap, context.getVector());
            } else {
               return colormap.evaluate(blockAccess, pos);
            }
         }
      }

      // Reached when no block map matched. Redstone wire, water (through the height map) and stem
      // blocks each have their own source, checked before the enabled flag.
      if(!quad.hasTintIndex()) {
         return -1;
      } else if(block == Blocks.redstoneWire) {
         return getRainColor(blockAccess, pos);
      } else if(block == Blocks.water) {
         return getFogColorIndex(context.getSource());
      } else if(block instanceof StemBlock) {
         return getLightColor(block, context);
      } else if(customColorsDisabled) {
         return -1;
      } else {
         Switchable sampler = null;
         int faceIndex;
         if(block != Blocks.grass && block != Blocks.tallGrass && block != Blocks.doublePlant) {
            if(block == Blocks.leaves) {
               // Only the low two bits choose the leaf sampler: 1 is grass, 2 is foliage, and 0 or
               // 3 use the default. Example: a count of 6 gives 6 & 3 = 2, the foliage sampler.
               faceIndex = context.getCount() & 3;
               switch(faceIndex) {
               case 0:
               default:
                  sampler = defaultSampler;
                  break;
               case 1:
                  sampler = grassSampler;
                  break;
               case 2:
                  sampler = foliageSampler;
               }
            } else if(block == Blocks.lilyPad) {
               sampler = defaultSampler;
            } else if(block == Blocks.vine) {
               sampler = defaultSampler;
            }
         } else {
            // Grass, tall grass and double plants share this sampler.
            sampler = lightSamplerDefault;
         }

         return sampler == null?-1:(DisplayManager.isShadowsEnabled() && !sampler.isEnabled()?averageBlockColor(blockAccess, pos, sampler, context.getVector()):sampler.evaluate(blockAccess, pos));
      }
   }

   /**
    * Pads the list with nulls until blockId is a valid index, then appends the map to that slot's
    * list, creating the list on first use. Example: blockId 4 on an empty list adds five nulls and
    * then fills slot 4. Several maps can share a slot, kept in the order of the calls.
    */
   private static void addColormapAt(ColorMap colormap, List list, int blockId) {
      while(blockId >= list.size()) {
         list.add((List)null);
      }

      List mapList = (List)list.get(blockId);
      if(mapList == null) {
         mapList = new ArrayList();
         list.set(blockId, mapList);
      }

      mapList.add(colormap);
   }

   /**
    * Builds an array the length of MapColor.BY_ID, filled with -1. It then sets the entries whose
    * key suffix getDimensionIndex resolves and whose value is valid hex. Returns null when nothing
    * loaded, so applyIndexOverrides is skipped.
    */
   private static int[] parseMapColorOverrides(Properties props, String prefix, String message) {
      int[] indexOverrides = new int[MapColor.BY_ID.length];
      Arrays.fill(indexOverrides, -1);
      int countLoaded = 0;

      for(Object key : props.keySet()) {
         String keyStr = (String)key;
         String value = props.getProperty(keyStr);
         if(((String)key).startsWith(prefix)) {
            String dimStr = StringHelper.removePrefix(keyStr, prefix);
            int dimension = getDimensionIndex(dimStr);
            int color = parseHexColor(value);
            if(dimension < 0 || dimension >= indexOverrides.length || color < 0) {
               logWarning(StringTable3.strings[0x23e7 & ~0x781d] + key + LookupStrings3.strings[0x45f2 & 0x21d6] + value);
               continue;
            }

            indexOverrides[dimension] = color;
            ++countLoaded;
         }
      }

      if(countLoaded <= 0) {
         return null;
      } else {
         logInfo(message + StringTable3.strings[0xfe7 & 0x3f7] + countLoaded);
         return indexOverrides;
      }
   }

   /**
    * Averages the sun and moon map around the position (passing 3 to averageColor), splits the
    * result into 0..1 channels and passes them through this map's own smoother. Returns null
    * rather than an input colour when no map is loaded, so callers must check for null.
    */
   public static Vector3d getSkyColormapColor(WorldView blockAccess, double x, double y, double z) {
      if(sunMoonColormap == null) {
         return null;
      } else {
         int col = sunMoonColormap.averageColor(blockAccess, x, y, z, 3);
         float cr = (col >> 16 & 255) / 255.0F;
         float cg = (col >> 8 & 255) / 255.0F;
         float cb = (col & 255) / 255.0F;
         return sunMoonBlender.smooth(cr, cg, cb);
      }
   }

   /**
    * Stores colours at the indexes that parseBiomeIndex gives for each key suffix, growing the
    * list with -1 as needed. Example: a first valid key with index 3 gives [-1, -1, -1, colour].
    * The result is one longer than the highest index, or null when nothing loaded.
    */
   private static int[] parseIntArray(Properties props, String prefix, String message) {
      List itemLevelList = new ArrayList();
      Set keys = props.keySet();
      int countLoaded = 0;

      for(Object key : keys) {
         String keyStr = (String)key;
         String value = props.getProperty(keyStr);
         if(((String)key).startsWith(prefix)) {
            String id = StringHelper.removePrefix(keyStr, prefix);
            int lightLevel = parseBiomeIndex(id);
            int color = parseHexColor(value);
            if(lightLevel < 0 || color < 0) {
               logWarning(StringTable3.strings[0x3be6 & 0x43fe] + key + LookupStrings3.strings[0x71d3 & 0x5d2] + value);
               continue;
            }

            while(itemLevelList.size() <= lightLevel) {
               itemLevelList.add(Integer.valueOf(-1));
            }

            itemLevelList.set(lightLevel, Integer.valueOf(color));
            ++countLoaded;
         }
      }

      if(countLoaded <= 0) {
         return null;
      } else {
         logInfo(message + StringTable3.strings[0x13e7 & ~0x7c08] + countLoaded);
         int[] levels = new int[itemLevelList.size()];

         for(int i = 0; i < levels.length; ++i) {
            levels[i] = ((Integer)itemLevelList.get(i)).intValue();
         }

         return levels;
      }
   }

   /**
    * Keeps the outer length and leaves null the slots with no maps, so each index still equals its
    * block id.
    */
   private static ColorMap[][] toColormapArray(List list) {
      ColorMap[][] maps = new ColorMap[list.size()][];

      for(int i = 0; i < list.size(); ++i) {
         List subList = (List)list.get(i);
         if(subList != null) {
            maps[i] = (ColorMap[])subList.toArray(new ColorMap[subList.size()]);
         }
      }

      return maps;
   }

   /**
    * Returns the first map in the block's slot whose rules match the state. Returns null when no
    * maps are loaded, the state is null, its id is outside the array, or no map matches. The order
    * within a slot decides which map wins.
    */
   private static ColorMap getBiomeColormap(BlockState blockState) {
      if(blockColormaps == null) {
         return null;
      } else if(!(blockState instanceof BlockState)) {
         return null;
      } else {
         BlockState bs = blockState;
         int blockRuntimeId = bs.getBlockId();
         if(blockRuntimeId >= 0 && blockRuntimeId < blockColormaps.length) {
             ColorMap[] colormaps = blockColormaps[blockRuntimeId];
             if (colormaps == null) {
               return null;
            } else {
                for (ColorMap map : colormaps) {
                    if (map.matchesAny(bs)) {
                        return map;
                    }
                }
               return null;
            }
         } else {
            return null;
         }
      }
   }

   private static Vector3d getFogOverride(Vector3d col) {
      return waterColorOverride == null?col:waterColorOverride;
   }

   /**
    * Lists every file with the suffix under the base paths, sorted so the load order, and
    * therefore the match order per block, is the same between runs. Each file becomes a ColorMap
    * that must pass validate and ensureLoaded before it is filed under its block ids; failures are
    * reported per file and the loop goes on. The extra maps are appended afterwards, so they lose
    * to file maps for the same block. Returns null when no block received a map.
    */
   private static ColorMap[][] loadColormapFiles(String[] basePaths, ColorMap[] allColormaps, int width, int height) {
      String suffix = StringTable2.strings[0x24d & 0x261d];
      String[] pathList = ResourceFinder.listAll(basePaths, new String[]{suffix});
      Arrays.sort(pathList);
      List list = new ArrayList();

      for(int i = 0; i < pathList.length; ++i) {
         String props = pathList[i];
         logInfo(StringTable3.strings[~0x741f & 0x43e2] + props);

         try {
             InputStream e = DisplayManager.openGameStream(new ResourceLocation(ExtraStrings.strings[0x1fb & 0x4df9], props));
            if(e == null) {
               logWarning(StringTable2.strings[0x63c8 & 0x34f] + props);
            } else {
               Properties properties = new Properties();
               properties.load(e);
               e.close();
               ColorMap colormap = new ColorMap(properties, props, width, height, basePath);
               boolean valid = colormap.validate(props);
               if(valid) {
                  boolean loaded = colormap.ensureLoaded(props);
                  if(loaded) {
                     addColormapLayers(colormap, list);
                  }
               }
            }
         } catch (FileNotFoundException ex) {
            logWarning(StringTable2.strings[0x43cd & ~0x5c95] + props);
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }

      // Added after every file map, so within a slot these layers are matched last.
      if(allColormaps != null) {
          for (ColorMap allColormap : allColormaps) {
              addColormapLayers(allColormap, list);
          }
      }

      if(list.size() <= 0) {
         return (ColorMap[][])null;
      } else {
         ColorMap[][] colormaps = toColormapArray(list);
         return colormaps;
      }
   }

   /**
    * Uses the night map for torches and the rain map for glowstone when those maps are loaded, and
    * otherwise lightColormap. The chosen map is indexed by the context count, and -1 is returned
    * when it is null.
    */
   private static int getLightColor(Block2 block, BakeContext context) {
      ColorMap colormap = lightColormap;
      if(block == Blocks.torch && lightColormapNight != null) {
         colormap = lightColormapNight;
      }

      if(block == Blocks.glowstone && lightColormapRain != null) {
         colormap = lightColormapRain;
      }

      return colormap == null?-1:colormap.colorAtIndex(context.getCount());
   }

   private static Vector3d getSkyOverride(Vector3d col) {
      return skyColorOverride == null?col:skyColorOverride;
   }

   /**
    * Fills 16 rows of colors by reading column index from 16 palette rows that start at offset and
    * lie width entries apart. A whole-number index copies that column; otherwise the two
    * neighbouring columns are blended with weights that sum to 1. Example: index 3.25 reads
    * columns 3 and 4 with weights 0.75 and 0.25. offset + 15 * width + ceil(index) must stay
    * inside the palette.
    */
   private static void interpolateColormap(float[][] origColors, float index, int offset, int width, float[][] colors) {
      int indexLow = (int)Math.floor((double)index);
      int indexHigh = (int)Math.ceil((double)index);
      if(indexLow == indexHigh) {
         for(int i = 0; i < 16; ++i) {
            System.arraycopy(origColors[offset + i * width + indexLow], 0, colors[i], 0, 3);
         }
      } else {
         float weightLow = 1.0F - (index - (float)indexLow);
         float weightHigh = 1.0F - ((float)indexHigh - index);

         for(int i = 0; i < 16; ++i) {
            float[] col1 = origColors[offset + i * width + indexLow];
            float[] col2 = origColors[offset + i * width + indexHigh];
            float[] col = colors[i];

            for(int j = 0; j < 3; ++j) {
               col[j] = col1[j] * weightLow + col2[j] * weightHigh;
            }
         }
      }

   }

   /**
    * Looks up an effect-indexed colour. A missing table, an index outside it, or a -1 entry
    * returns index2 unchanged.
    */
   public static int getIndexOverride(int index, int index2) {
      if(indexOverrides == null) {
         return index2;
      } else if(index >= 0 && index < indexOverrides.length) {
         int val = indexOverrides[index];
         return val < 0?index2:val;
      } else {
         return index2;
      }
   }

   /**
    * Returns null when the image resource is absent. A properties file beside the image, found by
    * swapping the path's suffix, supplies its settings. Without one, two keys are filled with the
    * base path and the image path, and the image path becomes the map's name. The map is returned
    * only if validate accepts it, and any exception is printed and gives null.
    */
   public static ColorMap loadColormap(String path, int width, int height) {
      try {
         if(!DisplayManager.hasRenderable(new ResourceLocation(path))) {
            return null;
         } else {
            logInfo(StringTable3.strings[0xfe3 & ~0x7c14] + path);
            Properties props = new Properties();
            String propPath = StringHelper.replaceSuffix(path, KeyStrings.strings[0x56c & ~0x6ff1], StringTable2.strings[~0x7da2 & 0x560f]);
            ResourceLocation propLoc = new ResourceLocation(propPath);
            if(DisplayManager.hasRenderable(propLoc)) {
               InputStream e = DisplayManager.openGameStream(propLoc);
               props.load(e);
               e.close();
               logInfo(StringTable3.strings[0x23ec & 0x57e4] + propPath);
            } else {
               props.put(StringTable3.strings[0x82d & ~0x7c42], basePath);
               props.put(LookupStrings3.strings[0x106f & ~0x3f92], path);
               propPath = path;
            }

            ColorMap cm = new ColorMap(props, propPath, width, height, basePath);
            boolean valid = cm.validate(propPath);
            return valid?cm:null;
         }
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   /**
    * Clears the loaded state and then reloads it. The map-colour restore must run before the
    * tables are rebuilt. loadColorSettings must run before loadColormapFiles, because it sets
    * colormapLayers, which that call consumes. Everything after the grass map depends on
    * DisplayManager.isWriteEnabled(); when that is false, only grass is reloaded.
    */
   public static void reset() {
      basePath = KeyStrings.strings[0x23a2 & ~0x6efd];
      grassColormap = null;
      waterColormap = null;
      foliageColormap = null;
      skyColormap = null;
      swampColormap = null;
      underwaterColormap = null;
      lavaColormap = null;
      sunMoonColormap = null;
      heightColormap = null;
      lightmapColormap = null;
      lightColormap = null;
      lightColormapNight = null;
      lightColormapRain = null;
      fogColormap = null;
      skyColormapLayers = null;
      colorMultiplier = -1;
      fogColorValue = -1;
      rainColorValue = -1;
      skyColorValue = -1;
      underwaterColorValue = -1;
      cloudColorValue = -1;
      fogColorOverride = null;
      skyColorOverride = null;
      waterColorOverride = null;
      colormapLayers = null;
      blockColormaps = null;
      customColorsDisabled = true;
      blockLightLevels = null;
      skyLightLevels = null;
      fogColorTable = (float[][])null;
      skyColorTable = (float[][])null;
      lightLevelTable = null;
      // Puts back the MapColor values captured before any override. A null snapshot does nothing.
      applyIndexOverrides(originalIndexOverrides);
      indexOverrides = null;
      ColorCaches.reset();
      basePath = readColormapProperty(StringTable2.strings[0x49fe & ~0x7e09], StringTable3.strings[~0x6c49 & 0x23a7], ColorMap.typeNames, KeyStrings.strings[0x12a & ~0x782d]);
      // This local shadows the static basePath field. The loads below build their paths from the
      // local, while loadColormap still hands the field to each ColorMap.
      String basePath = StringTable3.strings[0x3a7 & 0x53a7];
      grassColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[0xbe8 & 0x33b8], StringTable3.strings[0x13ad & ~0x3c56]}, 256, 256);
      // Recomputed here so the flag is current even when the block below is skipped, and computed
      // again once the full load is done.
      updateColorState();
      if(DisplayManager.isWriteEnabled()) {
         foliageColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[0x63aa & ~0x6c01], StringTable3.strings[0x13ef & 0xfab]}, 256, 256);
         waterColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[~0x7c51 & 0x1bac], StringTable3.strings[~0x6810 & 0x2bad]}, 256, 256);
         skyColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[0x6baf & 0x13be], StringTable3.strings[~0x840 & 0xbaf]}, 256, 256);
         swampColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[~0x784f & 0x3bb], StringTable3.strings[0x3b1 & 0x17b3]}, 256, 256);
         underwaterColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[~0x5c45 & 0xff6], StringTable3.strings[0x67bb & 0x3b3]}, 256, 256);
         lavaColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[0x33b5 & 0xbbc], StringTable3.strings[0xfbd & ~0x4c08]}, 256, 256);
         sunMoonColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[0x1bf6 & 0x3b7], StringTable3.strings[0x13f7 & ~0x7048]}, 256, 256);
         heightColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[0x47b9 & ~0x6c41], StringTable3.strings[0x43b9 & 0x33fb]}, 16, 1);
         // Loaded from one fixed name with no fallback, like the night and rain light maps below.
         lightmapColormap = loadColormap(basePath + StringTable3.strings[~0x6c45 & 0x27ba], -1, -1);
         lightColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[0x3bb & ~0x1c44], StringTable3.strings[~0x5c41 & 0x47bd]}, 8, 1);
         lightColormapNight = loadColormap(basePath + StringTable3.strings[0x3ffd & 0x43bd], 8, 1);
         lightColormapRain = loadColormap(basePath + StringTable3.strings[0x17be & 0x3bf], 8, 1);
         fogColormap = loadFirstColormap(basePath, new String[]{StringTable3.strings[~0x7440 & 0x13bf], StringTable3.strings[~0x5025 & 0x3c4]}, -1, -1);
         // The left side of the pair becomes the per-dimension lightmap layers, and the right side
         // is the dimension id of the first slot.
         Pair pair = loadBlockColormaps();
         skyColormapLayers = (ColorMap[])pair.getLeft();
         skyColormapStart = ((Integer) pair.getRight());
         loadColorSettings(StringTable2.strings[0x11fe & 0x5f6]);
         blockColormaps = loadColormapFiles(new String[]{basePath + StringTable3.strings[0x3ed & 0x63c1], basePath + StringTable2.strings[~0x38c0 & 0x2335]}, colormapLayers, 256, 256);
         updateColorState();
      }
   }

   /**
    * Takes the numeric id from each listed file's name, with the directory and suffix stripped.
    * The array spans the smallest to the largest id and leaves gaps null: ids -1 and 1 give length
    * 3, with id 1 at index 2. Maps narrower than 16 pixels are rejected, and an empty listing
    * gives (null, 0).
    */
   private static Pair<ColorMap[], Integer> loadBlockColormaps() {
      String dir = StringTable3.strings[0x63eb & 0x3d3];
      String suffix = KeyStrings.strings[0x40e & 0x424c];
      String[] paths = ResourceFinder.listAllFiltered(dir, suffix);
      Map mapPaths = new HashMap();

      for(int i = 0; i < paths.length; ++i) {
         String path = paths[i];
         String idStr = StringHelper.stripAffixesOne(path, dir, suffix);
         int id = DisplayManager.parseInt(idStr, -2147483648);
         // Integer.MIN_VALUE is the parse-failure sentinel, so a file whose id really is that
         // value is also rejected.
         if(id == -2147483648) {
            logWarning(StringTable3.strings[0x4bee & 0x33c4] + idStr + KeyConstants.strings[0x613c & 0x5f3] + path);
         } else {
            // Two files with the same id keep whichever is listed later.
            mapPaths.put(id, path);
         }
      }

      Integer[] ids = (Integer[])mapPaths.keySet().toArray(new Integer[mapPaths.size()]);
      Arrays.sort(ids);
      if(ids.length <= 0) {
         return new ImmutablePair(null, 0);
      } else {
         int minId = ids[0];
         ColorMap[] colormaps = new ColorMap[ids[ids.length - 1].intValue() - minId + 1];

         for(int i = 0; i < ids.length; ++i) {
            Integer id = ids[i];
            String path = (String)mapPaths.get(id);
            ColorMap cm = loadColormap(path, -1, -1);
            if(cm != null) {
               int w = cm.getWidth();
               if(w < 16) {
                  logWarning(StringTable3.strings[0x2fcf & ~0x6c3a] + cm.getWidth() + KeyConstants.strings[0x41f4 & 0x1538] + path);
               } else {
                  colormaps[id.intValue() - minId] = cm;
               }
            }
         }

         return new ImmutablePair(colormaps, minId);
      }
   }

   /**
    * Samples the source at the 3x3 positions around pos at the same height, moving samplePos each
    * time. Each channel is averaged with integer division by 9: red values summing to 1000 give
    * 111. samplePos is left at the last corner, x+1, z+1.
    */
   private static int averageBlockColor(WorldView blockAccess, BlockPos pos, Switchable colormap, PosNode samplePos) {
      int cr = 0;
      int cg = 0;
      int cb = 0;
      int x = pos.getX();
      int y = pos.getY();
      int z = pos.getZ();

      for(int ix = x - 1; ix <= x + 1; ++ix) {
         for(int iz = z - 1; iz <= z + 1; ++iz) {
            samplePos.setPos(ix, y, iz);
            int col = colormap.evaluate(blockAccess, samplePos);
            cr += col >> 16 & 255;
            cg += col >> 8 & 255;
            cb += col & 255;
         }
      }

      int avgR = cr / 9;
      int avgG = cg / 9;
      int avgB = cb / 9;
      return avgR << 16 | avgG << 8 | avgB;
   }

   /**
    * Reads lightLevelTable at target. With no table, an index outside 0..31, or a -1 entry, the
    * original value is returned.
    */
   public static int getBiomeLightLevel(int target, int original) {
      if(lightLevelTable == null) {
         return original;
      } else if(target >= 0 && target < lightLevelTable.length) {
         int val = lightLevelTable[target];
         return val < 0?original:val;
      } else {
         return original;
      }
   }

   /**
    * Colours through getBlockColor using air at the position, then scales by colorMultiplier when
    * one is set. Example: colour 0x80C040 with multiplier 0x808080 gives red (128/255) *
    * (128/255), about 0.252. Nothing is set when neither grassColormap nor block maps are loaded.
    */
   public static void applyGrassColor(ParticleBase2 renderEnv, WorldView blockAccess, double x, double y, double z) {
      if(grassColormap != null || blockColormaps != null) {
         BlockPos blockPos = new BlockPos(x, y, z);
         BakeContext bakeContext = BakeContext.obtain(defaultDimensionBlock);
         int grassColor = getBlockColor(blockAccess, defaultDimensionBlock, blockPos, bakeContext);
         int cr = grassColor >> 16 & 255;
         int cg = grassColor >> 8 & 255;
         int cb = grassColor & 255;
         float fr = cr / 255.0F;
         float fg = cg / 255.0F;
         float fb = cb / 255.0F;
         if(colorMultiplier >= 0) {
            int mr = colorMultiplier >> 16 & 255;
            int mg = colorMultiplier >> 8 & 255;
            int mb = colorMultiplier & 255;
            fr *= mr / 255.0F;
            fg *= mg / 255.0F;
            fb *= mb / 255.0F;
         }

         renderEnv.setColor(fr, fg, fb);
      }
   }

   /**
    * Side 0 reads blockLightLevels and any other side reads skyLightLevels, indexed by the item's
    * damage value.
    */
   private static int getItemLevelColor(ItemStack item, int textureSide, int original) {
      int damage = item.getDamage();
      int[] itemLevels = textureSide == 0?blockLightLevels:skyLightLevels;
      if(itemLevels == null) {
         return original;
      } else if(damage >= 0 && damage < itemLevels.length) {
         int val = itemLevels[damage];
         return val < 0?original:val;
      } else {
         return original;
      }
   }

   private static Vector3d getWaterOverride(Vector3d col) {
      return fogColorOverride == null?col:fogColorOverride;
   }

   /**
    * Keys end in a decimal index from 0 to 31. Indexes that are out of range or unparseable, and
    * bad hex values, are logged and skipped. Returns the 32-entry array with -1 for unset levels,
    * or null when none loaded.
    */
   private static int[] parseLightLevels(Properties props, String prefix, String message) {
      int[] lightLevels = new int[32];
      Arrays.fill(lightLevels, -1);
      int countLoaded = 0;

      for(Object key : props.keySet()) {
         String keyStr = (String)key;
         String value = props.getProperty(keyStr);
         if(((String)key).startsWith(prefix)) {
            String lightStr = StringHelper.removePrefix(keyStr, prefix);
            int lightLevel = DisplayManager.parseInt(lightStr, -1);
            int color = parseHexColor(value);
            if(lightLevel < 0 || lightLevel >= lightLevels.length || color < 0) {
               logWarning(StringTable3.strings[0x13e2 & 0x67e6] + key + LookupStrings3.strings[~0xe2d & 0x1f2] + value);
               continue;
            }

            lightLevels[lightLevel] = color;
            ++countLoaded;
         }
      }

      if(countLoaded <= 0) {
         return null;
      } else {
         logInfo(message + StringTable3.strings[~0x7c18 & 0x6be7] + countLoaded);
         return lightLevels;
      }
   }

   /**
    * Tints the incoming vector by the lava map's averaged colour. Red is divided by 0.753 and
    * green by 0.8471 before multiplying, and blue is used as is. Example: an incoming red of 0.753
    * gives a factor of 1.0, so the map's red passes through. The result goes through lavaBlender.
    */
   private static Vector3d applyWaterColor(Vector3d col, WorldView blockAccess, double x, double y, double z) {
      if(lavaColormap == null) {
         return col;
      } else {
         int systemColor = lavaColormap.averageColor(blockAccess, x, y, z, 3);
         int cr = systemColor >> 16 & 255;
         int cg = systemColor >> 8 & 255;
         int cb = systemColor & 255;
         float fr = cr / 255.0F;
         float fg = cg / 255.0F;
         float fb = cb / 255.0F;
         float red = (float)col.xCoord / 0.753F;
         float green = (float)col.yCoord / 0.8471F;
         float blue = (float)col.zCoord;
         fr *= red;
         fg *= green;
         fb *= blue;
         return lavaBlender.smooth(fr, fg, fb);
      }
   }

   /**
    * Copies the current colour of every MapColor into an array of the same length, with -1 for
    * empty slots, so applyIndexOverrides can restore the colours later.
    */
   private static int[] buildIndexOverrides() {
      MapColor[] mcs = MapColor.BY_ID;
      int[] indexOverrides = new int[mcs.length];
      Arrays.fill(indexOverrides, -1);

      for(int i = 0; i < mcs.length; ++i) {
         MapColor mc = mcs[i];
         if(mc != null) {
            indexOverrides[i] = mc.color;
         }
      }

      return indexOverrides;
   }

   public static int getSkyColor(int systemColor) {
      return skyColorValue < 0?systemColor:skyColorValue;
   }

   /**
    * Reads one properties file and fills every settings-derived field. A null stream or a missing
    * file leaves the fields at the values reset set. Map-colour overrides take effect at once,
    * after a one-time snapshot of the originals. On other I/O errors the trace is printed, and
    * fields already set before the failure keep their new values.
    */
   private static void loadColorSettings(String path) {
      try {
          InputStream e = DisplayManager.openGameStream(new ResourceLocation(path));
         if(e == null) {
            return;
         }

         logInfo(MessageConstants.strings[0x5b0f & 0x2409] + path);
         Properties props = new Properties();
         props.load(e);
         e.close();
         // Two keys are accepted for the multiplier, and the first that parses wins.
         colorMultiplier = parseFirstColorValue(props, new String[]{StringTable3.strings[0x13e6 & 0x67cf], StringTable3.strings[0x3c7 & 0x43c7]});
         fogColorValue = parseColorValue(props, StringTable3.strings[0xbe8 & ~0x6c35]);
         rainColorValue = parseColorValue(props, StringTable3.strings[0x4bcd & 0x7eb]);
         skyColorValue = parseColorValue(props, StringTable3.strings[0x3ca & 0x7ca]);
         underwaterColorValue = parseColorValue(props, StringTable3.strings[0x73df & 0x3cb]);
         cloudColorValue = parseColorValue(props, StringTable3.strings[0xbde & 0x23ec]);
         fogColorOverride = parseColorOverride(props, StringTable3.strings[0x63cd & ~0x6c32]);
         skyColorOverride = parseColorOverride(props, StringTable3.strings[~0x5c01 & 0x43cf]);
         waterColorOverride = parseColorOverride(props, StringTable3.strings[0x3ff & 0xbcf]);
         colormapLayers = loadColormapLayers(props, path);
         blockLightLevels = parseIntArray(props, StringTable3.strings[0x23d8 & 0x4bd0], StringTable3.strings[0x3d9 & 0x3f5]);
         skyLightLevels = parseIntArray(props, StringTable3.strings[0x7d7 & ~0x7425], StringTable3.strings[~0x7428 & 0x27f3]);
         fogColorTable = parseFloatColors(props, StringTable3.strings[0x23f5 & ~0x3c21], StringTable3.strings[0x13f5 & 0x7dd]);
         skyColorTable = parseFloatColors(props, StringTable3.strings[0x43df & 0x23d6], StringTable.strings[0x24b & 0x1e4b]);
         lightLevelTable = parseLightLevels(props, StringTable3.strings[0xbdf & ~0x7c08], ConstantStrings.strings[0x279f & 0xa9f]);
         int[] lightmapIndexOverrides = parseMapColorOverrides(props, StringTable3.strings[0x33da & ~0x7c27], StringTable3.strings[0x3dd & 0x3db]);
         if(lightmapIndexOverrides != null) {
            // The snapshot is taken only once. Later reloads, which restore it first in reset,
            // therefore still bring back the game's own colours rather than overridden ones.
            if(originalIndexOverrides == null) {
               originalIndexOverrides = buildIndexOverrides();
            }

            applyIndexOverrides(lightmapIndexOverrides);
         }

         indexOverrides = parseIntArrayByKey(props, StringTable3.strings[0x4bda & ~0x6820], LookupStrings3.strings[0x2063 & 0x4475]);
      } catch (FileNotFoundException ex) {
      } catch (IOException ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Reads a single key from a properties file and returns it only when it equals one of
    * allowedValues. A missing file, a missing key or a disallowed value gives defaultValue, the
    * last one after two warnings that list the accepted values.
    */
   private static String readColormapProperty(String path, String key, String[] allowedValues, String defaultValue) {
      try {
          InputStream e = DisplayManager.openGameStream(new ResourceLocation(path));
         if(e == null) {
            return defaultValue;
         } else {
            Properties props = new Properties();
            props.load(e);
            e.close();
            String val = props.getProperty(key);
            if(val == null) {
               return defaultValue;
            } else {
               List allowedList = Arrays.asList(allowedValues);
               if(!allowedList.contains(val)) {
                  logWarning(StringTable3.strings[0xbd5 & ~0x6f23] + key + KeyStrings.strings[~0x6de9 & 0x4c16] + val);
                  logWarning(StringTable3.strings[~0x583d & 0x3f2] + DisplayManager.joinObjects(allowedValues));
                  return defaultValue;
               } else {
                  logInfo(KeyStrings.strings[0x6018 & 0x584] + key + KeyStrings.strings[0x36 & 0x957] + val);
                  return val;
               }
            }
         }
      } catch (FileNotFoundException ex) {
         return defaultValue;
      } catch (IOException ex) {
         ex.printStackTrace();
         return defaultValue;
      }
   }

   /**
    * Prefixes each warning with one fixed string before handing it to DisplayManager.
    */
   private static void logWarning(String message) {
      DisplayManager.logWarning(StringTable3.strings[0x3f & 0x21b7] + message);
   }

   /**
    * Indexes the height map by the block's power value, or by 15 for other blocks. Returns -1
    * without the map.
    */
   private static int getFogColorIndex(BlockState inBlockState) {
      if(heightColormap == null) {
         return -1;
      } else {
         int intVal = getIntegerOrDefault(inBlockState, 15);
         return heightColormap.colorAtIndex(intVal);
      }
   }

   /**
    * Parses the key as parseColorValue does and turns a valid colour into a 0..1 vector. Returns
    * null when the key is missing or invalid.
    */
   private static Vector3d parseColorOverride(Properties props, String name) {
      int color = parseColorValue(props, name);
      return color < 0?null:new Vector3d((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F);
   }

   /**
    * When set, rainColorValue replaces redstone wire's own multiplier.
    */
   private static int getRainColor(WorldView blockAccess, BlockPos pos) {
      return rainColorValue < 0?Blocks.redstoneWire.getColorMultiplier(blockAccess, pos):rainColorValue;
   }

   /**
    * Reads from skyColorTable, whereas getFogColorFromEnum reads fogColorTable.
    */
   public static float[] getColorFromEnum(DyeColor enumOffset, float[] defaultValue) {
      return getColorOrDefault(enumOffset, skyColorTable, defaultValue);
   }

   /**
    * Files the map under each of its block ids. Negative ids are logged and skipped, and a map
    * with no ids is logged and not filed at all.
    */
   private static void addColormapLayers(ColorMap cm, List list) {
      int[] blockIds = cm.getBlockIds();
      if(blockIds != null && blockIds.length > 0) {
         for(int i = 0; i < blockIds.length; ++i) {
            int blockId = blockIds[i];
            if(blockId < 0) {
               logWarning(StringTable2.strings[0x214 & 0x56d6] + blockId);
            } else {
               addColormapAt(cm, list, blockId);
            }
         }
      } else {
         logWarning(StringTable3.strings[0x3e3 & ~0x481e] + DisplayManager.intArrayToString(blockIds));
      }
   }

   /**
    * Builds an array sized to the effect table, filled with -1. It then sets entries for keys that
    * getLightLevelIndex resolves within range and whose values are valid hex. Returns null when
    * nothing loaded, which makes getIndexOverride return its fallback.
    */
   private static int[] parseIntArrayByKey(Properties props, String prefix, String message) {
      MobEffect[] potions = MobEffect.effectsById;
      int[] indexOverrides = new int[potions.length];
      Arrays.fill(indexOverrides, -1);
      int countLoaded = 0;

      for(Object key : props.keySet()) {
         String keyStr = (String)key;
         String value = props.getProperty((String) key);
         if(((String)key).startsWith(prefix)) {
            int lightLevel = getLightLevelIndex(keyStr);
            int color = parseHexColor(value);
            if(lightLevel < 0 || lightLevel >= indexOverrides.length || color < 0) {
               logWarning(StringTable3.strings[0xbee & ~0x6c1d] + key + LookupStrings3.strings[0x53d2 & 0x29d3] + value);
               continue;
            }

            indexOverrides[lightLevel] = color;
            ++countLoaded;
         }
      }

      if(countLoaded <= 0) {
         return null;
      } else {
         logInfo(message + StringTable3.strings[0x3e7 & 0x73f7] + countLoaded);
         return indexOverrides;
      }
   }

   /**
    * Custom colours count as disabled only when none of the foliage, water, sky and swamp maps
    * loaded and both the FBO and shadow flags are on. Any one of those maps being loaded keeps
    * them enabled.
    */
   public static void updateColorState() {
      customColorsDisabled = waterColormap == null && foliageColormap == null && skyColormap == null && swampColormap == null && DisplayManager.isFboEnabled() && DisplayManager.isShadowsEnabled();
   }

   /**
    * Trims the text, parses it in base 16 and keeps the low 24 bits. Example: ff8000 gives
    * 0xFF8000, and so does 1ff8000. Text that is not hex, or that lies beyond the int range such
    * as ffffffff, gives -1.
    */
   private static int parseHexColor(String value) {
      if(value == null) {
         return -1;
      } else {
         value = value.trim();

         try {
            int e = Integer.parseInt(value, 16);
            return e & 16777215;
         } catch (NumberFormatException ex) {
            return -1;
         }
      }
   }

   public static int getUnderwaterColor(int systemColor) {
      return underwaterColorValue < 0?systemColor:underwaterColorValue;
   }

   /**
    * Same scheme as applyWaterColor, using the underwater map. Incoming red is divided by 0.5 and
    * green by 0.66275, and blue is unchanged. Example: a red of 0.25 becomes a factor of 0.5 and
    * halves the map's red. The result is smoothed through underwaterBlender.
    */
   public static Vector3d applyUnderwaterColor(Vector3d col, WorldView blockAccess, double x, double y, double z) {
      if(underwaterColormap == null) {
         return col;
      } else {
         int systemColor = underwaterColormap.averageColor(blockAccess, x, y, z, 3);
         int cr = systemColor >> 16 & 255;
         int cg = systemColor >> 8 & 255;
         int cb = systemColor & 255;
         float fr = cr / 255.0F;
         float fg = cg / 255.0F;
         float fb = cb / 255.0F;
         float red = (float)col.xCoord / 0.5F;
         float green = (float)col.yCoord / 0.66275F;
         float blue = (float)col.zCoord;
         fr *= red;
         fg *= green;
         fb *= blue;
         return underwaterBlender.smooth(fr, fg, fb);
      }
   }

   /**
    * Only items whose function is a PotionItem are looked up. Null items and all other items keep
    * the original value.
    */
   public static int getBiomeLightLevelIndex(ItemStack item, int target, int original) {
      if(item == null) {
         return original;
      } else {
         Block it = item.getItemFunction();
         return it == null?original:(!(it instanceof PotionItem)?original:getItemLevelColor(item, target, original));
      }
   }

   /**
    * A null table, a null enum value or an unset row returns defaultValue. Otherwise the table's
    * own row array is returned, not a copy.
    */
   private static float[] getColorOrDefault(DyeColor enumEntry, float[][] colorTable, float[] defaultValue) {
      if(colorTable == null) {
         return defaultValue;
      } else if(enumEntry == null) {
         return defaultValue;
      } else {
         float[] color = colorTable[enumEntry.ordinal()];
         return color == null?defaultValue:color;
      }
   }

   /**
    * Sets the environment colour only when fogColorValue is configured; otherwise the environment
    * is left as it was.
    */
   public static void applyFogColor(ParticleBase2 renderEnv) {
      if(fogColorValue >= 0) {
         int systemColor = fogColorValue;
         float cr = (systemColor >> 16 & 255) / 255.0F;
         float cg = (systemColor >> 8 & 255) / 255.0F;
         float cb = (systemColor & 255) / 255.0F;
         renderEnv.setColor(cr, cg, cb);
      }
   }

   /**
    * Fills a 256-entry lightmap from the dimension's layer map and returns true. It returns false
    * so that the caller keeps its own lightmap when there is no usable map for the dimension.
    */
   public static boolean applyLightmap(World world, float torchFlickerX, int[] lightmapColors, boolean nightvision) {
      if(world == null) {
         return false;
      } else if(skyColormapLayers == null) {
         return false;
      } else {
         int dimId = world.dimension.getId();
         // skyColormapStart is the smallest loaded id, so dimension 0 with a start of -1 reads
         // slot 1.
         int index = dimId - skyColormapStart;
         if(index >= 0 && index < skyColormapLayers.length) {
            ColorMap cm = skyColormapLayers[index];
            if(cm == null) {
               return false;
            } else {
               int height = cm.getHeight();
               // Night vision reads rows 32 to 63, so a map shorter than 64 rows cannot serve it.
               if(nightvision && height < 64) {
                  return false;
               } else {
                  int width = cm.getWidth();
                  if(width < 16) {
                     // The unusable map is cleared from its slot, so later calls return false
                     // without warning again.
                     logWarning(StringTable3.strings[0x47c5 & 0x23dd] + width + StringTable3.strings[0x3e5 & ~0x741a] + dimId);
                     skyColormapLayers[index] = null;
                     return false;
                  } else {
                     int col = 0;
                     if(nightvision) {
                        col = width * 16 * 2;
                     }

                     // Maps sky brightness from 0.2 up to about 1.057 onto 0..1 before clamping.
                     // Example: a brightness of 0.5 gives 1.1666666 * 0.3 = 0.35. Any flash tick
                     // forces full light.
                     float worldLight = 1.1666666F * (world.getSkyBrightness(1.0F) - 0.2F);
                     if(world.getFlashTicks() > 0) {
                        worldLight = 1.0F;
                     }

                     worldLight = DisplayManager.clampUnit(worldLight);
                     // Column positions along the map width. Example: with width 16 and light 0.5,
                     // skyX is 7.5, which blends columns 7 and 8 equally. The torch value is
                     // shifted by 0.5 and clamped first.
                     float skyX = worldLight * (width - 1);
                     float torchX = DisplayManager.clampUnit(torchFlickerX + 0.5F) * (width - 1);
                     float darkness = DisplayManager.getSettings().ambientIntensity;
                     darkness = DisplayManager.clampUnit(darkness);
                     boolean enableDarkness = darkness > 1.0E-4F;
                     float[][] palette = cm.getPalette();
                     interpolateColormap(palette, skyX, col, width, tempColorsA);
                     // Sky colours come from the first 16 rows of the band, and torch colours from
                     // the next 16.
                     interpolateColormap(palette, torchX, col + 16 * width, width, tempColorsB);
                     float[] colorTmp = new float[3];

                     for(int r = 0; r < 16; ++r) {
                        for(int g = 0; g < 16; ++g) {
                           for(int b = 0; b < 3; ++b) {
                              // Each channel adds sky row r to torch row g and clamps the sum.
                              // When the ambient setting is above 1e-4, the result moves toward 1
                              // - (1 - k)^4 in proportion to that setting. Example: k = 0.5 with a
                              // setting of 1 gives 0.9375.
                              float lightKoeff = tempColorsA[r][b] + tempColorsB[g][b];
                              lightKoeff = DisplayManager.clampUnit(lightKoeff);
                              if(enableDarkness) {
                                 float tl = 1.0F - lightKoeff;
                                 float ntl = 1.0F - tl * tl * tl * tl;
                                 lightKoeff = darkness * ntl + (1.0F - darkness) * lightKoeff;
                              }

                              colorTmp[b] = lightKoeff;
                           }

                           // Row r is the sky level and g the torch level, giving 16 x 16 = 256
                           // opaque ARGB pixels, so lightmapColors needs at least 256 entries.
                           int pixel = r * 16 + g;
                           int alpha = 255;
                           int cr = (int)(colorTmp[0] * 255.0F);
                           int cg = (int)(colorTmp[1] * 255.0F);
                           int cb = (int)(colorTmp[2] * 255.0F);
                           lightmapColors[pixel] = alpha << 24 | cr << 16 | cg << 8 | cb;
                        }
                     }

                     return true;
                  }
               }
            }
         } else {
            return false;
         }
      }
   }

   private static void logInfo(String message) {
      DisplayManager.logInfo(StringTable3.strings[0x14ff & ~0x5dc8] + message);
   }

   /**
    * Sets the environment colour from the height map, indexed by the power level of the block at
    * the position, or 15 for other blocks.
    */
   public static void applyFogColorLayer(ParticleBase2 env, WorldView blockAccess, double x, double y, double z) {
      if(heightColormap != null) {
         BlockPos blockPos = new BlockPos(x, y, z);
         BlockState inBlockState = blockAccess.getBlockState(blockPos);
         int intVal = getIntegerOrDefault(inBlockState, 15);
         int color = heightColormap.colorAtIndex(intVal);
         float cr = (color >> 16 & 255) / 255.0F;
         float cg = (color >> 8 & 255) / 255.0F;
         float cb = (color & 255) / 255.0F;
         env.setColor(cr, cg, cb);
      }

   }

   public static float[] getFogColorFromEnum(DyeColor enumOffset, float[] defaultValue) {
      return getColorOrDefault(enumOffset, fogColorTable, defaultValue);
   }

   /**
    * Returns the power property for power dust blocks when it is present. Any other block, or a
    * null value, gives defaultIndex.
    */
   private static int getIntegerOrDefault(BlockState inBlockState, int defaultIndex) {
      if(!(inBlockState.getBlock() instanceof PowerDustBlock)) {
         return defaultIndex;
      } else {
         Integer intVal = inBlockState.getValue(PowerDustBlock.power);
         return intVal == null?defaultIndex:intVal.intValue();
      }
   }

   /**
    * The swamp is read as plains while its own colours are turned off.
    */
   protected static Biome getWeatherState(WorldView blockAccess, BlockPos pos) {
      Biome in = blockAccess.getWorldBorder(pos);
      // Uses the same FBO flag that updateColorState checks.
      if(in == Biome.biomeSwampland && !DisplayManager.isFboEnabled()) {
         in = Biome.biomePlains;
      }

      return in;
   }

   /**
    * Reads a single colour from fogColormap through getColor, with no position involved, and
    * applies it as 0..1 channels.
    */
   public static void applySkyColor(ParticleBase2 env) {
      if(fogColormap != null) {
         int systemColor = fogColormap.getColor();
         float cr = (systemColor >> 16 & 255) / 255.0F;
         float cg = (systemColor >> 8 & 255) / 255.0F;
         float cb = (systemColor & 255) / 255.0F;
         env.setColor(cr, cg, cb);
      }

   }

   /** Draws the resource pack's sky layers for the world's dimension. */
   public static void renderSky(World world, float celestialAngle, float alpha) {
      RuleRegistry.renderRules(world, celestialAngle, alpha);
   }

   /**
    * Delegates to RuleRegistry and reads none of the fields loaded here.
    */
   public static boolean hasSkyLayers(World world) {
      return RuleRegistry.hasRules(world);
   }
}
