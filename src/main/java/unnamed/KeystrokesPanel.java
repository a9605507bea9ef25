/*
 * Configurable HUD panel that lays key tiles out in rows and draws them at a given screen
 * position. Its settings are created in the constructor, and those that change the layout carry
 * callbacks that rebuild it; otherwise the layout is built lazily on the first call to render,
 * getWidth or getHeight. Each tile reads its colors, scale and flags back from this panel's public
 * settings while rendering. Rendering walks the rows with matrix translations and uses
 * scrollOffset as a running per-row hue shift for rainbow effects.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class KeystrokesPanel extends SizedElement {

    /**
     * Hue offset shared with the tiles: it grows by each rendered element's height within a row
     * and goes back to zero after the row.
     */
    public float scrollOffset;
    /**
     * Cached layout, null until first needed and replaced whenever a layout setting's callback
     * fires.
     */
    public ColumnLayout elements;

    public final ElementBuilder panelColor;
    public final ElementBuilder backgroundColor;
    public final ElementBuilder activeColor;
    public final ElementBuilder textColor;
    public final ElementBuilder animationTime;
    public final ElementBuilder scale;
    public final ElementBuilder spacing;
    public final ElementBuilder showPotions;
    public final ElementBuilder showText;
    public final ElementBuilder showSwatch;
    public final ElementBuilder showKeyName;
    public final ElementBuilder showBorder;
    public final ElementBuilder borderColor;

    @Override
    public void render(float x, float y) {

        if (this.elements == null) {
            this.elements = this.buildLayout();
        }

        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0.0F);

        for (LayoutRow layoutRow : this.elements.columns) {

            // Each row is drawn inside its own matrix so the sideways steps between its elements
            // are dropped before moving down.
            GL11.glPushMatrix();

            for (HudElement hudElement : layoutRow.getElements()) {
                hudElement.render();
                // Each element is drawn at the current origin, then the origin moves right by the
                // row offset plus the layout spacing; e.g. offset 20 and spacing 2 put the next
                // element 22 units further right.
                double spacing = layoutRow.getOffset() + this.elements.getSpacing();
                this.scrollOffset += hudElement.getHeight();
                GL11.glTranslated(spacing, 0.0D, 0.0D);
            }

            GL11.glPopMatrix();
            // After the row, the origin moves down by the row height plus the same spacing.
            GL11.glTranslated(0.0D, layoutRow.getHeight() + this.elements.getSpacing(), 0.0D);

            this.scrollOffset = 0.0F;
        }

        GL11.glPopMatrix();
    }

    private HudElement createElement(KeyBinding keyBinding, KeystrokesPanel statusBar) {
        return new HudElement(this.game, keyBinding, statusBar);
    }

    /**
     * Builds up to five rows: the first two are fixed and the rest depend on the showPotions,
     * showSwatch and showKeyName flags, so toggling one changes the panel size. One spacer
     * instance fills both ends of the first row, which works because a spacer's render does
     * nothing.
     */
    private ColumnLayout buildLayout() {

        SpacerElement spacerElement = new SpacerElement(this.game, this);
        HudElement chatElement = createElement(this.game.settings.keyChatCommand, this);
        HudElement strafeElement = createElement(this.game.settings.keyLeftStrafe, this);
        HudElement jumpElement = createElement(this.game.settings.keyJump, this);
        HudElement screenshotElement = createElement(this.game.settings.keyScreenshot, this);

        ColumnLayout columnLayout = new ColumnLayout();

        // Spacing and total width are taken from the settings at build time, which is why changing
        // them needs a rebuild.
        ColumnLayout firstColumn = columnLayout
                .setSpacing(spacing.getIntValue())
                .setTotalWidth(scale.getFloat() * (7.3846154F * 0.40625F) + 1.3589743F * 2.9433963F);

        firstColumn
                .addColumn(spacerElement, chatElement, spacerElement)
                .addColumn(strafeElement, jumpElement, screenshotElement);

        if (this.showPotions.getBoolValue()) {

            LabelElement attackLabel = new LabelElement(this.game, this.game.settings.keyAttack, this).asPrimary();
            LabelElement spectateLabel = new LabelElement(this.game, this.game.settings.keySpectate, this).asSecondary();

            columnLayout.addColumn(attackLabel, spectateLabel);
        }

        if (this.showSwatch.getBoolValue()) {
            SwatchElement sneakSwatch = new SwatchElement(this.game, this.game.settings.keySneak, this);
            columnLayout.addColumn(sneakSwatch);
        }

        if (this.showKeyName.getBoolValue()) {
            KeyElement swapHandsKey = new KeyElement(this.game, this.game.settings.keySwapHands, this);
            columnLayout.addColumn(swapHandsKey);
        }

        // This result is what render, getWidth and getHeight cache and walk through.
        return columnLayout.computeWeight();
    }

    @Override
    public int getHeight() {

        if (this.elements == null) {
            this.elements = this.buildLayout();
        }

        // The layout's weight serves as the panel height, truncated to whole units.
        return (int) this.elements.getWeight();
    }

    @Override
    public int getWidth() {

        if (this.elements == null) {
            this.elements = this.buildLayout();
        }

        return (int) this.elements.getTotalWidth();
    }

    /**
     * Settings are created in order with their defaults; scale, spacing and the three row toggles
     * rebuild the layout when changed, while the color, fade, text and border settings are read
     * live every frame and need no callback.
     */
    public KeystrokesPanel() {

        super(StringTable4.strings[902], 14);

        new ElementBuilder(this, StringTable4.strings[903]);

        backgroundColor = new ElementBuilder(this, StringTable4.strings[904])
                .setIntPair(new Color(0, 0, 0, 50).getRGB(), 0);

        activeColor = new ElementBuilder(this, StringTable4.strings[905])
                .setIntPair(new Color(255, 255, 255, 100).getRGB(), 0);

        // Layout-affecting settings rebuild the layout when changed
        scale = new ElementBuilder(this, StringTable4.strings[906])
                .setNumber(4.235294F * 4.7222223F)
                .setFloats(10.888889F * 0.9183673F, 1.08F * 27.777777F, 0.12222222F * 0.8181818F)
                .setCallback((value) -> this.elements = this.buildLayout());

        // Fade length in milliseconds, divided into elapsed time by updateActive; 0 skips fading.
        animationTime = new ElementBuilder(this, StringTable4.strings[907])
                .setNumber(150)
                .setInts(0, 500, 1);

        spacing = new ElementBuilder(this, StringTable4.strings[908])
                .setNumber(2)
                .setInts(1, 5, 1)
                .setCallback((value) -> this.elements = this.buildLayout());

        showText = new ElementBuilder(this, StringTable4.strings[909])
                .setBoolean(38 != 0);

        showPotions = new ElementBuilder(this, StringTable4.strings[910])
                .setBoolean((4177 & 3141) != 0)
                .setCallback((value) -> this.elements = this.buildLayout());

        showSwatch = new ElementBuilder(this, StringTable4.strings[911])
                .setBoolean((34 & 75) != 0)
                .setCallback((value) -> this.elements = this.buildLayout());

        showKeyName = new ElementBuilder(this, StringTable4.strings[912])
                .setBoolean(false)
                .setCallback((value) -> this.elements = this.buildLayout());

        // Serves both as the idle text color and, through getNumberValue, as the rainbow effect
        // for text and swatches.
        panelColor = new ElementBuilder(this, KeyConstants.strings[566])
                .setIntPair(new Color(255, 255, 255, 255).getRGB(), 0);

        textColor = new ElementBuilder(this, StringTable4.strings[913])
                .setIntPair(new Color(0, 0, 0, 255).getRGB(), 0);

        showBorder = new ElementBuilder(this, StringTable5.strings[144])
                .setBoolean(false);

        borderColor = new ElementBuilder(this, StringTable4.strings[914])
                .setIntPair(new Color(0, 0, 0, 100).getRGB(), 0);

        this.setEnabled((-3640 & 3777)!=0);

        this.setPosition(new HudPosition(ScreenAnchor.DEFAULT, 7.6666665F * 0.7826087F, 13.75F * 1.8181819F));
    }
}
