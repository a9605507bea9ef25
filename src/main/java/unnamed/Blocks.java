package unnamed;

/**
 * The block registry's static references under the name some callers use; every field is
 * CoreRegistry's, save portal: here it is the Nether's, which thrown items enter, while
 * CoreRegistry.portal is the End's, which fills the stronghold's ring.
 */
public class Blocks extends CoreRegistry {
    public static final Block2 portal = PORTAL;
}
