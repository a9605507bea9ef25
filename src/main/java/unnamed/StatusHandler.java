/*
 * Answers one status exchange. The first PacketPing gets the server's status response, and a
 * second ping closes the connection. A PacketPong is echoed back as a PacketTimestamp with its
 * time, and then the connection closes; accept ignores its input.
 */
package unnamed;

public class StatusHandler implements ServerStatusListener {
	private static final TreeNode statusMessage = new TextNode(KeyTableQ.strings[0x4947 & 0x11cb]);
	private final GameServer server;
    private final ClientConnection connection;
    private boolean pingSent;

    public StatusHandler(GameServer server, ClientConnection connection) {
        this.server = server;
        this.connection = connection;
    }

	@Override
	public void handle(PacketPing packet) {
        if (this.pingSent) {
            connection.disconnect(statusMessage);
        } else {
            this.pingSent = true;
            connection.sendPacketOrQueue(new PacketJsonData(server.getStatusResponder()));
        }
	}

	@Override
	public void handle(PacketPong packet) {
        connection.sendPacketOrQueue(new PacketTimestamp(packet.getTime()));
        connection.disconnect(statusMessage);
	}

	@Override
	public void accept(TreeNode input) {
	}
}
