/*
 * Maps a resource pack to the name returned by getName5, so a pack list can be viewed as names
 * through Iterables.transform, as the routing manager does when it logs.
 */
package unnamed;

import com.google.common.base.Function;

class PackNameFunction implements Function<ResourcePack, String> {
	final RoutingResourceManager manager;

	@Override
	public String apply( ResourcePack pack ) {
		return this.getPackName( pack );
	}

	PackNameFunction( final RoutingResourceManager manager ) {
		this.manager = manager;
	}

	public String getPackName( ResourcePack pack ) {
		return pack.getName5();
	}
}
