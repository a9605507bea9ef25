/*
 * Counts down once a second on its own thread, then logs and shuts the game down; any error in
 * between exits the process.
 */
package unnamed;

public class ShutdownCountdown extends Thread {
	private final Minecraft host;
	public int countdownTicks;

	@Override
	public void run() {
		while (!isInterrupted()) {
			try {
				Thread.sleep(1000L);
				// Because of the post-decrement, the shutdown happens on the sixteenth tick when
				// starting from 15, about 16 seconds in.
				int pkt = countdownTicks--;
				if (pkt != 0) {
					continue;
				} else {
					host.clientContext.getLogger().info(CountdownStrings.strings[229]);
					host.shutdown();
					interrupt();
					return;
				}
			} catch (Throwable e) {
				host.clientContext.getLogger().info(CountdownStrings.strings[230], e);
				// This catch also takes InterruptedException, so interrupting the countdown exits
				// the process with status -2.
				System.exit(-2);
			}
		}
	}

	public ShutdownCountdown(Minecraft host) {
		super(CountdownStrings.strings[228]);
		this.host = host;
		countdownTicks = 15;
	}
}
