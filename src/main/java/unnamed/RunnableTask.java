package unnamed;

/**
 * Runnable adapter that runs one tick of the owning client.
 */
class RunnableTask implements Runnable {
	
	
	final GameClient owner;
	
	public void run() {
		this.owner.runTick();
	}
	
	RunnableTask(GameClient client) {
		this.owner = client;
	}
}
