package unnamed;

import java.util.Random;

/** The background music: one track at a time, started by kind and stopped at once when asked. */
public class ParticleSpawner {
    private final Random random = new Random();
    private final SoundHandler sounds;
    private SimpleParticle current;

    public ParticleSpawner(SoundHandler sounds) {
        this.sounds = sounds;
    }

    public void spawnAt(TrackType type) {
        this.stop();
        this.current = SimpleParticle.ofSpriteScale(type.getLocation(), 1.0F);
        this.sounds.playSound(this.current);
    }

    public void playRandomMusic() {
        TrackType[] types = TrackType.values();
        this.spawnAt(types[this.random.nextInt(types.length)]);
    }

    public void stop() {
        if (this.current != null) {
            this.sounds.stopSound(this.current);
            this.current = null;
        }
    }

    public boolean isPlayingMusic() {
        return this.current != null;
    }

    public SimpleParticle getCurrentSound() {
        return this.current;
    }
}
