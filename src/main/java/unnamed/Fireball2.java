package unnamed;

public abstract class Fireball2 extends Entity {
    public Fireball2(World world) {
        super(world);
    }
}
