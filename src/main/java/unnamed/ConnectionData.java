/*
 * Holds the four values of a status response (a VersionInfo, a PlayerInfo, a string and a
 * TreeNode), filled through plain setters. Each value has two getters: getVersion matches
 * getPrimary, getPlayers matches getSecondary, getFavicon matches getName and getDescription
 * matches getExtra.
 */
package unnamed;

public class ConnectionData {

    private VersionInfo primary;
    private PlayerInfo secondary;
    private String name;
    private TreeNode extra;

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

    public void setExtra(TreeNode extra) {
        this.extra = extra;
    }

    public TreeNode getExtra() {
        return this.extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondary(PlayerInfo secondary) {
        this.secondary = secondary;
    }

    // The status response's own names for the four values.
    public TreeNode getDescription() {
        return this.extra;
    }

    public VersionInfo getVersion() {
        return this.primary;
    }

    public PlayerInfo getPlayers() {
        return this.secondary;
    }

    /**
     * Returns the same field as getName, so setName is what sets it.
     */
    public String getFavicon() {
        return this.name;
    }
}
