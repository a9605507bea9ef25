/*
 * Wraps an optional image filter so a downloaded skin or cape can be processed and then announced.
 * filter forwards to the delegate, or returns the image untouched when there is none. reset
 * forwards to the delegate and then tells the listener, passing the type, location and profile
 * texture captured at construction. Either the delegate or the listener may be null.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.awt.image.BufferedImage;

class ImageTextureCallback implements ImageFilter {
	final MinecraftProfileTexture.Type type;
	final SkinTextureListener callback;
	final SkinTextureCache owner;
	final ResourceLocation location;
	final MinecraftProfileTexture texture;
	final ImageFilter delegate;

	@Override
	public void reset() {
		if( this.delegate != null ) {
			this.delegate.reset();
		}
		if( this.callback != null ) {
			this.callback.onTextureLoaded( this.type, this.location, this.texture );
		}
	}

	ImageTextureCallback( SkinTextureCache owner, ImageFilter delegate, SkinTextureListener callback, MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture ) {
		this.owner = owner;
		this.delegate = delegate;
		this.callback = callback;
		this.type = type;
		this.location = location;
		this.texture = texture;
	}

	@Override
	public BufferedImage filter( BufferedImage image ) {
		return this.delegate != null ? this.delegate.filter( image ) : image;
	}
}
