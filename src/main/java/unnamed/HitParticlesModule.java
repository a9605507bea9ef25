/*
 * Declares a module with two boolean toggles and two numeric settings, all built in the
 * constructor under a header element that is not stored. isEnabled reports the module's selection.
 * The two enchantment fields expose the toggles under second names for code that reads them.
 */
package unnamed;

public class HitParticlesModule extends GameEntry
{
    public final ElementBuilder compactSetting;
    public final ElementBuilder scaleSetting;
    public final ElementBuilder opacitySetting;
    public final ElementBuilder roundSetting;
    // The names the particle code reads the two toggles by: always show crits, always show sharpness.
    public final ElementBuilder enchantmentSettings;
    public final ElementBuilder enchantmentSettings2;

    public HitParticlesModule() {
        super(StringTable3.strings[0x1fbf & ~0x6040 & (~0x7e90 & ~0x7e80)], 0xe8f & 0x515e);
        new ElementBuilder(this, StringTable3.strings[~0x5ccb & 0x31fc & (0x1f3a & 0x4b77)]);
        // Both toggles start false; the opacity and scale settings below both start at 1.
        this.roundSetting = new ElementBuilder(this, StringTable3.strings[0x753f & ~0x3e8a & (~0x7646 & ~0x3480)]).setBoolean((0x1001 & 0x200e) != 0);
        this.compactSetting = new ElementBuilder(this, StringTable3.strings[~0x4640 & ~0x2048 & (0x3333 & ~0x1689)]).setBoolean((~0x1a5d & 0x240) != 0);
        this.opacitySetting = new ElementBuilder(this, StringTable3.strings[0x7d3b & 0x15b7 & (~0x70c8 & 0x13f7)]).setNumber(Integer.valueOf(~0x533e & 0x1101)).setInts(0x1215 & 0x29e1, ~0x7fab & 0x594, 0x2401 & 0x821);
        this.scaleSetting = new ElementBuilder(this, StringTable3.strings[0x31f4 & ~0x40b & (0x4bbc & ~0x2489)]).setNumber(Integer.valueOf(0x2a49 & 0x1105)).setInts(~0x757e & 0x2105, 0x41d4 & ~0x7dcb, 0x27 & 0x1491);
        // These are aliases, not copies. enchantmentSettings and roundSetting are the same object,
        // as are enchantmentSettings2 and compactSetting, so a change made through either name
        // shows through the other.
        this.enchantmentSettings = this.roundSetting;
        this.enchantmentSettings2 = this.compactSetting;
    }

    public boolean isEnabled() {
        return this.isSelected();
    }
}
