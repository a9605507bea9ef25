/*
 * Holds parsed animation settings: an ordered list of frame entries, plus width, height, a default
 * frame time and an interpolation flag. The per-position accessors all index into the frame list,
 * so a caller walks the sequence from 0 to getFrameCount() - 1. getFrameTime uses a frame's own
 * duration, or the default when that frame has none.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class AnimationMetadata implements ConfigNode {
	private final List<AnimationFrameEntry> frames;
	private final boolean interpolate;
	private final int width;
	private final int height;
	private final int frameTime;

	public int getWidth() {
		return this.width;
	}

	/**
	 * Collects the distinct frame indices that are referenced, so repeats collapse and order is
	 * lost; for example, frames 0, 1, 0 give {0, 1}.
	 */
	public Set<Integer> getFrameIndices() {
		final Set<Integer> set = (Set<Integer>) Sets.<Integer>newHashSet();
		for( final AnimationFrameEntry animationframe : this.frames ) {
			set.add( animationframe.getIndex() );
		}
		return set;
	}

	public boolean isInterpolated() {
		return this.interpolate;
	}

	public AnimationMetadata( final List<AnimationFrameEntry> list, final int width, final int height, final int frameTime, final boolean interpolate ) {
		this.frames = list;
		this.width = width;
		this.height = height;
		this.frameTime = frameTime;
		this.interpolate = interpolate;
	}

	private AnimationFrameEntry getFrame( final int index ) {
		return this.frames.get( index );
	}

	public boolean hasCustomDuration( final int index ) {
		return !this.frames.get( index ).hasDefaultDuration();
	}

	public int getFrameCount() {
		return this.frames.size();
	}

	public int getHeight() {
		return this.height;
	}

	public int getFrameIndex( final int index ) {
		return this.frames.get( index ).getIndex();
	}

	/**
	 * Example: with a default of 5, an entry whose duration is -1 yields 5, while an entry with
	 * duration 3 yields 3.
	 */
	public int getFrameTime( final int index ) {
		final AnimationFrameEntry animationframe = this.getFrame( index );
		return animationframe.hasDefaultDuration() ? this.frameTime : animationframe.getDuration();
	}

	public int getDefaultFrameTime() {
		return this.frameTime;
	}
}
