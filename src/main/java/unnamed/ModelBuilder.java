/*
 * Builds a registry of baked model variants from block-state definitions and model files read
 * through a resource manager. build() runs a fixed chain: initialize loads variant lists and the
 * models they and the named entries point to; linkTypes loads missing parents and links every
 * model to its parent; finishSources gathers texture ids and has the tile map load sprites into
 * handlerByKey; finalizeTypes rewrites models rooted in the built-in types; fillResults bakes each
 * model into a ModelVariant. Every step reads the maps that earlier steps filled, so the order in
 * build() must be kept. Most failures for a single key or model are logged and skipped instead of
 * ending the build.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Each instance holds the mutable state of one build: loadedTypes, rootSpecs, entryPaths,
 * handlerByKey and results only grow or get replaced as build() moves through its steps.
 */
public class ModelBuilder {
   /**
    * Maps each model name from namesFor to its id from toKey. The linked map keeps registry order.
    * loadNamedTypes fills it even when a load fails, and collectSourceKeys, finalizeTypes and
    * fillResults all walk it.
    */
   private Map<String, NamespacedId> entryPaths;
   /**
    * Joins the chain from parentChain into one string for the warning in resolveParents.
    */
   private static final Joiner pathJoiner = Joiner.on(KeyTableQ.keys[0x1af0 & ~0x1d06]);
   private final BlockModelCache settings;
   private static final Logger logger = LogManager.getLogger();
   private final ResourceManager resourceLoader;
   /**
    * Model source text by name, for model paths that start with the inline prefix checked in
    * loadType; those models are parsed from a StringReader instead of a resource. The static block
    * adds one entry.
    */
   private static final Map<String, String> inlineSources = Maps.newHashMap();
   /**
    * Texture ids that collectAllKeys adds to the sprite set whether or not any loaded model refers
    * to them.
    */
   private static final Set<NamespacedId> baseKeys = Sets.newHashSet(
      new NamespacedId[]{
         new NamespacedId(KeyTableQ.keys[~0x6121 & 0x62dc]),
         new NamespacedId(KeyTableQ.keys[0x16dd & 0xaff]),
         new NamespacedId(KeyTableQ.keys[0x62df & ~0x7d21]),
         new NamespacedId(KeyTableQ.keys[0x27ff & 0xadf]),
         new NamespacedId(KeyTableQ.keys[~0x1d1f & 0x12e8]),
         new NamespacedId(KeyTableQ.keys[0x2e1 & 0x2e5]),
         new NamespacedId(KeyTableQ.keys[0x7ee & 0x52f3]),
         new NamespacedId(KeyTableQ.keys[~0x5d1c & 0xae3]),
         new NamespacedId(KeyTableQ.keys[0x2ae4 & 0x13ec]),
         new NamespacedId(KeyTableQ.keys[0x22ff & 0x3e5]),
         new NamespacedId(KeyTableQ.keys[0x2e6 & 0x2ee]),
         new NamespacedId(KeyTableQ.keys[0x2f7 & ~0x6418]),
         new NamespacedId(KeyTableQ.keys[0x23ea & ~0x2d07]),
         new NamespacedId(KeyTableQ.keys[0xaeb & 0x16e9]),
         new NamespacedId(KeyTableQ.keys[~0x7811 & 0x1aeb]),
         new NamespacedId(KeyTableQ.keys[0x2beb & ~0x3d10]),
         new NamespacedId(KeyTableQ.keys[0x13ec & 0x6fd]),
         new NamespacedId(KeyTableQ.keys[0x52ed & 0x26ed])
      }
   );
   /**
    * Parsed definitions keyed by the wrapped id from wrapKey, so each definition file set is read
    * at most once per builder.
    */
   private final Map<NamespacedId, BlockStateDefinition> packCache;
   private final FaceUtils elementFactory = new FaceUtils();
   /**
    * Extra variant that initialize adds straight to rootSpecs without a definition file; its
    * single entry points to a model whose id is built from this key's own path, with default
    * rotation, no UV lock and weight 1.
    */
   protected static final VariantKey rootKey = new VariantKey(
      KeyTableQ.keys[0x7ee & 0x32ee],
      KeyTableQ.keys[0xaff & ~0x5c10]
   );
   /**
    * Sprite by texture id. finishSources hands this builder to ResultCollector while the tile map
    * loads, then adds the empty tile under one fixed id; buildType reads sprites from here.
    */
   final Map<NamespacedId, Sprite> handlerByKey = Maps.newHashMap();
   private final TileMap sourceFactory;
   private static final BlockModel groupType;
   /**
    * Model by id. The linked map keeps insertion order, which fixes both the order linkParent sees
    * and which child findParentKey returns first. After finalizeTypes a value can be null when the
    * rewriter returns null, which is why findParentKey checks for null.
    */
   private final Map<NamespacedId, BlockModel> loadedTypes = Maps.newLinkedHashMap();
   private static final BlockModel defaultType;
   private final ItemModelGenerator rewriter = new ItemModelGenerator();
   /**
    * Filled only by fillResults and returned as-is by build().
    */
   private SimpleRegistry<VariantKey, ModelVariant> results = new SimpleRegistry<>();
   private static final BlockModel literalType;
   private static final BlockModel listType;
   /**
    * Identity map: a lookup in namesFor matches only the exact object passed to initNameTable, not
    * an equal one.
    */
   private Map<Block, List<String>> namesByCategory = Maps.newIdentityHashMap();
   /**
    * Variant list per variant key. The linked map makes fillResults and loadRootTypes walk keys in
    * insertion order, and put replaces an earlier list stored under the same key.
    */
   private final Map<VariantKey, VariantList> rootSpecs = Maps.newLinkedHashMap();

