/*
 * Holds a login's username, session id and access token, plus a ParsedSession parsed once from the
 * fourth constructor argument. getProfile turns the session id into a UUID for a GameProfile.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

public class Session {

	private final String accessToken;
	private final String sessionId;
	private final String username;
	private final ParsedSession parsedSession;

	public Session(String username, String sessionId, String accessToken, String parsedSession) {
		this.username = username;
		this.sessionId = sessionId;
		this.accessToken = accessToken;
		this.parsedSession = ParsedSession.parse(parsedSession);
	}

	public ParsedSession getParsedSession() {
		return this.parsedSession;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getSessionDescription() {
		return ConstantStrings.strings[0x259b & 0x5999] + accessToken + StringTable5.strings[0x355 & 0x71c1] + sessionId;
	}

	public GameProfile getProfile() {
		try {
			// An id that UUIDTypeAdapter cannot parse throws IllegalArgumentException; the profile
			// is then built with a null id and the same username.
			final UUID uuid = UUIDTypeAdapter.fromString(getSessionId());
			return new GameProfile(uuid, getUsername());
		} catch (IllegalArgumentException exception) {
			return new GameProfile(null, getUsername());
		}
	}

	public String getUsername() {
		return this.username;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public String getName() {
		return this.getUsername();
	}
}
