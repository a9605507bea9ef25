package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextureDataTest {
   @Rule
   public TemporaryFolder temp = new TemporaryFolder();

   /** The options the client hands DisplayManager at start (a window is needed for the real call). */
   @BeforeClass
   public static void options() throws ReflectiveOperationException {
      Field settings = DisplayManager.class.getDeclaredField("settings");
      settings.setAccessible(true);
      if (settings.get(null) == null) {
         settings.set(null, new GameOptions2());
      }
   }

   /** A width x height image whose rows are filled, band by band, with the given opaque colours. */
   static BufferedImage image(int width, int height, int... bands) {
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      for (int y = 0; y < height; ++y) {
         for (int x = 0; x < width; ++x) {
            image.setRGB(x, y, bands[y * bands.length / height]);
         }
      }
      return image;
   }

   static void png(File file, BufferedImage image) throws IOException {
      file.getParentFile().mkdirs();
      ImageIO.write(image, "png", file);
   }

   /** A sprite read as the atlas reads one: the image from the pack and its animation metadata. */
   static Sprite sprite(ResourceManager manager, String name) throws IOException {
      ResourceEntry resource = manager.getResource(new NamespacedId("textures/" + name + ".png"));
      Sprite sprite = Sprite.create(new NamespacedId(name));
      try (InputStream in = resource.getInputStream()) {
         sprite.load(new BufferedImage[] {ImageIO.read(in)}, (AnimationMetadata) resource.getMetadata("animation"));
      }
      return sprite;
   }

   static AnimationMetadata animation(String json) {
      return MetaTexture.createCodecs().readEntry("animation", new JsonParser().parse("{\"animation\": " + json + "}").getAsJsonObject());
   }

   /**
    * Sprites from a pack, one animated by its .mcmeta, are cut into frames and placed in the
    * atlas without overlap; each learns its place as texture coordinates.
    */
   @Test
   public void packSpritesAreCutAndStitched() throws IOException {
      File dir = this.temp.newFolder("pack");
      png(new File(dir, "assets/minecraft/textures/blocks/water.png"), image(16, 48, 0xFF0000FF, 0xFF00FF00, 0xFFFF0000));
      ResourcePackTest.write(new File(dir, "assets/minecraft/textures/blocks/water.png.mcmeta"),
            "{\"animation\": {\"frametime\": 2, \"frames\": [2, {\"index\": 0, \"frametime\": 5}, 1]}}");
      png(new File(dir, "assets/minecraft/textures/blocks/stone.png"), image(16, 16, 0xFF808080));
      png(new File(dir, "assets/minecraft/textures/blocks/big.png"), image(32, 32, 0xFF202020));
      png(new File(dir, "assets/minecraft/textures/items/small.png"), image(8, 8, 0xFFFFFFFF));
      RoutingResourceManager manager = new RoutingResourceManager(MetaTexture.createCodecs());
      manager.addPacks(Lists.newArrayList(new FolderResourcePack(dir)));

      Sprite water = sprite(manager, "blocks/water");
      assertEquals(16, water.getIconWidth());
      assertEquals(16, water.getIconHeight());
      assertEquals(3, water.getFrameCount());
      assertEquals(0xFFFF0000, water.getFrame(2)[0][0]);
      assertEquals(0xFF00FF00, water.getFrame(1)[0][255]);
      assertTrue(water.hasAnimation());
      AnimationMetadata animation = water.getAnimation();
      assertEquals(2, animation.getFrameIndex(0));
      assertEquals(2, animation.getFrameTime(0));
      assertEquals(5, animation.getFrameTime(1));
      Sprite stone = sprite(manager, "blocks/stone");
      assertFalse(stone.hasAnimation());
      assertEquals(1, stone.getFrameCount());

      List<Sprite> sprites = Lists.newArrayList(water, stone, sprite(manager, "blocks/big"), sprite(manager, "items/small"));
      TexturePacker packer = new TexturePacker(256, 256, true, 0, 0);
      for (Sprite sprite : sprites) {
         packer.addSprite(sprite);
      }
      packer.stitch();
      List<Sprite> placed = packer.getStitchedSprites();
      assertEquals(4, placed.size());
      assertTrue(placed.containsAll(sprites));
      int width = packer.getWidth();
      int height = packer.getHeight();
      assertTrue(TextureUtil2.isPowerOfTwo(width) && TextureUtil2.isPowerOfTwo(height));
      assertTrue(width * height >= 16 * 16 * 2 + 32 * 32 + 8 * 8);
      for (Sprite a : placed) {
         assertTrue(a.getOriginX() >= 0 && a.getOriginX() + a.getIconWidth() <= width);
         assertTrue(a.getOriginY() >= 0 && a.getOriginY() + a.getIconHeight() <= height);
         assertEquals((float) a.getOriginX() / width, a.getMinU(), 0.001F);
         assertEquals((float) (a.getOriginY() + a.getIconHeight()) / height, a.getMaxV(), 0.001F);
         for (Sprite b : placed) {
            boolean apart = a.getOriginX() + a.getIconWidth() <= b.getOriginX() || b.getOriginX() + b.getIconWidth() <= a.getOriginX()
                  || a.getOriginY() + a.getIconHeight() <= b.getOriginY() || b.getOriginY() + b.getIconHeight() <= a.getOriginY();
            assertTrue(a + " overlaps " + b, a == b || apart);
         }
      }
   }

   /** Sprites that the largest atlas cannot hold stop the stitching. */
   @Test
   public void atlasTooSmallFails() {
      TexturePacker packer = new TexturePacker(32, 32, true, 0, 0);
      for (int i = 0; i < 5; ++i) {
         Sprite sprite = Sprite.create(new NamespacedId("blocks/s" + i));
         sprite.load(new BufferedImage[] {image(16, 16, 0xFF000000 | i)}, null);
         packer.addSprite(sprite);
      }
      try {
         packer.stitch();
         fail();
      } catch (StitchException expected) {
         // five 16x16 sprites do not fit in 32x32
      }
   }

   /** The animation section: defaults, frames given as indices or objects, and refused values. */
   @Test
   public void animationMetadataRules() {
      AnimationMetadata plain = animation("{}");
      assertEquals(1, plain.getDefaultFrameTime());
      assertEquals(0, plain.getFrameCount());
      assertEquals(-1, plain.getWidth());
      assertFalse(plain.isInterpolated());
      AnimationMetadata full = animation("{\"frametime\": 4, \"width\": 8, \"height\": 16, \"interpolate\": true,"
            + " \"frames\": [3, {\"index\": 1}, {\"index\": 3, \"frametime\": 7}]}");
      assertEquals(3, full.getFrameCount());
      assertEquals(4, full.getFrameTime(1));
      assertEquals(7, full.getFrameTime(2));
      assertEquals(2, full.getFrameIndices().size());
      assertEquals(8, full.getWidth());
      assertEquals(16, full.getHeight());
      assertTrue(full.isInterpolated());
      assertNull(MetaTexture.createCodecs().readEntry("animation", new JsonObject()));

      String[] bad = {"{\"frametime\": 0}", "{\"width\": 0}", "{\"height\": -2}", "{\"frames\": 3}",
         "{\"frames\": [{\"index\": -1}]}", "{\"frames\": [{\"frametime\": 2}]}", "{\"frames\": [{\"index\": 0, \"frametime\": 0}]}"};
      for (String json : bad) {
         try {
            animation(json);
            fail("read " + json);
         } catch (IllegalArgumentException | JsonParseException expected) {
            // refused
         }
      }
   }

   /** A sprite image must be square, or a strip of square frames; animation frames must exist. */
   @Test
   public void spriteImagesMustFit() {
      Object[][] bad = {
         {image(16, 32, 0xFF000000), null},
         {image(16, 32, 0xFF000000), animation("{\"frames\": [2]}")},
      };
      for (Object[] args : bad) {
         try {
            Sprite.create(new NamespacedId("blocks/bad")).load(new BufferedImage[] {(BufferedImage) args[0]}, (AnimationMetadata) args[1]);
            fail();
         } catch (RuntimeException expected) {
            // refused
         }
      }
      try {
         Sprite.create(new NamespacedId("blocks/bad")).load(new BufferedImage[] {image(16, 16, 0xFF000000), image(4, 4, 0xFF000000)}, null);
         fail();
      } catch (RuntimeException expected) {
         // a mipmap level must be half the level above
      }
   }

   /** Image helpers the atlas uses: size without decoding, and scaling up to a power of two. */
   @Test
   public void imageHelpers() throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(image(24, 40, 0xFF123456), "png", out);
      assertEquals(new Dimension(24, 40), TextureUtil2.readImageSize(new ByteArrayInputStream(out.toByteArray()), "png"));
      BufferedImage scaled = TextureUtil2.scaleToPowerOfTwo(image(24, 48, 0xFF123456), 16);
      assertEquals(32, scaled.getWidth());
      assertEquals(64, scaled.getHeight());
      BufferedImage square = image(16, 16, 0xFF123456);
      assertSame(square, TextureUtil2.scaleToPowerOfTwo(square, 8));
      assertEquals(64, TextureUtil2.scaleToPowerOfTwo(square, 64).getWidth());
      assertTrue(TextureUtil2.isPowerOfTwo(64));
      assertFalse(TextureUtil2.isPowerOfTwo(48));
   }
}