   static {
      // built-in models, compared by identity when loading and finalizing
      defaultType = BlockModel.fromString(KeyTableQ.keys[0x13f1 & ~0x3904]);
      groupType = BlockModel.fromString(KeyTableQ.keys[0x42f1 & ~0x7d0e]);
      listType = BlockModel.fromString(KeyTableQ.keys[0xaf3 & 0x46f9]);
      literalType = BlockModel.fromString(KeyTableQ.keys[0x22f1 & ~0x7908]);
      // Registers the single inline model source that loadType can serve without touching
      // resources.
      inlineSources.put(KeyTableQ.keys[0x1aef & 0x47ff], KeyTableQ.keys[0x6fa & 0x3f3]);
      // These names are set once here. loadType returns these same instances and skips its own
      // name assignment for them, so every path that maps to a built-in shares these names.
      defaultType.name = KeyTableQ.keys[~0x3d0c & 0x2af7];
      groupType.name = KeyTableQ.keys[~0x7d09 & 0x1efc];
      listType.name = KeyTableQ.keys[~0x7d0a & 0x2fd];
      literalType.name = KeyTableQ.keys[0x2f6 & ~0x1100];
   }

   /**
    * Keeps the namespace and wraps the path in a fixed prefix and suffix to get the definition
    * file id. loadPack uses the result both for the resource lookup and as the packCache key.
    */
   private NamespacedId wrapKey(NamespacedId path) {
      return new NamespacedId(
         path.getNamespace(),
         KeyTableQ.keys[0x7f9 & ~0x3e07] + path.getPath() + KeyTableQ.keys[~0x6c06 & 0x9fb]
      );
   }

   /**
    * Resolves each face's texture reference through the model's texture variables, so a face
    * naming a variable yields the texture it is bound to. It adds one more named texture on top.
    * Faces that share a texture collapse into one id in the set.
    */
   private Set<NamespacedId> collectKeys(BlockModel model) {
      Set<NamespacedId> keys = Sets.newHashSet();

      for (ModelElement element : model.getElements()) {
         for (ModelFace face : element.faces.values()) {
            String texture = model.resolveTexture(face.texture);
            keys.add(new NamespacedId(texture));
         }
      }

      keys.add(new NamespacedId(model.resolveTexture(KeyTableQ.keys[0x6f8 & 0x3d8])));
      return keys;
   }

   /**
    * Follows the parent chain to its root and compares by identity with three of the four
    * built-ins. literalType is left out because isLeafType handles it. A null model, such as an
    * entry whose load failed, counts as not special.
    */
   private boolean isSpecialType(BlockModel model) {
      if (model == null) {
         return false;
      } else {
         BlockModel root = model.getRootModel();
         return root == defaultType || root == groupType || root == listType;
      }
   }

   /**
    * Gathers texture ids for the named entry models. Every model gives one named texture. A
    * special-rooted model then adds each of the layer textures from ItemModelGenerator.layerNames.
    * A leaf model adds nothing more. Any other model adds all of its face textures, as collectKeys
    * does.
    */
   private Set<NamespacedId> collectSourceKeys() {
      Set<NamespacedId> keys = Sets.newHashSet();

      for (NamespacedId path : this.entryPaths.values()) {
         BlockModel model = this.loadedTypes.get(path);
         if (model != null) {
            keys.add(new NamespacedId(model.resolveTexture(KeyTableQ.keys[0x22da & ~0x6c07])));
            if (this.isSpecialType(model)) {
               for (String layer : ItemModelGenerator.layerNames) {
                  NamespacedId layerKey = new NamespacedId(model.resolveTexture(layer));
                  // Layers of a groupType-rooted model are flagged as rotating and layers of a
                  // listType-rooted model as random, but never the default location. That id is
                  // still added to the set and only removed later in finishSources.
                  if (model.getRootModel() == groupType && !TileMap.defaultLocation.equals(layerKey)) {
                     Sprite.setRotatingSpriteName(layerKey.toString());
                  } else if (model.getRootModel() == listType && !TileMap.defaultLocation.equals(layerKey)) {
                     Sprite.setRandomSpriteName(layerKey.toString());
                  }

                  keys.add(layerKey);
               }
            } else if (!this.isLeafType(model)) {
               for (ModelElement element : model.getElements()) {
                  for (ModelFace face : element.faces.values()) {
                     String texture = model.resolveTexture(face.texture);
                     NamespacedId textureKey = new NamespacedId(texture);
                     keys.add(textureKey);
                  }
               }
            }
         }
      }

      return keys;
   }

   /**
    * Two nested tries split the failures. The outer one catches a definition that cannot be loaded
    * and logs it with the exception. The inner one catches a variant that cannot be stored from a
    * loaded definition and logs only the variant and key. Either way the loop goes on to the next
    * key. Each key is passed as the id for loadPack, so its id part picks the definition file.
    */
   private void loadRoots(Collection<VariantKey> keys) {
      for (VariantKey key : keys) {
         try {
            BlockStateDefinition definition = this.loadPack(key);

            try {
               this.storeRoot(definition, key);
            } catch (Exception e) {
               logger.warn(
                  KeyTableQ.keys[0x31f1 & 0x5f3] + key.getVariant() + KeyTableQ.keys[0x11fa & 0xdf6] + key
               );
            }
         } catch (Exception e) {
            logger.warn(
               KeyTableQ.keys[~0x3e0c & 0x3fff] + key, e
            );
         }
      }
   }

   /**
    * True only when the root of the parent chain is literalType. Null gives false, just as in
    * isSpecialType.
    */
   private boolean isLeafType(BlockModel model) {
      if (model == null) {
         return false;
      } else {
         BlockModel root = model.getRootModel();
         return root == literalType;
      }
   }

   /**
    * Parents are loaded first so that linkParent finds every parent already in loadedTypes. The
    * cycle check runs only after every link exists, because a cycle can only be seen once the
    * whole chain is linked.
    */
   private void linkTypes() {
      this.resolveParents();

      for (BlockModel model : this.loadedTypes.values()) {
         model.linkParent(this.loadedTypes);
      }

      BlockModel.checkForCycles(this.loadedTypes);
   }

