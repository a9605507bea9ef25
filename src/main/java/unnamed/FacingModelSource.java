/*
 * Keys a state by its color and active flag alone. The color's name plus a fixed StringTableE
 * suffix is the first part, and one of two fixed strings, chosen by AbstractColoredBlock.ACTIVE,
 * is the second.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class FacingModelSource extends AbstractStateMapper {
    final BlockModelCache modelCache;

    FacingModelSource(BlockModelCache blockModelCache) {
        this.modelCache = blockModelCache;
    }

    /**
     * The values are copied into a map only so the color can be removed from it. No other property
     * reaches the key.
     */
    @Override
    protected VariantKey createVariant(BlockState state) {
        Map<NamedItem<?>, Comparable<?>> map = Maps.newLinkedHashMap((Map) state.getValues());
        String string = AbstractColoredBlock.COLOR.getName((ColorVariant)map.remove(AbstractColoredBlock.COLOR));
        map.remove(AbstractTypedBlock.ACTIVE);
        String string2 = state.getValue(AbstractColoredBlock.ACTIVE) != false ? StringTable5.strings[~0x6c5e & 0xda9] : Strings3.strings[0x9ff & 0x45ef];
        return new VariantKey(string + StringTableE.strings[0x5065 & ~0x7f89], string2);
    }
}
