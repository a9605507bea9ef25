/*
 * Background job that looks up a profile's textures and hands them on through addScheduledTask. It
 * queries the session service with the caller's flag, treating an InsecureTextureException as no
 * textures. If that yields nothing and the profile has the local session's id, it swaps in the
 * client's own profile properties and queries again with the flag false. The collected map,
 * possibly empty, goes to a TextureDispatchTask.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.InsecureTextureException;

import java.util.Map;

class ProfileTextureTask implements Runnable {
	final boolean requireSecure;
	final GameProfile profile;
	final SkinTextureListener callback;
	final SkinTextureCache owner;

	ProfileTextureTask( SkinTextureCache owner, GameProfile profile, boolean requireSecure, SkinTextureListener callback ) {
		this.owner = owner;
		this.profile = profile;
		this.requireSecure = requireSecure;
		this.callback = callback;
	}

	@Override
	public void run() {
		Map map = Maps.newHashMap();
		try {
			map.putAll( this.owner.sessionService.getTextures( this.profile, this.requireSecure ) );
		} catch( InsecureTextureException e ) {
		}
		// For the local player, retry with the session's own profile properties
		if( ( map.isEmpty() ) && ( this.profile.getId().equals( Minecraft.getInstance().getSession().getProfile().getId() ) ) ) {
			// Clearing first leaves only the session's properties. This changes the GameProfile
			// object the caller passed in.
			this.profile.getProperties().clear();
			this.profile.getProperties().putAll( (Multimap) Minecraft.getInstance().getProfileProperties() );
			map.putAll( this.owner.sessionService.getTextures( this.profile, false ) );
		}
		Minecraft.getInstance().addScheduledTask( new TextureDispatchTask( this, map ) );
	}
}
