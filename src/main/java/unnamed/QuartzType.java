package unnamed;

/**
 * The quartz block kinds under the short names item models are registered with.
 */
public final class QuartzType {
    public static final StairsVariant sZ = StairsVariant.DEFAULT, ta = StairsVariant.CHISELED, tb = StairsVariant.LINES_Y;

    private QuartzType() {
    }
}
