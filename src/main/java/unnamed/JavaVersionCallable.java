package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that returns the text from Capabilities.getExtensionInfo().
 */
class JavaVersionCallable implements Callable {
	
	
	final GameClient owner;
	
	public String getJavaVersion() {
		return GlCompat.getExtensionInfo();
	}
	
	JavaVersionCallable(GameClient client) {
		this.owner = client;
	}
	
	public Object call() {
		return this.getJavaVersion();
	}
}
