/*
 * Immutable key, label and enabled flag shared by every option type; the key is the widget id and
 * lookup key in PagedOptionsList.
 */
package unnamed;

public class OptionBase {
    private final int key;
    private final String label;
    private final boolean enabled;
    
    public OptionBase(int key, String label, boolean enabled) {
        this.key = key;
        this.label = label;
        this.enabled = enabled;
    }
    
    public int getKey() {
        return key;
    }
    
    public boolean getEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }
}
