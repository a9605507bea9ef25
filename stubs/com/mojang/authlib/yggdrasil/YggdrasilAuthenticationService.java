// Stand-in for the sign-in library (authlib) that no registry here serves: offline only, no network call.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * Offline sign-in, with no network call: joining a server records the player's name, id and the
 * server id in a file under the temporary folder (one file a name), where a server on this machine
 * checks the joining player; no profile has textures, and every name lookup reports the name as
 * not found.
 */
public class YggdrasilAuthenticationService {
    private static final File JOINS = new File(System.getProperty("java.io.tmpdir"), "session-joins");

    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new MinecraftSessionService() {
            public void joinServer(GameProfile profile, String accessToken, String serverId) throws AuthenticationException {
                try {
                    JOINS.mkdirs();
                    Files.write(new File(JOINS, profile.getName()).toPath(), (serverId + "\n" + profile.getId()).getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new AuthenticationUnavailableException("Cannot record the join: " + e);
                }
            }

            /** The recorded profile when the named player last joined this server id; else null. */
            public GameProfile hasJoinedServer(GameProfile user, String serverId) {
                try {
                    String[] join = new String(Files.readAllBytes(new File(JOINS, user.getName()).toPath()), StandardCharsets.UTF_8).split("\n");
                    return join[0].equals(serverId) ? new GameProfile(join[1].equals("null") ? null : UUID.fromString(join[1]), user.getName()) : null;
                } catch (IOException e) {
                    return null;
                }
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
