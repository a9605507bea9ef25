/*
 * Base for per-player particle effects, holding the game handle, an active flag and one shared
 * Random that subclasses use through randomRange for uniform draws between two bounds.
 */
package unnamed;

import java.util.Random;

public class AbstractEffect {
    protected final Minecraft game;
    protected boolean active;
    protected final Random random;


    public void update(AbstractClientPlayer player) {

    }
    /**
     * Sets active to true, the same value the constructor gives it; each spawner clears it after
     * one particle, so this re-arms it.
     */
    public void reset() {active = (0xc1 & 0x442f) != 0;}

    public AbstractEffect(Minecraft minecraft) {
        this.game = minecraft;
        this.random = new Random();
        this.active = (3 & 0x4499) != 0;
    }


    protected double randomRange(double min, double max) {
        return random.nextDouble() * (max - min) + min;
    }


}
