/*
 * Slides distant chunks into place. trackEntity registers a fade for a chunk farther than 64
 * blocks from the player, and renderNameTag translates the GL matrix so the chunk rises from below
 * to its position along a quadratic ease-out over fadeDuration milliseconds. Entries sit in a
 * WeakHashMap keyed by chunk, and a finished fade removes its entry. The fade clock starts at the
 * first draw, not when the chunk is tracked.
 */
package unnamed;

import java.util.WeakHashMap;

public class NameTagRenderer {
    private final Minecraft game;
    private final AnimationModule config;
    public int fadeDuration;
    private final WeakHashMap<Chunk, FadeState> fades;

    public void renderNameTag(Chunk entity) {
        if (!this.config.smoothLighting.isEnabled() || !this.fades.containsKey(entity)) {
            return;
        }
        FadeState fade = this.fades.get(entity);
        long fadeStart = fade.fadeStart;
        // -1 marks a fade not yet drawn, so its clock starts now.
        if (fadeStart == -1L) {
            fadeStart = System.currentTimeMillis();
            fade.fadeStart = fadeStart;
        }
        long elapsed = System.currentTimeMillis() - fadeStart;
        int duration = this.fadeDuration;
        if (elapsed < duration) {
            int baseY = entity.getPosition().getY();
            // The shift runs from -baseY at the start to 0 at the end; with baseY 64 at half time
            // it is -64 + 48 = -16.
            GlState.translate(0.0f, -baseY + this.easeOutOffset(elapsed, baseY, duration), 0.0f);
        } else {
            this.fades.remove(entity);
        }
    }

    public void trackEntity(Chunk entity, BlockPos pos) {
        if (this.game.player == null) {
            return;
        }
        // The chunk position is moved 8 blocks on x and z and both y values are set to 0; the
        // squared limit works out to 4096, which is 64 squared.
        BlockPos cameraPos = this.game.player.getPosition();
        // Fade in only positions farther than 64 blocks horizontally from the player.
        if ((cameraPos.offset((0x7b26 ^ 0x7e67) & (0x9a54 ^ 0xb27e), -cameraPos.getY(),
                (0xc9d2 ^ 0xc9d1) & (0x4562 ^ 0x518e)).distanceSq(pos.offset(8,
                -pos.getY(), 8)) > 5100.67924528302 * 0.803030303030303 ? 0xfbb8 ^ 0xfb3d
                : 0) != 0) {
            FadeState fade = new FadeState((0x0 ^ 0xffffffffffffffffL), null);
            this.fades.put(entity, fade);
        } else {
            // A near chunk drops any fade, so it shows in place at once.
            this.fades.remove(entity);
        }
    }

    public NameTagRenderer(Minecraft game) {
        this.game = game;
        this.fades = new WeakHashMap<Chunk, FadeState>();
        this.fadeDuration = 2000;
        this.config = game.modules.getModule(AnimationModule.class);
    }

    // Quadratic ease-out from 0 to height over the duration.
    private float easeOutOffset(float elapsed, float height, float duration) {
        float progress;
        return -height * (progress = elapsed / duration) * (progress - 2.0f);
    }
}
