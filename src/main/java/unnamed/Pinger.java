/*
 * Runs a background watchdog thread that wakes every two seconds while a world is loaded and the
 * watchdog setting is on. Each cycle it compares the last distance stored by updateLoad against a
 * threshold and then runs a fixed list of UnsafeFieldChecker probes against one shared
 * ModuleSettings instance. If the distance is over the threshold outside creative mode on six
 * counted checks, it starts a ShutdownCountdown and shows an AboutScreen. An AboutScreen found
 * open on a later cycle makes the thread close itself. The constructor registers the checkers
 * before start(); stallScore is written by updateLoad and cleared by run after each check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Pinger extends Thread {
	private final GameClient host;
	private int idleTicks;
	private List<UnsafeFieldChecker> watchers;
	private double stallScore;
	public boolean running;
	public ShutdownCountdown countdown;

	private static final ModuleSettings sentinel = new ModuleSettings();

	@Override
	public void run() {
		while (running && !isInterrupted()) {
			try {
				Thread.sleep(2000L);
				if (host.context.world != null && isReady()) {
					// An open AboutScreen, such as the one shown when the watchdog triggers, ends
					// this thread for good.
					if (host.context.currentScreen instanceof AboutScreen) {
						close();
						return;
					}
					// The threshold multiplies out to 3.05, and creative mode is exempt. For
					// example, a stored distance of 3.1 is counted and 3.0 is not.
					if (!host.context.controller.isCreative() && stallScore >= 0.29347826086956524 * 10.39259259259259) {
						// Because of the post-increment, the first five qualifying checks only
						// raise the count from 0 to 5, and the sixth triggers. idleTicks is never
						// reset, so these checks need not be consecutive.
						if (idleTicks++ >= 5) {
							countdown = new ShutdownCountdown(host.context);
							countdown.start();
							host.context.displayScreen(new AboutScreen(host.context.getSession().getUsername(),
								ClientStrings.strings[603]));
							// The interrupt makes the loop condition false, while the countdown
							// thread keeps running on its own.
							interrupt();
							return;
						}
					}
					// This runs on every non-triggering cycle, so each check only sees a distance
					// stored by updateLoad since the previous one.
					stallScore = 0;
					// Every checker is probed against the same static sentinel instance; the
					// switch covers the three value types used in registerWatchers.
					for (UnsafeFieldChecker x : watchers) {
						switch (x.getValueType()) {
							case DOUBLE:
								x.checkDouble(sentinel.getClass(), sentinel);
								break;
							case FLOAT:
								x.checkFloat(sentinel.getClass(), sentinel);
								break;
							case LONG:
								x.checkLong(sentinel.getClass(), sentinel);
								break;
						}
					}
				}
			} catch (InterruptedException e) {
				// An interrupt during the sleep, for example from close, clears running so the
				// loop exits.
				running = 0 != 0;
			} catch (Throwable e) {
				// Any other failure is logged and the loop continues with the next cycle.
				host.getLogger().info(ClientStrings.strings[604], e);
			}
		}
	}

	/**
	 * Replaces the list with fifteen checkers: six DOUBLE, eight FLOAT and one LONG. The
	 * constructor calls it before the thread can be started, so run never iterates a null list.
	 */
	public void registerWatchers() {
		watchers = new ArrayList<>();
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[573], CheatValueType.DOUBLE,
			SharedStrings.strings[49], ClientStrings.strings[574]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[575], CheatValueType.FLOAT,
			SharedStrings.strings[51], ClientStrings.strings[576]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[577], CheatValueType.FLOAT,
			SharedStrings.strings[56], ClientStrings.strings[578]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[579], CheatValueType.DOUBLE,
			SharedStrings.strings[60], ClientStrings.strings[580]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[581], CheatValueType.DOUBLE,
			SharedStrings.strings[50], ClientStrings.strings[582]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[583], CheatValueType.FLOAT,
			SharedStrings.strings[52], ClientStrings.strings[584]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[585], CheatValueType.FLOAT,
			SharedStrings.strings[53], ClientStrings.strings[586]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[587], CheatValueType.FLOAT,
			SharedStrings.strings[55], ClientStrings.strings[588]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[589], CheatValueType.LONG,
			SharedStrings.strings[57], ClientStrings.strings[590]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[591], CheatValueType.DOUBLE,
			SharedStrings.strings[59], ClientStrings.strings[592]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[593], CheatValueType.FLOAT,
			SharedStrings.strings[58], ClientStrings.strings[594]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[595], CheatValueType.FLOAT,
			SharedStrings.strings[54], ClientStrings.strings[596]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[597], CheatValueType.DOUBLE,
			SharedStrings.strings[61], ClientStrings.strings[598]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[599], CheatValueType.FLOAT,
			SharedStrings.strings[62], ClientStrings.strings[600]));
		watchers.add(new UnsafeFieldChecker(host.context, ClientStrings.strings[601], CheatValueType.DOUBLE,
			SharedStrings.strings[63], ClientStrings.strings[602]));
	}

	public boolean isReady() {
		// Requires the thread to be live and not interrupted, and the watchdog setting to be on;
		// when false, run skips the whole cycle, checkers included.
		return !isInterrupted() && isAlive() && host.getGameSettings().watchdog.isEnabled();
	}

	public Pinger(GameClient host) {
		super(ClientStrings.strings[572]);
		this.host = host;
		// Set before start() so that run enters its loop.
		running = 1 != 0;
		registerWatchers();
	}

	public void updateLoad(BlockTarget pp) {
		// Stores the distance from the target's vector to the camera entity's eye position at
		// partial tick 1; run compares it with the threshold and then zeroes it.
		stallScore = pp.vector.distanceTo(host.context.getCameraEntity().getEyePosition(1f));
	}

	public void close() {
		// Clearing the flag stops the loop even when the interrupt lands outside the sleep.
		running = 0 != 0;
		interrupt();
	}
}
