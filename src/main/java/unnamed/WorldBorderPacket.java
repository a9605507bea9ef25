/*
 * Carries world border state and one WorldBorderAction, which decides which fields go on the wire
 * and which setters apply calls. The border constructor copies every field whatever the action.
 * setPacketListener, handleIncoming and apply each switch on the same action, so the write order,
 * read order and applied settings stay in step. sendPacket passes the packet to handleMotion.
 */
package unnamed;

public class WorldBorderPacket implements PacketHandler {

    /**
     * Per the constructor, y holds the current size, delta the target size, duration the remaining
     * time, ticks the absolute maximum, mode the warning blocks and level the warning time.
     */
    private long duration;
    private WorldBorderAction kind;
    private double delta;
    private int level;
    private double z;
    private double x;
    private int ticks;
    private double y;
    private int mode;

    public WorldBorderPacket(WorldBorder border, WorldBorderAction kind) {
        this.kind = kind;
        this.x = border.getCenterX();
        this.z = border.getCenterZ();
        this.y = border.getSize();
        this.delta = border.getTargetSize();
        this.duration = border.getRemainingTime();
        this.ticks = border.getAbsoluteMax();
        this.mode = border.getWarningBlocks();
        this.level = border.getWarningTime();
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        this.kind = buffer.readEnum(WorldBorderAction.class);
        switch (this.kind) {
            case SET_SIZE:
                // SET_SIZE carries only the target size, which apply passes to setSize.
                this.delta = buffer.readDouble();
                break;
            case LERP_SIZE:
                this.y = buffer.readDouble();
                this.delta = buffer.readDouble();
                // The remaining time is a VarLong, unlike the warning values, which are VarInts.
                this.duration = buffer.readVarLong();
                break;
            case SET_CENTER:
                this.x = buffer.readDouble();
                this.z = buffer.readDouble();
                break;
            case SET_WARNING_BLOCKS:
                this.mode = buffer.readVarInt();
                break;
            case SET_WARNING_TIME:
                this.level = buffer.readVarInt();
                break;
            case INITIALIZE:
                this.x = buffer.readDouble();
                this.z = buffer.readDouble();
                this.y = buffer.readDouble();
                this.delta = buffer.readDouble();
                this.duration = buffer.readVarLong();
                this.ticks = buffer.readVarInt();
                this.mode = buffer.readVarInt();
                this.level = buffer.readVarInt();
        }
    }

    /**
     * apply changes only the border settings named by the action and leaves every other property
     * of the border as it was.
     */
    public void apply(WorldBorder border) {
        switch (this.kind) {
            case SET_SIZE:
                border.setSize(this.delta);
                break;
            case LERP_SIZE:
                border.setTransition(this.y, this.delta, this.duration);
                break;
            case SET_CENTER:
                border.setCenter(this.x, this.z);
                break;
            case SET_WARNING_BLOCKS:
                border.setWarningBlocks(this.mode);
                break;
            case SET_WARNING_TIME:
                border.setWarningTime(this.level);
                break;
            case INITIALIZE:
                // The center is set first, then the size. With time remaining, the border moves
                // from y to delta over duration; otherwise it jumps straight to delta. For
                // example, size 100, target 200 and 0 remaining time gives setSize(200).
                border.setCenter(this.x, this.z);
                if (this.duration > 0L) {
                    border.setTransition(this.y, this.delta, this.duration);
                } else {
                    border.setSize(this.delta);
                }
                // INITIALIZE is the only action that sets the absolute maximum.
                border.setAbsoluteMax(this.ticks);
                border.setWarningBlocks(this.mode);
                border.setWarningTime(this.level);
        }
    }

    public WorldBorderPacket() {
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        // The enum is written first because handleIncoming reads it before any field to pick the
        // branch.
        buffer.writeEnum(this.kind);
        switch (kind) {
            case SET_SIZE:
                buffer.writeDouble(this.delta);
                break;
            case LERP_SIZE:
                buffer.writeDouble(this.y);
                buffer.writeDouble(this.delta);
                buffer.writeVarLong(this.duration);
                break;
            case SET_CENTER:
                buffer.writeDouble(this.x);
                buffer.writeDouble(this.z);
                break;
            case SET_WARNING_BLOCKS:
                buffer.writeVarInt(this.mode);
                break;
            case SET_WARNING_TIME:
                buffer.writeVarInt(this.level);
                break;
            case INITIALIZE:
                buffer.writeDouble(this.x);
                buffer.writeDouble(this.z);
                buffer.writeDouble(this.y);
                buffer.writeDouble(this.delta);
                buffer.writeVarLong(this.duration);
                buffer.writeVarInt(this.ticks);
                buffer.writeVarInt(this.mode);
                buffer.writeVarInt(this.level);
        }
    }

    public void handle(ClientPacketHandler handler) {
        handler.handleMotion(this);
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

}
