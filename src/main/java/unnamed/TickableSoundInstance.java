package unnamed;

public interface TickableSoundInstance extends SoundInstance {
}
