/*
 * Takes the current frame from OpenGL, builds an image from it, writes it to a screenshot folder
 * under the game directory and reports the result in chat. capture may first re-render at a larger
 * size. It then reads the pixels and hands them to saveScreenshot, which builds the image, undoes
 * any resize and gets a free file name from nextScreenshotFile. pixelBuffer and pixelArray are
 * shared static scratch space, grown when needed and reused; a save run on a worker gets its own
 * copy of the pixels.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ScreenshotHelper {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Replaced in capture only when a frame needs more room than it has; it never shrinks.
    */
   private static IntBuffer pixelBuffer;
   private static int[] pixelArray;
   private static final DateFormat dateFormat = new SimpleDateFormat(StringTable5.strings[0x552a & 0x219a]);
   private static final File screenshotDir = new File(Minecraft.getInstance().gameDir, StringTable2.strings[~0x7dda & 0x71e7]);

   public static void capture(int width, int height, Framebuffer framebufferIn) {
      try {
         if (!screenshotDir.exists()) {
            screenshotDir.mkdir();
         }

         // The requested size, kept so saveScreenshot can resize the window back after a scaled
         // render.
         int height1 = height;
         int width1 = width;
         Minecraft minecraft = Minecraft.getInstance();
         boolean isScreenshotEnabled = minecraft.gameClient.getGameSettings().options.isEnabled();
         int guiScale = minecraft.window.guiScale;
         ScaledResolution screenshotScaler = new ScaledResolution(minecraft);
         int scaleFactor = screenshotScaler.getScale();
         int screenShotScale = minecraft.window.skinLayer;
         // A scaled render happens only with framebuffers on and a factor above 1. It multiplies
         // gui scale and window size by that factor and renders one frame into the framebuffer.
         // Example: 854x480 with factor 2 renders at 1708x960. The GL state pushed here is popped
         // in saveScreenshot.
         boolean useMinimap = GlCompat.isFramebufferEnabled() && screenShotScale > 1;
         if (useMinimap) {
            minecraft.window.guiScale = scaleFactor * screenShotScale;
            minecraft.resize(width * screenShotScale, height * screenShotScale);
            GlState.pushState();
            GlState.clear(16640);
            minecraft.getFramebuffer().bindFramebuffer(true);
            minecraft.gameRenderer.render(minecraft.timer.renderPartialTicks, System.nanoTime());
         }

         if (GlCompat.isFramebufferEnabled()) {
            // With a framebuffer the whole texture is read, and it can be larger than the window,
            // so its size replaces the passed size.
            width = framebufferIn.textureWidth;
            height = framebufferIn.textureHeight;
         }

         int i = width * height;
         // Buffer and array are replaced together whenever the frame has more pixels than the
         // buffer holds; a smaller frame reuses both.
         if (pixelBuffer == null || pixelBuffer.capacity() < i) {
            pixelBuffer = BufferUtils.createIntBuffer(i);
            pixelArray = new int[i];
         }

         // OpenGL pack and unpack alignment set to 1, so pixel rows are moved without padding.
         GL11.glPixelStorei(3333, 1);
         GL11.glPixelStorei(3317, 1);
         pixelBuffer.clear();
         if (GlCompat.isFramebufferEnabled()) {
            GlState.bindTexture(framebufferIn.textureId);
            GL11.glGetTexImage(3553, 0, 32993, 33639, pixelBuffer);
         } else {
            GL11.glReadPixels(0, 0, width, height, 32993, 33639, pixelBuffer);
         }

         pixelBuffer.get(pixelArray);
         TextureUtil3.flipRows(pixelArray, width, height);
         // Only the unscaled path goes to a worker, with a clone of the pixels, because the next
         // capture can overwrite the shared array. The scaled path saves on this thread, since
         // saveScreenshot must unbind, pop GL state and resize back there; the worker call passes
         // 0 sizes because it has no resize to undo.
         if (isScreenshotEnabled && !useMinimap) {
            final int width2 = width;
            final int height2 = height;
            final int[] pixels = pixelArray.clone();
            GameClient.getInstance().workers.submit(() -> {
               saveScreenshot(minecraft, pixels, width2, height2, 0, 0, framebufferIn, false, 0);
            });
         } else {
            saveScreenshot(minecraft, width, height, width1, height1, framebufferIn, useMinimap, guiScale);
         }
      } catch (Exception exception) {
         LOGGER.warn(StringTable2.strings[0x20fa & 0x23], exception);
         // Failures are both logged and shown in chat with the exception message.
         Minecraft.getInstance().ingameGui.getChatGui().printChatMessage(new FormattedText(StringTable2.strings[0x2f & 0x12b3], exception.getMessage()));
      }
   }

   /**
    * Date-stamped name; the first try has no counter and later tries append one until an unused
    * file is found.
    * The file is made here, so two saves on workers at once never take one name.
    */
   private static synchronized File nextScreenshotFile() throws java.io.IOException {
      String s = dateFormat.format(new Date());
      int i = 1;
      File file1;
      while (true) {
         file1 = new File(screenshotDir, s + (i == 1 ? Strings3.strings[0x1218 & 0x120] : StringTable5.strings[~0x7c40 & 0x7bf] + i) + Strings3.strings[0x640d & 0x180c]);
         if (file1.createNewFile()) {
            break;
         }

         ++i;
      }

      return file1;
   }

   public static void saveScreenshot(Minecraft gameClient, int width2, int height2, int width, int height, Framebuffer framebufferIn, boolean useMinimap, int restoreGuiScale) {
      // Reads the shared pixelArray, so it must run before another capture refills it.
      saveScreenshot(gameClient, pixelArray, width2, height2, width, height, framebufferIn, useMinimap, restoreGuiScale);
   }

   private static void saveScreenshot(Minecraft gameClient, int[] pixels, int width2, int height2, int width, int height, Framebuffer framebufferIn, boolean useMinimap, int restoreGuiScale) {
      try {
         BufferedImage bufferedimage;
         int i;
         if (GlCompat.isFramebufferEnabled()) {
            bufferedimage = new BufferedImage(framebufferIn.width, framebufferIn.height, 1);
            // The texture can be taller than the framebuffer; rows from j up are copied, and only
            // the first framebuffer-width columns of each. Example: texture height 1024,
            // framebuffer height 768 gives j = 256, so rows 256 to 1023 become image rows 0 to
            // 767.
            int j = framebufferIn.textureHeight - framebufferIn.height;

            for(i = j; i < framebufferIn.textureHeight; ++i) {
               for (int k = 0; k < framebufferIn.width; ++k) {
                  bufferedimage.setRGB(k, i - j, pixels[i * framebufferIn.textureWidth + k]);
               }
            }
         } else {
            // Here the array holds exactly width2 by height2 pixels, so one call copies it with a
            // row stride of width2.
            bufferedimage = new BufferedImage(width2, height2, 1);
            bufferedimage.setRGB(0, 0, width2, height2, pixels, 0, width2);
         }

         // Undoes capture's scaled render before the file is written, so a failed write still
         // leaves gui scale and window size restored; a failure while building the image skips it.
         if (useMinimap) {
            gameClient.getFramebuffer().unbindFramebuffer();
            GlState.popState();
            gameClient.window.guiScale = restoreGuiScale;
            gameClient.resize(width, height);
         }

         // The canonical file gives the name shown and the path the chat link opens.
         File file1 = nextScreenshotFile().getCanonicalFile();
         ImageIO.write(bufferedimage, StringPool.strings[~0x3cd5 & 0x266e], file1);
         TreeNode linkText = new TextNode(file1.getName());
         linkText.getValueType().setClickEvent(new RegistryKey(ClickAction.OPEN_FILE, file1.getAbsolutePath()));
         linkText.getValueType().setBold(Boolean.TRUE);
         gameClient.ingameGui.getChatGui().printChatMessage(new FormattedText(StringTable2.strings[0x44b4 & ~0x7eda], linkText));
      } catch (Exception exception) {
         LOGGER.warn(StringTable2.strings[0x4162 & 0x32a2], exception);
         gameClient.ingameGui.getChatGui().printChatMessage(new FormattedText(StringTable2.strings[0x33 & 0xb2b], exception.getMessage()));
      }

   }
}
