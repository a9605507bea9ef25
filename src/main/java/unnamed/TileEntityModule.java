package unnamed;

/**
 * Block entity module: while its setting is on, signs are drawn at any distance instead of only
 * nearby.
 */
public class TileEntityModule extends GameEntry {
    public boolean ignoreDistance;

    public TileEntityModule() {
        super("Tile Entities");
        new ElementBuilder(this, "Render Signs At Any Distance").setBoolean(false).setCallback(value -> this.ignoreDistance = (Boolean) value);
    }
}
