/*
 * A list row for a GameEntry: a left icon area, a divider at x + 30, and the display name from x +
 * 35, coloured by the theme when the entry is selected and grey otherwise. init must run before
 * rendering, because it computes the text scale that renderContent divides by. The hover fade in
 * alpha darkens the background in render and lightens the outline in renderContent. The base
 * renderAt does not update hovered for this class.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class ItemToggle extends Widget2 {
    private final GameEntry item;
    private final int fallbackColor = new Color(120, 120, 120, 255).getRGB();
    private float scale;
    private int alpha;

    public ItemToggle(int x, int y, int width, int height, GameEntry item, Consumer clickHandler) {
        super(x, y, width, height, true, clickHandler);
        this.item = item;
    }

    @Override
    public void init() {
        this.scale = this.fitScale(1.0F);
    }

    // Shrinks the label scale step by step until the display name fits
    private float fitScale(float scale) {
        float textWidth = HudManager.font.getStringWidth(this.item.displayName);
        float scaledWidth = textWidth / (1.0F / scale);
        // textWidth / (1 / scale) equals textWidth * scale. Example: textWidth 100 and width 120
        // give a limit of 83, so 1.0 is rejected and the method recurses with a smaller scale
        // until 100 * scale is at most 83.
        return scaledWidth > this.width - 37 ? this.fitScale(scale - 0.884058F * 0.056557376F) : scale;
    }

    @Override
    public void renderContent(float partialTicks) {
        int iconSize;
        if (this.item.isSelected()) {
            RenderHelper.drawRoundedRectFilled(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + this.width, getAbsoluteY() + this.height, 5.909091F * 1.1846154F, HudManager.themeColor(30));
            RenderHelper.drawRoundedRectOutline(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + this.width - 1, getAbsoluteY() + this.height - 1, 0.14102565F * 49.63636F, 0.2777778F * 10.799999F, new Color(0, 0, 0, 40).getRGB());
        }

        // The outline alpha is 255 - alpha, so hovering fades it from 255 down to 185 while render
        // fills the background up to alpha 70.
        RenderHelper.drawRoundedRectOutline(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + this.width, getAbsoluteY() + this.height, 0.9310345F * 7.5185184F, 9.315789F * 0.3220339F, this.item.isSelected() ? HudManager.themeColor(255 - this.alpha) : new Color(120, 120, 120, 255 - this.alpha).getRGB());
        GlState.scalef(scale, scale, 1.0F);
        // The coordinates are divided by scale because the matrix was just scaled by it, so the
        // text lands at the intended absolute position.
        HudManager.font.drawScaledString(this.item.displayName, (int)((getAbsoluteX() + 35) / scale), (int)((getAbsoluteY() + (this.height - 7.402598F * 1.0131578F) / 2.0F) / scale), this.item.isSelected() ? HudManager.themeColor(255) : this.fallbackColor, scale);
        GlState.scaled(Math.pow(scale, -1.5833333333333335 * 0.631578947368421), Math.pow(scale, -2.5 * 0.4), 1.0D);
        RenderHelper.drawRect(getAbsoluteX() + 30, getAbsoluteY() + 5, getAbsoluteX() + 31, getAbsoluteY() + this.height - 5, this.item.isSelected() ? HudManager.themeColor(255) : this.fallbackColor);
        if (this.item.isLoaded()) {
            GlState.pushMatrix();
            this.tessellator.getTextureManager().bindTexture(this.item.getResource());
            // getTypeIndex is used as the icon size unless it is -1, in which case 24 is used. (24
            // - iconSize) / 2 centres the icon in a 24 px box starting at x + 5.
            iconSize = this.item.getTypeIndex() != -1 ? this.item.getTypeIndex() : 24;
            GlState.enableBlend();
            RenderHelper.setColor((new Color(0, 0, 0, 75)).getRGB());
            RenderHelper.drawTexture(getAbsoluteX() + 5 + (24 - iconSize) / 2 + 7.076923F * 0.105978265F, getAbsoluteY() - 0.33333334F * 1.5F + (24 - iconSize) / 2 + 3.25F * 0.23076923F, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
            RenderHelper.setColor(this.item.isSelected() ? HudManager.themeColor(255) : this.fallbackColor);
            RenderHelper.drawTexture(getAbsoluteX() + 5 + (24 - iconSize) / 2, getAbsoluteY() - 0.34375F * 1.4545455F + (24 - iconSize) / 2, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize);
            GlState.disableBlend();
            GlState.popMatrix();
        }

    }

    @Override
    public void tick() {
        // Moves in steps of 5, between 0 and 70.
        if (hovered && this.alpha + 5 <= 70) {
            this.alpha += 5;
        } else if (!hovered && alpha - 5 >= 0) {
            this.alpha -= 5;
        }

    }


    @Override
    public void render(float partialTicks) {
        RenderHelper.drawRoundedRectFilled(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + this.width, getAbsoluteY() + this.height, 8.568966F * 0.8169014F, new Color(0, 0, 0, this.alpha).getRGB());
    }
}
