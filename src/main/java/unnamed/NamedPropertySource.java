/*
 * Keys each state by the name of its TypedBlock.type value, with the other properties as the
 * variant string.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class NamedPropertySource extends AbstractStateMapper {
    final BlockModelCache modelCache;

    NamedPropertySource(BlockModelCache blockModelCache) {
        this.modelCache = blockModelCache;
    }

    /**
     * type is removed so it does not appear in the string again, while the check below reads it
     * from the state. connected is kept only for DirtType.ENABLED, so all other types share one
     * key across connected values.
     */
    @Override
    protected VariantKey createVariant(BlockState state) {
        Map<NamedItem<?>, Comparable<?>> map = Maps.newLinkedHashMap((Map) state.getValues());
        String string = TypedBlock.type.getName((DirtType)map.remove(TypedBlock.type));
        if (DirtType.ENABLED != state.getValue(TypedBlock.type)) {
            map.remove(TypedBlock.connected);
        }
        return new VariantKey(string, this.propertiesToString(map));
    }
}
