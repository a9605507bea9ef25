package unnamed;

/** Sounds of ladders: they are placed and broken with the wood sound. */
public class GrassRegion extends Region {
    public GrassRegion(String name, float volume, float frequency) {
        super(name, volume, frequency);
    }

    @Override
    public String getBreakSound() {
        return "dig.wood";
    }
}
