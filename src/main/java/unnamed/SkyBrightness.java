package unnamed;

/**
 * Computes a difficulty-scaled value once, at construction, from total time, local time and a
 * factor, and maps that value onto a 0..1 ramp.
 */
public class SkyBrightness {
	private final float brightness;
	private final Difficulty skyType;

	private float computeBrightness(final Difficulty difficulty, final long totalTime, final long localTime, final float factor) {
		if (difficulty == Difficulty.PEACEFUL) {
			return 0.0f;
		}
		final boolean flag = difficulty == Difficulty.HARD;
		final float base = 0.75f;
		// Starts at 0 once totalTime passes 72000 and reaches 0.25 at 1512000; for example, 792000
		// gives 0.125.
		final float timePart = MathHelper.clamp((totalTime + -72000.0f) / 1440000.0f, 0.0f, 1.0f) * 0.25f;
		final float total = base + timePart;
		// Local time adds up to 1 on HARD and up to 0.75 otherwise. The factor term is capped at
		// timePart.
		float extra = 0.0f + MathHelper.clamp(localTime / 3600000.0f, 0.0f, 1.0f) * (flag ? 1.0f : 0.75f)
				+ MathHelper.clamp(factor * 0.25f, 0.0f, timePart);
		if (difficulty == Difficulty.EASY) {
			extra *= 0.5f;
		}
		return difficulty.getDifficultyMultiplier() * (total + extra);
	}

	public SkyBrightness(final Difficulty difficulty, final long totalTime, final long localTime, final float factor) {
		this.skyType = difficulty;
		this.brightness = this.computeBrightness(difficulty, totalTime, localTime, factor);
	}

	public float getDaylightFactor() {
		// Values below 2 give 0 and values above 4 give 1, with a linear ramp between, so 3 gives
		// 0.5.
		return (this.brightness < 2.0f) ? 0.0f : ((this.brightness > 4.0f) ? 1.0f : ((this.brightness - 2.0f) / 2.0f));
	}

	public float getBrightness() {
		return this.brightness;
	}
}
