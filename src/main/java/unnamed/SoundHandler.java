package unnamed;

public class SoundHandler {
}
