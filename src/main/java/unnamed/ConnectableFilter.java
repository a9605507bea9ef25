/*
 * Guava Predicate whose apply delegates to isConnectable, so it can restrict which values a
 * direction property allows.
 */
package unnamed;

import com.google.common.base.Predicate;

/** Accepts every direction except down. **/

final class ConnectableFilter implements Predicate<Direction>
{
	public boolean isConnectable(Direction p1)
	{
		return p1 != Direction.DOWN;
	}

	@Override
	public boolean apply(Direction p1)
	{
		return isConnectable(p1);
	}
}
