package unnamed;

/** Sounds of glass-like blocks: they shatter when broken but step like stone. */
public class GrassRegion extends Region {
    public GrassRegion(String name, float volume, float frequency) {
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
