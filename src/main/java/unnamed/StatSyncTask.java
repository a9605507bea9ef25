/*
 * Syncs each player the world manager lists, looping over a copied list so the loop never iterates
 * the manager's own collection.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;

class StatSyncTask implements Runnable
{
	final LanServer owner;

	StatSyncTask( LanServer server )
	{
		owner = server;
	}

	@Override
	public void run()
	{
		for ( ServerPlayer player : ( ArrayList< ServerPlayer > ) ( ArrayList ) Lists.newArrayList( owner.getWorldManager().getPlayers() ) )
		{
			owner.getWorldManager().syncPlayer( player );
		}
	}
}
