package unnamed;

public abstract class AbstractMinecart extends Entity {
    public AbstractMinecart(World world) {
        super(world);
    }
}
