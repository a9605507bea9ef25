/*
 * An effect button whose icon comes from the shared container texture, picked by the effect's icon
 * index in an 8-wide grid of 18-pixel cells starting at y 198. For example, index 10 gives source
 * (36, 216). Its hover tooltip is the translated effect name, with a suffix added for tier 3 and
 * above unless the effect is regeneration.
 */
package unnamed;

class ResearchSlot extends FramedIconButton {

    final ResearchScreen screen;
    private final int slotIndex;
    private final int tier;

    public ResearchSlot(ResearchScreen screen, int id, int x, int y, int effectId, int tier) {
        super(id, x, y, ItemContainerScreen.texture, MobEffect.effectsById[effectId].getIconIndex() % 8 * 18, 198 + MobEffect.effectsById[effectId].getIconIndex() / 8 * 18);
        this.screen = screen;
        this.slotIndex = effectId;
        this.tier = tier;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        String text = I18n.translate(MobEffect.effectsById[slotIndex].getTranslationKey());
        if (tier >= 3 && slotIndex != MobEffect.regeneration.id) {
            text = text + StringTable4.strings[0x23d6 & 0x5f75];
        }
        screen.drawTooltip(text, mouseX, mouseY);
    }
}
