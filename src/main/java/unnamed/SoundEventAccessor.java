package unnamed;

public class SoundEventAccessor {
}
