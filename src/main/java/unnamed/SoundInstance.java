package unnamed;

public interface SoundInstance {
}
