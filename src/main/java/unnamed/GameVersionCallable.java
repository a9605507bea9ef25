/*
 * Callable that returns the client's version field as it stands when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class GameVersionCallable implements Callable {
	
	
	final Minecraft owner;
	
	public Object call() {
		return this.getVersionString();
	}
	
	GameVersionCallable(Minecraft client) {
		this.owner = client;
	}
	
	public String getVersionString() {
		return this.owner.version;
	}
}
