/*
 * Cache loader that fetches a profile's textures from the session service when the profile cache
 * misses. load delegates to loadTextures, which passes false as the flag that ProfileTextureTask
 * fills from its requireSecure field.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

class ProfileTextureLoader extends CacheLoader<GameProfile, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> {
	final SkinTextureCache owner;

	public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> load( GameProfile profile ) {
		return this.loadTextures( profile );
	}

	public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> loadTextures( GameProfile profile ) {
		return Minecraft.getInstance().getSessionService().getTextures( profile, false );
	}

	ProfileTextureLoader( final SkinTextureCache owner ) {
		this.owner = owner;
	}
}
