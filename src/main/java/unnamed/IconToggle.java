/*
 * An icon that shows a GameEntry's selected state: grey when unselected, theme colour when
 * selected, and white when selected and hovered. tick moves its alpha between 175 and 255 in steps
 * of 5. render is empty, so the base class's default background is not drawn.
 */
package unnamed;

import java.awt.Color;
import java.util.function.Consumer;

public class IconToggle extends Widget2 {
    private final NamespacedId icon;
    private final GameEntry item;
    private int alpha;

    public IconToggle(int x, int y, int width, int height, String iconName, int tint, boolean clickGhost, GameEntry item, Consumer clickHandler) {
        super(x, y, width, height, clickGhost, clickHandler);
        // The texture path uses the same StringTableE prefix as IconButton, plus iconName.
        this.icon = new NamespacedId(StringTableE.strings[435] + iconName);
        this.item = item;
        alpha = 175;
    }

    @Override
    public void tick() {
        if (hovered && alpha + 5 <= 255) {
            alpha += 5;
        } else if (!hovered && alpha - 5 >= 175) {
            alpha -= 5;
        }

    }

    @Override
    public void renderContent(float partialTicks) {
        this.tessellator.getTextureManager().bindTexture(this.icon);
        int iconSize = 8;
        GlState.enableBlend();
        // A translucent black copy is drawn slightly offset first as a drop shadow, then the
        // coloured icon is centred in the bounds.
        RenderHelper.setColor((new Color(0, 0, 0, 75)).getRGB());
        RenderHelper.drawScaledTexture(getAbsoluteX() + (this.width - iconSize) / 2.0F + 0.044444446F * 16.875F, getAbsoluteY() + (this.height - iconSize) / 2.0F + 0.4893617F * 1.5326087F, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize, iconSize, iconSize);
        RenderHelper.setColor(this.item.isSelected() ? (this.hovered ? (new Color(255, 255, 255, this.alpha)).getRGB() : HudManager.themeColor(this.alpha)) : (new Color(120, 120, 120, this.alpha)).getRGB());
        RenderHelper.drawScaledTexture(getAbsoluteX() + (this.width - iconSize) / 2, getAbsoluteY() + (this.height - iconSize) / 2, 0.0F, 0.0F, iconSize, iconSize, iconSize, iconSize, iconSize, iconSize);
    }

    @Override
    public void render(float partialTicks) {
    }
}
