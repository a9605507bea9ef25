package unnamed;

/**
 * The block registry's static references under the name some callers use; every field is
 * CoreRegistry's.
 */
public class Blocks extends CoreRegistry {
}
