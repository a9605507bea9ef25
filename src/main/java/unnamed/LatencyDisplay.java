package unnamed;

import java.util.Objects;

/**
 * Shows the ping of the server the player is on, timed by a TCP connect every few seconds or as
 * the server list measured it; nothing in single player.
 */
public class LatencyDisplay extends ShadowedLabel {
    /** Ping calculate method: TCP Socket (0) or Minecraft Built-in (1). */
    private final ElementBuilder method;
    private PingTask pingTask;
    private String pingedAddress;

    public LatencyDisplay() {
        super("Latency", 14);
        this.method = new ElementBuilder(this, StringTable5.strings[198]).setValue(0).setStrings(StringTable5.strings[199], StringTable5.strings[200]);
    }

    @Override
    public Object getText() {
        ServerData2 server = this.game.getCurrentServer();
        String address = server == null || this.method.getIntValue() != 0 ? null : server.address;
        // One task pings the server being shown; it stops when the server or the method changes.
        if (!Objects.equals(address, this.pingedAddress)) {
            if (this.pingTask != null) {
                this.pingTask.setRunning(false);
            }

            this.pingTask = address == null ? null : new PingTask(address);
            if (this.pingTask != null) {
                Thread thread = new Thread(this.pingTask, "Ping");
                thread.setDaemon(true);
                thread.start();
            }

            this.pingedAddress = address;
        }

        return server == null ? null : (this.pingTask != null ? this.pingTask.getLastPingMs() : server.ping) + " ms";
    }
}
