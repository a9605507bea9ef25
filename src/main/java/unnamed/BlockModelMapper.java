package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Which state mapper each block uses; blocks without one get a variant per state named after the
 * block and its property values, and ignored blocks (drawn some other way) get none.
 */
public class BlockModelMapper {
    private final Map<Block2, StateMapper> mappers = Maps.newIdentityHashMap();
    private final Set<Block2> ignored = Sets.newIdentityHashSet();

    public void setMapper(Block2 block, StateMapper mapper) {
        this.mappers.put(block, mapper);
    }

    public void ignore(Block2... blocks) {
        Collections.addAll(this.ignored, blocks);
    }

    /** Every state of every registered block that is not ignored, with its variant. */
    public Map<BlockState, VariantKey> buildMappings() {
        IdentityHashMap<BlockState, VariantKey> mappings = Maps.newIdentityHashMap();
        for (Block2 block : Block2.REGISTRY) {
            if (!this.ignored.contains(block)) {
                StateMapper mapper = this.mappers.get(block);
                if (mapper == null) {
                    mapper = new AbstractStateMapper() {
                        @Override
                        protected VariantKey createVariant(BlockState state) {
                            return new VariantKey(Block2.REGISTRY.nameOf(state.getBlock()), this.propertiesToString((Map) state.getValues()));
                        }
                    };
                }
                mappings.putAll(mapper.putStateModelLocations(block));
            }
        }
        return mappings;
    }

    /** The same mappings, read by the model loader for the variants it must load. */
    public Map<BlockState, VariantKey> getVariantKeyMap() {
        return this.buildMappings();
    }
}
