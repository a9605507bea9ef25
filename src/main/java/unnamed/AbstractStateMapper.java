package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

/**
 * A state mapper that names one variant per state; subclasses decide the name.
 */
public abstract class AbstractStateMapper implements StateMapper {
    protected Map<BlockState, VariantKey> mapStateModelLocations = Maps.newLinkedHashMap();

    /** Writes the values as "name=value" pairs joined by commas, or "normal" when there are none. */
    public String propertiesToString(Map<NamedItem<?>, Comparable<?>> values) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<NamedItem<?>, Comparable<?>>> iterator = values.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<NamedItem<?>, Comparable<?>> entry = iterator.next();
            if (builder.length() != 0) {
                builder.append(",");
            }
            NamedItem property = entry.getKey();
            builder.append(property.getName()).append("=").append(property.format(entry.getValue()));
        }
        return builder.length() == 0 ? "normal" : builder.toString();
    }

    @Override
    public Map<BlockState, VariantKey> putStateModelLocations(Block2 block) {
        for (BlockState state : block.getStateContainer().getStates()) {
            this.mapStateModelLocations.put(state, this.createVariant(state));
        }
        return this.mapStateModelLocations;
    }

    protected abstract VariantKey createVariant(BlockState state);
}
