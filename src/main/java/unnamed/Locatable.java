package unnamed;

/**
 * Represents a {@link Container} holding instance containing a World reference and coordinates
 */
public interface Locatable extends Container
{
	/**
	 * Implementations report a world and a position given as three doubles.
	 */
	public World getWorld();

	public double getX();

	public double getY();

	public double getZ();
}
