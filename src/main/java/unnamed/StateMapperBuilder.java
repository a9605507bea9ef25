package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds a block's state-to-model mapping: the model is named after one property's value (or the
 * block), plus a suffix, and the variant lists the remaining properties except the ignored ones.
 */
public class StateMapperBuilder {
    private NamedItem<?> property;
    private String suffix;
    private final List<NamedItem<?>> ignored = Lists.newArrayList();

    public StateMapperBuilder setProperty(NamedItem<?> property) {
        this.property = property;
        return this;
    }

    public StateMapperBuilder setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public StateMapperBuilder ignore(NamedItem<?>... properties) {
        Collections.addAll(this.ignored, properties);
        return this;
    }

    public AbstractStateMapper build() {
        return new Mapper(this.property, this.suffix, Lists.newArrayList(this.ignored));
    }

    private static final class Mapper extends AbstractStateMapper {
        private final NamedItem<?> property;
        private final String suffix;
        private final List<NamedItem<?>> ignored;

        private Mapper(NamedItem<?> property, String suffix, List<NamedItem<?>> ignored) {
            this.property = property;
            this.suffix = suffix;
            this.ignored = ignored;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        protected VariantKey createVariant(BlockState state) {
            Map<NamedItem<?>, Comparable<?>> values = (Map) Maps.newLinkedHashMap(state.getValues());
            String name = this.property == null ? String.valueOf(Block2.REGISTRY.getKey(state.getBlock())) : ((NamedItem)this.property).format((Comparable)values.remove(this.property));
            if (this.suffix != null) {
                name = name + this.suffix;
            }
            for (NamedItem<?> ignoredProperty : this.ignored) {
                values.remove(ignoredProperty);
            }
            return new VariantKey(name, this.propertiesToString(values));
        }
    }
}
