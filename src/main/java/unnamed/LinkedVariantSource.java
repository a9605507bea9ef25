/*
 * Uses the same mapping as LinkedPropertiesSource: registry name plus property string, with
 * StemBlock.AGE dropped whenever FACING is anything but UP.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

class LinkedVariantSource extends AbstractStateMapper {
    final BlockModelCache modelCache;

    /**
     * Removing AGE from the copy rather than the state keeps the state intact. With FACING UP,
     * each AGE value gets its own key.
     */
    @Override
    protected VariantKey createVariant(BlockState state) {
        Map<NamedItem<?>, Comparable<?>> map = Maps.newLinkedHashMap((Map) state.getValues());
        if (state.getValue(StemBlock.FACING) != Direction.UP) {
            map.remove(StemBlock.AGE);
        }
        return new VariantKey(Block2.REGISTRY.nameOf(state.getBlock()), this.propertiesToString(map));
    }

    LinkedVariantSource(BlockModelCache blockModelCache) {
        this.modelCache = blockModelCache;
    }
}
