/*
 * Keys a state by AbstractTypedBlock.VARIANT and the active flag. The variant's name plus a fixed
 * StringTableE suffix is the first part, and one of two fixed strings, chosen by
 * AbstractTypedBlock.ACTIVE, is the second.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class OrientedModelSource extends AbstractStateMapper {
    final BlockModelCache modelCache;

    OrientedModelSource(BlockModelCache blockModelCache) {
        this.modelCache = blockModelCache;
    }

    /**
     * Only the variant and the active flag affect the key, because the copied map is never turned
     * into a string.
     */
    @Override
    protected VariantKey createVariant(BlockState state) {
        Map<NamedItem<?>, Comparable<?>> map = Maps.newLinkedHashMap((Map) state.getValues());
        String string = AbstractTypedBlock.VARIANT.getName((TypedVariant)map.remove(AbstractTypedBlock.VARIANT));
        map.remove(AbstractTypedBlock.ACTIVE);
        String string2 = state.getValue(AbstractTypedBlock.ACTIVE) != false ? StringTable5.strings[~0x7e16 & 0x9a1] : Strings3.strings[0x1ff & ~0x2810];
        return new VariantKey(string + StringTableE.strings[0x1264 & 0x574], string2);
    }
}
