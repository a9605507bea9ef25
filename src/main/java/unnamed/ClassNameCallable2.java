package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable reporting the canonical class name of the owner's game object.
 */
class ClassNameCallable2 implements Callable {
	
	
	final Minecraft owner;
	
	public Object call() {
		return this.getClassName();
	}
	
	public String getClassName() {
		return this.owner.game.getClass().getCanonicalName();
	}
	
	ClassNameCallable2(Minecraft client) {
		this.owner = client;
	}
}
