package unnamed;

/** The rich presence module: whether presence is shown, and with the server and the player name. */
public class RichPresenceModule extends GameEntry {
    public final ElementBuilder showServer;
    public final ElementBuilder showUsername;

    public RichPresenceModule() {
        super("Rich Presence", 14);
        new ElementBuilder(this, "Rich Presence");
        this.showServer = new ElementBuilder(this, "Show Server").setBoolean(true);
        this.showUsername = new ElementBuilder(this, "Show Username").setBoolean(true);
        this.setSelected(true);
    }
}
