/*
 * Reloads one frame image from resources as a GL texture. It frees the old texture, reads the
 * image and passes it through TextureUtil.toPowerOfTwo, then uploads it by one of two paths
 * depending on DisplayManager.isSceneActive.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;

class ImageLoadTask extends ResourceTexture {
    final FrameSequence sequence;

    ImageLoadTask(FrameSequence sequence, NamespacedId frameLoc) {
        super(frameLoc);
        this.sequence = sequence;
    }

    @Override
    public void loadTexture(ResourceManager resourceManager) {
        try {
            deleteGlTexture();

            InputStream stream = null;

            try {

                stream = resourceManager.getResource(location).getInputStream();


                BufferedImage image = TextureUtil.toPowerOfTwo(TextureUtil3.readImage(stream));
                // Both blur and clamp evaluate to false.
                boolean blur = (0xd71 & ~0x1df9) != 0;
                boolean clamp = (0x8e0 & 0x3200) != 0;

                if (DisplayManager.isSceneActive()) {
                    TextureUploader.uploadImage(
                            getGlTextureId(),
                            image,
                            blur,
                            clamp,
                            resourceManager,
                            location
                            , getTextureLocation());
                } else {
                    TextureUtil3.uploadTextureMipmap(getGlTextureId(), image, blur, clamp);
                }
            } finally {
                // Closing in finally releases the stream even when reading or uploading fails; it
                // is still null only if getResource or getInputStream threw.
                if (stream != null) stream.close();

            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws the original throwable unchanged, so this outer throw is
            // never reached but lets the compiler see that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
