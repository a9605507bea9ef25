package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModelJsonTest {
   static final String CUBE = "{\"ambientocclusion\": false, \"textures\": {\"particle\": \"#side\", \"side\": \"#all\"},"
         + " \"display\": {\"thirdperson\": {\"rotation\": [10, -45, 170], \"translation\": [0, 1.5, -2.75], \"scale\": [0.375, 0.375, 0.375]},"
         + "  \"firstperson\": {\"rotation\": [0, 45, 0], \"scale\": [0.4, 0.4, 0.4]}},"
         + " \"elements\": [{\"from\": [0, 0, 0], \"to\": [16, 8, 16],"
         + "  \"faces\": {\"down\": {\"texture\": \"#all\", \"cullface\": \"down\"},"
         + "   \"north\": {\"uv\": [0, 8, 16, 16], \"texture\": \"#side\", \"tintindex\": 0, \"rotation\": 90}}},"
         + "  {\"from\": [4, 8, 4], \"to\": [12, 16, 12], \"rotation\": {\"origin\": [8, 8, 8], \"axis\": \"Y\", \"angle\": -22.5, \"rescale\": true},"
         + "   \"shade\": false, \"faces\": {\"east\": {\"texture\": \"#top\"}}}]}";

   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   /** A pack with a block state file and two models, the second inheriting from the first. */
   RoutingResourceManager pack(File dir) throws IOException {
      ResourcePackTest.write(new File(dir, "pack.mcmeta"), String.format(ResourcePackTest.META, "models"));
      ResourcePackTest.write(new File(dir, "assets/minecraft/models/block/half.json"), CUBE);
      ResourcePackTest.write(new File(dir, "assets/minecraft/models/block/stone_half.json"),
            "{\"parent\": \"block/half\", \"textures\": {\"all\": \"blocks/stone\", \"top\": \"blocks/stone_top\"}}");
      ResourcePackTest.write(new File(dir, "assets/minecraft/blockstates/stone_half.json"),
            "{\"variants\": {\"normal\": {\"model\": \"stone_half\"},"
            + " \"facing=east\": {\"model\": \"stone_half\", \"y\": 90, \"uvlock\": true},"
            + " \"facing=down\": [{\"model\": \"stone_half\", \"x\": 180, \"weight\": 3}, {\"model\": \"other:half\", \"x\": 270, \"y\": 270}]}}");
      RoutingResourceManager manager = new RoutingResourceManager(MetaTexture.createCodecs());
      manager.addPacks(Lists.newArrayList(new FolderResourcePack(dir)));
      return manager;
   }

   /** How the model builder reads a model: models/PATH.json from the resource manager. */
   static BlockModel loadModel(ResourceManager manager, NamespacedId path) throws IOException {
      ResourceEntry entry = manager.getResource(new NamespacedId(path.getNamespace(), "models/" + path.getPath() + ".json"));
      try (InputStreamReader reader = new InputStreamReader(entry.getInputStream(), StandardCharsets.UTF_8)) {
         BlockModel model = BlockModel.load(reader);
         model.name = path.toString();
         return model;
      }
   }

   /**
    * A block state file names its variants' models; each model and its parents are read from the
    * packs and linked, and the child takes elements, ambient occlusion and textures from them.
    */
   @Test
   public void blockStateVariantsLeadToLinkedModels() throws IOException {
      RoutingResourceManager manager = this.pack(this.temp.newFolder("pack"));
      List<BlockStateDefinition> files = Lists.newArrayList();
      for (ResourceEntry entry : manager.getResources(new NamespacedId("blockstates/stone_half.json"))) {
         files.add(BlockStateDefinition.fromReader(new InputStreamReader(entry.getInputStream(), StandardCharsets.UTF_8)));
      }
      BlockStateDefinition definition = new BlockStateDefinition(files);
      VariantEntry normal = definition.getVariantList("normal").getVariants().get(0);
      assertEquals(new NamespacedId("block/stone_half"), normal.getModelLocation());
      assertSame(Rotation.X0_Y0, normal.getRotation());
      assertFalse(normal.isUvLock());
      assertEquals(1, normal.getWeight());
      VariantEntry east = definition.getVariantList("facing=east").getVariants().get(0);
      assertSame(Rotation.X0_Y90, east.getRotation());
      assertTrue(east.isUvLock());
      List<VariantEntry> down = definition.getVariantList("facing=down").getVariants();
      assertEquals(3, down.get(0).getWeight());
      assertSame(Rotation.X180_Y0, down.get(0).getRotation());
      assertEquals(new NamespacedId("other", "half"), down.get(1).getModelLocation());
      assertSame(Rotation.X270_Y270, down.get(1).getRotation());

      Map<NamespacedId, BlockModel> models = Maps.newLinkedHashMap();
      models.put(normal.getModelLocation(), loadModel(manager, normal.getModelLocation()));
      NamespacedId parent = models.get(normal.getModelLocation()).getParentLocation();
      assertEquals(new NamespacedId("block/half"), parent);
      models.put(parent, loadModel(manager, parent));
      for (BlockModel model : models.values()) {
         model.linkParent(models);
      }
      BlockModel.checkForCycles(models);

      BlockModel stone = models.get(normal.getModelLocation());
      assertTrue(stone.isTopLevel());
      assertSame(models.get(parent), stone.getRootModel());
      assertEquals(2, stone.getElements().size());
      assertFalse(stone.isAmbientOcclusion());
      assertEquals("blocks/stone", stone.resolveTexture("particle"));
      assertEquals("blocks/stone", stone.resolveTexture("#side"));
      assertEquals("blocks/stone_top", stone.resolveTexture(stone.getElements().get(1).faces.get(Direction.EAST).texture));
      assertEquals("missingno", models.get(parent).resolveTexture("all"));
      assertFalse(stone.hasTexture("layer0"));
   }

   /** Elements: bounds, faces with their cull side, tint, UVs (given or from the bounds) and rotation. */
   @Test
   public void elementsAndFacesAreRead() {
      BlockModel model = BlockModel.fromString(CUBE);
      ModelElement base = model.getElements().get(0);
      assertEquals(16.0F, base.to.x, 0.0F);
      assertEquals(8.0F, base.to.y, 0.0F);
      assertTrue(base.shade);
      assertNull(base.rotationInfo);
      ModelFace bottom = base.faces.get(Direction.DOWN);
      assertSame(Direction.DOWN, bottom.facing);
      assertEquals(-1, bottom.tintIndex);
      assertEquals("#all", bottom.texture);
      assertArrayEquals(new float[] {0, 0, 16, 16}, bottom.faceUv.uv, 0.0F);
      ModelFace north = base.faces.get(Direction.NORTH);
      assertNull(north.facing);
      assertEquals(0, north.tintIndex);
      assertEquals(90, north.faceUv.rotation);
      assertArrayEquals(new float[] {0, 8, 16, 16}, north.faceUv.uv, 0.0F);

      ModelElement top = model.getElements().get(1);
      assertFalse(top.shade);
      // a side face's V runs down from the top of the block: y 8..16 gives v 0..8
      assertArrayEquals(new float[] {4, 0, 12, 8}, top.faces.get(Direction.EAST).faceUv.uv, 0.0F);
      assertSame(Axis.Y, top.rotationInfo.axis);
      assertEquals(-22.5F, top.rotationInfo.angle, 0.0F);
      assertEquals(0.5F, top.rotationInfo.origin.x, 0.0F);
      assertTrue(top.rotationInfo.rescale);
   }

   /** Each display context takes its own transform; translation is in sixteenths, clamped to 1.5 blocks. */
   @Test
   public void displayTransformsPerContext() {
      ModelTransforms transforms = BlockModel.fromString(CUBE).getTransforms();
      PartTransform third = transforms.getTransform(TransformType.THIRD_PERSON);
      assertEquals(-45.0F, third.rotation.y, 0.0F);
      assertEquals(1.5F / 16.0F, third.translation.y, 1e-6F);
      assertEquals(-2.75F / 16.0F, third.translation.z, 1e-6F);
      assertEquals(0.375F, third.scale.x, 0.0F);
      assertEquals(45.0F, transforms.getTransform(TransformType.HAND).rotation.y, 0.0F);
      assertSame(PartTransform.DEFAULT, transforms.getTransform(TransformType.GUI));
      assertSame(PartTransform.DEFAULT, transforms.getTransform(TransformType.NONE));
      assertSame(ModelTransforms.DEFAULT, BlockModel.fromString("{\"parent\": \"block/half\"}").getTransforms());
   }

   /** What a model file may not hold, and a block state rotation that is no quarter turn. */
   @Test
   public void invalidModelsAreRejected() {
      String[] bad = {
         "{\"textures\": {\"all\": \"blocks/stone\"}}",
         element("\"from\": [0, 0, -17], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\"}}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 33, 16], \"faces\": {\"up\": {\"texture\": \"#all\"}}"),
         element("\"from\": [0, 0], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\"}}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"middle\": {\"texture\": \"#all\"}}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\", \"uv\": [0, 0, 16]}}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\", \"rotation\": 45}}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\", \"rotation\": 360}}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\"}},"
               + " \"rotation\": {\"origin\": [8, 8, 8], \"axis\": \"y\", \"angle\": 30}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\"}},"
               + " \"rotation\": {\"origin\": [8, 8, 8], \"axis\": \"w\", \"angle\": 45}"),
         element("\"from\": [0, 0, 0], \"to\": [16, 16, 16], \"faces\": {\"up\": {\"texture\": \"#all\"}}, \"shade\": \"no\""),
      };
      for (String json : bad) {
         try {
            BlockModel.fromString(json);
            fail("read " + json);
         } catch (JsonParseException expected) {
            // rejected
         }
      }
      try {
         BlockStateDefinition.fromReader(new StringReader("{\"variants\": {\"normal\": {\"model\": \"stone\", \"x\": 45}}}"));
         fail();
      } catch (IllegalArgumentException expected) {
         // rejected
      }
   }

   static String element(String body) {
      return "{\"elements\": [{" + body + "}]}";
   }

   /** A model that is, through its parents, its own ancestor cannot be used. */
   @Test
   public void parentLoopsAreFound() {
      Map<NamespacedId, BlockModel> models = Maps.newHashMap();
      models.put(new NamespacedId("block/a"), BlockModel.fromString("{\"parent\": \"block/b\"}"));
      models.put(new NamespacedId("block/b"), BlockModel.fromString("{\"parent\": \"block/c\"}"));
      models.put(new NamespacedId("block/c"), BlockModel.fromString("{\"parent\": \"block/a\"}"));
      for (BlockModel model : models.values()) {
         model.linkParent(models);
      }
      try {
         BlockModel.checkForCycles(models);
         fail();
      } catch (IllegalStateException expected) {
         // found
      }
   }

   /**
    * An item model made from its layer textures: one slab per layer, tinted by layer index, with the
    * first layer as particle texture; layers stop at the first one missing.
    */
   @Test
   public void itemModelsAreGeneratedFromLayers() throws ReflectiveOperationException {
      TextureDataTest.options();
      BlockModel bow = BlockModel.fromString("{\"parent\": \"builtin/generated\", \"textures\": {\"layer0\": \"items/bow\", \"layer1\": \"#string\","
            + " \"string\": \"items/bow_string\", \"layer3\": \"items/unused\"}, \"display\": {\"gui\": {\"scale\": [2, 2, 2]}}}");
      BlockModel item = new ItemModelGenerator().rewrite(new TileMap("textures"), bow);
      assertEquals(2, item.getElements().size());
      ModelElement string = item.getElements().get(1);
      assertEquals(7.5F, string.from.z, 0.0F);
      assertEquals(8.5F, string.to.z, 0.0F);
      assertEquals(1, string.faces.get(Direction.SOUTH).tintIndex);
      assertEquals("items/bow_string", item.resolveTexture(string.faces.get(Direction.NORTH).texture));
      assertEquals("items/bow", item.resolveTexture("particle"));
      assertFalse(item.hasTexture("layer3"));
      assertEquals(2.0F, item.getTransforms().getTransform(TransformType.GUI).scale.x, 0.0F);
      assertNull(new ItemModelGenerator().rewrite(new TileMap("textures"), BlockModel.fromString("{\"parent\": \"builtin/generated\"}")));
   }
}
