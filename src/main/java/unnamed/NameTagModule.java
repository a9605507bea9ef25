/*
 * Declares a module with four boolean visibility settings under a header element that is not
 * stored. It is switched on at construction, and isVisible reports that selection.
 */
package unnamed;

public class NameTagModule extends GameEntry
{
    public final ElementBuilder showHudSetting;
    public final ElementBuilder showChatSetting;
    public final ElementBuilder showTabSetting;
    public final ElementBuilder showScoreboardSetting;

    public NameTagModule() {
        super(StringPool.strings[0x2bfd & 0x27f7 & (0x15f9 & 0x379d)], 0x31ee & 0x4e0f);
        new ElementBuilder(this, StringPool.strings[~0x6c6c & ~0x6468 & (0x4196 & ~0x1a45)]);
        // Defaults: chat and scoreboard start false; tab and HUD start true.
        this.showChatSetting = new ElementBuilder(this, StringPool.strings[0x27fb & ~0x6c20 & (~0x3a2c & ~0x686c)]).setBoolean((~0x2d57 & 0x502) != 0);
        this.showTabSetting = new ElementBuilder(this, StringPool.strings[0x57dc & ~0x366b & (0x2bd4 & 0x2ff6)]).setBoolean((0x7001 & 0x659) != 0);
        this.showScoreboardSetting = new ElementBuilder(this, ErrorStrings.strings[0x17dd & 0x7ff & (0x1f96 & 0x1bde)]).setBoolean((~0x7f7f & 0x1829) != 0);
        this.showHudSetting = new ElementBuilder(this, StringPool.strings[0x5df5 & ~0x7248 & (0x259f & 0x11bd)]).setBoolean((1 & 0x28d1) != 0);
        this.setSelected((0x801 & ~0x1adc) != 0);
    }

    public boolean isVisible() {
        return this.isSelected();
    }
}
