package unnamed;

import org.apache.commons.lang3.Validate;

public class SoundEffectPacket implements PacketHandler {
	
	private String name;
	private int x;
	private int y = Integer.MAX_VALUE;
	private int z;
    private float pitch;
	private int volume;
	
	/**
     * Gets the name of the sound to play.
     *
     * @return the sound name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the x location to play the sound at.
     *
     * @return the x location
     */
    public double getX() {
        return x / 8.0f;
    }

    /**
     * Gets the y location to play the sound at.
     *
     * @return the y location
     */
    public double getY() {
        return y / 8.0f;
    }

    /**
     * Gets the z location to play the sound at.
     *
     * @return the z location
     */
    public double getZ() {
        return z / 8.0f;
    }

    /**
     * Gets the volume of the sound to play.
     *
     * @return the volume
     */
    public float getVolume() {
        return volume / 63.0f;
    }

    /**
     * Gets the pitch of the sound to play.
     *
     * @return the pitch
     */
    public float getPitch() {
        return pitch;
    }

    /**
     * Creates a new sound effect packet.
     *
     * @param sound the sound to play
     * @param x x location to play the sound at
     * @param y y location to play the sound at
     * @param z z location to play the sound at
     * @param pitch the pitch
     * @param volume the volume
     */
    public SoundEffectPacket(String sound, double x, double y, double z, float pitch, float volume) {
        Validate.notNull(sound, StringTable.strings[6790 & 24806], new Object[0]);
        this.name = sound;
        this.x = (int) (x * 8.0);
        this.y = (int) (y * 8.0);
        this.z = (int) (z * 8.0);
        this.pitch = pitch;
        this.volume = (int) (volume * 63.0f);
    }
	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);		
	}

	

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		this.name = buffer.readString(256);
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.pitch = buffer.readFloat();
        this.volume = buffer.readUnsignedByte();		
	}

	public SoundEffectPacket() {
		
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeString(this.name);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeFloat(this.pitch);
        buffer.writeByte(this.volume);		
	}

	@Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);		
	}

}
