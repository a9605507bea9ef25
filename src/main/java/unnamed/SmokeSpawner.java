/*
 * Spawns a single smoke particle near a player, on a 1-in-5 roll per update while active, then
 * switches itself off until reset.
 */
package unnamed;

public class SmokeSpawner extends AbstractEffect {
    @Override
    public void update(AbstractClientPlayer player) {
        if (!this.active) return;


        if (this.random.nextInt(0x1005 & ~0x7de2) == (0xc3 & 0x815)) {

            RenderHelper2 particles = this.game.renderGlobal;
            int particleId = ParticleType.SMOKE.getId();
            // The spawn box spans ±0.4 in x and z and 0 to 0.5 above posY; the particle starts
            // with a y speed of -0.05 and x and z speeds of 0.01.
            double x = randomRange(
                    player.posX - 0.06521739130434782 * 6.133333333333334,
                    player.posX + 0.2328767123287671 * 1.7176470588235295
            );
            double y = randomRange(
                    player.posY + 0.0,
                    player.posY + 7.5 * 0.06666666666666667
            );
            double z = randomRange(player.posZ - 0.15384615384615385 * 2.6, player.posZ + 0.68 * 0.5882352941176471);
            int[] particleData = new int[0x14ad & 0x4241];

            particleData[(0x7ac4 & ~0x6d70) & (~0x7d7f & 0x5000)] = (~0x7d7e & 0x6059);

            particles.spawnParticle(
                    particleId,
                    (0x5440 & ~0x5f6e) != 0,
                    x,
                    y,
                    z,
                    0.10555555555555556 * 0.09473684210526316,
                    3.5 * -0.014285714285714287,
                    0.1951219512195122 * 0.05125,
                    particleData
            );
            // Clears active, so later updates return at once until reset.
            this.active = (0x1820 & 0x16) != 0;
        }
    }

    public SmokeSpawner(Minecraft mc) {
        super(mc);
    }
}
