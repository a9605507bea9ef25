package unnamed;

public class AnimationFrame2 {
	private final int index;
	private final int duration;

	public int getIndex() {
		return this.index;
	}

	public AnimationFrame2( final int index, final int duration ) {
		this.index = index;
		this.duration = duration;
	}

	public int getDuration() {
		return this.duration;
	}

	/**
	 * A duration of -1 marks a frame that uses the animation's default frame time.
	 */
	public boolean hasDefaultDuration() {
		return this.duration == -1;
	}

	public AnimationFrame2( final int index ) {
		this( index, -1 );
	}
}
