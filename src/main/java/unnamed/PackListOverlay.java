/*
 * Draws the enabled resource packs as a vertical list in reverse repository order, each row 32
 * pixels high with 2 pixels between rows. render first measures every row so the optional
 * background spans the widest one. It then draws, per row, an optional background, an optional 32
 * by 32 pack icon, the name and up to two description lines. maxWidth is shared between render and
 * getWidth, so getWidth reports the width of the last render, and 0 before the first.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;

public class PackListOverlay extends SizedElement
{
    /**
     * showIconsSetting gates the description lines and showNamesSetting gates the pack icon; both
     * settings also shift the layout.
     */
    private final ElementBuilder showIconsSetting;
    private final ElementBuilder backgroundColor;
    private final ElementBuilder shadowSetting;
    private final ElementBuilder showNamesSetting;
    private final ElementBuilder showBackgroundSetting;
    private int maxWidth;

    public PackListOverlay() {
        super(StringTable2.strings[0x69f & 0x70e & (0x781f & 0x58fe)]);
        new ElementBuilder(this, StringTable2.strings[~0x2170 & 0x76bf & (~0x74f0 & ~0x7a70)]);
        this.showNamesSetting = new ElementBuilder(this, StringTable2.strings[0x6bb0 & ~0x744d & (~0x1bea & ~0x7ee)]).setBoolean((0x2001 & 0x4a29) != 0);
        this.showIconsSetting = new ElementBuilder(this, StringTable2.strings[0x6e79 & 0x2679 & (~0x1f6e & 0x5915)]).setBoolean((0x411 & ~0x467e) != 0);
        this.showBackgroundSetting = new ElementBuilder(this, ErrorStrings.strings[0x2bcf & 0x2bbe & (0x63bf & ~0x3c51)]).setBoolean((0x35 & 0x481) != 0);
        this.backgroundColor = new ElementBuilder(this, StringPool.strings[~0x24c9 & ~0x6d8c & (~0x3cc0 & 0x4f76)])
                .setIntPair(new Color(0x208d & ~0x31ef, ~0x5ec7 & 0x4600, 0x418a & ~0x5ffe, 0x4b & ~0x67b4).getRGB(), 0x59 & 0x20);
        this.shadowSetting = new ElementBuilder(this, Strings3.strings[0xb9f & ~0x3440 & (0x1b9c & 0x13bc)]).setBoolean((0x5007 & 0x2059) != 0);
    }

    @Override
    public int getHeight() {
        // Allows 32 per pack plus 2 for each gap between packs: 3 packs give 96 + 4 = 100. With no
        // packs this yields -2.
        return this.game.getPackRepository().getEnabledPacks().size() * (0x4028 & 0x626)
                + (this.game.getPackRepository().getEnabledPacks().size() - (~0x3fba & 0x2281)) * (0x8b2 & 0x3002);
    }

    @Override
    public int getWidth() {
        return this.maxWidth;
    }

    @Override
    public void render(float x, float y) {
        GlState.pushMatrix();
        this.maxWidth = 0x1c8 & ~0x6fff;
        int rowOffset = 0x4c80 & 6;
        for (final ResourcePackEntry entry : (List<ResourcePackEntry>) (List) Lists.reverse(this.game.getPackRepository().getEnabledPacks())) {
            // Adds 38 when the icon is drawn (36 left offset plus a 2 right margin) and 4
            // otherwise (2 on each side).
            this.maxWidth = Math.max(this.maxWidth, this.game.fontRenderer.getStringWidth(entry.getName()) + (this.showNamesSetting.getBoolValue() ? 0x2027 & 0x136 : ~0x5bfb & 0x4224));
            if (this.showIconsSetting.getBoolValue()) {
                // Descriptions wrap at 157 pixels, and only the first two lines count, matching
                // the drawing loop below.
                final List lines = this.game.fontRenderer.splitLines(entry.getDescription(), 0x409d & 0x11bd);
                for (int lineIndex = 0x81 & 0x2400; lineIndex < (0x856 & ~0x1e75) && lineIndex < lines.size(); ++lineIndex) {
                    this.maxWidth = Math.max(this.maxWidth, this.game.fontRenderer.getStringWidth((String) lines.get(lineIndex)) + (this.showNamesSetting.getBoolValue() ? 0x502e & ~0x7459 : 0x624c & 5));
                }
            }
        }
        for (final ResourcePackEntry entry : (List<ResourcePackEntry>) (List) Lists.reverse(this.game.getPackRepository().getEnabledPacks())) {
            if (this.showBackgroundSetting.getBoolValue()) {
                // The background is 32 high to match the row; its width is the maxWidth measured
                // above.
                RenderHelper.drawRect(x, y + rowOffset, x + this.maxWidth, y + rowOffset + 16.421053F * 1.948718F, this.backgroundColor.getInt());
            }
            if (this.showNamesSetting.getBoolValue()) {
                entry.bindTexture(this.game.getTextureManager());
                GlState.enableBlend();
                GlState.blendFuncSeparate(0x2786 & 0x332, ~0x7cf8 & 0x47e3, 0x5c1d & 0x2083, 0x60d & 0x4092);
                GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                // Draws the full icon texture into a 32 by 32 square at the row's top-left corner.
                RenderHelper.drawTexturedRect(x, y + rowOffset, 0.0F, 0.0F, 0x1432 & ~0x14df, 0x11b0 & ~0x7797, 2.060606F * 15.529412F, 0.3611111F * 88.61539F);
                GlState.disableBlend();
            }
            // Text starts at x + 36 beside the icon, or x + 2 without it. The name sits 1 below
            // the row top when descriptions are shown and 11 below otherwise.
            RenderHelper.drawString(entry.getName(), x + (this.showNamesSetting.getBoolValue() ? 0x1064 & 0x2c : ~0x7f7c & 0x652),
                    y + (this.showIconsSetting.getBoolValue() ? 0x4509 & 0x74 : 0x187a & ~0x7a75) + rowOffset + 1.0F, 0x80ffffff & 0x2effffff,
                    this.shadowSetting.getBoolValue());
            if (this.showIconsSetting.getBoolValue()) {
                final List lines = this.game.fontRenderer.splitLines(entry.getDescription(), 0x49d & 0x23dd);
                for (int lineIndex = 0x4015 & ~0x5fbf; lineIndex < (0x4066 & 0x503) && lineIndex < lines.size(); ++lineIndex) {
                    // The description lines sit 11 and 21 below the row top.
                    RenderHelper.drawString(lines.get(lineIndex), x + (this.showNamesSetting.getBoolValue() ? 0x3a4 & 0x1024 : 0x882 & 0x7003),
                            y + rowOffset + 0.8684211F * 12.666666F + (0x16b & 0xa9a) * lineIndex, 0x408ad482 & 0x4e0a8d9, this.shadowSetting.getBoolValue());
                }
            }
            // 34 is the 32-pixel row plus the 2-pixel gap, the same spacing getHeight assumes.
            rowOffset += 34;
        }
        GlState.popMatrix();
    }
}
