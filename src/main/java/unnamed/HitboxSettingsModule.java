/*
 * Keeps a settings entry's selected flag in step with ItemListPanel's enabled flag in both
 * directions: setSelected pushes the value to the panel, and onUpdate pulls it back when the panel
 * changed on its own. The constructor calls init, which builds a tab selector whose three options
 * line up by position with tabs, plus one toggle group per entity category for rendererFor to
 * choose from.
 */
package unnamed;

public class HitboxSettingsModule extends GameEntry {
    private ToggleGroup playerRenderer;
    private ToggleGroup slotRenderer;
    private ToggleGroup fallbackRenderer;
    private ElementBuilder tabLookup;
    private ToggleGroup worldRenderer;
    private ToggleGroup particleRenderer;
    private Size[] tabs;

    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);
        ItemListPanel.getInstance().setEnabled(selected);
    }

    @Override
    public void onUpdate() {
        final boolean selected = ItemListPanel.getInstance().isEnabled();
        if (this.isSelected() && !selected) {
            // Uses super.setSelected so the override does not write the value back to the panel;
            // each branch copies the panel's state.
            super.setSelected((0x12c4 & 0x420) != 0);
        } else if (!this.isSelected() && selected) {
            super.setSelected((1 & ~0x3cae) != 0);
        }
    }

    public Size getActiveTab() {
        // An int value outside 0 to 2 throws ArrayIndexOutOfBoundsException, since tabs has three
        // entries.
        return this.tabs[this.tabLookup.getIntValue()];
    }

    public HitboxSettingsModule() {
        super(StringPool.strings[0x327f & 0x36bf & (0x6bbf & 0xb3f)], 0x146e & 0xa0e);
        this.init(this);
    }

    /**
     * Checks run in order, so an entity matching several types gets the first group; any other
     * entity gets fallbackRenderer.
     */
    public ToggleGroup rendererFor(Entity entity) {
        if (entity instanceof PlayerEntity) {
            return this.playerRenderer;
        }
        if (entity instanceof ItemEntity) {
            return this.worldRenderer;
        }
        if (entity instanceof PositionSetter) {
            return this.particleRenderer;
        }
        if (entity instanceof ExperienceOrb) {
            return this.slotRenderer;
        }
        return this.fallbackRenderer;
    }

    protected void init(GameEntry gameEntry) {
        new ElementBuilder(gameEntry, StringPool.strings[0x724d & ~0x491a & (0x527b & ~0x1c17)]);
        this.tabLookup = new ElementBuilder(this, StringPool.strings[~0x7cbe & 0xf53 & (~0x5994 & ~0x5d94)]).setNumber(0x700 & 0x5890).setStrings(new String[]{StringPool.strings[~0x1c38 & 0x6a57 & (0x174a & 0x1bfb)], StringPool.strings[0x2c7 & ~0x6934 & (0x46f7 & 0x5373)], StringPool.strings[~0x2598 & 0x52ff & (0x2b4c & 0x3d4)]});
        this.tabs = new Size[]{Size.MEDIUM, Size.SMALL, Size.LARGE};
        this.playerRenderer = new ToggleGroup(gameEntry, StringTableE.strings[0xb5f & ~0x7c91 & (0x2b6e & ~0x7c00)]);
        this.worldRenderer = new ToggleGroup(gameEntry, StringTable5.strings[0x24f6 & 0x10f2 & (0x79f7 & 0x68f6)]);
        this.particleRenderer = new ToggleGroup(gameEntry, StringPool.strings[0x6e5d & ~0x70aa & (~0x2d98 & ~0x3512)]);
        this.fallbackRenderer = new ToggleGroup(gameEntry, FirstStringTable.strings[~0x601 & 0x7bfe & (0x2bf6 & 0x3f6)]);
        this.slotRenderer = new ToggleGroup(gameEntry, StringPool.strings[~0x5cb8 & ~0x2518 & (0x3f76 & 0x3b66)]);
    }
}
