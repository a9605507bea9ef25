package unnamed;

/** Shows the player's speed in blocks per second, vertical movement included. */
public class SpeedDisplay extends ShadowedLabel {
    public SpeedDisplay() {
        super("Speed", 14);
    }

    @Override
    public Object getText() {
        double x = this.game.player.posX - this.game.player.prevPosX;
        double y = this.game.player.posY - this.game.player.prevPosY;
        double z = this.game.player.posZ - this.game.player.prevPosZ;
        // One tick is a twentieth of a second.
        return String.format("%.2f m/s", Math.sqrt(x * x + y * y + z * z) * 20.0D);
    }
}
