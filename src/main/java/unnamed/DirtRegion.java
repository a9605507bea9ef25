package unnamed;

/** Sounds of anvils: broken like stone, set down with the anvil's own landing sound. */
public class DirtRegion extends Region {
    public DirtRegion(String name, float volume, float frequency) {
        super(name, volume, frequency);
    }

    @Override
    public String getBreakSound() {
        return "dig.stone";
    }

    @Override
    public String getPlaceSound() {
        return "random.anvil_land";
    }
}
