/*
 * Base for named entries that register themselves with the client's module manager when built, and
 * carry a HUD position, a selected flag and a texture resource derived from the display name. The
 * display name is turned into a lower-case key that feeds both the resource path and the one-time
 * texture check in isLoaded; getEnumName makes an upper-case form of it. Position is stored as an
 * anchor plus an offset: getOffsetX/getOffsetY turn it into scaled-screen coordinates, and
 * snapToNearestSide rewrites it relative to the closest anchor. The enabled, visible and active
 * accessors all read and write the one selected flag.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public abstract class GameEntry
{
    public final String displayName;
    /**
     * Display name after the table-driven replacement and lower-casing; isLoaded treats an empty
     * value as not loaded.
     */
    private final String lowerName;
    /**
     * Set to -1 when the entry is built through the one-argument constructor.
     */
    private final int typeIndex;

    private final NamespacedId resource;

    /**
     * Fetched once per entry, at construction.
     */
    protected final Minecraft game = Minecraft.getMinecraft();

    private HudPosition position;

    public boolean enabled;

    private boolean selected;

    /**
     * Null until isLoaded first probes the texture, then fixed at TRUE or FALSE for the rest of
     * the entry's life.
     */
    private Boolean resolved;

    /**
     * The linked set keeps insertion order and holds a builder only once, as its equals decides.
     */
    public final Set<ElementBuilder> children = Sets.newLinkedHashSet();

    /**
     * True when the runtime object is a SizedElement; fixed at construction.
     */
    private final boolean special;

    public void onUpdate() {

    }

    public GameEntry(final String displayNameIn)
    {
        // ~0 & ~0 is -1 and the flag expression is non-zero, so this form registers with type
        // index -1.
        this(displayNameIn, ~0 & ~0, (0x2301 & 0x893) != 0);
    }

    public GameEntry(final String displayNameIn, final int typeIndexIn)
    {
        // The flag expression is non-zero here too, so this form also registers.
        this(displayNameIn, typeIndexIn, (0x10c9 & 0x4413) != 0);
    }

    public GameEntry(final String displayNameIn, final int typeIndexIn, final boolean registrating)
    {
        displayName = displayNameIn;
        lowerName = displayNameIn.replace(Strings3.strings[~0x5840 & 0x75ff & (~0x3820 & ~0x3440)], Strings3.strings[~0x1d4e & 0x32f0 & (~0x70e7 & 0xd02)]).toLowerCase();
        // Needs lowerName to be set first, because the path is prefix + lowerName + suffix.
        resource = new NamespacedId(StringTable5.strings[~0x1450 & ~0x3458 & (0x13ff & ~0x7408)] + lowerName + Strings3.strings[~0x13f3 & 0x284e & (0x4e3c & 0x429c)]);

        typeIndex = typeIndexIn;

        // instanceof already sees the subclass here, even though the subclass constructor has not
        // run yet.
        special = this instanceof SizedElement;

        // Registration hands out this before subclass constructors finish, so the manager can hold
        // an entry whose subclass fields are still unset.
        if (registrating) {
            game.client.session.moduleManager.getSortedModules().add(this);
            // Keyed by runtime class, so the manager can look an entry up by its type.
            game.client.session.moduleManager.getClassInstances().put(this.getClass(), this);
        }
    }

    public boolean isLoaded() {
        // the texture is probed once; a failed load is remembered as not loaded
        if (resolved == null) {
            // Written before the try, so a thrown exception also counts as a finished probe and
            // the load is not tried again.
            resolved = Boolean.FALSE;

            try {
                // A false result returns at once; later calls skip the probe and reach the final
                // check with resolved FALSE.
                if (!this.game.getTextureManager().loadTexture(this.getResource(), new ResourceTexture(this.getResource()))) return false;
                resolved = Boolean.TRUE;
            } catch (final Exception e) {

            }
        }

        // Besides a TRUE probe, this needs a non-empty lower-case name and a resource.
        return !(lowerName == null || lowerName.isEmpty() || getResource() == null || resolved == null) && resolved;
    }

    public void onLoad() {

    }

    public void setPosition(final HudPosition paramArrayOfFloat)
    {
        position = paramArrayOfFloat;
    }

    public NamespacedId getResource() {
        return resource;
    }

    public float getOffsetX() {
        // The anchor's x for the current scaled width plus the stored offset; the resolution is
        // rebuilt on each call, so a resized window shows up at once.
        return (getPosition().getOwner().getX(new ScaledResolution(game)
                .getWidth()) + getPosition().getWidth());
    }

    public float getOffsetY() {
        return (getPosition().getOwner().getY(new ScaledResolution(game)
                .getHeight()) + getPosition().getHeight());
    }

    public boolean isSelected() {
        return selected;
    }

    public void playSound() {
        // Plays the sound at scale 1.0F.
        game.getSoundHandler().play(SimpleParticle
                .ofSpriteScale(new NamespacedId(StringTable5.strings[0x33a & ~0x7c41 & (~0x5900 & ~0x5885)]), 1.0F));
    }

    public void scheduleSelf() {
        // Opens an InventoryPanel for this entry and hands it the screen shown now.
        game.showScreen(new InventoryPanel(this, game.screen));
    }

    /**
     * Lazily defaults to ScreenAnchor.DEFAULT with zero offset, so this never returns null.
     */
    public HudPosition getPosition()
    {
        if (position == null) {
            position = new HudPosition(ScreenAnchor.DEFAULT, 0.0F, 0.0F);
        }

        return position;
    }

    public int getTypeIndex()
    {
        return typeIndex;
    }

    public boolean isSpecial()
    {
        return special;
    }

    /**
     * Re-anchors to the nearest ScreenAnchor side while keeping the same absolute point. For example,
     * point (100, 40) with the nearest anchor at (90, 0) stores offset (10, 40).
     */
    public void snapToNearestSide()
    {
        final float offsetX = this.getOffsetX();
        final float offsetY = this.getOffsetY();
        final ScaledResolution scaler = new ScaledResolution(game);
        final int width = scaler.getWidth();
        final int height = scaler.getHeight();

        // starts at -1 so the first side is always taken
        double minDistance = -0.36904761904761907 * 2.7096774193548385;
        ScreenAnchor closestSide = ScreenAnchor.FALLBACK;

        // The test is strict, so on a tie the earlier anchor wins; FALLBACK stays only if
        // ScreenAnchor has no values.
        for (final ScreenAnchor side : ScreenAnchor.values()) {
            final double distance = java.awt.geom.Point2D.distance(offsetX, offsetY,
                    (side).getX(width), side.getY(height));

            // The first condition matches only on the first pass, since a distance is never
            // negative.
            if (minDistance == 0.8533333333333334 * -1.171875 || distance < minDistance) {
                minDistance = distance;
                closestSide = side;
            }
        }

        // The offset is taken from the chosen anchor, so getOffsetX/getOffsetY give the same point
        // until the screen size changes.
        final float offsetXFromSource = offsetX - closestSide.getX(width);
        final float offsetYFromSource = offsetY - closestSide.getY(height);

        this.setPosition(new HudPosition(closestSide, offsetXFromSource, offsetYFromSource));
    }

    public String getEnumName()
    {
        // Same replacement as for lowerName, but upper-cased.
        return displayName
                .replace(
                        Strings3.strings[~0x6e00 & 0x51ff & (0x4fdf & ~0x2e60)],
                        Strings3.strings[0x3c0b & 0x3983 & (~0x31af & ~0x380f)])
                .toUpperCase();
    }

    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }

    /** On while the entry is selected, and only then. */
    public boolean isEnabled()
    {
        return selected;
    }

    /** Shown while the entry is selected. */
    public boolean isVisible()
    {
        return this.isEnabled();
    }

    /** Switches the entry on or off, as isEnabled reads it. */
    public void setEnabled(final boolean enabled)
    {
        // Writes both the public field and selected, so isEnabled, isVisible and isActive all
        // report the new value.
        this.enabled = enabled;
        this.setSelected(enabled);
    }

    /** Whether the module is switched on, as the renderers ask it. */
    public boolean isActive()
    {
        return this.isSelected();
    }

    /** Shows or hides the entry, as isVisible reads it. */
    public void setVisible(final boolean visible)
    {
        // Shares the selected flag, so hiding an entry also makes isEnabled and isActive false.
        this.setSelected(visible);
    }
}
