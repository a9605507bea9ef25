/*
 * Holds the player-list options: six toggles that all start on, a colour value, and a four-way
 * mode choice that starts at index 0. The constructor registers them in a fixed order, with
 * unassigned builders in between. The module starts selected, so isVisible reports true until it
 * is deselected.
 */
package unnamed;

public class PlayerListModule extends GameEntry {
    public final ElementBuilder modeSetting;
    public final ElementBuilder toggleOne;
    public final ElementBuilder toggleTwo;
    public final ElementBuilder toggleThree;
    public final ElementBuilder toggleFour;
    public final ElementBuilder toggleFive;
    public final ElementBuilder toggleSix;
    public final ElementBuilder sliderOne;
    // The name the player list reads the background colour by.
    public final ElementBuilder colorSetting;

    public PlayerListModule() {
        super(t.q[0x1fac & ~0x4473 & (~0x3c23 & 0x439c)], 14);
        new ElementBuilder(this, t.q[0x4bbd & 0x439f & (~0x7070 & ~0x7012)]);
        this.toggleThree = new ElementBuilder(this, t.q[~0x4461 & ~0x4041 & (0x3af & 0x4bcf)]).setBoolean(true);
        // An int pair starting at 0x80000000 and 0. The same object is exposed again as
        // colorSetting.
        this.sliderOne = new ElementBuilder(this, t.q[0x1fbf & 0xbcf & (0x77af & 0x5baf)]).setIntPair(0x80000000, 0);

        new ElementBuilder(this, q.q[~0x4840 & ~0x6824 & (~0xc44 & 0xfbf)]);

        this.toggleFour = new ElementBuilder(this, t.q[0x27b1 & ~0x186d & (~0x7449 & ~0x7441)]).setBoolean(true);
        this.toggleSix = new ElementBuilder(this, t.q[0x4fdf & 0xfdf & (0x2fb1 & ~0x5c48)]).setBoolean(true);
        this.toggleFive = new ElementBuilder(this, t.q[~0x469 & ~0x3869 & (~0x482c & 0x33d7)]).setBoolean(true);

        new ElementBuilder(this, t.q[0x43f3 & 0xff7 & (~0x484c & 0x37db)]);

        this.toggleOne = new ElementBuilder(this, t.q[0x5fd7 & ~0x7820 & (~0x1409 & ~0x1c63)]).setBoolean(true);

        new ElementBuilder(this, w.q[~0x6f2a & ~0x6138 & (~0x4512 & 0xafd)]);

        ElementBuilder modeSetting = new ElementBuilder(this, t.q[0x33df & ~0x2c22 & (~0x5440 & ~0x1408)]).setNumber(0);

        this.modeSetting = modeSetting.setStrings(t.q[0x23d6 & 0x479e & (~0x2061 & ~0x1060)], t.q[0x3fdf & 0x57f7 & (0x4b9f & 0x4b9f)], t.q[0xfdd & 0x3df & (~0xc64 & ~0x1c45)], t.q[0x27bd & 0x7db & (~0x2860 & 0x5b9b)]);
        this.toggleTwo = new ElementBuilder(this, t.q[~0x4004 & ~0x4461 & (~0x1821 & 0x4fde)]).setBoolean(true);

        // An alias, not a second setting. Both fields refer to the same builder, so a change
        // through one is seen through the other.
        this.colorSetting = this.sliderOne;

        this.setSelected(true);
    }

    /**
     * Mirrors the selected state, not any of the toggles.
     */
    public boolean isVisible() {
        return this.isSelected();
    }
}
