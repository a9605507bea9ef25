/*
 * A selectable game entry that keeps itself as the shared instance and refreshes the overlay on
 * each selection change while a session is active.
 */
package unnamed;

public class FullBrightModule extends GameEntry
{
    public static FullBrightModule instance;

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        if(game.activeSession != null)
            game.overlay.refresh();
    }

    public FullBrightModule()
    {
        super(StringTable5.strings[0xc6f & ~0x1f30 & (~0x58a1 & 0x355f)],
                0x420e & ~0x4750);
        instance = this;
    }
}
