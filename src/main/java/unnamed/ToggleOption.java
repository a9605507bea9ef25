/*
 * Option shown as a toggle button; checked sets the button's initial state.
 */
package unnamed;

public class ToggleOption extends OptionBase {
    public boolean getChecked() {
        return checked;
    }

    private final boolean checked;
    
    public ToggleOption(int key, String label, boolean enabled, boolean checked) {
        super(key, label, enabled);
    
        this.checked = checked;
    }
}
