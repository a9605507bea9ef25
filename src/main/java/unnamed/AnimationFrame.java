/*
 * One animation step: the image to show, how many ticks to hold it, and the ticks counted so far.
 */
package unnamed;

public class AnimationFrame
{
	public int counter = 0;
	public final int index;
	public final int frameTime;

	public AnimationFrame(int index, int frameTime)
	{
		this.index = index;
		this.frameTime = frameTime;
	}
}
