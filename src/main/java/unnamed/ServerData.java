/*
 * LAN server entry of message text and address, the address serving as LanServerList's match key;
 * refresh has no effect.
 */
package unnamed;

public class ServerData {
    private final String motd;
    private final String address;

    public String getAddress() {
        return this.address;
    }

    public ServerData(String motd, String address) {
        this.motd = motd;
        this.address = address;
    }

    public void refresh() {
    }

    public String getMotd() {
        return this.motd;
    }
}
