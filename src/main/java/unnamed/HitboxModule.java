package unnamed;

/** The hitbox module, listed, toggled and saved like every module. */
public class HitboxModule extends GameEntry {
    public HitboxModule() {
        super("Hitboxes", 14);
    }
}
