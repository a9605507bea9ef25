package unnamed;

/**
 * The effect slot for players who picked none: it keeps the base class's update, which spawns
 * nothing.
 */
public class DefaultEffect extends AbstractEffect {
    public DefaultEffect(Minecraft minecraft) {
        super(minecraft);
    }
}
