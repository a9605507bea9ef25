package unnamed;

public class EntityArrow extends Entity implements Projectile {
    public EntityArrow(World world) {
        super(world);
    }
}
