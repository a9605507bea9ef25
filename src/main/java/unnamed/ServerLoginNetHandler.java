/*
 * Drives one client's login through the state field. handleLoginStart stores the profile and
 * either sends an encryption request or goes to ACCEPTED. handleEncryptionResponse checks the
 * token, enables encryption and starts a SessionAuthThread, which writes profile and state. Each
 * reset call runs completeLogin once ACCEPTED, lets a PENDING login through once no player with
 * that UUID remains, and counts toward the 600-call timeout.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerLoginNetHandler implements ServerLoginListener, Resettable {
	private static final AtomicInteger threadCounter = new AtomicInteger(0);
    static final Logger logger = LogManager.getLogger();
    
    /**
     * Four random bytes from the shared Random. They are sent in the encryption request and must
     * match the token that handleEncryptionResponse decrypts.
     */
    private final byte[] verifyToken = new byte[4];
    final GameServer server;
    public final ClientConnection connection;
    private int loginTicks;
	GameProfile profile;
    SecretKey sharedSecret;
    private final String serverId = KeyTableQ.strings[0x1440 & ~0x5dee];
	private static final Random random = new Random();
    private ServerPlayer pendingPlayerData;
    LoginState state = LoginState.START;

    public ServerLoginNetHandler(GameServer server, ClientConnection connection) {
        this.server = server;
        this.connection = connection;
        random.nextBytes(this.verifyToken);
    }

    public void completeLogin() {
        // A profile with incomplete data is replaced by the offline profile for the same name
        // before checkLogin sees it.
        if (!this.profile.isComplete()) {
            this.profile = this.createOfflineProfile(this.profile);
        }
        String disconnectReason = this.server.getWorldManager().checkLogin(this.connection.getRemoteAddress(), this.profile);
        if (disconnectReason != null) {
            this.disconnect(disconnectReason);
        } else {
            this.state = LoginState.JOINING;
            // Compression is requested only when the threshold is at least 0 and the connection is
            // not local. The listener applies the threshold after this packet is sent, so the
            // threshold affects only later packets.
            if (this.server.getBuildHeight() >= 0 && !this.connection.isLocal()) {
                this.connection.sendPacket(new SetCompressionPacket(this.server.getBuildHeight()), new CompressionEnableListener(this));
            }
            this.connection.sendPacketOrQueue(new LoginSuccessPacket(this.profile));
            // If a player with this UUID is already present, the new player is held in
            // pendingPlayerData, and reset completes the join once that player is gone.
            if (this.server.getWorldManager().getPlayerByUuid(this.profile.getId()) != null) {
                this.state = LoginState.PENDING;
                this.pendingPlayerData = this.server.getWorldManager().createPlayer(this.profile);
            } else {
				this.server.getWorldManager().onPlayerLogin(
						this.connection,
						this.server.getWorldManager().createPlayer(profile));
            }
        }
    }

    @Override
	public void reset() {
        if (this.state == LoginState.ACCEPTED) {
            this.completeLogin();
        } else if (this.state == LoginState.PENDING) {
            if (this.server.getWorldManager().getPlayerByUuid(this.profile.getId()) == null) {
                this.state = LoginState.ACCEPTED;
                this.server.getWorldManager().onPlayerLogin(this.connection, this.pendingPlayerData);
                this.pendingPlayerData = null;
            }
        }
        // The post-increment compare fires the disconnect exactly once, on the 601st call, when
        // the counter reads 600.
        if (loginTicks++ == 600) {
            this.disconnect(KeyTableR.strings[0xa9d & 0x549d]);
        }
	}

    public void disconnect(String reason) {
        try {
            logger.info(KeyTableR.strings[0x2cff & 0x539e] + getDescription() + KeyTableQ.strings[0x11ed & 0x49ef] + reason);
            final TextNode message = new TextNode(reason);
            connection.sendPacketOrQueue(new LoginDisconnectPacket(message));
            connection.disconnect(message);
        } catch (Exception e) {
            logger.error(KeyTableR.strings[0x409f & 0x4bf], e);
        }
    }

	@Override
	public void accept(TreeNode reason) {
        logger.info(
        		getDescription() +
        		KeyTableR.strings[0xa2 & ~0x7f47] +
        		reason.getDisplayName());
	}

    public String getDescription() {
        return this.profile != null ? 
        		this.profile + StringTable2.strings[0x45ff & 0x11e7] + connection.getRemoteAddress().toString() + StringTable2.strings[0x1c9e & 0x6116] :
        				String.valueOf(this.connection.getRemoteAddress());
    }

	@Override
	public void handleLoginStart(LoginStartPacket packet) {
        // Validate.validState throws IllegalStateException unless the state is START, so a
        // repeated login-start packet is rejected.
        Validate.validState(state == LoginState.START, KeyTableR.strings[0xaa3 & 0x4f1], new Object[0]);
        profile = packet.getProfile();

        // Encryption is requested only when server.isSaving() is true and the connection is not
        // local.
        if (this.server.isSaving() && !this.connection.isLocal()) {
            state = LoginState.KEY_SENT;
            connection.sendPacketOrQueue(new EncryptionRequestPacket(KeyTableQ.strings[0x1400 & 0x2156], server.getKeyPair().getPublic(), verifyToken));            
        } else {
            this.state = LoginState.ACCEPTED;
        }
	}

	@Override
	public void handleEncryptionResponse(EncryptionResponsePacket packet) {
        Validate.validState(state == LoginState.KEY_SENT, KeyTableR.strings[0x1aa & ~0x7d1d], new Object[0]);
        PrivateKey key = server.getKeyPair().getPrivate();
        
        // A token that does not match throws before the shared secret is stored or encryption is
        // enabled.
        if (!Arrays.equals(verifyToken, packet.decryptVerifyToken(key))) {
            throw new IllegalStateException(KeyTableR.strings[0x8e3 & ~0x795c]);
        } else {
            sharedSecret = packet.decryptSharedSecret(key);
            state = LoginState.AUTHENTICATED;
			connection.enableEncryption(sharedSecret);
            (new SessionAuthThread(this, KeyTableR.strings[0x2a6 & 0x49a4] + threadCounter.incrementAndGet())).start();
        }
	}

    protected GameProfile createOfflineProfile(GameProfile profile) {
        // nameUUIDFromBytes builds a name-based (MD5, version 3) UUID, so the same name always
        // maps to the same offline UUID.
        UUID uuid = UUID.nameUUIDFromBytes((KeyTableR.strings[0xbd & 0x70a5] + profile.getName()).getBytes(Charsets.UTF_8));
        return new GameProfile(uuid, profile.getName());
    }
}
