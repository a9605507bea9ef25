/*
 * Option shown as a text field whose input is checked by a string predicate; a null predicate
 * becomes one that accepts everything.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class FilteredOption extends OptionBase {
    private final Predicate<String> filter;
    
    public FilteredOption(int key, String label, boolean enabled, Predicate<String> filter) {
        super(key, label, enabled);
        this.filter = (Predicate) Objects.firstNonNull(filter, Predicates.alwaysTrue());
    }
    
    public Predicate<String> getFilter() {
        return filter;
    }
}
