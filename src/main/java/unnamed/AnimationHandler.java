package unnamed;

public class AnimationHandler {
}
