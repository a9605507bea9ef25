package unnamed;

public class ImageLoadHook {
}
