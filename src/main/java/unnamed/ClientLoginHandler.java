/*
 * Runs the client side of the login phase, reacting to the server's login packets until the
 * connection moves to play. An encryption request makes a fresh shared secret, joins the session
 * service with a hash derived from it, then sends an encryption response whose completion listener
 * turns on encryption with that same key. Compression packets set the threshold on remote
 * connections only. A success packet stores the profile and hands the connection to a RenderConfig
 * listener, and disconnects either close the connection or show a disconnected screen.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.math.BigInteger;
import java.security.PublicKey;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClientLoginHandler implements LoginListener {
    private final Minecraft game;
    private GameProfile profile;
    private static final Logger logger = LogManager.getLogger();
    /**
     * Package-private so EncryptionCompleteListener can enable encryption on this connection once
     * the response has been written.
     */
    final ClientConnection connection;
    /**
     * Screen passed on to the play listener and used as the parent of the disconnected screen.
     */
    private final ScreenBase serverData;

    @Override
    public void handleDisconnect(LoginDisconnectPacket packetIn) {
        this.connection.disconnect(packetIn.getReason());
    }

    private MinecraftSessionService getSessionService() {
        return this.game.getSessionService();
    }

    @Override
    public void handleCompression(SetCompressionPacket packetIn) {
        // Local connections skip the threshold and stay as they are.
        if(!this.connection.isLocal()) {
            this.connection.setCompressionThreshold(packetIn.getThreshold());
        }

    }

    public ClientLoginHandler(ClientConnection networkManagerIn, Minecraft gameIn, ScreenBase guiScreenIn) {
        this.connection = networkManagerIn;
        this.game = gameIn;
        this.serverData = guiScreenIn;
    }

    @Override
    public void handleSuccess(LoginSuccessPacket packetIn) {
        this.profile = packetIn.getProfile();
        // The protocol is set to PLAY before the new listener is installed, and the stored profile
        // is handed to that listener.
        this.connection.setProtocol(ConnectionState.PLAY);
        this.connection.setPacketListener(new RenderConfig(this.game, this.serverData, this.connection, this.profile));
    }

    @Override
    public void accept(TreeNode reason) {
        this.game.displayGuiScreen(new DisconnectedScreen(this.serverData, Strings3.strings[0x21b3 & 0x73e], reason));
    }

    @Override
    public void handleEncryptionRequest(EncryptionRequestPacket packetIn) {
        SecretKey secretKey = CryptUtil.generateSecretKey();
        String serverId = packetIn.getServerId();
        PublicKey publicKey = packetIn.getPublicKey();
        // BigInteger reads the encrypted bytes as a signed number, so a leading byte with its high
        // bit set gives a negative value and a hex string starting with "-".
        String serverHash = (new BigInteger(CryptUtil.encryptSharedSecret(serverId, publicKey, secretKey))).toString(16);
        // A null current server entry falls into the else branch, where any authentication failure
        // ends the login.
        if(this.game.getCurrentServerData() != null && this.game.getCurrentServerData().isLan()) {
            // LAN servers tolerate a failed session join
            try {
                this.getSessionService().joinServer(this.game.getSession().getProfile(), this.game.getSession().getAccessToken(), serverHash);
            } catch (AuthenticationException e) {
                logger.warn(Strings3.strings[0x11ae & 0x92f]);
            }
        } else {
            try {
                this.getSessionService().joinServer(this.game.getSession().getProfile(), this.game.getSession().getAccessToken(), serverHash);
            } catch (AuthenticationUnavailableException e) {
                this.connection.disconnect(new FormattedText(Strings3.strings[0x313f & 0xb2f], new FormattedText(Strings3.strings[0x734 & ~0x3ece])));
                return;
            } catch (InvalidCredentialsException e) {
                this.connection.disconnect(new FormattedText(Strings3.strings[~0x58d0 & 0x97f], new FormattedText(Strings3.strings[0x4133 & 0x73d])));
                return;
            } catch (AuthenticationException e) {
                this.connection.disconnect(new FormattedText(Strings3.strings[~0x7e90 & 0x392f], e.getMessage()));
                return;
            }
        }

        // The listener enables encryption only after the send completes, so the response itself
        // goes out before encryption is switched on.
        this.connection.sendPacket(new EncryptionResponsePacket(secretKey, publicKey, packetIn.getVerifyToken()), new EncryptionCompleteListener(this, secretKey));
    }
}
