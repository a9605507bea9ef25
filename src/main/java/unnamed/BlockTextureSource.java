/*
 * Maps each state of its block to one of five fixed VariantKeys, chosen only by the value of
 * QuartzBlock.VARIANT.
 */
package unnamed;

class BlockTextureSource extends AbstractStateMapper {
    final BlockModelCache modelCache;

    BlockTextureSource(BlockModelCache blockModelCache) {
        this.modelCache = blockModelCache;
    }

    /**
     * Every other property is ignored, so states that differ only in those share a key. The three
     * LINES cases take the second part of the key from ErrorStrings, and any value not listed gets
     * the default key.
     */
    @Override
    protected VariantKey createVariant(BlockState state) {
        QuartzVariant faceType = state.getValue(QuartzBlock.VARIANT);
        switch (faceType) {
            case CHISELED: {
                return new VariantKey(Strings3.strings[0x37d & 0x32ed], Strings3.strings[0x1ef & 0x3def]);
            }
            case LINES_Y: {
                return new VariantKey(Strings3.strings[~0x6591 & 0x22ee], ErrorStrings.strings[~0x3c8d & 0xa53]);
            }
            case LINES_X: {
                return new VariantKey(Strings3.strings[~0x7c91 & 0x52ee], ErrorStrings.strings[0x4657 & ~0x7c84]);
            }
            case LINES_Z: {
                return new VariantKey(Strings3.strings[0x466e & 0x2aee], ErrorStrings.strings[0xe76 & 0x2255]);
            }
            default: {
                return new VariantKey(Strings3.strings[0x66ec & ~0x6592], Strings3.strings[0x1ef & 0x73ef]);
            }
        }
    }
}
