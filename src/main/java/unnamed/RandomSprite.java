/*
 * Moves the displayed frame toward a target value with a damped spring, so the frame drifts rather
 * than jumps. The target is the world's celestial angle, a new random value each tick outside a
 * surface world, or 0.0 with no world or player. A new frame is uploaded only when the frame index
 * changes.
 */
package unnamed;

public class RandomSprite extends Sprite {

    private double velocity;
    private double position;

    @Override
    public void tick() {
        if (!frames.isEmpty()) {
            Minecraft minecraft = Minecraft.getInstance();
            double target = 0.0;
            if (minecraft.world != null && minecraft.player != null) {
                target = minecraft.world.getCelestialAngle(1.0F);
                if (!minecraft.world.dimension.isSurfaceWorld()) {
                    target = Math.random();
                }
            }

            double delta;
            // Wraps delta into [-0.5, 0.5) so the sprite moves the short way round the cycle. For
            // example, target 0.95 and position 0.05 give 0.9, which the while loop turns into
            // -0.1.
            for (delta = target - position; delta < -0.5; ++delta) {

            }

            while (delta >= 0.5) {
                --delta;
            }

            delta = MathHelper.clamp(delta, -1.0, 1.0);
            velocity += delta * 0.1;
            velocity *= 0.8;
            position += velocity;

            int frame;
            // Adding 1.0 keeps small negative positions in range. With 8 frames and position 0.3,
            // (1.3 * 8) = 10.4 truncates to 10, and 10 % 8 = 2; the loop corrects any result that
            // is still negative.
            for (frame = (int)((position + 1.0) * (double)frames.size()) % frames.size(); frame < 0; frame = (frame + frames.size()) % frames.size()) {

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

    public RandomSprite(String name) {
        super(name);
    }

}
