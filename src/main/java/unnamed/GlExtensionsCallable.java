/*
 * Callable that returns the string GlCompat.getExtensionInfo produces at the moment call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class GlExtensionsCallable implements Callable {
	
	
	final GameClient owner;
	
	public String getJavaVersion() {
		return GlCompat.getExtensionInfo();
	}
	
	GlExtensionsCallable(GameClient client) {
		this.owner = client;
	}
	
	public Object call() {
		return this.getJavaVersion();
	}
}
