/*
 * Callback told a ready texture's type, its location and the profile texture it came from.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

public abstract interface SkinTextureListener {
	public abstract void onTextureLoaded( MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture );
}
