package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

/** Stores the skin of a player-list entry once its texture has loaded. */
public class ProfileCallback implements SkinTextureListener {
    private final ImageCallback entry;

    public ProfileCallback(ImageCallback entry) {
        this.entry = entry;
    }

    @Override
    public void onTextureLoaded(MinecraftProfileTexture.Type type, ResourceLocation location, MinecraftProfileTexture texture) {
        if (type == MinecraftProfileTexture.Type.SKIN) {
            this.entry.skin = location;
        }
    }
}
