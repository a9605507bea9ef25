package unnamed;

public class SkinImageFilter {
}
