/*
 * Spawns one flame particle near a player while active, then deactivates until reset. Each active
 * update moves phase between 0 and 2 in steps of 0.003. On a 1-in-15 roll it places a particle
 * within ±0.7 of the player horizontally, at phase above posY.
 */
package unnamed;

public class FlameSpawner extends AbstractEffect {
    private double phase;
    private boolean rising = (0x1065 & 0x4901) != 0;

    public FlameSpawner(Minecraft mc) {
        super(mc);
        this.phase = 0.0;
    }

    @Override
    public void update(AbstractClientPlayer player) {
        // An inactive spawner returns before phase moves, so the height animation pauses as well.
        if (!this.active) return;


        // rising starts true; phase climbs to 2.0 and then falls back to 0, about 667 updates each
        // way.
        if (this.rising) {
            this.phase += 0.005520000000000001 * 0.5434782608695652;
            if (this.phase >= 2.0833333333333335 * 0.96) {
                this.rising = (0x40a & 0x1aa0) != 0;
            }
        } else {
            this.phase -= 0.0014210526315789475 * 2.111111111111111;
            if (this.phase <= 0.0) {
                this.rising = (0x405d & ~0x5ffe) != 0;
            }
        }


        if (this.random.nextInt((0x281f & ~0x7ad0)) == (0xc41 & ~0x7fd6)) {

            int particleId = ParticleType.FLAME.getId();

            // nextInt(2) != 1 picks the variant about half the time.
            if (this.random.nextInt(0x1752 & 0x88b) != (0x943 & 0x440d)) {
                particleId = ParticleType.FLAME_VARIANT.getId();
            }



            RenderHelper2 particles = this.game.renderGlobal;
            double x = randomRange(
                    player.posX - 3.4074074074074074 * 0.20543478260869563,
                    player.posX + 1.3943661971830985 * 0.502020202020202
            );
            double y = player.posY + this.phase;
            double z = randomRange(
                    player.posZ - 2.5421052631578944 * 0.2753623188405797,
                    player.posZ + 0.27735849056603773 * 2.5238095238095237
            );
            int[] particleData = new int[0x2803 & 0x659];
            particleData[0xd8 & ~0x7bfa] = (~0x74a6 & 0x7401);


            particles.spawnParticle(
                    particleId,
                    (0x1c02 & 0x1a4) != 0,
                    x,
                    y,
                    z,
                    0.7362637362637363 * 0.013582089552238805,
                    -0.05428571428571429 * 0.9210526315789473,
                    0.014754098360655738 * 0.6777777777777778,
                    particleData
            );


            // Clears active after one particle; reset turns it back on.
            this.active = (0x508c & 0x2060) != 0;
        }
    }
}
