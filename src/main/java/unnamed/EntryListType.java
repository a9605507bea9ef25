package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;StoreEntry&gt;, so a JSON store file reads back as its entries.
 */
class EntryListType implements ParameterizedType {
    @Override
    public Type[] getActualTypeArguments() {
        return new Type[] {StoreEntry.class};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
