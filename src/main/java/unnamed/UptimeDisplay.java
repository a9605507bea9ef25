package unnamed;

/** Shows how long the client has been running, as h:mm:ss. */
public class UptimeDisplay extends ShadowedLabel {
    public UptimeDisplay() {
        super("Uptime", 14);
    }

    @Override
    public Object getText() {
        long seconds = (System.currentTimeMillis() - this.game.client.startTime) / 1000L;
        return String.format("%d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }
}
