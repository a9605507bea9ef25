package unnamed;

/**
 * A sound whose volume, pitch and position are updated every tick until it is expired.
 */
public interface TickableSoundInstance extends SoundInstance, Tickable {
    boolean isExpired();
}
