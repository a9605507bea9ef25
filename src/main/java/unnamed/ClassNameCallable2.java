package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable reporting the canonical class name of the owner's game object.
 */
class ClassNameCallable2 implements Callable {
	
	
	final GameClient owner;
	
	public Object call() {
		return this.getClassName();
	}
	
	public String getClassName() {
		return this.owner.game.getClass().getCanonicalName();
	}
	
	ClassNameCallable2(GameClient client) {
		this.owner = client;
	}
}
