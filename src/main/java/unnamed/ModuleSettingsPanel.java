/*
 * Builds a settings module of nine boolean toggles and one int-pair setting, split into two groups
 * by header elements that are not stored. The constructor stores the panel in the static instance
 * field, which therefore holds whichever panel was constructed last.
 */
package unnamed;

public class ModuleSettingsPanel extends GameEntry
{
    public final ElementBuilder fullbrightSetting;
    public static ModuleSettingsPanel instance;
    public final ElementBuilder skySetting;
    public final ElementBuilder particleSetting;
    public final ElementBuilder weatherSetting;
    public final ElementBuilder fogSetting;
    public final ElementBuilder smoothLightSetting;
    public final ElementBuilder nightVisionSetting;
    public final ElementBuilder lightingSetting;
    public final ElementBuilder fovSetting;
    public final ElementBuilder cloudSetting;

    public ModuleSettingsPanel() {
        super(StringTable5.strings[0x22bc & 0x23be & (~0x2c29 & ~0x286b)], ~0x7e6f & 0x3874);
        instance = this;
        // enabled starts true here.
        this.enabled = (0x60a7 & ~0x7bb6) != 0;
        new ElementBuilder(this, StringTable5.strings[~0x5d48 & ~0x5948 & (0x3ebf & 0x5ed4)]);
        // Defaults: fog, sky, fullbright, smooth lighting, weather and night vision start true;
        // particles, lighting and clouds start false.
        this.fogSetting = new ElementBuilder(this, StringTable5.strings[0x53df & ~0x2c6a & (~0x7d4a & 0x62b5)]).setBoolean((0x4801 & ~0x7bee) != 0);
        this.skySetting = new ElementBuilder(this, StringTable5.strings[~0x3949 & 0x42d6 & (~0x5400 & 0x6bff)]).setBoolean((0x881 & ~0x3be6) != 0);
        this.fullbrightSetting = new ElementBuilder(this, StringTable5.strings[0x53d7 & ~0x7800 & (~0x7d48 & ~0x1008)]).setBoolean((0x81 & 0x521) != 0);
        this.smoothLightSetting = new ElementBuilder(this, StringTable5.strings[~0x4d27 & ~0x4c05 & (~0x7140 & 0x4ebe)]).setBoolean((0x112b & 0x4e15) != 0);
        this.weatherSetting = new ElementBuilder(this, StringTable5.strings[0x5e99 & ~0x7126 & (~0x2c60 & 0x6bfd)]).setBoolean((~0x7e7a & 0x6421) != 0);
        this.particleSetting = new ElementBuilder(this, StringTable5.strings[0x479e & ~0x7d05 & (0x77bf & 0x57ba)]).setBoolean((0x4142 & ~0x7fea) != 0);
        this.lightingSetting = new ElementBuilder(this, StringTable5.strings[0x22ff & 0x3db & (~0x1864 & ~0x7960)]).setBoolean((~0x56ba & 0x5298) != 0);
        this.cloudSetting = new ElementBuilder(this, StringTable5.strings[0x2dc & 0x6adc & (~0x6163 & ~0x6563)]).setBoolean((0x2042 & 0x1680) != 0);
        this.nightVisionSetting = new ElementBuilder(this, StringTable5.strings[~0x6d02 & ~0x4c22 & (~0x3802 & 0x17bf)]).setBoolean((0x1481 & ~0x75ee) != 0);
        // The second unstored header; the int-pair setting after it is kept in fovSetting.
        new ElementBuilder(this, StringTable5.strings[0xbff & ~0x7460 & (0x5adf & ~0x4d61)]);
        this.fovSetting = new ElementBuilder(this, StringTable5.strings[0x46bf & 0x26ff & (~0xd40 & ~0x3d20)]).setIntPair(0xcdff130c & 0x7dff0012, ~0x7e0e & 0x2a02);
    }
}
