/*
 * Immutable pair of a frame index and a duration. A duration of -1 marks a frame that uses the
 * animation's default frame time; the one-argument constructor creates such a frame.
 */
package unnamed;

public class AnimationFrameEntry {
	private final int index;
	private final int duration;

	public int getIndex() {
		return this.index;
	}

	public AnimationFrameEntry( final int index, final int duration ) {
		this.index = index;
		this.duration = duration;
	}

	public int getDuration() {
		return this.duration;
	}

	public boolean hasDefaultDuration() {
		return this.duration == -1;
	}

	public AnimationFrameEntry( final int index ) {
		this( index, -1 );
	}
}
