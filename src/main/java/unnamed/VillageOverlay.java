/*
 * Draws a container screen and, when the player has active effects, a column of effect panels to
 * its left. updateLayout, which runs from initGui, records whether any effects exist and may shift
 * guiLeft right depending on the effect shift setting. drawScreen draws the normal screen first,
 * then draws the panel column only if that recorded flag is set. Each panel shows a background, an
 * optional icon from an 8-wide grid, the translated name with an amplifier suffix, and a duration
 * string.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class VillageOverlay extends ItemContainerScreen {
    private boolean hasVillages;

    private void renderVillageList() {
        // The column starts 124 pixels left of the container's left edge.
        int i = guiLeft - 124;
        int j = guiTop;
        Collection collection = this.mc.player.getActiveEffects();

        if (!collection.isEmpty()) {
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.disableLighting();
            int k = 33;

            // Panels are 33 pixels apart. With more than five effects the step shrinks so the
            // column still spans 132 pixels; for example, 7 effects give 132 / 6 = 22.
            if (collection.size() > 5) {
                k = 132 / (collection.size() - 1);
            }

            for (Iterator iterator = collection.iterator(); iterator.hasNext(); j += k) {
                MobEffectInstance potioneffect = (MobEffectInstance) iterator.next();
                MobEffect potion = MobEffect.effectsById[potioneffect.getEffectId()];
                GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                this.mc.getTextureManager().bindTexture(texture);
                this.drawTexturedRect(i, j, 0, 166, 140, 32);

                if (potion.hasIcon()) {
                    int l = potion.getIconIndex();
                    // The icon index maps into an 8-column grid of 18-pixel cells starting at v
                    // 198; for example, index 10 gives u 36 and v 216.
                    this.drawTexturedRect(i + 6, j + 7, 18 * (l % 8), 198 + 18 * (l / 8), 18, 18);
                }

                String s = I18n.format(potion.getTranslationKey());

                // Amplifiers 1 to 3 add a separator and a translated suffix taken from Strings3;
                // amplifier 0 and values above 3 add nothing.
                if (potioneffect.getAmplifier() == 1) {
                    s = s + Strings3.strings[0x79f & ~0x5e00] + I18n.format(Strings3.strings[~0x6c40 & 0xfdf]);
                } else if (potioneffect.getAmplifier() == 2) {
                    s = s + Strings3.strings[0x5bdf & ~0x5e40] + I18n.format(Strings3.strings[0x47a4 & 0x23fb]);
                } else if (potioneffect.getAmplifier() == 3) {
                    s = s + Strings3.strings[0x3d9f & 0x43bf] + I18n.format(Strings3.strings[0x3a1 & ~0xc50]);
                }

                this.fontRenderer.drawStringWithShadow(s, (float) (i + 10 + 18), (float) (j + 6), 16777215);
                String s1 = MobEffect.getDurationString(potioneffect);
                // The duration line sits 10 pixels below the name, drawn with a different color
                // value.
                this.fontRenderer.drawStringWithShadow(s1, (float) (i + 10 + 18), (float) (j + 6 + 10), 8355711);
            }
        }
    }

    @Override
    public void drawScreen(int i, int j, float f) {
        super.drawScreen(i, j, f);

        // The flag comes from the last updateLayout call, so effects gained or lost afterwards are
        // not reflected until the layout runs again.
        if (this.hasVillages) {
            this.renderVillageList();
        }
    }

    public VillageOverlay(AbstractContainerMenu containerSlotArray1) {
        super(containerSlotArray1);
    }

    @Override
    public void initGui() {
        super.initGui();
        this.updateLayout();
    }

    protected void updateLayout() {
        int i = this.mc.settingsManager.getSettings().effectShiftMode.getMode();
        boolean flag = !this.mc.player.getActiveEffects().isEmpty();

        // Since && binds tighter than ||, the screen shifts when the mode is 2, or when effects
        // are active and the mode isn't 1. For example, width 400 and guiWidth 176 give 160 + 12 =
        // 172.
        if (i != 1 && flag || i == 2) {
            this.guiLeft = 160 + (this.width - this.guiWidth - 200) / 2;
        }

        this.hasVillages = flag;
    }
}
