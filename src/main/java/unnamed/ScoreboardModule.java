package unnamed;

/**
 * Settings of the scoreboard sidebar that ScoreboardSidebar draws: whether scores are shown, and
 * the colour behind the title.
 */
public class ScoreboardModule extends GameEntry {
    public final ElementBuilder showNumbers;
    public final ElementBuilder headerColor;

    public ScoreboardModule() {
        super(MessageConstants.strings[1000]);
        this.showNumbers = new ElementBuilder(this, MessageConstants.strings[1001]).setBoolean(true);
        this.headerColor = new ElementBuilder(this, MessageConstants.strings[1002]).setIntPair(0x60000000, 0);
    }
}
