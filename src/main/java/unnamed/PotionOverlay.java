package unnamed;

import java.util.Collection;

/**
 * HUD element listing the player's active effects with their remaining time.
 */
public class PotionOverlay extends SizedElement {
    public PotionOverlay() {
        super("Potion Effects");
    }

    private Collection<?> effects() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player == null ? java.util.Collections.emptyList() : mc.player.getActiveEffects();
    }

    @Override
    public int getWidth() {
        int width = 60;
        FontRenderer font = Minecraft.getInstance().fontRenderer;
        for (Object each : this.effects()) {
            width = Math.max(width, font.getStringWidth(this.describe((MobEffectInstance)each)) + 4);
        }
        return width;
    }

    @Override
    public int getHeight() {
        return Math.max(10, this.effects().size() * 10);
    }

    private String describe(MobEffectInstance effect) {
        MobEffect type = MobEffect.effectsById[effect.getEffectId()];
        return I18n.format(type.getTranslationKey()) + " " + MobEffect.getDurationString(effect);
    }

    @Override
    public void render(float x, float y) {
        FontRenderer font = Minecraft.getInstance().fontRenderer;
        float lineY = y;
        for (Object each : this.effects()) {
            font.drawStringWithShadow(this.describe((MobEffectInstance)each), x + 2.0F, lineY + 1.0F, 0xFFFFFF);
            lineY += 10.0F;
        }
    }
}
