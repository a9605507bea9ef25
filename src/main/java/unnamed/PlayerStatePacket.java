/*
 * Base of the player movement packets. On its own it carries only onGround, as one byte.
 * Subclasses write their position and rotation fields first and then call up, so the byte always
 * comes last. hasPosition and hasRotation say which fields an instance holds; subclass
 * constructors set them and reading never does. Lombok adds getters for all fields and a setter
 * for hasPosition.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PlayerStatePacket implements PacketHandler {

    protected float yaw;
    protected float pitch;
    protected boolean hasRotation;
    @Setter protected boolean hasPosition;
    protected double posY;
    protected boolean onGround;
    protected double posZ;
    protected double posX;

    @Override
    public void sendPacket(Visitor listener) {
        accept((ServerPacketHandler) listener);
    }

    public void accept(ServerPacketHandler listener) {
        listener.handle(this);
    }

    @Override
    public void setPacketListener(PacketBuffer data) {
        data.writeByte(onGround ? 1 : 0);
    }

    public PlayerStatePacket(boolean onGround) {
        this.onGround = onGround;
    }

    public PlayerStatePacket() {
    }

    @Override
    public void handleIncoming(PacketBuffer data) {
        // Any non-zero byte counts as on ground.
        this.onGround = data.readUnsignedByte() != 0;
    }

    public boolean hasPosition() {
        return this.hasPosition;
    }

    public boolean hasRotation() {
        return this.hasRotation;
    }
}
