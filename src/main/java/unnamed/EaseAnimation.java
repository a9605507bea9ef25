package unnamed;

public class EaseAnimation {
}
