/*
 * Callable that returns the LWJGL library version from Sys.getVersion each time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.Sys;

class LwjglVersionCallable implements Callable {
	
	
	final GameClient owner;
	
	LwjglVersionCallable(GameClient client) {
		this.owner = client;
	}
	
	public String getLwjglVersion() {
		return Sys.getVersion();
	}
	
	public Object call() {
		return this.getLwjglVersion();
	}
}
