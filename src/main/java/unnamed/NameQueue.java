package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Names of other players seen by this client, each queued once, for the client-user lookup. */
public final class NameQueue
{
	private static final Queue<String> names = new ConcurrentLinkedQueue<>();

	public static synchronized void add(String name)
	{
		if (!names.contains(name))
		{
			names.add(name);
		}
	}
}
