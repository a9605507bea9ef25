package unnamed;

/** Sounds of glass-like blocks: they shatter when broken but step like stone. */
public class StoneRegion extends Region {
    public StoneRegion(String name, float volume, float frequency) {
        super(name, volume, frequency);
    }

    @Override
    public String getBreakSound() {
        return "dig.glass";
    }

    @Override
    public String getPlaceSound() {
        return "step.stone";
    }
}
