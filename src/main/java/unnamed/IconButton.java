/*
 * An icon-only button. The texture path is a fixed prefix from StringTableE plus iconName. tick
 * ramps anim while hovered, render paints a theme-coloured rounded highlight whose alpha is anim,
 * and renderContent draws a shadowed 8 px icon centred in the bounds. The shorter constructors
 * chain into the full one with default position, tint and consumeClicks.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class IconButton extends Widget2 {
    protected final NamespacedId icon;
    private final int tint;
    private double anim;

    public IconButton(int x, int y, int width, int height, String iconName, int tint, boolean consumeClicks, Consumer clickHandler) {
        super(x, y, width, height, consumeClicks, clickHandler);
        this.tint = tint;
        this.icon = new NamespacedId(StringTableE.strings[435] + iconName);
    }

    public IconButton(int x, int y, int width, int height, String iconName, int tint, Consumer clickHandler) {
        this(x, y, width, height, iconName, tint, false, clickHandler);
    }

    public IconButton(int width, int height, String iconName, Consumer clickHandler) {
        this(0, 0, width, height, iconName, -1, false, clickHandler);
    }

    @Override
    public void tick() {
        // While hovered, anim climbs by a fixed step as long as the result stays within the cap.
        // While not hovered it drops only if the result stays non-negative, so it never goes below
        // zero.
        if (hovered && anim + 61.25 * 0.2 <= 22.17391304347826 * 11.5) {
            anim += 0.3508771929824561 * 34.9125;
        } else if (!hovered && anim - 6.611111111111111 * 1.8529411764705883 >= 0.0) {
            anim -= 1.62 * 7.561728395061728;
        }

    }

    @Override
    public void renderContent(float partialTicks) {
        tessellator.getTextureManager().bindTexture(icon);
        int iconSize = 8;
        GlState.enableBlend();
        RenderHelper.setColor(new Color(0, 0, 0, 75).getRGB());
        RenderHelper.drawScaledTexture(getAbsoluteX() + (this.width - iconSize) / 2.0F + 1.4565217F * 0.51492536F, getAbsoluteY() + (this.height - iconSize) / 2.0F + 9.0F * 0.083333336F, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize, iconSize, iconSize);
        // Disabled draws grey, hovered draws white, otherwise the theme colour is used.
        RenderHelper.setColor(enabled ? (hovered ? new Color(255, 255, 255, 255).getRGB() : HudManager.themeColor(255)) : new Color(120, 120, 120, 255).getRGB());
        RenderHelper.drawScaledTexture(getAbsoluteX() + (this.width - iconSize) / 2, getAbsoluteY() + (this.height - iconSize) / 2, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize, iconSize, iconSize);
    }

    @Override
    public void render(float partialTicks) {
        // Skipped at zero, so an idle button has no highlight; anim is truncated to int for the
        // alpha.
        if (anim > 0.0D && enabled) {
            RenderHelper.drawRoundedRectFilled(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + this.width, getAbsoluteY() + this.height, 0.62857145F * 4.772727F, HudManager.themeColor((int)anim));
        }

    }
}
