package unnamed;

public interface Projectile {
}
