/*
 * Runnable whose run calls the client's runTick once.
 */
package unnamed;

class RunnableTask implements Runnable {
	
	
	final Minecraft owner;
	
	public void run() {
		this.owner.runTick();
	}
	
	RunnableTask(Minecraft client) {
		this.owner = client;
	}
}
