/*
 * Sends a Difficulty as its id in a single byte; sendPacket passes the packet to handleGameMode.
 */
package unnamed;

public class GameModePacket implements PacketHandler {

    private Difficulty gameMode;
    private boolean hardcore;

    public boolean isHardcore() {
        return this.hardcore;
    }

    public Difficulty getGameMode() {
        return this.gameMode;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        buffer.writeByte(this.gameMode.getId());
    }

    public GameModePacket(Difficulty gameMode, boolean hardcore) {
        this.gameMode = gameMode;
        this.hardcore = hardcore;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        // readUnsignedByte yields 0 to 255, so an id of 200 is looked up as 200 rather than as the
        // signed -56 before Difficulty.byId maps it back.
        this.gameMode = Difficulty.byId(buffer.readUnsignedByte());
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleGameMode(this);
    }

    public GameModePacket() {
    }

}
