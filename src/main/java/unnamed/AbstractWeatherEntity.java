/*
 * Abstract base for weather entities; LightningBolt extends it, passing the world up.
 */
package unnamed;

public abstract class AbstractWeatherEntity extends Entity {
	public AbstractWeatherEntity(World world) {
		super(world);
	}
}
