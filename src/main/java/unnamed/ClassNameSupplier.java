/*
 * Callable that returns the canonical class name of the client's game object, read anew each time
 * call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class ClassNameSupplier implements Callable {
	
	
	final Minecraft owner;
	
	public Object call() {
		return this.getClassName();
	}
	
	ClassNameSupplier(Minecraft client) {
		this.owner = client;
	}
	
	public String getClassName() {
		return this.owner.game.getClass().getCanonicalName();
	}
}
