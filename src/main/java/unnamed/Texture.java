package unnamed;

import java.io.IOException;

/**
 * A GL texture the texture manager can load, bind and refilter.
 */
public interface Texture {
    void updateFilter(boolean blur, boolean mipmap);

    void reapplyFilter();

    void loadTexture(ResourceManager resourceManager) throws IOException;

    int getGlTextureId();

    IntVec3 getTextureLocation();

    default void setBlurMipmap(boolean blur, boolean mipmap) {
        this.updateFilter(blur, mipmap);
    }

    default void restoreLastBlurMipmap() {
        this.reapplyFilter();
    }
}
