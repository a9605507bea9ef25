package unnamed;

public class HitboxModule {
}
