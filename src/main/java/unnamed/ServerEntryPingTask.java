/*
 * Pings one server list entry through its screen's pinger; on failure it sets the entry's ping to
 * -1 and writes a dark-red message, choosing the text by whether host lookup failed.
 */
package unnamed;

import java.net.UnknownHostException;

class ServerEntryPingTask implements Runnable {

	final ServerListEntry entry;

	@Override
	public void run() {
		try {
			if (false) {
				throw (UnknownHostException) null;
			}
			entry.parentScreen.getServerPinger().ping(entry.serverData);
		} catch (UnknownHostException exc) {
			entry.serverData.ping = -1L;
			entry.serverData.motd = ChatFormat.DARK_RED + StringTable4.values[0x121e & 0x22d8];
		} catch (Exception e) {
			entry.serverData.ping = -1L;
			entry.serverData.motd = ChatFormat.DARK_RED + ConstantStrings.values[0x60b & 0x42aa];
		}
	}

	ServerEntryPingTask(ServerListEntry serverEntry) {
		this.entry = serverEntry;
	}
}
