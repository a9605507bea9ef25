/*
 * Extends the server level so that each tick may clear weather state and move the world clock past
 * certain day ranges, depending on DisplayManager flags. tickWorld calls resetDaylight before the
 * base tick when fog is disabled. tick runs the base tick first, then applyTimeSkip unless legacy
 * GL is on, then a one-shot chunk fix.
 */
package unnamed;

public class DayNightWorld extends ServerLevel {
	private final GameServer world;

	private void resetDaylight() {
		// When either worldInfo flag is set, both are cleared and rain and thunder strength are
		// zeroed, and then three ExperienceUpdatePacket messages carrying 0.0 go out through the
		// server's world manager.
		if(this.worldInfo.isRainStarted() || this.worldInfo.isCheatsEnabled()) {
			this.worldInfo.setGeneratorVersion(0);
			this.worldInfo.setRainStarted(false);
			this.setRainStrength(0.0F);
			this.worldInfo.setGameSpecificId(0);
			this.worldInfo.setCheatsEnabled(false);
			this.setThunderStrength(0.0F);
			this.world.getWorldManager().send(new ExperienceUpdatePacket(2, 0.0F));
			this.world.getWorldManager().send(new ExperienceUpdatePacket(7, 0.0F));
			this.world.getWorldManager().send(new ExperienceUpdatePacket(8, 0.0F));
		}

	}

	@Override
	protected void tickWorld() {
		if(!DisplayManager.isFogEnabled()) {
			this.resetDaylight();
		}

		super.tickWorld();
	}

	@Override
	public void tick() {
		super.tick();
		if(!DisplayManager.isLegacyGl()) {
			this.applyTimeSkip();
		}

		// The flag is cleared before fixChunks runs, so each setting of it triggers one fix.
		if(DisplayManager.displayFlag) {
			DisplayManager.displayFlag = false;
			ChunkFixer.fixChunks(DisplayManager.getSettings(), this);
		}

	}

	private void applyTimeSkip() {
		if(this.worldInfo.getWorldType().getId() == 1) {
			// Both checks below use this one time and timeOfDay, read once. If both flags are set,
			// the later setWorldTime wins: for example, timeOfDay 500 is first set to 1001, then
			// overwritten to 14001.
			long time = this.getWorldTime();
			long timeOfDay = time % 24000L;
			if(DisplayManager.isFullscreenMode()) {
				if(timeOfDay <= 1000L) {
					this.setWorldTime(time - timeOfDay + 1001L);
				}

				if(timeOfDay >= 11000L) {
					// Jumps to tick 1001 of the next day, e.g. time 59000 (timeOfDay 11000)
					// becomes 59000 - 11000 + 24001 = 72001.
					this.setWorldTime(time - timeOfDay + 24001L);
				}
			}

			if(DisplayManager.isModernGl()) {
				if(timeOfDay <= 14000L) {
					this.setWorldTime(time - timeOfDay + 14001L);
				}

				if(timeOfDay >= 22000L) {
					this.setWorldTime(time - timeOfDay + 24000L + 14001L);
				}
			}

		}
	}

	public DayNightWorld(GameServer server, SaveFolder saveFolder, SessionSettings settings, int dimension, SectionProfiler profiler) {
		super(server, saveFolder, settings, dimension, profiler);
		this.world = server;
	}
}
