package unnamed;

import java.io.IOException;

public class LanguageReloadListener implements ResourceReloadListener {
   private static final ResourceLocation RESOURCE_PATH = new ResourceLocation(KeyTableR.strings[0x1bd & ~0x6ec2]);

   @Override
   public void reload(ResourceManager resourceManager) {
      try {
         // keeps the handler valid for an IOException that is thrown without being declared
         if (false) {
            throw (IOException) null;
         }
         // If loading throws IOException, setColorMap is not called and the previous color map
         // stays.
         FoliageColorMap.setColorMap(TextureUtil3.loadPixels(resourceManager, RESOURCE_PATH));
      } catch (IOException e) {
      }

   }
}
