/*
 * Declares an enabled check and an int result computed for a block position within a WorldView.
 */
package unnamed;

public interface Switchable
{
	public int evaluate(WorldView layer, BlockPos pos);

	public boolean isEnabled();
}
