package unnamed;

/** Sounds of slime blocks: broken and placed with the slime's big squelch. */
public class SandRegion extends Region {
    public SandRegion(String name, float volume, float frequency) {
        super(name, volume, frequency);
    }

    @Override
    public String getBreakSound() {
        return "mob.slime.big";
    }

    @Override
    public String getPlaceSound() {
        return "mob.slime.big";
    }

    @Override
    public String getOverlayPath() {
        return "mob.slime.small";
    }
}
