package unnamed;

/** Shows the ping of the server the player is on; nothing in single player. */
public class LatencyDisplay extends ShadowedLabel {
    public LatencyDisplay() {
        super("Latency", 14);
    }

    @Override
    public Object getText() {
        ServerData2 server = this.game.getCurrentServer();
        return server == null ? null : server.ping + " ms";
    }
}
