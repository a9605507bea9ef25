package unnamed;

/**
 * The quartz block kinds under the short names item models are registered with.
 */
public final class QuartzType {
    public static final QuartzVariant sZ = QuartzVariant.DEFAULT, ta = QuartzVariant.CHISELED, tb = QuartzVariant.LINES_Y;

    private QuartzType() {
    }
}
