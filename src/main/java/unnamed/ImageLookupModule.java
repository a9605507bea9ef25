/*
 * A module entry with one boolean setting. It starts selected and exposes its most recently
 * constructed instance through a static field.
 */
package unnamed;

public class ImageLookupModule extends GameEntry {

    /**
     * Null until the first construction. Each new instance replaces the previous one.
     */
    public static ImageLookupModule instance = null;
    public final ElementBuilder enabledSetting;

    public ImageLookupModule() {
        super(r.q[~0x40 & 0x2f3e & (~0x7cc4 & ~0x3cc4)], 14);
        instance = this;
        new ElementBuilder(this, r.q[~0x3440 & 0x23bb & (~0x70c0 & ~0x2cc4)]);
        this.enabledSetting = new ElementBuilder(this, r.q[~0x6482 & ~0x6c82 & (0x277e & 0xf3e)]).setBoolean(true);
        this.setSelected(true);
    }

    /** Names are looked up for player-list entries while the module is on. */
    public boolean isLookupEnabled() {
        return this.isSelected();
    }
}