   /**
    * Stores the list that the definition gives for the key's variant string, replacing any list
    * already held under that key.
    */
   private void storeRoot(BlockStateDefinition definition, VariantKey key) {
      this.rootSpecs.put(key, definition.getVariantList(key.getVariant()));
   }

   /**
    * Takes the union of variant and entry textures and drops the default location so it is not
    * requested from the tile map. The empty tile is put in last, so it overrides any sprite the
    * collector stored under that same fixed id.
    */
   private void finishSources() {
      Set<NamespacedId> keys = this.collectAllKeys();
      keys.addAll(this.collectSourceKeys());
      keys.remove(TileMap.defaultLocation);
      ResultCollector collector = new ResultCollector(this, keys);
      this.sourceFactory.loadTiles(this.resourceLoader, collector);
      this.handlerByKey.put(new NamespacedId(KeyTableQ.keys[0x2db & ~0x5c24]), this.sourceFactory.getEmptyTile());
   }

   /**
    * Gives chosen blocks and items an explicit list of model names. namesFor falls back to a
    * single name taken from the registry key for anything not listed here. Keys are the registry
    * objects themselves, because the map compares by identity.
    */
   private void initNameTable() {
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SEVEN_VARIANT_BLOCK_FIRST), Lists.newArrayList(new String[]{KeyTableQ.keys[0x3e2d & ~0x7cab], KeyTableQ.keys[~0x7cea & 0x2e7], KeyTableQ.keys[0x2256 & 0xbaf], KeyTableQ.keys[0x1607 & 0x21f], KeyTableQ.keys[0x208 & 0x608], KeyTableQ.keys[~0x7c70 & 0x3229], KeyTableQ.keys[0x630a & 0x21e]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.THREE_VARIANT_BLOCK_FIRST), Lists.newArrayList(new String[]{KeyTableQ.keys[~0x68a4 & 0x2a8f], KeyTableQ.keys[~0x3db3 & 0x231c], KeyTableQ.keys[0x120d & ~0x7c92]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIX_VARIANT_BLOCK_FIRST), Lists.newArrayList(new String[]{KeyTableQ.keys[0x461e & 0x330e], KeyTableQ.keys[0x28f & 0x35f], KeyTableQ.keys[0x331 & ~0x7deb], KeyTableQ.keys[0x13b1 & 0xe1d], KeyTableQ.keys[0x2212 & 0x6b7], KeyTableQ.keys[~0x45c4 & 0x353]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIX_VARIANT_BLOCK_SECOND), Lists.newArrayList(new String[]{KeyTableQ.keys[0x7254 & 0x214], KeyTableQ.keys[0x4a17 & ~0x7c4a], KeyTableQ.keys[~0x5de9 & 0x4b16], KeyTableQ.keys[~0x5de8 & 0x5617], KeyTableQ.keys[0x218 & 0x225a], KeyTableQ.keys[0x225b & 0x5bb9]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.TWO_VARIANT_BLOCK_FIRST), Lists.newArrayList(new String[]{KeyTableQ.keys[~0x2ce5 & 0x2de], KeyTableQ.keys[0x2a1b & 0x121b]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.FOUR_VARIANT_BLOCK_FIRST), Lists.newArrayList(new String[]{KeyTableQ.keys[0xa1c & ~0x7dc0], KeyTableQ.keys[0x621d & ~0x7d82], KeyTableQ.keys[0x25e & ~0x69e1], KeyTableQ.keys[0x35f & 0x121f]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.FOUR_VARIANT_BLOCK_SECOND), Lists.newArrayList(new String[]{KeyTableQ.keys[0x2a4 & 0x320], KeyTableQ.keys[~0x5dd6 & 0x2e1], KeyTableQ.keys[0x72a & ~0x7ddc], KeyTableQ.keys[0x5323 & ~0x79d8]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.TWO_VARIANT_BLOCK_SECOND), Lists.newArrayList(new String[]{KeyTableQ.keys[0x42f4 & ~0x6dd1], KeyTableQ.keys[0x123d & 0x4e25]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.THREE_VARIANT_BLOCK_SECOND), Lists.newArrayList(new String[]{KeyTableQ.keys[0x2a6 & 0x676], KeyTableQ.keys[0x63a7 & ~0x75d8], KeyTableQ.keys[~0x4d11 & 0xe28]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.THREE_VARIANT_BLOCK_THIRD), Lists.newArrayList(new String[]{KeyTableQ.keys[0x229 & 0x32a9], KeyTableQ.keys[0x366a & ~0x7cd1], KeyTableQ.keys[~0x6dd0 & 0xa3b]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.THREE_VARIANT_BLOCK_FOURTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x72c & ~0x1d93], KeyTableQ.keys[~0x5c00 & 0xa2d], KeyTableQ.keys[0x122e & 0xe3e]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SINGLE_VARIANT_BLOCK_FIRST), Lists.newArrayList(new String[]{KeyTableQ.keys[0x6ec & ~0x7dc1]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIXTEEN_VARIANT_BLOCK_FIRST), Lists.newArrayList(new String[]{KeyTableQ.keys[0x2eaf & 0x537f], KeyTableQ.keys[0x42b0 & ~0x75cc], KeyTableQ.keys[~0x7c4e & 0x2273], KeyTableQ.keys[0x332 & 0x62b2], KeyTableQ.keys[0x2a33 & 0x73b], KeyTableQ.keys[~0x75cb & 0x1235], KeyTableQ.keys[~0x74c2 & 0x3635], KeyTableQ.keys[0x233e & ~0x2dc9], KeyTableQ.keys[0x2237 & ~0x2d00], KeyTableQ.keys[0x1238 & 0x677a], KeyTableQ.keys[0x5a39 & 0x223b], KeyTableQ.keys[0x16ba & 0xa3b], KeyTableQ.keys[0x263b & 0x427f], KeyTableQ.keys[0x433c & ~0x7901], KeyTableQ.keys[0x23d & ~0x5d02], KeyTableQ.keys[~0x35c1 & 0x123f]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SINGLE_VARIANT_BLOCK_SECOND), Lists.newArrayList(new String[]{KeyTableQ.keys[~0x7601 & 0x45ca]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.NINE_VARIANT_BLOCK), Lists.newArrayList(new String[]{KeyTableQ.keys[0x51ce & 0x1dd], KeyTableQ.keys[~0x7a31 & 0x9ee], KeyTableQ.keys[0x1dd & ~0x3a2e], KeyTableQ.keys[0x21d3 & 0xfd3], KeyTableQ.keys[0x9ff & ~0x6a2a], KeyTableQ.keys[~0x6e27 & 0x2bfb], KeyTableQ.keys[0x57df & 0x9fb], KeyTableQ.keys[0x65df & 0x1bde], KeyTableQ.keys[0x11fd & 0x5e1]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SEVEN_VARIANT_BLOCK_SECOND), Lists.newArrayList(new String[]{KeyTableQ.keys[~0x64c0 & 0x67f], KeyTableQ.keys[0x6240 & 0x1e78], KeyTableQ.keys[0x4241 & 0x2a51], KeyTableQ.keys[~0x513d & 0x34a], KeyTableQ.keys[0x663 & 0x235b], KeyTableQ.keys[0x2cd & 0x4a54], KeyTableQ.keys[0x124f & 0xfc5]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SINGLE_VARIANT_BLOCK_THIRD), Lists.newArrayList(new String[]{KeyTableQ.keys[0x2bc6 & 0x24e]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIXTEEN_VARIANT_BLOCK_SECOND), Lists.newArrayList(new String[]{KeyTableQ.keys[0x234f & 0x2c7], KeyTableQ.keys[0x748 & 0xada], KeyTableQ.keys[0x125d & 0x249], KeyTableQ.keys[0xe5b & ~0x7db5], KeyTableQ.keys[~0x7db4 & 0x7beb], KeyTableQ.keys[0x2cc & 0x424e], KeyTableQ.keys[0x126d & ~0x7cb2], KeyTableQ.keys[~0x4591 & 0x42df], KeyTableQ.keys[~0x79a0 & 0x2aef], KeyTableQ.keys[0x1670 & 0x2259], KeyTableQ.keys[0x251 & 0x4375], KeyTableQ.keys[0x26fa & 0x252], KeyTableQ.keys[0x253 & 0x42db], KeyTableQ.keys[0x26f6 & 0x1254], KeyTableQ.keys[0x4f55 & 0x27d], KeyTableQ.keys[0x2657 & 0x5b56]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIX_VARIANT_BLOCK_THIRD), Lists.newArrayList(new String[]{KeyTableQ.keys[0x5257 & 0x77f], KeyTableQ.keys[~0x71a3 & 0x2da], KeyTableQ.keys[~0x7d84 & 0x72d9], KeyTableQ.keys[0x2a7a & 0x65a], KeyTableQ.keys[0x2b7b & 0x425b], KeyTableQ.keys[0xb5c & ~0x6d21]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.FOUR_VARIANT_BLOCK_THIRD), Lists.newArrayList(new String[]{KeyTableQ.keys[0x3b5d & 0x27d], KeyTableQ.keys[0x435e & 0x125f], KeyTableQ.keys[~0x6d20 & 0x6a5f], KeyTableQ.keys[0x1ae0 & 0x361]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIX_VARIANT_BLOCK_FOURTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x3263 & ~0x359e], KeyTableQ.keys[~0x4c94 & 0x262], KeyTableQ.keys[0x136f & 0x6263], KeyTableQ.keys[0x66e & 0x4264], KeyTableQ.keys[0x326d & 0x7f5], KeyTableQ.keys[0x2667 & 0xa7e]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.TWO_VARIANT_BLOCK_THIRD), Lists.newArrayList(new String[]{KeyTableQ.keys[0xf77 & ~0x2d18], KeyTableQ.keys[0x4268 & ~0x4c91]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.THREE_VARIANT_BLOCK_FIFTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x6a7d & 0x269], KeyTableQ.keys[0x2f6a & ~0x3d10], KeyTableQ.keys[~0x5994 & 0xb6b]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.THREE_VARIANT_BLOCK_SIXTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x26c & 0x16ec], KeyTableQ.keys[0xa7f & 0x32ed], KeyTableQ.keys[~0x7d91 & 0x676e]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIXTEEN_VARIANT_BLOCK_THIRD), Lists.newArrayList(new String[]{KeyTableQ.keys[0x3e6f & 0x426f], KeyTableQ.keys[0x1b71 & 0x627c], KeyTableQ.keys[0x4675 & 0x1371], KeyTableQ.keys[0x772 & 0x2a76], KeyTableQ.keys[0x677 & ~0x558c], KeyTableQ.keys[0x4674 & ~0x4488], KeyTableQ.keys[0x567d & 0xb75], KeyTableQ.keys[0x3fe & ~0x5588], KeyTableQ.keys[0x177f & 0xaf7], KeyTableQ.keys[0x4af8 & ~0x7d85], KeyTableQ.keys[0x37f9 & 0x27b], KeyTableQ.keys[0x4a7b & 0x37a], KeyTableQ.keys[0x3fb & 0x167b], KeyTableQ.keys[0x3fd & 0xa7e], KeyTableQ.keys[0x27d & 0x227d], KeyTableQ.keys[0x27f & 0x2fe]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIXTEEN_VARIANT_BLOCK_FOURTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x237f & 0x127f], KeyTableQ.keys[0x285 & 0x7a0], KeyTableQ.keys[0xa81 & ~0x784e], KeyTableQ.keys[~0x6c4d & 0xe83], KeyTableQ.keys[~0x7d78 & 0x3aa3], KeyTableQ.keys[0x6aa4 & 0x68d], KeyTableQ.keys[0x1b97 & 0x6285], KeyTableQ.keys[0x6696 & 0xac7], KeyTableQ.keys[0x13b7 & 0xa87], KeyTableQ.keys[0x338a & 0x42ac], KeyTableQ.keys[0x1a89 & 0x629f], KeyTableQ.keys[0x2db & 0x2aa], KeyTableQ.keys[~0x7d74 & 0x63ef], KeyTableQ.keys[0x2a8c & ~0x7d33], KeyTableQ.keys[0x39d & ~0x6d12], KeyTableQ.keys[~0x6d71 & 0xace]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.TWO_VARIANT_BLOCK_FOURTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x4a9f & 0x23cf], KeyTableQ.keys[0x2390 & 0x1a90]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.TWO_VARIANT_BLOCK_FIFTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x2ad5 & 0x42b1], KeyTableQ.keys[0x1292 & ~0x5d21]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.THREE_VARIANT_BLOCK_SEVENTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x6697 & 0x2d3], KeyTableQ.keys[0x294 & 0x5af4], KeyTableQ.keys[0x1e9f & ~0x7c4a]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIXTEEN_VARIANT_BLOCK_FIFTH), Lists.newArrayList(new String[]{KeyTableQ.keys[~0x6568 & 0x29e], KeyTableQ.keys[0x12b7 & 0x29f], KeyTableQ.keys[0xfd9 & 0x62b8], KeyTableQ.keys[~0x7c26 & 0x2bb], KeyTableQ.keys[0x66da & 0x12bf], KeyTableQ.keys[0x22bb & ~0x6464], KeyTableQ.keys[0x2bd & 0x3b9c], KeyTableQ.keys[0x129d & ~0x3860], KeyTableQ.keys[~0x7921 & 0x5abe], KeyTableQ.keys[~0x7d60 & 0x66bf], KeyTableQ.keys[0x32b0 & 0x6e3], KeyTableQ.keys[0x2a9 & ~0x5d1a], KeyTableQ.keys[0x12b2 & 0x47a2], KeyTableQ.keys[0xaeb & ~0x3948], KeyTableQ.keys[0x16a4 & ~0x7c58], KeyTableQ.keys[0x3fd & ~0x5558]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SIX_VARIANT_BLOCK_FIFTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x7e7 & 0xaae], KeyTableQ.keys[~0x7410 & 0x12b7], KeyTableQ.keys[~0x7107 & 0x32ab], KeyTableQ.keys[0x2eb & 0x12a9], KeyTableQ.keys[0x46eb & 0x1aaa], KeyTableQ.keys[~0x7d54 & 0x13ab]}));
      this.namesByCategory.put(ItemRegistry.FOUR_VARIANT_ITEM_FIRST, Lists.newArrayList(new String[]{KeyTableQ.keys[0x3fc & 0x7aac], KeyTableQ.keys[~0x6d52 & 0x23ad], KeyTableQ.keys[0x2ff & ~0x4c51], KeyTableQ.keys[0x2bf & 0x2af]}));
      this.namesByCategory.put(ItemRegistry.TWO_VARIANT_ITEM_FIRST, Lists.newArrayList(new String[]{KeyTableQ.keys[0x2b2 & ~0x494e], KeyTableQ.keys[~0x7d4e & 0x3b1]}));
      this.namesByCategory.put(ItemRegistry.TWO_VARIANT_ITEM_SECOND, Lists.newArrayList(new String[]{KeyTableQ.keys[0x3b2 & 0x46ba], KeyTableQ.keys[0x12bb & 0xfb7]}));
      this.namesByCategory.put(ItemRegistry.FOUR_VARIANT_ITEM_SECOND, Lists.newArrayList(new String[]{KeyTableQ.keys[0x42b4 & ~0x790a], KeyTableQ.keys[0x6bd & ~0x4c48], KeyTableQ.keys[0x2be & 0x72f6], KeyTableQ.keys[0x33b7 & ~0x7140]}));
      this.namesByCategory.put(ItemRegistry.TWO_VARIANT_ITEM_THIRD, Lists.newArrayList(new String[]{KeyTableQ.keys[0x2fe & ~0xc47], KeyTableQ.keys[0x42b9 & 0x6b9]}));
      this.namesByCategory.put(ItemRegistry.SIXTEEN_VARIANT_ITEM, Lists.newArrayList(new String[]{KeyTableQ.keys[~0x5841 & 0xafa], KeyTableQ.keys[0xbbb & 0x42bf], KeyTableQ.keys[0xbbc & 0x32bf], KeyTableQ.keys[0x2bd & 0x7bd], KeyTableQ.keys[~0x5d41 & 0x7be], KeyTableQ.keys[0x66ff & 0x3bf], KeyTableQ.keys[~0x1d3f & 0xaca], KeyTableQ.keys[0x4ec1 & 0x2d3], KeyTableQ.keys[~0x713d & 0x12fa], KeyTableQ.keys[0x42d7 & 0x22cb], KeyTableQ.keys[0x66c4 & 0x3c5], KeyTableQ.keys[0x22c5 & ~0x6c2a], KeyTableQ.keys[~0x3938 & 0x22c6], KeyTableQ.keys[0x46c7 & 0x33df], KeyTableQ.keys[0x2e8 & 0x52ce], KeyTableQ.keys[0x26c9 & 0x13db]}));
      this.namesByCategory.put(ItemRegistry.TWO_VARIANT_ITEM_FOURTH, Lists.newArrayList(new String[]{KeyTableQ.keys[0x62da & 0x3cf], KeyTableQ.keys[0x22ef & ~0x3834]}));
      this.namesByCategory.put(ItemRegistry.FIVE_VARIANT_ITEM, Lists.newArrayList(new String[]{KeyTableQ.keys[0x6cd & 0xace], KeyTableQ.keys[0x2cd & 0x6edd], KeyTableQ.keys[~0x3c00 & 0x22ce], KeyTableQ.keys[0x43ef & ~0x7d30], KeyTableQ.keys[0x3d4 & 0x36d0]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SINGLE_VARIANT_BLOCK_FOURTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x2bd1 & ~0x7902]}));
      this.namesByCategory.put(Block.getByKey(CoreRegistry.SINGLE_VARIANT_BLOCK_FIFTH), Lists.newArrayList(new String[]{KeyTableQ.keys[0x4ad2 & ~0x792c]}));
      this.namesByCategory.put(ItemRegistry.SINGLE_VARIANT_ITEM, Lists.newArrayList(new String[]{KeyTableQ.keys[0x1ad7 & ~0x3d24]}));
   }

   /**
    * Loads missing parent models with a worklist. visited is seeded with every id already loaded.
    * Each newly loaded model queues its parent only if that parent is not yet visited. A failed id
    * is still marked visited, so other children do not queue it again.
    */
   private void resolveParents() {
      Deque<NamespacedId> pending = Queues.newArrayDeque();
      Set<NamespacedId> visited = Sets.newHashSet();

      for (NamespacedId path : this.loadedTypes.keySet()) {
         visited.add(path);
         NamespacedId parent = this.loadedTypes.get(path).getParentLocation();
         if (parent != null) {
            pending.add(parent);
         }
      }

      while (!pending.isEmpty()) {
         NamespacedId path = pending.pop();

         try {
            // Skips parents that are already present, including those that were top-level entries
            // or were loaded earlier in this loop.
            if (this.loadedTypes.get(path) != null) {
               continue;
            }

            BlockModel model = this.loadType(path);
            this.loadedTypes.put(path, model);
            NamespacedId parent = model.getParentLocation();
            if (parent != null && !visited.contains(parent)) {
               pending.add(parent);
            }
         } catch (Exception e) {
            // The chain lists the models leading down to the failing id. For example, if A has
            // parent B and B has parent C, and C fails to load, parentChain(C) gives [A, B, C].
            logger.warn(
               KeyTableQ.keys[0x2bfb & 0x52d9]
                  + pathJoiner.join(this.parentChain(path))
                  + KeyTableQ.keys[0xada & 0x43da]
                  + path
                  + KeyTableQ.keys[~0x5fc2 & 0x536b],
               e
            );
         }

         visited.add(path);
      }
   }

   /**
    * Every resource found under the wrapped id is parsed, and the results are merged into one
    * BlockStateDefinition, which is then cached. A parse failure on any one resource throws at
    * once and names the id, the resource location and its source. An IOException from listing the
    * resources is also rethrown unchecked, so nothing is cached for that id.
    */
   private BlockStateDefinition loadPack(NamespacedId path) {
      NamespacedId packKey = this.wrapKey(path);
      BlockStateDefinition definition = this.packCache.get(packKey);
      if (definition == null) {
         List<BlockStateDefinition> definitions = Lists.newArrayList();

         try {
            for (ResourceEntry resource : this.resourceLoader.getResources(packKey)) {
               InputStream stream = null;

               try {
                  stream = resource.getInputStream();
                  InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
                  definitions.add(BlockStateDefinition.fromReader(reader));
               } catch (Exception e) {
                  throw new RuntimeException(
                     KeyTableQ.keys[~0x5a03 & 0x51f4]
                        + path
                        + KeyTableQ.keys[0x1ff & 0x15f5]
                        + resource.getLocation()
                        + KeyTableQ.keys[~0x7c08 & 0x41f6]
                        + resource.getSourceName()
                        + KeyTableQ.keys[0x42f & 0x19a9],
                     e
                  );
               } finally {
                  // Runs whether or not parsing succeeded, so a failed resource does not leave its
                  // stream open.
                  IOUtils.closeQuietly(stream);
               }
            }
         } catch (IOException e) {
            throw new RuntimeException(
               KeyTableQ.keys[0x41ff & ~0x7608] + packKey.toString(), e
            );
         }

         definition = new BlockStateDefinition(definitions);
         this.packCache.put(packKey, definition);
      }

      return definition;
   }

   /**
    * Passes the element's box, rotation info and shade flag together with the per-face data to
    * remapUvs, which makes the quad.
    */
   private FaceQuad buildElement(ModelElement element, ModelFace face, Sprite sprite, Direction direction, Rotation rotation, boolean uvLock) {
      return this.elementFactory.remapUvs(element.from, element.to, face, sprite, direction, rotation, element.rotationInfo, uvLock, element.shade);
   }

   /**
    * Four fixed paths return the shared built-in instances, which keeps the identity checks
    * elsewhere working. Paths with the inline prefix read text from inlineSources, and an unknown
    * name throws FileNotFoundException. Any other path is read from the resource at
    * toResourcePath. Each parsed model is named with its full id.
    */
   private BlockModel loadType(NamespacedId path) throws IOException {
      String modelPath = path.getPath();
      if (KeyTableQ.keys[0x29fc & 0x5fc].equals(modelPath)) {
         return defaultType;
      } else if (KeyTableQ.keys[~0x7600 & 0x1fd].equals(modelPath)) {
         return groupType;
      } else if (KeyTableQ.keys[0x4bfe & 0x35fe].equals(modelPath)) {
         return listType;
      } else if (KeyTableQ.keys[0x11ff & 0xdff].equals(modelPath)) {
         return literalType;
      } else {
         Reader reader;
         if (modelPath.startsWith(KeyTableQ.keys[0x660e & 0xa00])) {
            // The prefix is removed by its length. For a prefix of length 8 and a path of length
            // 12, the name is the last 4 characters.
            String inlineName = modelPath.substring(KeyTableQ.keys[0x7381 & 0xe00].length());
            String source = inlineSources.get(inlineName);
            if (source == null) {
               throw new FileNotFoundException(path.toString());
            }

            reader = new StringReader(source);
         } else {
            ResourceEntry resource = this.resourceLoader.getResource(this.toResourcePath(path));
            reader = new InputStreamReader(resource.getInputStream(), Charsets.UTF_8);
         }

         BlockModel result;
         try {
            BlockModel model = BlockModel.load(reader);
            model.name = path.toString();
            result = model;
         } finally {
            // Closes the reader even when parsing throws; the exception still reaches the caller.
            reader.close();
         }

         return result;
      }
   }

   /**
    * When no explicit list exists, the block gets a one-element list holding its registry key
    * string.
    */
   private List<String> namesFor(Block block) {
      List<String> names = this.namesByCategory.get(block);
      if (names == null) {
         names = Collections.singletonList(Block.registry.getKey(block).toString());
      }

      return names;
   }

   /**
    * In the first pass each variant key counts the entries whose model is loaded and top-level;
    * other entries are logged and skipped. A count of 0 stores nothing. A count of 1 stores that
    * variant directly without weighting. A larger count stores the weighted result. For example,
    * three entries with one missing give count 2, so builder.build() is stored.
    */
   private void fillResults() {
      for (VariantKey key : this.rootSpecs.keySet()) {
         WeightedBuilder builder = new WeightedBuilder();
         int count = 0;

         for (VariantEntry entry : this.rootSpecs.get(key).getVariants()) {
            BlockModel model = this.loadedTypes.get(entry.getModelLocation());
            if (model != null && model.isTopLevel()) {
               count++;
               builder.addVariant(this.buildType(model, entry.getRotation(), entry.isUvLock()), entry.getWeight());
            } else {
               logger.warn(
                  KeyTableQ.keys[0x42d5 & ~0x6d28] + key
               );
            }
         }

         if (count == 0) {
            logger.warn(
               KeyTableQ.keys[0x23d6 & 0x12f6] + key
            );
         } else if (count == 1) {
            this.results.put(key, builder.getFirstVariant());
         } else {
            this.results.put(key, builder.build());
         }
      }

      // In the second pass each named entry gets a result under its name and one fixed variant
      // string. Leaf models store only their transforms in a FallbackVariant. Any other model is
      // baked with default rotation and no UV lock.
      for (Map.Entry<String, NamespacedId> entry : this.entryPaths.entrySet()) {
         NamespacedId path = entry.getValue();
         VariantKey key = new VariantKey(entry.getKey(), KeyTableQ.keys[0x26d7 & 0x12ff]);
         BlockModel model = this.loadedTypes.get(path);
         if (model != null && model.isTopLevel()) {
            if (this.isLeafType(model)) {
               this.results.put(key, new FallbackVariant(model.getTransforms()));
            } else {
               this.results.put(key, this.buildType(model, Rotation.DEFAULT, false));
            }
         } else {
            logger.warn(
               KeyTableQ.keys[~0x7c20 & 0x4ad5] + path);
         }
      }
   }

   /**
    * Returns the same registry object that fillResults filled, not a copy.
    */
   public KeyedIterable<VariantKey, ModelVariant> build() {
      this.initialize();
      this.linkTypes();
      this.finishSources();
      this.finalizeTypes();
      this.fillResults();
      return this.results;
   }

   /**
    * Walks every registered block and each of its names. The name is recorded in entryPaths before
    * the load is tried, so later steps still see the name even if its model failed to load. A
    * model shared by several names is loaded only once.
    */
   private void loadNamedTypes() {
      this.initNameTable();

      for (Block block : Block.registry) {
         for (String name : this.namesFor(block)) {
            NamespacedId path = this.toKey(name);
            this.entryPaths.put(name, path);
            if (this.loadedTypes.get(path) == null) {
               try {
                  BlockModel model = this.loadType(path);
                  this.loadedTypes.put(path, model);
               } catch (Exception e) {
                  logger.warn(KeyTableQ.keys[~0x75fd & 0x171f]
                              + path
                              + KeyTableQ.keys[0x213 & 0x3243]
                              + Block.registry.getKey(block)
                              + KeyTableQ.keys[0x28a9 & 0x1039],
                     e);
               }
            }
         }
      }
   }

   /**
    * Sorting with KeyComparator fixes the order in which keys are walked and warnings are logged.
    * The resulting set does not depend on that order. A variant whose model is missing is logged
    * and adds no textures.
    */
   private Set<NamespacedId> collectAllKeys() {
      Set<NamespacedId> keys = Sets.newHashSet();
      List<VariantKey> variantKeys = Lists.newArrayList(this.rootSpecs.keySet());
      Collections.sort(variantKeys, new KeyComparator(this));

      for (VariantKey key : variantKeys) {
         for (VariantEntry entry : this.rootSpecs.get(key).getVariants()) {
            BlockModel model = this.loadedTypes.get(entry.getModelLocation());
            if (model == null) {
               logger.warn(
                  KeyTableQ.keys[0x1ad7 & ~0x3d22] + key);
            } else {
               keys.addAll(this.collectKeys(model));
            }
         }
      }

      keys.addAll(baseKeys);
      return keys;
   }

   /**
    * Runs after finishSources, so the tile map handed to the rewriter has already loaded its
    * tiles. Special-rooted entry models are replaced by the rewritten model, which is renamed to
    * the entry id; a null result is stored as null. Leaf models are put back unchanged.
    */
   private void finalizeTypes() {
      for (NamespacedId path : this.entryPaths.values()) {
         BlockModel model = this.loadedTypes.get(path);
         if (this.isSpecialType(model)) {
            BlockModel rewritten = this.rewriteType(model);
            if (rewritten != null) {
               rewritten.name = path.toString();
            }

            this.loadedTypes.put(path, rewritten);
         } else if (this.isLeafType(model)) {
            this.loadedTypes.put(path, model);
         }
      }

      // After all sprites are loaded, any sprite without animation drops its frame data.
      for (Sprite sprite : this.handlerByKey.values()) {
         if (!sprite.hasAnimation()) {
            sprite.clearFrames();
         }
      }
   }

   /**
    * Loads each model that a stored variant entry refers to and that is not yet in loadedTypes. A
    * failure is logged with the model id and the variant key, and the entry is left out.
    */
   private void loadRootTypes() {
      for (VariantKey key : this.rootSpecs.keySet()) {
         for (VariantEntry entry : this.rootSpecs.get(key).getVariants()) {
            NamespacedId path = entry.getModelLocation();
            if (this.loadedTypes.get(path) == null) {
               try {
                  BlockModel model = this.loadType(path);
                  this.loadedTypes.put(path, model);
               } catch (Exception e) {
                  logger.warn(
                     KeyTableQ.keys[0x43fa & 0x5fe]
                        + path
                        + KeyTableQ.keys[0x1fb & 0x1ffb]
                        + key
                        + KeyTableQ.keys[0x83d & ~0x48d6],
                     e
                  );
               }
            }
         }
      }
   }

   /**
    * Repeatedly finds a loaded model whose parent is the current id and puts it at the front. The
    * list therefore runs from the outermost child down to the given id.
    */
   private List<NamespacedId> parentChain(NamespacedId path) {
      List<NamespacedId> chain = Lists.newArrayList(new NamespacedId[]{path});
      NamespacedId current = path;

      while ((current = this.findParentKey(current)) != null) {
         chain.add(0, current);
      }

      return chain;
   }

   /**
    * The particle sprite comes from one named texture variable. Each face resolves its texture and
    * looks up the loaded sprite for it. Faces with no facing become general quads. Faces with a
    * facing are filed under that direction after it is turned by the variant rotation.
    */
   private ModelVariant buildType(BlockModel model, Rotation rotation, boolean uvLock) {
      NamespacedId particleKey = new NamespacedId(model.resolveTexture(KeyTableQ.keys[0x4bd8 & 0x6dc]));
      Sprite particle = this.handlerByKey.get(particleKey);
      VariantBuilder builder = new VariantBuilder(model).withParticle(particle);

      for (ModelElement element : model.getElements()) {
         for (Direction direction : element.faces.keySet()) {
            ModelFace face = element.faces.get(direction);
            NamespacedId textureKey = new NamespacedId(model.resolveTexture(face.texture));
            Sprite sprite = this.handlerByKey.get(textureKey);
            if (face.facing == null) {
               builder.addQuad(this.buildElement(element, face, sprite, direction, rotation, uvLock));
            } else {
               builder.addFaceQuad(rotation.rotate(face.facing), this.buildElement(element, face, sprite, direction, rotation, uvLock));
            }
         }
      }

      return builder.build();
   }

   /**
    * Keeps the namespace and puts a fixed prefix before the path. For example, id ns:name becomes
    * ns with path prefix+name.
    */
   private NamespacedId toKey(String string) {
      NamespacedId id = new NamespacedId(string);
      return new NamespacedId(id.getNamespace(), KeyTableQ.keys[0x2d7 & 0x42f4] + id.getPath());
   }

   /**
    * Collaborators are stored as given. Nothing is loaded until build() is called.
    */
   public ModelBuilder(ResourceManager resourceLoader, TileMap sourceFactory, BlockModelCache settings) {
      this.entryPaths = Maps.newLinkedHashMap();
      this.packCache = Maps.newHashMap();
      this.resourceLoader = resourceLoader;
      this.sourceFactory = sourceFactory;
      this.settings = settings;
   }

   /**
    * Root definitions are loaded first, so loadRootTypes sees every variant list. rootKey is then
    * added directly. Two variants of one fixed definition are stored last; this loadPack call is
    * not wrapped in a try, so its failure ends build(). Named entries are loaded only after the
    * root models.
    */
   private void initialize() {
      this.loadRoots(this.settings.getRegistry().getVariantKeyMap().values());
      this.rootSpecs.put(rootKey, new VariantList(rootKey.getVariant(), Lists.newArrayList(new VariantEntry[]{new VariantEntry(new NamespacedId(rootKey.getPath()), Rotation.DEFAULT, false, 1)})));
      NamespacedId path = new NamespacedId(KeyTableQ.keys[0x5ee & ~0x6e00]);
      BlockStateDefinition definition = this.loadPack(path);
      this.storeRoot(definition, new VariantKey(path, KeyTableQ.keys[0x11ff & 0x1ef]));
      this.storeRoot(definition, new VariantKey(path, KeyTableQ.keys[0x1f0 & ~0x3c07]));
      this.loadRootTypes();
      this.loadNamedTypes();
   }

   private BlockModel rewriteType(BlockModel model) {
      return this.rewriter.rewrite(this.sourceFactory, model);
   }

   /**
    * Scans loadedTypes in insertion order and returns the id of the first model whose parent
    * equals the given id. Returns null when no loaded model has that parent.
    */
   private NamespacedId findParentKey(NamespacedId path) {
      for (Map.Entry<NamespacedId, BlockModel> entry : this.loadedTypes.entrySet()) {
         BlockModel model = entry.getValue();
         if (model != null && path.equals(model.getParentLocation())) {
            return entry.getKey();
         }
      }

      return null;
   }

   /**
    * Keeps the namespace and wraps the path in a fixed prefix and suffix to get the model file id
    * that the resource manager loads.
    */
   private NamespacedId toResourcePath(NamespacedId path) {
      return new NamespacedId(path.getNamespace(), KeyTableQ.keys[~0x7cfa & 0x5253] + path.getPath() + KeyTableQ.keys[0x1fd & ~0x7606]);
   }
}
