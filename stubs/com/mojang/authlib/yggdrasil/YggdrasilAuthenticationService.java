// Stand-in for the sign-in library (authlib) that no registry here serves: offline only, no network call.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.net.Proxy;
import java.util.Collections;
import java.util.Map;

/**
 * Offline sign-in: joining a server is accepted locally, a server's check of a joining player
 * finds no session (so only offline-mode servers admit players), no profile has textures, and
 * every name lookup reports the name as not found.
 */
public class YggdrasilAuthenticationService {
    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new MinecraftSessionService() {
            public void joinServer(GameProfile profile, String accessToken, String serverId) {
            }

            public GameProfile hasJoinedServer(GameProfile user, String serverId) throws AuthenticationUnavailableException {
                throw new AuthenticationUnavailableException("No sign-in service offline");
            }

            public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
                return Collections.emptyMap();
            }
        };
    }

    public GameProfileRepository createProfileRepository() {
        return new GameProfileRepository() {
            public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
                for (String name : names) {
                    callback.onProfileLookupFailed(new GameProfile(null, name), new IllegalArgumentException("Profile not found: " + name));
                }
            }
        };
    }
}
