/*
 * Holds four boolean abilities and two float speeds and sends them to a server handler. The
 * settings constructor copies them from GameSettings. setPacketListener packs the booleans into
 * one flag byte followed by both floats, and handleIncoming unpacks them through the same setters
 * in the same order.
 */
package unnamed;

public class PlayerAbilities implements PacketHandler
{
    private float flySpeed;
    private boolean invulnerable;
    private float walkSpeed;
    private boolean flying;
    private boolean allowFlying;
    private boolean creativeMode;

    @Override
    public void sendPacket(Visitor listener)
    {
        this.accept((ServerPacketHandler) listener);
    }

    public void setFlySpeed(float flySpeed)
    {
        this.flySpeed = flySpeed;
    }

    /**
     * The mapping is positional: autoSave to invulnerable, showHud to flying, soundOn to
     * allowFlying, the low threshold to fly speed and the high threshold to walk speed.
     */
    public PlayerAbilities(GameSettings settings)
    {
        this.setInvulnerable(settings.autoSave);
        this.setFlying(settings.showHud);
        this.setAllowFlying(settings.soundOn);
        this.setCreativeMode(settings.creativeMode);
        this.setFlySpeed(settings.getLowThreshold());
        this.setWalkSpeed(settings.getHighThreshold());
    }

    public void setAllowFlying(boolean allowFlying)
    {
        this.allowFlying = allowFlying;
    }

    public void accept(ServerPacketHandler handler)
    {
        handler.handle(this);
    }

    public PlayerAbilities() {}

    public void setWalkSpeed(float walkSpeed)
    {
        this.walkSpeed = walkSpeed;
    }

    @Override
    public void setPacketListener(PacketBuffer buffer)
    {
        // Pack the four boolean abilities into one bit field
        byte flags = 0;

        if (this.isInvulnerable())
        {
            flags = (byte)(flags | 1);
        }

        if (this.isFlying())
        {
            flags = (byte)(flags | 2);
        }

        if (this.isAllowFlying())
        {
            flags = (byte)(flags | 4);
        }

        if (this.isCreativeMode())
        {
            flags = (byte)(flags | 8);
        }

        // The bit values are 1 for invulnerable, 2 for flying, 4 for allowFlying and 8 for
        // creative; a player who is flying and allowed to fly sends 6.
        buffer.writeByte(flags);
        buffer.writeFloat(this.flySpeed);
        buffer.writeFloat(this.walkSpeed);
    }

    public boolean isFlying()
    {
        return this.flying;
    }

    public boolean isAllowFlying()
    {
        return this.allowFlying;
    }

    public void setInvulnerable(boolean invulnerable)
    {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable()
    {
        return this.invulnerable;
    }

    public void setFlying(boolean flying)
    {
        this.flying = flying;
    }

    @Override
    public void handleIncoming(PacketBuffer buffer)
    {
        byte flags = buffer.readByte();
        // The > 0 tests work even though flags is a signed byte, because masking with these low
        // bits leaves a result of 0 or a positive value; 0x0F sets all four abilities.
        this.setInvulnerable((flags & 1) > 0);
        this.setFlying((flags & 2) > 0);
        this.setAllowFlying((flags & 4) > 0);
        this.setCreativeMode((flags & 8) > 0);
        // The floats must be read in the order they were written, fly speed then walk speed, since
        // both are bare four-byte values with nothing to tell them apart.
        this.setFlySpeed(buffer.readFloat());
        this.setWalkSpeed(buffer.readFloat());
    }

    public boolean isCreativeMode()
    {
        return this.creativeMode;
    }

    public void setCreativeMode(boolean creativeMode)
    {
        this.creativeMode = creativeMode;
    }
}
