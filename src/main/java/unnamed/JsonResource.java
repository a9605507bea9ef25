/*
 * A pack resource made of a content stream and an optional second stream holding its metadata
 * JSON. getMetadata parses that JSON lazily on its first call, then asks the adapter registry to
 * build the section named by the key. equals and hashCode use only the name and location, so two
 * entries with the same name and location compare equal whatever their streams.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class JsonResource implements ResourceEntry {
	private JsonObject json;
	private final NamespacedId location;
	private final Map<String, ConfigNode> sections = Maps.newHashMap();
	private final AdapterRegistry sectionFactory;
	private boolean parsed;
	private final InputStream inputStream;
	private final String name;
	private final InputStream stream;

	@Override
	public boolean isFromPack() {
		return this.stream != null;
	}

	@Override
	public NamespacedId getLocation() {
		return this.location;
	}

	@Override
	public <T extends ConfigNode> T getMetadata( String key ) {
		// Without a metadata stream there is nothing to read, so null is returned for every key.
		if( !isFromPack() )
			return null;

		// The metadata JSON is read at most once
		if( this.json == null && !this.parsed ) {
			// The flag is set before parsing, so if parsing throws, the attempt is not repeated
			// and json stays null.
			this.parsed = true;
			BufferedReader bufferedreader = null;
			try {
				bufferedreader = new BufferedReader( new InputStreamReader( this.stream ) );
				this.json = new JsonParser().parse( bufferedreader ).getAsJsonObject();
			} finally {
				// Closing the reader also closes the metadata stream, whether or not parsing
				// succeeded.
				IOUtils.closeQuietly( bufferedreader );
			}
		}

		ConfigNode node = this.sections.get( key );
		if( node == null ) {
			node = this.sectionFactory.readEntry( key, this.json );
		}

		// The cast is unchecked, so a type mismatch shows up only where the caller uses the
		// result.
		return (T) node;
	}

	@Override
	public String getSourceName() {
		return this.name;
	}

	public JsonResource( String name, NamespacedId location, InputStream inputStream, InputStream stream, AdapterRegistry sectionFactory ) {
		this.name = name;
		this.location = location;
		this.inputStream = inputStream;
		this.stream = stream;
		this.sectionFactory = sectionFactory;
	}

	@Override
	public InputStream getInputStream() {
		return this.inputStream;
	}

	@Override
	public int hashCode() {
		// Combines the two hashes with the usual factor 31; a null field counts as 0, which
		// matches equals treating two null fields as equal.
		int i = this.name != null ? this.name.hashCode() : 0;
		i = 31 * i + ( this.location != null ? this.location.hashCode() : 0 );
		return i;
	}

	@Override
	public boolean equals( Object o ) {
		if( this == o )
			return true;

		if( !( o instanceof JsonResource ) )
			return false;

		JsonResource simplebundledresource = (JsonResource) o;

		if( this.location != null ? !this.location.equals( simplebundledresource.location ) : simplebundledresource.location != null ) {
			return false;
		}
		return !( this.name != null ? !this.name.equals( simplebundledresource.name ) : simplebundledresource.name != null );
	}
}
