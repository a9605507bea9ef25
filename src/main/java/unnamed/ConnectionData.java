package unnamed;

/**
 * Mutable holder for four values; each field is null until its setter is called, and the getters
 * return whatever was set.
 */
public class ConnectionData {

    private VersionInfo primary;
    private PlayerInfo secondary;
    private String name;
    private Notice extra;

    public void setPrimary(VersionInfo primary) {
        this.primary = primary;
    }

    public VersionInfo getPrimary() {
        return this.primary;
    }

    public String getName() {
        return this.name;
    }

    public PlayerInfo getSecondary() {
        return this.secondary;
    }

    public void setExtra(Notice extra) {
        this.extra = extra;
    }

    public Notice getExtra() {
        return this.extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondary(PlayerInfo secondary) {
        this.secondary = secondary;
    }
}
