/*
 * A framed icon button on the research screen whose icon is taken from (90, 220) of that screen's
 * texture. When the screen reports it hovered, it draws a translated tooltip.
 */
package unnamed;

class SendButton extends FramedIconButton {

    final ResearchScreen screen;

    public SendButton(ResearchScreen screen2, int id, int x, int y) {
        super(id, x, y, ResearchScreen.texture2, 90, 220);
        screen = screen2;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        screen.drawTooltip(I18n.translate(Strings3.strings[0x156e & ~0x7db9]), mouseX, mouseY);
    }
}
