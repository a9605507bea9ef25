/*
 * Declares a toggleable module with three boolean settings, all starting false, created under a
 * header element that is not stored. The module is switched on at construction, and isEnabled
 * reports that selection.
 */
package unnamed;

public class FreeLookModule extends GameEntry
{
    public final ElementBuilder invertSetting;
    public final ElementBuilder animateSetting;
    public final ElementBuilder smoothSetting;

    public FreeLookModule() {
        super(StringTable5.strings[0x47ff & 0x3ffe & (0x37ff & 0x737e)], 0x96 & ~0x3ba9);
        // The result is not kept; any effect comes only from the ElementBuilder constructor
        // receiving this module.
        new ElementBuilder(this, StringTable5.strings[~0xc00 & ~0x7000 & (0x1f7f & 0x1f7f)]);
        this.invertSetting = new ElementBuilder(this, StringTable5.strings[0x1fca & 0x37e8 & (0x3b9f & 0x4386)]).setBoolean((0x16a1 & ~0x57fb) != 0);
        this.smoothSetting = new ElementBuilder(this, StringTable5.strings[~0x345e & 0x5fad & (~0x686e & 0x37cb)]).setBoolean((0x2020 & 0x1102) != 0);
        this.animateSetting = new ElementBuilder(this, StringTable5.strings[0x7b93 & 0x338a & (0x4bef & 0x3bef)]).setBoolean((0x1004 & ~0x729f) != 0);
        this.setSelected((0x7a5 & 0x1811) != 0);
    }

    public boolean isEnabled() {
        return this.isSelected();
    }
}
