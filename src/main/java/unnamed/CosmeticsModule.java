/*
 * Builds a module with nine option elements. Each element is made from a looked-up label string
 * and switched on with setBoolean(true), and the module itself is marked selected at the end of
 * the constructor. The elements are public final fields that other code can read. showFps reports
 * the module's own selection state, not the state of any single element.
 */
package unnamed;

public class CosmeticsModule extends GameEntry {

    public final ElementBuilder optionsButton;

    public final ElementBuilder quitButton;

    public final ElementBuilder musicButton;

    public final ElementBuilder soundButton;

    public final ElementBuilder fullscreenButton;

    public final ElementBuilder vsyncButton;

    public final ElementBuilder difficultyButton;

    public final ElementBuilder sliderButton;

    public final ElementBuilder languageButton;

    public CosmeticsModule() {

        super(t.q[0x7272 & ~0x1dc5 & (0x137f & 0x673)], 14);
        new ElementBuilder(this, t.q[~0x694c & 0x737 & (~0x5d08 & ~0x5d8c)]);
        // This is the only element built as a ToggleButton. It is given this module twice, as
        // owner and as second argument.
        this.sliderButton = new ToggleButton(this, this, t.q[0x5bf5 & ~0x740b & (~0xdc8 & 0x77b6)]).setBoolean(true);
        this.difficultyButton = new ElementBuilder(this, t.q[0x6bb5 & 0x7af5 & (0x637 & ~0x758a)]).setBoolean(true);
        this.soundButton = new ElementBuilder(this, t.q[~0x1049 & 0x6fb6 & (~0x6d88 & ~0x7c89)]).setBoolean(true);
        this.musicButton = new ElementBuilder(this, t.q[~0x10c8 & ~0x948 & (0x27f & 0x133f)]).setBoolean(true);
        this.fullscreenButton = new ElementBuilder(this, q.q[0x39fb & ~0x2205 & (0x477b & ~0x4a81)]).setBoolean(true);
        this.vsyncButton = new ElementBuilder(this, t.q[~0x2c80 & ~0x3902 & (0x7ebc & 0x2eb8)]).setBoolean(true);
        this.optionsButton = new ElementBuilder(this, t.q[~0x68c6 & ~0x79c6 & (0x4b3b & 0x23b9)]).setBoolean(true);
        this.languageButton = new ElementBuilder(this, t.q[0x673b & 0x2a7e & (~0x4185 & ~0x2181)]).setBoolean(true);
        this.quitButton = new ElementBuilder(this, t.q[~0x7944 & 0x2bb & (0x767b & ~0x18c0)]).setBoolean(true);
        // This runs after every field is assigned, so the module is selected once construction
        // finishes.
        this.setSelected(true);
    }

    /** Whether the decoration layers are drawn: while the module is on. */
    public boolean showFps() {
        return this.isSelected();
    }
}
