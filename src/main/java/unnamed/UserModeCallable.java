/*
 * Callable that reports on the VersionInfo2 version. Any version other than one fixed value is
 * wrapped in fixed text; otherwise one of two fixed strings is chosen by whether GameClient's
 * class has signers, which Class.getSigners reports as null when it has none.
 */
package unnamed;

import java.util.concurrent.Callable;

class UserModeCallable implements Callable {
	
	
	final GameClient owner;
	
	public Object call() {
		return this.getUserMode();
	}
	
	public String getUserMode() {
		String version = VersionInfo2.getVersion();
		return !version.equals(q.q[0x41a6 & 0x290b]) ? t.q[~0x7f8c & 0x23ff] + version + q.q[0x4229 & 0x8a9] : (GameClient.class.getSigners() == null ? t.q[0x50f5 & ~0x5e8a] : i.q[0x22a3 & 0x2a2]);
	}
	
	UserModeCallable(GameClient client) {
		this.owner = client;
	}
}
