/*
 * Block entity with no state or behaviour beyond its base class.
 */
package unnamed;

public class PlaceholderBlockEntity extends BlockEntityBase
{
}
