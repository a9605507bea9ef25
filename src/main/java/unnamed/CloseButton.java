/*
 * A framed icon button on the research screen whose icon is taken from (112, 220) of that screen's
 * texture. When the screen reports it hovered, it draws a translated tooltip at the given
 * position.
 */
package unnamed;

class CloseButton extends FramedIconButton {

    final ResearchScreen screen;

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
        screen.drawTooltip(I18n.translate(Strings3.strings[0x127 & 0x2aa7]), mouseX, mouseY);
    }

    public CloseButton(ResearchScreen screen2, int id, int x, int y) {
        super(id, x, y, ResearchScreen.texture2, 112, 220);
        screen = screen2;
    }
}
