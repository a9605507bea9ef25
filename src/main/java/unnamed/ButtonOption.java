/*
 * Option that PagedOptionsList shows as a centered label text block.
 */
package unnamed;

public class ButtonOption extends OptionBase {
    public ButtonOption(int key, String label, boolean enabled) {
        super(key, label, enabled);
    }
}
