/*
 * Routes a client's opening handshake to the next connection stage. A status request switches the
 * connection to the status protocol under a status handler. A login request switches it to login,
 * then either hands off to a login handler or, for any protocol version other than 47, closes it
 * with a message.
 */
package unnamed;

public class ServerHandshakeHandler implements HandshakeListener {
	private final GameServer server;
    private final ClientConnection connection;

	@Override
	public void handleHandshake(HandshakePacket packet) {
		switch (packet.getNextState()) {
		case LOGIN:
			connection.setProtocol(ConnectionState.LOGIN);

			// Newer and older versions each get their own message, which is sent or queued before
			// disconnecting so the client can see the reason.
			if (packet.getProtocolVersion() > 47) {
				{
					TextNode message = new TextNode(KeyTableQ.strings[0x13e & 0x1d76]);      
					connection.sendPacketOrQueue(new LoginDisconnectPacket(message));
					connection.disconnect(message);
				}                
		    } else if (packet.getProtocolVersion() < 47) {
					TextNode message = new TextNode(KeyTableQ.strings[0x537 & 0x41b7]);
					connection.sendPacketOrQueue(new LoginDisconnectPacket(message));
					connection.disconnect(message);
			} else {
				connection.setPacketListener(new ServerLoginNetHandler(this.server, connection));
			}
			break;
		case STATUS:
			connection.setProtocol(ConnectionState.STATUS);
			connection.setPacketListener(new StatusHandler(this.server, connection));
			break;
		default:
			// Any other requested state is rejected with an exception naming that state.
			throw new UnsupportedOperationException(KeyTableQ.strings[0x2738 & ~0x7e04] + packet.getNextState());
		}
	}

	public ServerHandshakeHandler(GameServer server,
			ClientConnection connection) {
		this.server = server;
		this.connection = connection;
	}

	@Override
	public void accept(TreeNode input) {
	}
}
