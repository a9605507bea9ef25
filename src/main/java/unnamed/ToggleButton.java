package unnamed;

/** A boolean option of the options module, built like its other options. */
class ToggleButton extends ElementBuilder {
    ToggleButton(GameEntry outer, GameEntry owner, String key) {
        super(owner, key);
    }
}
