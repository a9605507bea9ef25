/*
 * Holds four ability flags and two speeds, sent as one bit-packed byte followed by two floats.
 * setPacketListener packs the flags through the getters, and handleIncoming unpacks them through
 * the setters. The second constructor fills every field from a GameSettings. sendPacket passes the
 * packet to handlePlayerAbilities.
 */
package unnamed;

public class PlayerAbilities2 implements PacketHandler {

    private boolean invulnerable;
    private boolean creativeMode;
    private float flySpeed;
    private boolean flying;
    private boolean allowFlying;
    private float walkSpeed;

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }

    public void setCreativeMode(boolean creativeMode) {
        this.creativeMode = creativeMode;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public boolean isCreativeMode() {
        return creativeMode;
    }

    @Override
    public void sendPacket(Visitor visitor) {
        this.handle((ClientPacketHandler) visitor);
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public void setAllowFlying(boolean allowFlying) {
        this.allowFlying = allowFlying;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer) {
        // flags are packed into the low four bits of one byte
        byte readByte = buffer.readByte();
        // Each mask isolates one bit, so the result is either 0 or the mask itself, and the > 0
        // test is true exactly when that bit is set; higher bits are ignored.
        setInvulnerable((readByte & 1) > 0);
        setFlying((readByte & 2) > 0);
        setAllowFlying((readByte & 4) > 0);
        setCreativeMode((readByte & 8) > 0);
        // flySpeed must be read before walkSpeed to match the write order.
        setFlySpeed(buffer.readFloat());
        setWalkSpeed(buffer.readFloat());
    }

    public PlayerAbilities2() {
    }

    public boolean isAllowFlying() {
        return allowFlying;
    }

    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer) {
        // The bit values match the masks in handleIncoming; for example, flying plus creative mode
        // gives 2 | 8 = 10.
        byte b = 0;
        if (isInvulnerable()) {
            b |= 1;
        }
        if (isFlying()) {
            b |= 2;
        }
        if (isAllowFlying()) {
            b |= 4;
        }
        if (isCreativeMode()) {
            b |= 8;
        }
        buffer.writeByte(b);
        buffer.writeFloat(flySpeed);
        buffer.writeFloat(walkSpeed);
    }

    /**
     * Each setting is copied into the field of the setter it is passed to, and getLowThreshold and
     * getHighThreshold supply the fly and walk speeds.
     */
    public PlayerAbilities2(GameSettings settings) {
        this.setInvulnerable(settings.autoSave);
        this.setFlying(settings.showHud);
        this.setAllowFlying(settings.soundOn);
        this.setCreativeMode(settings.creativeMode);
        this.setFlySpeed(settings.getLowThreshold());
        this.setWalkSpeed(settings.getHighThreshold());
    }

    public void handle(ClientPacketHandler handler) {
        handler.handlePlayerAbilities(this);
    }

}
