/*
 * Routes resource lookups by namespace to a NamespaceResourceManager for each namespace. addPacks
 * clears all routing, logs the pack names, adds each pack under every namespace it declares, and
 * then reloads each listener. Each namespace manager receives its packs in list order. register
 * adds a listener and reloads it at once, so it sees the current state. A lookup in a namespace
 * that no pack provides throws FileNotFoundException carrying the location text.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RoutingResourceManager implements ReloadableResourceManager {
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Insertion-ordered set of every namespace seen; getNamespaces returns the set itself.
	 */
	private final Set<String> packNames;
	private static final Joiner joiner = Joiner.on( Strings3.strings[ 0x411e & 0x15f ] );
	public final Map<String, NamespaceResourceManager> packsByName = Maps.newHashMap();
	private final List<ResourceReloadListener> listeners = Lists.newArrayList();
	private final AdapterRegistry metadataSerializers;

	@Override
	public void register( ResourceReloadListener listener ) {
		this.listeners.add( listener );
		// The new listener is reloaded immediately rather than waiting for the next addPacks.
		listener.reload( this );
	}

	@Override
	public List<ResourceEntry> getResources( NamespacedId location ) throws java.io.IOException {
		ResourceManager resourcemanager = this.packsByName.get( location.getNamespace() );
		if( resourcemanager != null ) {
			return resourcemanager.getResources( location );
		} else {
			throw new FileNotFoundException( location.toString() );
		}
	}

	public RoutingResourceManager( AdapterRegistry metadataSerializers ) {
		this.packNames = Sets.newLinkedHashSet();
		this.metadataSerializers = metadataSerializers;
	}

	/**
	 * SneakyThrows lets checked exceptions, including the FileNotFoundException below, leave this
	 * method without a throws clause.
	 */
	@Override
	@SneakyThrows
	public ResourceEntry getResource( NamespacedId location ) {
		ResourceManager resourcemanager = this.packsByName.get( location.getNamespace() );
		if( resourcemanager != null ) {
			return resourcemanager.getResource( location );
		} else {
			throw new FileNotFoundException( location.toString() );
		}
	}

	private void clearPacks() {
		this.packsByName.clear();
		this.packNames.clear();
	}

	public void addPack( ResourcePack pack ) {
		for( String s : pack.getNamespaces() ) {
			this.packNames.add( s );
			NamespaceResourceManager resourcemanagerfallback = this.packsByName.get( s );
			// A namespace manager is created the first time its namespace appears, so a pack that
			// declares two namespaces is added to both managers.
			if( resourcemanagerfallback == null ) {
				resourcemanagerfallback = new NamespaceResourceManager( this.metadataSerializers );
				this.packsByName.put( s, resourcemanagerfallback );
			}
			resourcemanagerfallback.addPack( pack );
		}
	}

	@Override
	public Set<String> getNamespaces() {
		return this.packNames;
	}

	@Override
	public void addPacks( List<ResourcePack> packList ) {
		// Clearing first means a reload replaces the previous pack set rather than adding to it.
		clearPacks();
		LOGGER.info( ErrorStrings.strings[ 0x60e & 0x6bce ] + joiner.join( Iterables.transform( packList, new PackNameFunction( this ) ) ) );
		for( ResourcePack resourcepack : packList ) {
			addPack( resourcepack );
		}
		notifyListeners();
	}

	private void notifyListeners() {
		// Listeners are reloaded in registration order.
		for( ResourceReloadListener ireloadablelistener : listeners ) {
			ireloadablelistener.reload( this );
		}
	}
}
