/*
 * Defines a GameEntry subclass whose constructor records itself in the static instance field and
 * builds a group of ElementBuilder settings, each bound to this entry and labelled with a string
 * from the ErrorStrings table. Boolean settings get their default through setBoolean. The numeric
 * settings get a starting value through setValue and three more arguments through setInts or
 * setFloats. The fields hold settings only after construction, so any code reading them must run
 * after an AnimationModule has been built.
 */
package unnamed;

public class AnimationModule extends GameEntry
{
    public final ElementBuilder vsync;
    public final ElementBuilder showFps;

    /**
     * Static and not final, so it is null until the first AnimationModule is constructed.
     */
    public static AnimationModule instance;
    public final ElementBuilder smoothLighting;
    public final ElementBuilder gamma;
    public final ElementBuilder renderDistance;

    public AnimationModule()
    {
        super(ErrorStrings.strings[~0x7a0e & 11253 & (12721 & ~7174)], 9372 & 4688);
        // Each construction overwrites instance, so it always refers to the most recently built
        // AnimationModule.
        instance = this;
        this.enabled = (0x3d21 & 0x245) != 0;
        new ElementBuilder(this, ErrorStrings.strings[~0x3c06 & ~0x7006 & (17397 & 11703)]);
        this.vsync = new ElementBuilder(this, ErrorStrings.strings[0xdf3 & ~0x5249 & (~0x409 & ~0x5c0d)]).setBoolean((0x5967 & 0x211) != 0);
        this.renderDistance = new ElementBuilder(this, ErrorStrings.strings[~0x7c44 & ~0x5c44 & (25079 & ~14852)]).setValue(Integer.valueOf(0x6083 & ~0x7fa4)).setInts(0x6e1 & ~0x47f6, 0x460a & 0x88b, ~0x6f7e & 0x2673);
        this.showFps = new ElementBuilder(this, ErrorStrings.strings[31158 & 2998 & (~15434 & ~9226)]).setBoolean((0x2143 & 0x499) != 0);
        this.gamma = new ElementBuilder(this, ErrorStrings.strings[17845 & ~14344 & (15351 & 24565)]).setValue(Float.valueOf(0.8305085F * 10.234694F)).setFloats(4.931507F * 1.0138888F, 14.878049F * 0.6721311F, 0.09615385F * 5.2F);
        this.smoothLighting = new ElementBuilder(this, ErrorStrings.strings[~7689 & ~14409 & (0x3ff & 19390)]).setBoolean((~0x77fe & 0x4084) != 0);
        setSelected((0x1009 & 0xe05) != 0);
    }
}
