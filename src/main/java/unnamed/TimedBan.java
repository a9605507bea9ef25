/*
 * Adds a creation date, a source, an optional expiry and a reason to a stored ban entry. The entry
 * is built either from arguments or from saved JSON, and writeJson writes it back with the shared
 * DATE_FORMAT. Missing or unreadable values fall back to defaults, and a null expiry means the ban
 * never expires.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class TimedBan< T > extends StoreEntry< T >
{
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat( r.q[0xfd & 0x2bc] );
	protected final Date createdDate;
	protected final Date expiryDate;
	protected final String source;
	protected final String reason;

	/**
	 * Null arguments fall back to the current time for the creation date and to table strings for
	 * source and reason; a null expiry stays null.
	 */
	public TimedBan( T banned, Date date, String by, Date expiry, String reason )
	{
		super( banned );
		createdDate = date == null ? new Date() : date;
		source = by == null ? t.q[~0x7795 & 0x446a] : by;
		expiryDate = expiry;
		this.reason = reason == null ? t.q[~0x7f94 & 0x6b] : reason;
	}

	protected TimedBan( T banned, JsonObject entryData )
	{
		super( banned, entryData );
		Date date;

		// A missing or unparseable creation date becomes the current time instead of failing the
		// load.
		try
		{
			date = entryData.has( t.q[0x86c & ~0x7e81] ) ? DATE_FORMAT.parse( entryData.get( t.q[0x406c & ~0x7f93] ).getAsString() ) : new Date();
		}
		catch ( ParseException parseException )
		{
			date = new Date();
		}

		createdDate = date;
		source = entryData.has( t.q[0x96d & 0x406d] ) ? entryData.get( t.q[0x426f & ~0x5612] ).getAsString() : t.q[~0x6a01 & 0x286a];

		Date date1;

		try
		{
			// A missing or unparseable expiry becomes null, so the entry never expires.
			date1 = entryData.has( t.q[~0x3b91 & 0x16e] ) ? DATE_FORMAT.parse( entryData.get( t.q[0xc6e & 0x206e] ).getAsString() ) : null;
		}
		catch ( ParseException parseException )
		{
			date1 = null;
		}

		expiryDate = date1;
		reason = entryData.has( q.q[0x132f & ~0x76e1] ) ? entryData.get( q.q[0x1dae & ~0x7ca1] ).getAsString()
		         : t.q[~0x7a94 & 0x10ef];
	}

	public Date getExpiryDate()
	{
		return expiryDate;
	}

	/**
	 * True only once a set expiry lies before the current time.
	 */
	@Override
	boolean isExpired()
	{
		return expiryDate != null && expiryDate.before( new Date() );
	}

	@Override
	protected void writeJson( JsonObject entryData )
	{
		entryData.addProperty( t.q[~0x7f12 & 0x26e], DATE_FORMAT.format( createdDate ) );
		entryData.addProperty( t.q[0x26d & ~0x1612], source );
		// A null expiry is written as a fixed table string. When read back, that text goes through
		// DATE_FORMAT.parse, and if it does not parse, the expiry becomes null again.
		entryData.addProperty( t.q[0x40fe & 0x6e], expiryDate == null ? t.q[~0x7f90 & 0x22ef] : DATE_FORMAT.format( expiryDate ) );
		entryData.addProperty( q.q[0x170e & ~0x7e61], reason );
	}

	public String getReason()
	{
		return reason;
	}

	/** The banned name or address itself. */
	protected T getText()
	{
		return getKey();
	}
}
