/*
 * Keys each state by its block's registry name and its remaining properties as a string.
 * StemBlock.AGE is dropped unless FACING is UP.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class LinkedPropertiesSource extends AbstractStateMapper {
    final BlockModelCache modelCache;

    LinkedPropertiesSource(BlockModelCache blockModelCache) {
        this.modelCache = blockModelCache;
    }

    /**
     * The linked copy keeps the state's property order for propertiesToString and leaves the state
     * itself untouched. For example, when FACING is NORTH, AGE is dropped, so every age shares one
     * key.
     */
    @Override
    protected VariantKey createVariant(BlockState state) {
        Map<NamedItem<?>, Comparable<?>> map = Maps.newLinkedHashMap((Map) state.getValues());
        if (state.getValue(StemBlock.FACING) != Direction.UP) {
            map.remove(StemBlock.AGE);
        }
        return new VariantKey(Block2.REGISTRY.nameOf(state.getBlock()), this.propertiesToString(map));
    }
}
