/*
 * Runs with the texture map collected by ProfileTextureTask. It loads the skin and then the cape,
 * each only when present, through the owning cache and with the original listener. Other texture
 * types in the map are ignored, and an empty map does nothing.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

class TextureDispatchTask implements Runnable {
	final ProfileTextureTask parent;
	final Map textures;

	TextureDispatchTask( ProfileTextureTask parent, Map textures ) {
		this.parent = parent;
		this.textures = textures;
	}

	@Override
	public void run() {
		if( this.textures.containsKey( MinecraftProfileTexture.Type.SKIN ) ) {
			this.parent.owner.loadTexture( (MinecraftProfileTexture) this.textures.get( MinecraftProfileTexture.Type.SKIN ), MinecraftProfileTexture.Type.SKIN, this.parent.callback );
		}
		if( this.textures.containsKey( MinecraftProfileTexture.Type.CAPE ) )
			this.parent.owner.loadTexture( (MinecraftProfileTexture) this.textures.get( MinecraftProfileTexture.Type.CAPE ), MinecraftProfileTexture.Type.CAPE, this.parent.callback );
	}
}
