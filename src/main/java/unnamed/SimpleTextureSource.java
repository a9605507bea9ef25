/*
 * Gives every state of its block the same fixed VariantKey, whatever its property values.
 */
package unnamed;

class SimpleTextureSource extends AbstractStateMapper {
    final BlockModelCache modelCache;

    SimpleTextureSource(BlockModelCache blockModelCache) {
        this.modelCache = blockModelCache;
    }

    @Override
    protected VariantKey createVariant(BlockState state) {
        return new VariantKey(Strings3.strings[0x3ac & 0x462c], Strings3.strings[0x1ef & 0xbff]);
    }
}
