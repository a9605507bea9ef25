package unnamed;

import java.io.IOException;

public class SoundReloadListener implements ResourceReloadListener {
   private static final ResourceLocation RESOURCE_PATH = new ResourceLocation(StringTableO.strings[~0x7fc1 & 0x40fe]);

   @Override
   public void reload(ResourceManager resourceManager) {
      try {
         // keeps the handler valid for an IOException that is thrown without being declared
         if (false) {
            throw (IOException) null;
         }
         // If loading throws IOException, setColorMap is not called and the previous color map
         // stays.
         GrassColorMap.setColorMap(TextureUtil3.loadPixels(resourceManager, RESOURCE_PATH));
      } catch (IOException e) {
      }

   }
}
