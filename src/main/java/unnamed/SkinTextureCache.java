/*
 * Loads player skins and capes as textures. loadProfileTextures runs ProfileTextureTask on a
 * worker pool, and its TextureDispatchTask calls loadTexture for the skin and cape it finds.
 * loadTexture names a texture by its hash. If the texture manager lacks that texture, it registers
 * a DownloadedTexture backed by a file under the skins directory; the file's ImageTextureCallback
 * applies the skin filter and notifies the listener from its reset method. If the texture is
 * already present, the listener is called at once. getTextures serves texture maps from a
 * short-lived profile cache.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SkinTextureCache {
	private final File skinsDir;
	final MinecraftSessionService sessionService;
	/**
	 * Shared by all instances; no core threads are kept, so workers idle for a minute are
	 * released.
	 */
	private static final ExecutorService executor = new ThreadPoolExecutor( 0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue() );
	private final LoadingCache<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> profileCache;
	private final TextureManager downloadCache;

	public ResourceLocation loadTexture( final MinecraftProfileTexture texture, final MinecraftProfileTexture.Type type, SkinTextureListener listener ) {
		ResourceLocation location = new ResourceLocation( Strings3.strings[ ~0x6add & 0x120 ] + texture.getHash() );
		// The texture is already registered, so the listener is notified immediately and no
		// download is set up.
		if( this.downloadCache.getTexture( location ) != null ) {
			if( listener != null ) {
				listener.onTextureLoaded( type, location, texture );
			}
		} else {
			// Cached files are grouped into folders named after the first two hash characters
			File file = new File( this.skinsDir, texture.getHash().length() > 2 ? texture.getHash().substring( 0, 2 ) : Strings3.strings[ 0x1161 & 0x7a9 ] );
			// Example: hash ab12cd goes to skinsDir/ab/ab12cd; a hash of two characters or fewer
			// uses a fixed folder name instead.
			File textureFile = new File( file, texture.getHash() );
			// Only skins get the SkinImageFilter; capes pass through unfiltered.
			ImageFilter filter = type == MinecraftProfileTexture.Type.SKIN ? new SkinImageFilter() : null;
			DownloadedTexture texec = new DownloadedTexture( textureFile, texture.getUrl(), DefaultPlayerSkin.getDefaultSkin(), new ImageTextureCallback( this, filter, listener, type, location, texture ) );
			this.downloadCache.registerTexture( location, texec );
		}

		return location;
	}

	public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures( GameProfile profile ) {
		// getUnchecked rethrows loader failures as unchecked exceptions.
		return this.profileCache.getUnchecked( profile );
	}

	public ResourceLocation loadTexture( MinecraftProfileTexture texture, MinecraftProfileTexture.Type type ) {
		return loadTexture( texture, type, null );
	}

	public void loadProfileTextures( GameProfile profile, SkinTextureListener listener, boolean requireSecure ) {
		executor.submit( new ProfileTextureTask( this, profile, requireSecure, listener ) );
	}

	public SkinTextureCache( TextureManager downloadCache, File skinsDir, MinecraftSessionService sessionService ) {
		this.downloadCache = downloadCache;
		this.skinsDir = skinsDir;
		this.sessionService = sessionService;
		// Entries expire 15 seconds after their last access, so repeated lookups close together
		// avoid the session service.
		this.profileCache = CacheBuilder.newBuilder().expireAfterAccess( 15L, TimeUnit.SECONDS ).build( new ProfileTextureLoader( this ) );
	}
}
