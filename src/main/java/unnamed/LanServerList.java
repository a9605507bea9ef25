/*
 * LAN servers gathered from broadcast messages; every method locks on the instance. The dirty flag
 * turns on when a new address appears and stays on until a reader calls clearDirty.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

public class LanServerList {
    private final List<ServerData> servers = Lists.newArrayList();
    boolean dirty;

    public synchronized void addOrUpdateServer(String motd, InetAddress address) {
        String serverMotd = LanBroadcaster.parseMotd(motd);
        String port = LanBroadcaster.parsePort(motd);
        // Messages with no port are ignored.
        if(port != null) {
            // Entries are matched by host address plus separator plus port, so one host on two
            // ports gives two entries.
            String serverAddress = address.getHostAddress() + StringTable5.strings[0x6149 & 0x19c7] + port;
            boolean found = false;

            for(ServerData server : this.servers) {
                if(server.getAddress().equals(serverAddress)) {
                    server.refresh();
                    found = true;
                    break;
                }
            }

            if(!found) {
                this.servers.add(new ServerData(serverMotd, serverAddress));
                // Only new entries set the dirty flag; refreshing a known one does not.
                this.dirty = true;
            }

        }
    }

    public synchronized List<ServerData> getServers() {
        // A read-only view backed by the live list, so later additions show through it.
        return Collections.unmodifiableList(this.servers);
    }

    public synchronized boolean isDirty() {
        return this.dirty;
    }

    public synchronized void clearDirty() {
        this.dirty = false;
    }
}
