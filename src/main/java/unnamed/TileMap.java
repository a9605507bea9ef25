/*
 * Builds and maintains a texture atlas: tiles are registered by name, their images are loaded from
 * a resource manager, packed into one GL texture with mip levels, and the animated ones are ticked
 * every frame. loadTiles clears the registry, lets the listener register tiles, picks a mip level
 * from the image sizes and then calls reloadTiles, which loads, packs and uploads every tile.
 * After a reload, lookups go through placedTiles and fall back to a shared empty tile for names
 * that were not placed. The mip level is shared state: chooseMipLevel may set it before loading,
 * and reloadTiles may lower it to fit the smallest tile.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TileMap extends AbstractTexture implements TickableTexture {
   /**
    * Height of one lookup-grid cell in UV units, 1/gridRows; it stays -1 until buildTileGrid
    * creates a grid.
    */
   private double invCellHeight;
   public int flags;
   /**
    * Listener that registers tiles during loadTiles; it is null for TileMap(String) and
    * TileMap(String, boolean), and then loadTexture loads nothing.
    */
   private final TextureListener source;
   public static final NamespacedId atlasLocation;
   /**
    * Placed tiles that have an animation; reloadTiles rebuilds this list and renderTiles ticks it.
    */
   private final List visibleTiles;
   /**
    * Highest mip level of the atlas; loadTiles may replace it from the tile sizes and reloadTiles
    * lowers it when a tile is too small for it.
    */
   private int mipLevel;
   /**
    * Index handed to the next tile registered without one; loadTiles resets it to 0 so indices
    * start afresh on each load.
    */
   private int nextIndex;
   public int offsetY;
   /**
    * Cell edge in atlas pixels for the lookup grid; the constructor sets it to -1, which keeps
    * buildTileGrid from creating a grid.
    */
   private final int blockSize;
   private boolean debugEnabled;
   /**
    * Every registered tile keyed by name, including tiles that later fail to load; each reload
    * walks this map.
    */
   private final Map tilesByName;
   private double invCellWidth;
   /**
    * Tiles the packer placed in the last reload, keyed by icon name; getTileOrEmpty reads only
    * this map.
    */
   private final Map placedTiles;
   private int gridRows;
   public static final NamespacedId defaultLocation;
   /**
    * Fallback sprite filled from TextureUtil.missingTextureData; unplaced tiles are handed to it
    * and lookups of unknown names return it.
    */
   private final Sprite emptyTile;
   /**
    * Row-major lookup grid from atlas cell to sprite at index row * gridCols + col; it is null
    * when no grid is built.
    */
   private Sprite[] grid;
   private static final Logger LOGGER;
   private final String name;
   private int gridCols;
   /**
    * Read once from a system property; debug output needs both this and the constructor flag.
    */
   private static final boolean debugProperty;

   /**
    * Normalizes the name through NamespacedId so it matches the key getOrCreateTile stores,
    * location.toString(); returns null when nothing is registered under it.
    */
   public Sprite findTileByName(String name) {
      NamespacedId loc = new NamespacedId(name);
      return (Sprite)this.tilesByName.get(loc.toString());
   }

   public int getNextIndex() {
      return this.nextIndex;
   }

   /**
    * Finds only tiles placed by the last reloadTiles; any other name, or a lookup before the first
    * reload, yields the empty tile rather than null.
    */
   public Sprite getTileOrEmpty(String key) {
      Sprite tile = (Sprite)this.placedTiles.get(key);
      if (tile == null) {
         tile = this.emptyTile;
      }

      return tile;
   }

   /**
    * Same lookup as findTileByName.
    */
   public Sprite findTileByKey(String name) {
      NamespacedId loc = new NamespacedId(name);
      return (Sprite)this.tilesByName.get(loc.toString());
   }

   /**
    * Tile edge for the empty tile and for scaling loaded images: 2 to the mip level, never below
    * 8. Mip level 4 gives 16; mip level 2 gives 4, which is raised to 8.
    */
   private int computeTileSize() {
      int size = 1 << this.mipLevel;
      if (size < 8) {
         size = 8;
      }

      return size;
   }

   /**
    * Returns the atlas name given to the constructor, which getTileLocation uses as the base of
    * tile image paths.
    */
   public String getBasePath() {
      return this.name;
   }

   /**
    * Advances the animation of every animated tile while its atlas texture is bound. The colour
    * atlas comes first, then, when enabled, the companion mipmap sprites and the normal and
    * specular atlases, each bound in turn. normalCount and specularCount act as flags that skip
    * the extra atlases when no ticked tile has such a sprite. The colour atlas is bound again
    * after each detour.
    */
   public void renderTiles() {
      // TextureUploader.currentSet names the texture set being written while ticking, and it is
      // cleared again at the end.
      if (DisplayManager.isSceneActive()) {
         TextureUploader.currentSet = this.getTextureLocation();
      }

      int normalCount = 0;
      int specularCount = 0;
      TextureUtil3.setupTexture(this.getGlTextureId());
      for (Sprite tile : (List<Sprite>)this.visibleTiles) {
         if (this.isRenderable(tile)) {
            tile.tick();
            if (tile.normalSprite != null) {
               normalCount = 1;
            }

            if (tile.specularSprite != null) {
               specularCount = 1;
            }
         }
      }

      if (DisplayManager.hasMultisample()) {
         for (Sprite tile : (List<Sprite>)this.visibleTiles) {
            if (this.isRenderable(tile)) {
               // The companion sprite in nextMipmap is ticked on its own; map and heart tiles copy
               // the main frame index into it first so both show the same frame.
               Sprite mipmap = tile.nextMipmap;
               if (mipmap != null) {
                  if (tile == TextureUtil2.mapTexture || tile == TextureUtil2.heartTexture) {
                     mipmap.frameIndex = tile.frameIndex;
                  }

                  tile.createDisplayList();
                  mipmap.tick();
               }
            }
         }

         TextureUtil3.setupTexture(this.getGlTextureId());
      }

      if (DisplayManager.isSceneActive()) {
         if (normalCount != 0) {
            // The texture held in the location's y component is bound for the normal sprites, as z
            // is bound for the specular ones below.
            TextureUtil3.setupTexture(this.getTextureLocation().y);
            for (Sprite tile : (List<Sprite>)this.visibleTiles) {
               if (tile.normalSprite != null && this.isRenderable(tile)) {
                  if (tile == TextureUtil2.mapTexture || tile == TextureUtil2.heartTexture) {
                     tile.normalSprite.frameIndex = tile.frameIndex;
                  }

                  tile.normalSprite.tick();
               }
            }
         }

         if (specularCount != 0) {
            TextureUtil3.setupTexture(this.getTextureLocation().z);
            for (Sprite tile : (List<Sprite>)this.visibleTiles) {
               if (tile.specularSprite != null && this.isRenderable(tile)) {
                  if (tile == TextureUtil2.mapTexture || tile == TextureUtil2.heartTexture) {
                     tile.specularSprite.frameIndex = tile.frameIndex;
                  }

                  tile.specularSprite.tick();
               }
            }
         }

         // Rebinds the colour atlas only if one of the extra atlases was bound.
         if (normalCount != 0 || specularCount != 0) {
            TextureUtil3.setupTexture(this.getGlTextureId());
         }
      }

      if (DisplayManager.isSceneActive()) {
         TextureUploader.currentSet = null;
      }

   }

   /**
    * Registers the tile under its own icon name; returns false when that name is taken.
    */
   public boolean addTile(Sprite tile) {
      return this.putTile(tile.getIconName(), tile);
   }

   /**
    * Builds the empty tile at computeTileSize from the missing-texture image; only slot 0 of the
    * mipLevel + 1 frame slots is filled. It takes the next index, so it must run after the
    * listener has registered tiles, as loadTiles ensures.
    */
   private void initEmptyTile() {
      int tileSize = this.computeTileSize();
      int[] data = this.createBlankImage(tileSize);
      this.emptyTile.setWidth(tileSize);
      this.emptyTile.setHeight(tileSize);
      int[][] framesData = new int[this.mipLevel + 1][];
      framesData[0] = data;
      this.emptyTile.setFrames(Lists.newArrayList(new int[][][]{framesData}));
      this.emptyTile.setIndex(this.nextIndex++);
   }

   /**
    * Order matters: the registry and index counter are cleared before the listener registers
    * tiles, the mip level is chosen from those tiles, and the empty tile is sized for that level
    * before reloadTiles packs everything.
    */
   public void loadTiles(ResourceManager resourceManager, TextureListener listener) {
      this.tilesByName.clear();
      this.nextIndex = 0;
      listener.onTextureReady(this);
      // A mip level below 4 is kept as set; at 4 or more it is replaced by the level chosen from
      // the widths of the tile images.
      if (this.mipLevel >= 4) {
         this.mipLevel = this.chooseMipLevel(this.tilesByName, resourceManager);
         DisplayManager.logDebug(i.q[0x4315 & ~0x79c6] + this.mipLevel);
      }

      this.initEmptyTile();
      this.releaseTexture();
      this.reloadTiles(resourceManager);
   }

   /**
    * True when the texture currently bound in GL state is this atlas.
    */
   public boolean isActive() {
      int id = GlState.getBoundTexture();
      return id == this.getGlTextureId();
   }

   public TileMap(String name) {
      this(name, (TextureListener)null);
   }

   @Override
   public void loadTexture(ResourceManager resourceManager) {
      // The resource manager is stored for TextureUploader even when there is no listener and
      // nothing is loaded.
      TextureUploader.resourceManager = resourceManager;
      if (this.source != null) {
         this.loadTiles(resourceManager, this.source);
      }

   }

   public int getMipLevel() {
      return this.mipLevel;
   }

   // Returns the power-of-two width (at least 16) that covers more than the given percentage of the tile images.
   private int chooseTileSize(Map tiles, ResourceManager resourceManager, int keep) {
      // Counts tiles per rounded-up power-of-two image width. Tiles whose own tryLoad succeeds are
      // skipped, and so are images that are missing or unreadable.
      Map frequency = new HashMap();
      for (Map.Entry entry : (Set<Map.Entry>)tiles.entrySet()) {
         Sprite tile = (Sprite)entry.getValue();
         NamespacedId id = new NamespacedId(tile.getIconName());
         NamespacedId sizeId = this.getTileLocation(id, 0);
         boolean tileLoaded = tile.tryLoad(resourceManager, id);
         if (!tileLoaded) {
            try {
               ResourceEntry res = resourceManager.getResource(sizeId);
               if (res != null) {
                  InputStream is = res.getInputStream();
                  if (is != null) {
                     Dimension dims = TextureUtil2.readImageSize(is, y.q[0x32a & 0x6aa]);
                     is.close();
                     if (dims != null) {
                        // For example, a 24-pixel-wide image is counted under 32.
                        int minPowOf2 = MathHelper.roundUpToPowerOfTwo(dims.width);
                        int prevCount;
                        if (!frequency.containsKey(minPowOf2)) {
                           prevCount = 1;
                           frequency.put(minPowOf2, prevCount);
                        } else {
                           prevCount = (Integer)frequency.get(minPowOf2);
                           frequency.put(minPowOf2, prevCount + 1);
                        }
                     }
                  }
               }
            } catch (Exception e) {
               // images whose size cannot be read are left out of the count
            }
         }
      }

      int totalCount = 0;
      Set smallestSizes = frequency.keySet();
      Set sizesSet = new TreeSet(smallestSizes);
      for (Integer size : (Set<Integer>)sizesSet) {
         int count = (Integer)frequency.get(size.intValue());
         totalCount += count;
      }

      int maxSize = 16;
      int currentCount = 0;
      // Sizes are walked smallest first until the running count passes keep percent of the total.
      // With keep 20 and counts 16:10, 32:5, 64:85, the target is 20 and the running counts are
      // 10, 15 and 100, so 64 is returned. With no counted images the total is 0 and 16 is
      // returned.
      int targetCount = totalCount * keep / 100;
      for (Integer size : (Set<Integer>)sizesSet) {
         int minPowOf2 = size;
         currentCount += (Integer)frequency.get(minPowOf2);
         if (minPowOf2 > maxSize) {
            maxSize = minPowOf2;
         }

         if (currentCount > targetCount) {
            return maxSize;
         }
      }

      return maxSize;
   }

   /**
    * Grid fields start at -1 and null. Debug output is enabled only when both the argument and the
    * system property are true.
    */
   public TileMap(String name, TextureListener listener, boolean debug) {
      this.blockSize = -1;
      this.gridCols = -1;
      this.gridRows = -1;
      this.invCellWidth = -1.0D;
      this.invCellHeight = -1.0D;
      this.grid = null;
      this.nextIndex = 0;
      this.flags = 0;
      this.offsetY = 0;
      this.debugEnabled = false;
      this.visibleTiles = Lists.newArrayList();
      this.tilesByName = Maps.newHashMap();
      this.placedTiles = Maps.newHashMap();
      this.emptyTile = new Sprite(q.q[0x2df & 0x2fb]);
      this.name = name;
      this.source = listener;
      this.debugEnabled = debug && debugProperty;
   }

   /**
    * Turns the tile size that covers more than 20 percent of the images into a mip level, its
    * base-2 logarithm, never below 4; a chosen size of 64 gives level 6.
    */
   private int chooseMipLevel(Map tiles, ResourceManager resourceManager) {
      int tileSize = this.chooseTileSize(tiles, resourceManager, 20);
      if (tileSize < 16) {
         tileSize = 16;
      }

      int minPowOf2 = MathHelper.roundUpToPowerOfTwo(tileSize);
      if (minPowOf2 > 16) {
         DisplayManager.logDebug(i.q[0x13a9 & 0x239] + minPowOf2);
      }

      int maxBit = MathHelper.log2(minPowOf2);
      if (maxBit < 4) {
         maxBit = 4;
      }

      return maxBit;
   }

   /**
    * Marks each grid cell that a placed sprite's UV rectangle covers. The rectangle is shrunk by
    * half a texel on each side so a sprite does not claim a neighbouring cell it only touches at
    * the edge, and min and max handle sprites whose U or V run backwards. Cells come from dividing
    * by the cell size: with 16 columns, a U of 0.3 falls in column 4. Out-of-range cells are
    * logged and skipped.
    */
   private void buildTileGrid(int width, int height) {
      this.gridCols = -1;
      this.gridRows = -1;
      this.grid = null;
      if (this.blockSize > 0) {
         this.gridCols = width / this.blockSize;
         this.gridRows = height / this.blockSize;
         this.grid = new Sprite[this.gridCols * this.gridRows];
         this.invCellWidth = 1.0D / (double)this.gridCols;
         this.invCellHeight = 1.0D / (double)this.gridRows;
         for (Sprite sprite : (Collection<Sprite>)this.placedTiles.values()) {
            double sx = 0.5D / (double)width;
            double sy = 0.5D / (double)height;
            double minU = Math.min(sprite.getMinU(), sprite.getMaxU()) + sx;
            double minV = Math.min(sprite.getMinV(), sprite.getMaxV()) + sy;
            double maxU = Math.max(sprite.getMinU(), sprite.getMaxU()) - sx;
            double maxV = Math.max(sprite.getMinV(), sprite.getMaxV()) - sy;
            int minCol = (int)(minU / this.invCellWidth);
            int minRow = (int)(minV / this.invCellHeight);
            int maxCol = (int)(maxU / this.invCellWidth);
            int maxRow = (int)(maxV / this.invCellHeight);

            for(int col = minCol; col <= maxCol; ++col) {
               if (col >= 0 && col < this.gridCols) {
                  for(int row = minRow; row <= maxRow; ++row) {
                     if (row >= 0 && row < this.gridCols) {
                        int index = row * this.gridCols + col;
                        this.grid[index] = sprite;
                     } else {
                        DisplayManager.logWarning(i.q[~0x7cd5 & 0x62ab] + row + w.q[0x6e13 & 0x135f] + sprite.getIconName());
                     }
                  }
               } else {
                  DisplayManager.logWarning(i.q[0x32b & 0xaab] + col + w.q[0xa73 & ~0x7c64] + sprite.getIconName());
               }
            }
         }
      }

   }

   /**
    * Maps UV coordinates to a grid cell the same way buildTileGrid does and returns the sprite
    * stored there; returns null when no grid exists or the index is negative.
    */
   public Sprite getTileAt(double x, double y) {
      if (this.grid == null) {
         return null;
      } else {
         int vx = (int)(x / this.invCellWidth);
         int index = (int)(y / this.invCellHeight) * this.gridCols + vx;
         return index >= 0 && index <= this.grid.length ? this.grid[index] : null;
      }
   }

   @Override
   public void tick() {
      this.renderTiles();
   }

   /**
    * Builds the resource path of a tile image: index 0 is the base image and any other index names
    * that mip level's image. Paths with a reserved prefix keep their own path with a suffix added;
    * all others are formatted under this atlas's base path.
    */
   public NamespacedId getTileLocation(NamespacedId location, int index) {
      return this.isSpecialLocation(location) ? (index == 0 ? new NamespacedId(location.getNamespace(), location.getPath() + q.q[~0x7de3 & 0xec]) : new NamespacedId(location.getNamespace(), location.getPath() + i.q[0x4335 & 0x36e5] + index + q.q[0xc0c & ~0xfd3])) : (index == 0 ? new NamespacedId(location.getNamespace(), String.format(i.q[~0x3dc9 & 0xea6], this.name, location.getPath(), q.q[0x294c & ~0x6ff1])) : new NamespacedId(location.getNamespace(), String.format(i.q[0x1a27 & ~0x7d98], this.name, location.getPath(), index, q.q[0x545c & 0xc])));
   }

   /**
    * Decides per tile whether animation ticking is on. Unit and rock tiles follow isUnitEnabled,
    * panel and cloud follow isNotSoftware, lamp and icon follow isTexturing, and stone follows
    * isStoneEnabled. Map and heart always tick, and every other tile follows isOtherEnabled.
    */
   private boolean isRenderable(Sprite tile) {
      if (tile != TextureUtil2.unitTexture && tile != TextureUtil2.rockTexture) {
         if (tile != TextureUtil2.panelTexture && tile != TextureUtil2.cloudTexture) {
            if (tile != TextureUtil2.lampTexture && tile != TextureUtil2.iconTexture) {
               if (tile == TextureUtil2.stoneTexture) {
                  return DisplayManager.isStoneEnabled();
               } else {
                  return tile != TextureUtil2.mapTexture && tile != TextureUtil2.heartTexture ? DisplayManager.isOtherEnabled() : true;
               }
            } else {
               return DisplayManager.isTexturing();
            }
         } else {
            return DisplayManager.isNotSoftware();
         }
      } else {
         return DisplayManager.isUnitEnabled();
      }
   }

   /**
    * Fills a 16x16 ARGB image (type 2) with the missing-texture pixels, scales it to size and
    * returns its pixels row by row as size * size ints.
    */
   private int[] createBlankImage(int size) {
      BufferedImage missingImage = new BufferedImage(16, 16, 2);
      missingImage.setRGB(0, 0, 16, 16, TextureUtil.missingTextureData, 0, 16);
      BufferedImage img = TextureUtil2.scaleToPowerOfTwo(missingImage, size);
      int[] data = new int[size * size];
      img.getRGB(0, 0, size, size, data, 0, size);
      return data;
   }

   private boolean isSpecialLocation(NamespacedId location) {
      return this.isReservedName(location.getPath());
   }

   public TileMap(String name, boolean debug) {
      this(name, (TextureListener)null, debug);
   }

   /**
    * Takes effect on the next load: loadTiles may replace a value of 4 or more, and reloadTiles
    * may lower it.
    */
   public void setMipLevel(int mipLevel) {
      this.mipLevel = mipLevel;
   }

   /**
    * Returns false and keeps the existing tile when the name is already registered; an index is
    * assigned only to a tile whose index is negative.
    */
   public boolean putTile(String name, Sprite tile) {
      if (!this.tilesByName.containsKey(name)) {
         this.tilesByName.put(name, tile);
         if (tile.getIndex() < 0) {
            tile.setIndex(this.nextIndex++);
         }

         return true;
      } else {
         return false;
      }
   }

   public Sprite getEmptyTile() {
      return this.emptyTile;
   }

   public TileMap(String name, TextureListener listener) {
      this(name, listener, false);
   }

   /**
    * Lower-casing makes the prefix test case-insensitive.
    */
   private boolean isReservedName(String path) {
      String name = path.toLowerCase();
      return name.startsWith(q.q[0x17f & 0x387d]) || name.startsWith(w.q[0x247c & 0x1a6a]);
   }

   /**
    * Returns the registered tile for the location, creating and indexing one on the first request,
    * so repeated calls give the same sprite; a null location throws IllegalArgumentException.
    */
   public Sprite getOrCreateTile(NamespacedId location) {
      if (location == null) {
         throw new IllegalArgumentException(i.q[~0x70d7 & 0x52a8]);
      } else {
         Sprite tile = (Sprite)this.tilesByName.get(location.toString());
         if (tile == null) {
            tile = Sprite.create(location);
            this.tilesByName.put(location.toString(), tile);
            if (tile.getIndex() < 0) {
               tile.setIndex(this.nextIndex++);
            }
         }

         return tile;
      }
   }

   /**
    * Loads every registered tile, settles the mip level, packs the tiles into one atlas and
    * uploads them. Tiles that fail to load are left out of packing and are later handed the empty
    * tile. Tiles the packer placed go into placedTiles, and the animated ones also go into
    * visibleTiles for renderTiles.
    */
   public void reloadTiles(ResourceManager resourceManager) {
      DisplayManager.logInfo(i.q[~0x7ced & 0x421a] + DisplayManager.hasMultisample());
      if (DisplayManager.hasMultisample()) {
         // Display lists of the previous placement are deleted here, before placedTiles is cleared
         // below; after the clear they could no longer be reached.
         for (Sprite tile : (Collection<Sprite>)this.placedTiles.values()) {
            tile.deleteDisplayList();
         }
      }

      // Connected-texture rules register their tiles here, so this call must come before the
      // registry is walked.
      ConnectedTextures.reload(this);
      int atlasSize = Minecraft.getAtlasSize();
      TexturePacker stitcher = new TexturePacker(atlasSize, atlasSize, true, 0, this.mipLevel);
      this.placedTiles.clear();
      this.visibleTiles.clear();
      int minTileWidth = Integer.MAX_VALUE;
      int tileSize = this.computeTileSize();
      // minDimension starts at the size the current mip level needs and drops to the smallest
      // power-of-two factor found in any tile's sides.
      int minDimension = 1 << this.mipLevel;

      for (Map.Entry entry : (Set<Map.Entry>)this.tilesByName.entrySet()) {
         Sprite sprite = (Sprite)entry.getValue();
         NamespacedId loc = new NamespacedId(sprite.getIconName());
         NamespacedId locBase = this.getTileLocation(loc, 0);
         // A tile whose tryLoad succeeds skips the file reading below; otherwise its base image
         // and any listed mip level images are read.
         boolean spriteLoaded = sprite.tryLoad(resourceManager, loc);
         if (!spriteLoaded) {
            try {
               ResourceEntry resource = resourceManager.getResource(locBase);
               BufferedImage[] images = new BufferedImage[1 + this.mipLevel];
               images[0] = TextureUtil.readImage(resource.getInputStream());
               if (this.mipLevel > 0 && images != null) {
                  int width = images[0].getWidth();
                  // With mipmapping on, the base image is scaled to the size from computeTileSize;
                  // a base width that is not a power of two is only logged.
                  images[0] = TextureUtil2.scaleToPowerOfTwo(images[0], tileSize);
                  int widthAfterScale = images[0].getWidth();
                  if (!TextureUtil2.isPowerOfTwo(width)) {
                     DisplayManager.logDebug(i.q[0x4b53 & 0x633] + sprite.getIconName() + q.q[0x41fe & ~0x58e0] + width + q.q[~0x7d0a & 0x3ff2] + widthAfterScale);
                  }
               }

               // Metadata that lists explicit mip level images requires power-of-two base
               // dimensions. Each listed level from 1 to mipLevel - 1 that is still empty is read;
               // a level that fails to read is logged and left null.
               IntListOptions levelOptions = (IntListOptions)resource.getMetadata(q.q[0xecd & 0x100f]);
               if (levelOptions != null) {
                  List levels = levelOptions.getIndices();
                  if (!levels.isEmpty()) {
                     int width = images[0].getWidth();
                     int height = images[0].getHeight();
                     if (MathHelper.roundUpToPowerOfTwo(width) != width || MathHelper.roundUpToPowerOfTwo(height) != height) {
                        throw new RuntimeException(i.q[~0x69c3 & 0x317]);
                     }
                  }

                  for (Integer level : (List<Integer>)levels) {
                     int levelIndex = level;
                     if (levelIndex > 0 && levelIndex < images.length - 1 && images[levelIndex] == null) {
                        NamespacedId levelLoc = this.getTileLocation(loc, levelIndex);

                        try {
                           images[levelIndex] = TextureUtil.readImage(resourceManager.getResource(levelLoc).getInputStream());
                        } catch (IOException e) {
                           LOGGER.error(i.q[0xa9d & ~0x5dca], new Object[]{levelIndex, levelLoc, e});
                        }
                     }
                  }
               }

               sprite.load(images, (AnimationMetadata)resource.getMetadata(r.q[~0x3f47 & 0x1481]));
            } catch (RuntimeException e) {
               LOGGER.error(i.q[0x256 & ~0x4d68] + locBase, e);
               continue;
            } catch (IOException e) {
               LOGGER.error(i.q[0x32d7 & 0x217] + locBase + q.q[0x11e & ~0x3ec0] + e.getClass().getName());
               continue;
            }

            minTileWidth = Math.min(minTileWidth, Math.min(sprite.getIconWidth(), sprite.getIconHeight()));
            // The lowest set bit bounds how often a side can be halved. A 24x16 tile gives 8, so a
            // minimum of 16 drops to 8 and mip levels above 3 become impossible.
            int lowestBit = Math.min(Integer.lowestOneBit(sprite.getIconWidth()), Integer.lowestOneBit(sprite.getIconHeight()));
            if (lowestBit < minDimension) {
               LOGGER.warn(i.q[0x4299 & 0x1238], new Object[]{locBase, sprite.getIconWidth(), sprite.getIconHeight(), MathHelper.log2(minDimension), MathHelper.log2(lowestBit)});
               minDimension = lowestBit;
            }

            stitcher.addSprite(sprite);
         } else if (!sprite.checkResource(resourceManager, loc)) {
            minTileWidth = Math.min(minTileWidth, Math.min(sprite.getIconWidth(), sprite.getIconHeight()));
            stitcher.addSprite(sprite);
         }
      }

      // Caps the mip level at log2 of the smaller of the least tile side and minDimension. For
      // example, a minimum of 8 lowers a level of 4 to 3; a negative result is clamped to 0.
      int minSize = Math.min(minTileWidth, minDimension);
      int maxMipLevel = MathHelper.log2(minSize);
      if (maxMipLevel < 0) {
         maxMipLevel = 0;
      }

      if (maxMipLevel < this.mipLevel) {
         LOGGER.info(i.q[0x21b & 0x7dd], new Object[]{this.name, this.mipLevel, maxMipLevel, minSize});
         this.mipLevel = maxMipLevel;
      }

      // Frames are generated at the final level for every registered tile, including tiles that
      // were not packed. A failure becomes a crash report that names the tile, its size, its frame
      // count and the mip level.
      for (Sprite tile : (Collection<Sprite>)this.tilesByName.values()) {
         try {
            tile.uploadFrames(this.mipLevel);
         } catch (Throwable e) {
            CrashReport crashReport = CrashReport.from(e, i.q[0x2de & 0x71b]);
            CrashReportSection section = crashReport.addSection(i.q[0x175f & ~0x7d44]);
            section.addDetail(i.q[0x4e5d & 0x31c], new TileNameSupplier(this, tile));
            section.addDetail(i.q[0xe3d & 0x429d], new TileSizeSupplier(this, tile));
            section.addDetail(i.q[0x533e & ~0x7d21], new TileDescriptionSupplier(this, tile));
            section.addEntry(i.q[0xa1f & 0x423f], this.mipLevel);
            throw new ReportedException(crashReport);
         }
      }

      // The empty tile is packed last, after its frames are built for the same level.
      this.emptyTile.uploadFrames(this.mipLevel);
      stitcher.addSprite(this.emptyTile);

      try {
         stitcher.stitch();
      } catch (StitchException e) {
         throw e;
      }

      LOGGER.info(i.q[~0x7d5b & 0x763b], new Object[]{stitcher.getWidth(), stitcher.getHeight(), this.name});
      // The GL texture is allocated at the packed atlas size, with storage for every mip level,
      // before any tile is uploaded.
      TextureUtil3.allocateMipmapTexture(this.getGlTextureId(), this.mipLevel, stitcher.getWidth(), stitcher.getHeight());
      // Starts as a copy of all registered tiles; each placed tile is removed below, leaving only
      // the unplaced ones.
      HashMap unplaced = Maps.newHashMap(this.tilesByName);

      // Each placed tile is recorded and its first frame uploaded at the origin the packer gave
      // it; an upload failure becomes a crash report naming the atlas and the tile.
      for (Sprite tile : (List<Sprite>)stitcher.getStitchedSprites()) {
         String tileName = tile.getIconName();
         unplaced.remove(tileName);
         this.placedTiles.put(tileName, tile);

         try {
            TextureUtil3.uploadMipmapLevels(tile.getFrame(0), tile.getIconWidth(), tile.getIconHeight(), tile.getOriginX(), tile.getOriginY(), false, false);
         } catch (Throwable e) {
            CrashReport crashReport = CrashReport.from(e, i.q[0x42a1 & ~0x5dce]);
            CrashReportSection section = crashReport.addSection(i.q[~0x29d5 & 0xa72]);
            section.addEntry(i.q[0x237b & ~0x7d5c], this.name);
            section.addEntry(u.q[0x37f & 0x27f], tile);
            throw new ReportedException(crashReport);
         }

         if (tile.hasAnimation()) {
            this.visibleTiles.add(tile);
         }
      }

      // Tiles that were not placed are passed the empty tile through copyFrom instead of being
      // dropped, so their names still resolve to a sprite.
      for (Sprite tile : (Collection<Sprite>)unplaced.values()) {
         tile.copyFrom(this.emptyTile);
      }

      // In this mode, each placed sprite and its nextMipmap companion record the atlas width,
      // height and mip level. The companion's pixels are then uploaded with the last upload flag
      // set.
      if (DisplayManager.hasMultisample()) {
         int atlasWidth = stitcher.getWidth();
         int atlasHeight = stitcher.getHeight();

         for (Sprite sprite : (List<Sprite>)stitcher.getStitchedSprites()) {
            sprite.frameLength = atlasWidth;
            sprite.uvScale = atlasHeight;
            sprite.mipLevel = this.mipLevel;
            Sprite mipmap = sprite.nextMipmap;
            if (mipmap != null) {
               mipmap.frameLength = atlasWidth;
               mipmap.uvScale = atlasHeight;
               mipmap.mipLevel = this.mipLevel;
               sprite.createDisplayList();
               TextureUtil3.uploadMipmapLevels(mipmap.getFrame(0), mipmap.getIconWidth(), mipmap.getIconHeight(), mipmap.getOriginX(), mipmap.getOriginY(), false, true);
            }
         }

         DisplayManager.getMinecraftInstance().getRenderState().setAtlas(atlasLocation);
      }

      // When a system property equals a fixed value, the atlas is saved under its base path with
      // some characters replaced.
      if (DisplayManager.objectsEqual(System.getProperty(i.q[0x23c & 0x72a4]), w.q[~0x3e91 & 0x3bef])) {
         TextureUtil3.saveTextures(this.name.replaceAll(q.q[0x6df & 0x517f], w.q[0x33bf & 0x3ff]), this.getGlTextureId(), this.mipLevel, stitcher.getWidth(), stitcher.getHeight());
      }

   }

   static {
      // An absent property falls back to a default string before it is parsed as a boolean.
      debugProperty = Boolean.parseBoolean(System.getProperty(i.q[0x463c & ~0x6cd0], w.q[0x1ef & ~0x6c81]));
      LOGGER = LogManager.getLogger();
      defaultLocation = new NamespacedId(q.q[0x62df & ~0x7d24]);
      atlasLocation = new NamespacedId(i.q[0x26d & ~0x3d52]);
   }

   public static final NamespacedId BLOCK_ATLAS;
   public static final NamespacedId LOCATION_BLOCKS_TEXTURE;

   /**
    * Same as getTileOrEmpty: finds placed tiles only and returns the empty tile otherwise.
    */
   public Sprite getSprite(String name) {
      return this.getTileOrEmpty(name);
   }

   /**
    * Registers the tile while the atlas is being built, as connected-texture rules do for their
    * tiles before stitching.
    */
   public Sprite getSprite(NamespacedId location) {
      return this.getOrCreateTile(location);
   }

   public Sprite getSpriteByName(String name) {
      return this.findTileByName(name);
   }

   /**
    * Same path rules as getTileLocation.
    */
   public NamespacedId withMipLevel(NamespacedId location, int level) {
      return this.getTileLocation(location, level);
   }

   public int getTextureUnits() {
      return this.getMipLevel();
   }

   static {
      // Aliases of atlasLocation; this static block runs after the first one, so atlasLocation is
      // already set.
      BLOCK_ATLAS = atlasLocation;
      LOCATION_BLOCKS_TEXTURE = atlasLocation;
   }

   public void setMipmapLevels(int mipLevel) {
      this.setMipLevel(mipLevel);
   }

   /**
    * Same check as isActive.
    */
   public boolean isTextureBound() {
      return GlState.getBoundTexture() == this.getGlTextureId();
   }

   /**
    * Same as getSprite(String).
    */
   public Sprite getAtlasSprite(String name) {
      return this.getTileOrEmpty(name);
   }
}
