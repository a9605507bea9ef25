package unnamed;

/**
 * Holds the GL name of a texture, generated on first use, and its last blur and mipmap filter.
 */
public abstract class AbstractTexture implements Texture {
    protected int glTextureId = -1;
    protected boolean blur;
    protected boolean mipmap;
    protected boolean lastBlur;
    protected boolean lastMipmap;
    public IntVec3 textureLocation;

    @Override
    public void updateFilter(boolean blur, boolean mipmap) {
        this.lastBlur = this.blur;
        this.lastMipmap = this.mipmap;
        this.blur = blur;
        this.mipmap = mipmap;
        TextureUtil3.setTextureFilter(blur, mipmap);
    }

    @Override
    public void reapplyFilter() {
        this.updateFilter(this.lastBlur, this.lastMipmap);
    }

    @Override
    public int getGlTextureId() {
        if (this.glTextureId == -1) {
            this.glTextureId = GlState.genTextures();
        }
        return this.glTextureId;
    }

    @Override
    public IntVec3 getTextureLocation() {
        return TextureUploader.getTextureSet(this);
    }

    public void deleteGlTexture() {
        TextureUploader.releaseTexture(this, this.glTextureId);
        if (this.glTextureId != -1) {
            GlState.deleteTexture(this.glTextureId);
            this.glTextureId = -1;
        }
    }

    public void releaseTexture() {
        this.deleteGlTexture();
    }
}
