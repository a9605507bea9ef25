/*
 * Server-side handshake listener: it switches the connection to the protocol the handshake names
 * and installs a ServerLoginNetHandler with the same server and connection. Disconnect notices are
 * ignored.
 */
package unnamed;

public class StatusPacketHandler implements HandshakeListener {
    private final GameServer context;
    private final ClientConnection connection;

    public StatusPacketHandler(GameServer server, ClientConnection networkManagerIn) {
        this.context = server;
        this.connection = networkManagerIn;
    }

    @Override
    public void handleHandshake(HandshakePacket packetIn) {
        this.connection.setProtocol(packetIn.getNextState());
        this.connection.setPacketListener(new ServerLoginNetHandler(this.context, this.connection));
    }

    @Override
    public void accept(TreeNode reason) {
    }
}
