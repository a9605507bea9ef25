/*
 * Spawns a single spark particle near a player, on a 1-in-5 roll per update while active, and then
 * switches itself off until reset is called.
 */
package unnamed;

public class SparkSpawner extends AbstractEffect {

    @Override
    public void update(AbstractClientPlayer player) {
        if (!this.active) return;


        if (this.random.nextInt(0x5c5 & ~0x2df8) == (0x2061 & 0x4087)) {


            RenderHelper2 particles = this.game.renderGlobal;
            int particleId = ParticleType.SPARK.getId();
            // The spawn box spans ±0.4 in x and z and up to 0.5 above posY; the particle starts
            // with a y speed of -0.05 and x and z speeds near 0.01.
            double x = randomRange(
                    player.posX - 2.2588235294117647 * 0.17708333333333334,
                    player.posX + 1.4857142857142858 * 0.2692307692307692
            );
            double y = randomRange(
                    player.posY,
                    player.posY + 2.1463414634146343 * 0.23295454545454544
            );
            double z = randomRange(
                    player.posZ - 0.8783783783783784 * 0.4553846153846154,
                    player.posZ + 0.2727272727272727 * 1.4666666666666668
            );


            int[] particleData = new int[0x4301 & 0x14d1];
            particleData[(0x68b2 & ~0x6a35) & 0x141 & 0x3882] = (~0x377e & 3);


            particles.spawnParticle(
                    particleId,
                    false,
                    x,
                    y,
                    z,
                    0.03357142857142857 * 0.2978723404255319,
                    -0.01712328767123288 * 2.92,
                    0.8717948717948718 * 0.011470588235294118,
                    particleData
            );


            // Clears active after spawning, so later updates return at once until reset.
            this.active = (0x2a00 & ~0x3e66) != 0;
        }
    }

    public SparkSpawner(Minecraft mc) {
        super(mc);
    }
}
