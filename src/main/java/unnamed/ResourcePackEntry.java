/*
 * One candidate pack file or folder. load opens it as a folder or zip pack, reads its metadata and
 * icon image, and uses the default pack's image when it has none. It then closes the pack. The
 * image becomes a texture lazily on the first bindTexture. equals and hashCode use a formatted
 * string of the file name, the directory flag and the modification time, so a file changed on disk
 * counts as a different entry.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class ResourcePackEntry {
	final DownloadCache manager;
	private NamespacedId location;
	private ResourcePack pack;
	private final File file;
	private Placement metadata;
	private BufferedImage image;

	public ResourcePack getPack() {
		return this.pack;
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}

	public void closePack() {
		if( this.pack instanceof Closeable ) {
			IOUtils.closeQuietly( (Closeable) this.pack );
		}
	}

	@Override
	public String toString() {
		return String.format( ConstantStrings.strings[ 0x97b & 0x53b9 ], new Object[] { this.file.getName(), this.file.isDirectory() ? ConstantStrings.strings[ 0x1ba & ~0x7cc1 ] : ConstantStrings.strings[ 0x437f & 0x13b ], Long.valueOf( this.file.lastModified() ) } );
	}

	@Override
	public boolean equals( final Object o ) {
		if( this == o ) {
			return true;
		}
		if( o instanceof ResourcePackEntry ) {
			return this.toString().equals( o.toString() );
		}
		return false;
	}

	public void load() throws IOException {
		this.pack = ( this.file.isDirectory() ? new FolderResourcePack( this.file ) : new ZipResourcePack( this.file ) );
		// The finally block closes the pack even when reading the metadata throws; an IOException
		// from that read still propagates out of load.
		try {
		this.metadata = (Placement) this.pack.getMetadata( this.manager.resources, ConstantStrings.strings[ 0x41bf & 0x936 ] );
		try {
			// An IOException from the image read is swallowed so the fallback below can apply.
			this.image = this.pack.getImage();
		} catch( IOException e ) {
		}
		// Fall back to the default pack image when this pack has none
		if( this.image == null ) {
			this.image = this.manager.pack.getImage();
		}
		} finally {
			closePack();
		}
	}

	public String getName() {
		return this.pack.getName5();
	}

	public int getPackFormat() {
		// Requires a load that found metadata; getDescription, by contrast, handles null metadata.
		return this.metadata.getIndex();
	}

	public void bindTexture( final TextureManager textures ) {
		if( this.location == null ) {
			// The texture is registered only once; the cached location makes later calls just bind
			// it.
			this.location = textures.registerUniqueTexture( ConstantStrings.strings[ 0x4137 & 0x77f ], new DynamicTexture( this.image ) );
		}
		textures.bindTexture( this.location );
	}

	public String getDescription() {
		return this.metadata == null ? ChatFormat.RESET + ConstantStrings.strings[ 0x1BA & 0xB578 ] : this.metadata.getState().getText();
	}

	ResourcePackEntry( final DownloadCache manager, final File file ) {
		this.manager = manager;
		this.file = file;
	}
}
