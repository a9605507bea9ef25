package unnamed;

/**
 * Block entity module: while its setting is on, signs are drawn at any distance instead of only
 * nearby.
 */
public class TileEntityModule extends GameEntry {
    public boolean ignoreDistance;
    private final ElementBuilder anyDistance;

    public TileEntityModule() {
        super("Tile Entities");
        anyDistance = new ElementBuilder(this, "Render Signs At Any Distance").setBoolean(false).setCallback(value -> this.ignoreDistance = ((ElementBuilder) value).getBoolValue());
    }

    /** The settings file sets the stored value without the callback, so each tick takes it up. */
    @Override
    public void onUpdate() {
        this.ignoreDistance = this.anyDistance.getBoolValue();
    }
}
