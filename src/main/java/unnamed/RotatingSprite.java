/*
 * Turns a sprite's frames to show the direction from the player to the world spawn point, measured
 * against the player's yaw. tick feeds updateAngle with the current player's position and yaw, or
 * steers toward angle 0 when there is no world or player. updateAngle either snaps the angle to
 * the target or moves it with the same damped spring as RandomSprite, using radians. The frame is
 * uploaded only when its index changes, and a non-surface dimension gets a random target on every
 * call.
 */
package unnamed;

public class RotatingSprite extends Sprite {

    public double angle;
    /**
     * Each constructor call overwrites this, so it holds the name of the most recently created
     * RotatingSprite.
     */
    public static String lastRotatingName;
    public double angularVelocity;

    @Override
    public void tick() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.world != null && minecraft.player != null) {
            updateAngle(minecraft.world, minecraft.player.posX, minecraft.player.posZ, minecraft.player.rotationYaw, false, false);
        } else {
            updateAngle(null, 0.0, 0.0, 0.0, true, false);
        }
    }

    public void updateAngle(World world, double x, double z, double yaw, boolean skipWorld, boolean snap) {
        if (!frames.isEmpty()) {
            double target = 0.0;
            if (world != null && !skipWorld) {
                // direction to the spawn point relative to the yaw
                BlockPos spawn = world.getSpawnPoint();
                double dx = spawn.getX() - x;
                double dz = spawn.getZ() - z;
                // Converts yaw to radians with a 90-degree offset, subtracts the world-space angle
                // to spawn, and negates the result.
                target = -((yaw % 360.0 - 90.0) * 3.141592653589793 / 180.0 - Math.atan2(dz, dx));
                if (!world.dimension.isSurfaceWorld()) {
                    target = Math.random() * 3.141592653589793 * 2.0;
                }
            }

            double delta;
            if (snap) {
                angle = target;
            } else {
                // Wraps delta into [-pi, pi) so the turn takes the shorter way; the clamp below
                // then limits a step to at most one radian.
                for (delta = target - angle; delta < -3.141592653589793; delta += Math.PI * 2) {

                }

                while (delta >= 3.141592653589793) {
                    delta -= Math.PI * 2;
                }

                delta = MathHelper.clamp(delta, -1.0, 1.0);
                // Each tick adds 10% of the remaining error to the velocity, and the velocity
                // keeps only 80% of itself. This lets the needle settle instead of swinging
                // forever.
                angularVelocity += delta * 0.1;
                angularVelocity *= 0.8;
                angle += angularVelocity;
            }

            int frame;
            // angle / 2pi is the fraction of a full turn, and 1.0 is added to keep small negatives
            // positive. With 32 frames and angle pi, (0.5 + 1.0) * 32 = 48, and 48 % 32 = 16.
            for (frame = (int)((angle / (Math.PI * 2) + 1.0) * (double)frames.size()) % frames.size(); frame < 0; frame = (frame + frames.size()) % frames.size()) {

            }

            if (frame != frameIndex) {
                frameIndex = frame;
                if (DisplayManager.isSceneActive()) {
                    TextureUploader.uploadLayers((int[][])frames.get(frameIndex), width, height, originX, originY, false, false);
                } else {
                    TextureUtil3.uploadMipmapLevels((int[][])frames.get(frameIndex), width, height, originX, originY, false, false);
                }
            }

        }
    }

    public RotatingSprite(String name) {
        super(name);
        lastRotatingName = name;
    }

}
