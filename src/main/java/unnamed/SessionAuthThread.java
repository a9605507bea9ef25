/*
 * Runs the session check for one login on its own thread. It hashes the shared secret with the
 * server public key and asks the session service whether this name joined. It then sets the
 * handler to ACCEPTED with the verified profile or an offline one, or disconnects it when the
 * server is in online mode.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;

class SessionAuthThread extends Thread {
	final ServerLoginNetHandler loginHandler;

    SessionAuthThread(ServerLoginNetHandler connection, String name) {
    	super(name);
    	this.loginHandler = connection;
    }

    @Override
    public void run() {
        // The requested profile is kept in a local variable because the handler's profile is
        // overwritten below and may become null, while the offline fallbacks still need the
        // original name.
        GameProfile profile = this.loginHandler.profile;

        try {
            // BigInteger reads the bytes as signed two's complement, so the hex hash can begin
            // with a minus sign.
            final String hash = new BigInteger(CryptUtil.encryptSharedSecret(KeyTableQ.strings[0x48b3 & ~0x7ff7], 
            		this.loginHandler.server.getKeyPair().getPublic(),
            		this.loginHandler.sharedSecret)).toString(16);
            this.loginHandler.profile = this.loginHandler.server.getSessionService()
            		.hasJoinedServer(new GameProfile(null, profile.getName()), hash);

            if (this.loginHandler.profile != null) {
            	ServerLoginNetHandler.logger.info(LookupStrings3.strings[0x1ad & 0xa8] + this.loginHandler.profile.getName() + LookupStrings3.strings[0x16af & 0x60b9] + this.loginHandler.profile.getId());
            	this.loginHandler.state = LoginState.ACCEPTED;
            } else if (!this.loginHandler.server.isOnlineMode()) {
            	ServerLoginNetHandler.logger.warn(LookupStrings3.strings[0xdba & ~0x4d11]);
            	this.loginHandler.profile = this.loginHandler.createOfflineProfile(profile);
            	this.loginHandler.state = LoginState.ACCEPTED;
            } else {
            	this.loginHandler.disconnect(LookupStrings3.strings[~0x6754 & 0x5fb]);
            	ServerLoginNetHandler.logger.error(LookupStrings3.strings[~0x7a13 & 0x52ad] + profile.getName() + LookupStrings3.strings[0x2bd & 0x28ad]);
            }
        } catch (AuthenticationUnavailableException authenticationunavailableexception) {
            // An unreachable session service follows the same rule as a failed check: offline mode
            // accepts an offline profile, and online mode disconnects.
            if (!this.loginHandler.server.isOnlineMode()) {
            	ServerLoginNetHandler.logger.warn(LookupStrings3.strings[0x35ae & 0x48ee]);
            	this.loginHandler.profile = this.loginHandler.createOfflineProfile(profile);
            	this.loginHandler.state = LoginState.ACCEPTED;
            } else {
                this.loginHandler.disconnect(LookupStrings3.strings[0x14ef & 0x40af]);
                ServerLoginNetHandler.logger.error(LookupStrings3.strings[0x30b8 & 0x49b5]);
            }
        }
    }
}
