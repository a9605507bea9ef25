/*
 * Keeps IP bans in a JSON-backed store keyed by address text. readEntry builds an IpBanEntry from
 * each saved object, and both lookups first reduce a SocketAddress to its key.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.io.File;
import java.net.SocketAddress;

public class IpBanList extends JsonStore< String, IpBanEntry >
{
	public IpBanList( File bansFile )
	{
		super( bansFile );
	}

	@Override
	protected StoreEntry< String > readEntry( JsonObject entryData )
	{
		return new IpBanEntry( entryData );
	}

	/**
	 * Determines if the specific address is banned.
	 */
	public boolean isBanned( SocketAddress address )
	{
		String s = getIpString( address );
		return contains( s );
	}

	/**
	 * Gets the {@link IpBanEntry} associated with the given
	 * address.
	 */
	public IpBanEntry getBanEntry( SocketAddress address )
	{
		String s = getIpString( address );
		return get( s );
	}

	/**
	 * Trims the address's toString form. When the first table string occurs, it keeps the text
	 * after the first character with code 47; when the second occurs, it keeps the text before the
	 * first character with code 58.
	 */
	private String getIpString( SocketAddress address )
	{
		String s = address.toString();

		if ( s.contains( q.q[0x287f & 0x415f] ) )
		{
			s = s.substring( s.indexOf( 47 ) + 1 );
		}

		if ( s.contains( w.q[~0x768c & 0x4341] ) )
		{
			s = s.substring( 0, s.indexOf( 58 ) );
		}

		return s;
	}
}
