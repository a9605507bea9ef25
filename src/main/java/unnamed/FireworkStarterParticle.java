/*
 * An invisible controller that reads a list of explosion compounds from its tag and turns each
 * entry into a burst of FireworkSparkParticles. Each burst also gets a SweepParticle flash, and
 * everything goes to the shared ParticleManager. Entry i fires on tick 2i, and lifetime is set so
 * the controller outlives the last entry, plus 15 ticks if any entry sets twinkle. The first tick
 * plays a sound whose name depends on crackle and viewer distance, and removal plays a second
 * sound when twinkle is set. Without a tag, or with an empty list, it only waits out its default 8
 * ticks.
 */
package unnamed;

public class FireworkStarterParticle extends ParticleBase2 {

    /**
     * This controller's own tick counter, starting at 0; tick schedules the entries from it.
     */
    private int age;
    private final ParticleManager manager;
    /**
     * Null when no tag was given or its list was empty, and then tick skips both the sound and the
     * spawning.
     */
    private TagList fireworkData;
    boolean twinkle;

    /**
     * Counts a missing client instance or view entity as far; otherwise far means a squared
     * distance of at least 256, that is 16 or more blocks.
     */
    private boolean isFarFromPlayer() {
        Minecraft mc = Minecraft.getInstance();
        return mc == null || mc.getViewEntity() == null ||
                mc.getViewEntity().distanceSq(posX, posY, posZ) >= 256;
    }

    public FireworkStarterParticle(World world, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ, 
            ParticleManager manager, CompoundTag compoundTag) {
        super(world, x, y, z, 0f, 0f, 0f);
        motionX = velocityX;
        motionY = velocityY;
        motionZ = velocityZ;
        this.manager = manager;
        lifetime = 8;

        if (compoundTag != null) {
            fireworkData = compoundTag.getTagList(StringTable5.strings[0x36a7 & ~0x7419], 10);
            
            if (fireworkData.size() != 0) {
                // Two ticks per entry minus one; for example, 3 entries give 5, so the last entry,
                // fired at tick 4, falls inside the lifetime.
                lifetime = fireworkData.size() * 2 - 1;
                
                for (int i = 0; i < fireworkData.size(); i++) {
                    if (fireworkData.getCompound(i).getBoolean(StringTable5.strings[2751 & ~0x3d18])) {
                        twinkle = true;
                        // One matching entry is enough, and the loop stops so the 15 ticks are
                        // added only once.
                        lifetime += 15;
                        break;
                    }
                }
            } else {
                fireworkData = null;
            }
        }
    }

    /**
     * Spawns sparks whose velocities follow an outline of 2D points in esque, starting at the
     * first point. The outline is turned about the vertical axis to three angles from a random
     * start and mirrored by the sign loop. The total is 1 + 3 × 8 per segment.
     */
    private void spawnShape(double scale, double[][] esque, int[] colors,
            int[] fadeColors, boolean trail, boolean flicker, boolean shifted) {
        double originX = esque[0][0];
        double originY = esque[0][1];
        // A single unrotated spark toward the first point, in the X-Y plane.
        spawnSpark(posX, posY, posZ, originX * scale, originY * scale, 0f, colors, fadeColors, trail, flicker);
        float angle = random.nextFloat() * 3.1415927f;
        // The step between the three rotations is 0.34π normally and 0.034π when shifted, which
        // keeps the three copies almost on top of each other.
        double distModifier = (shifted? 0.034 : .34);

        for (int i = 0; i < 3; i++) {
            double distance = angle + (i * 3.1415927f * distModifier);
            double originXInner = originX;
            double originYInner = originY;

            for (int j = 1; j < esque.length; j++) {
                double endX = esque[j][0];
                double endY = esque[j][1];

                // Quarter steps add exactly in binary, so prog takes 0.25, 0.5, 0.75 and 1.0. A
                // segment's start is covered by the previous segment's end, or by the single spark
                // above for the first point.
                for (double prog = .25; prog <= 1; prog += .25) {
                    double interpX = originXInner + (endX - originXInner) * prog;
                    double interpY = originYInner + (endY - originYInner) * prog;
                    // Sine and cosine swap below: X velocity takes the cosine term and Z the sine
                    // term, and both are negated for the mirrored spark.
                    double forwardX = (interpX * scale) * Math.sin(distance);
                    double forwardY = interpY * scale;
                    double forwardZ = (interpX * scale) * Math.cos(distance);

                    for (double signModifier = -1; signModifier <= 1; signModifier += 2) {
                        spawnSpark(posX, posY, posZ, forwardZ * signModifier, forwardY, forwardX * signModifier, colors, fadeColors, trail, flicker);
                    }
                }

                originXInner = endX;
                originYInner = endY;
            }
        }

    }

    /**
     * Each spark gets a random color from colors and, when fadeColors is non-empty, a random fade
     * color; colors needs at least one entry, which tick guarantees.
     */
    private void spawnSpark(double x, double y, double z, double velocityX,
            double velocityY, double velocityZ, int[] colors, int[] fadeColors, 
            boolean trail, boolean flicker) {
        FireworkSparkParticle spark = new FireworkSparkParticle(world, x, y, z, 
                velocityX, velocityY, velocityZ, manager);
        spark.setAlpha(0.99f);
        spark.setTrail(trail);
        spark.setFlicker(flicker);
        spark.setColor(colors[random.nextInt(colors.length)]);
        if (fadeColors != null && fadeColors.length > 0) {
            spark.setFadeColor(fadeColors[random.nextInt(fadeColors.length)]);
        }

        manager.addParticle(spark);
    }

    private void spawnRandomSparks(int[] colors, int[] fadeColors,
            boolean trail, boolean flicker) {
        // One offset per burst shifts the whole cloud the same way; each spark gets its own noise
        // inside the loop.
        double gaussianModifierX = random.nextGaussian() * 0.05;
        double gaussianModifierZ = random.nextGaussian() * 0.05;

        // 70 sparks, each starting from half the controller's motion; the upward part adds 0 to
        // 0.5, so the cloud leans upward.
        for (int i = 0; i < 70; i++) {
            double x = motionX * 0.5 + (random.nextGaussian() * 0.15) +
                    gaussianModifierX;

            double z = motionZ * 0.5 + random.nextGaussian() * 0.15 +
                    gaussianModifierZ;

            double y = motionY * 0.5 + random.nextDouble() * 0.5;
            spawnSpark(posX, posY, posZ, x, y, z, colors, fadeColors, trail, flicker);
        }
    }

    @Override
    public void renderParticle(VertexBatch buffer, Entity entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {}

    /**
     * Spawns sparks over a lattice of integer directions from -width to width, jittered by up to
     * 0.5 per axis. dist is the length divided by modifier plus small noise, so each velocity's
     * length comes out near modifier. The coordinate roles are rotated when the direction is
     * built, which does not change the spread.
     */
    private void spawnSphere(double modifier, int width, int[] colors,
            int[] fadeColors, boolean trail, boolean flicker) {
        double originX = posX;
        double originY = posY;
        double originZ = posZ;

        for (int x = -width; x <= width; x++) {
            for (int z = -width; z <= width; z++) {
                for (int y = -width; y <= width; y++) {
                    double forwardX = (double) z + (random.nextDouble() -
                            random.nextDouble()) * 0.5;

                    double forwardY = (double) x + (random.nextDouble() -
                            random.nextDouble()) * 0.5;

                    double forwardZ = (double) y + (random.nextDouble() -
                            random.nextDouble()) * 0.5;

                    double dist = MathHelper.sqrt(forwardX * forwardX +
                            forwardY * forwardY + forwardZ * forwardZ) / modifier
                            + random.nextGaussian() * 0.05;

                    spawnSpark(originX, originY, originZ, forwardX / dist, 
                            forwardY / dist, forwardZ / dist, colors, fadeColors, 
                            trail, flicker);
                    // In rows not on an x or z face, y jumps from -width straight to width, so
                    // only the cube's shell is sampled; with width 2, y goes -2 and then 2.
                    if (x != -width && x != width && z != -width && z != width) {
                        y += width * 2 - 1;
                    }
                }
            }
        }

    }

    @Override
    public void tick() {
        // Runs only on the first tick, and only when there is firework data.
        if (age == 0 && fireworkData != null) {
            boolean far = isFarFromPlayer();
            boolean crackle = false;
            // With fewer than three entries, each is checked for a byte equal to 1; three or more
            // entries count as crackle without checking.
            if (fireworkData.size() < 3) {
                for (int i = 0; i < fireworkData.size(); i++) {
                    if (fireworkData.getCompound(i).getByte(Strings3.strings[6011 & ~0x7e08]) == 1) {
                        crackle = true;
                        break;
                    }
                }
            } else {
                crackle = true;
            }

            // The sound name joins three table strings: a shared prefix, a part chosen by crackle
            // and a part chosen by distance.
            String sound = StringTable5.strings[10986 
                    & ~0x3953] + (crackle? StringTable5.strings[4781 & ~0x7d16] :
                            StringTable5.strings[~0x3d11 & 0x2baa]) +
                            (far? StringTable5.strings[0x13ab & 0x42ab] : 
                                Strings3.strings[22660 & 0x222]);

            // Volume 20, with pitch spread randomly between 0.95 and 1.05.
            world.playSound(posX, posY, posZ, sound, 20f, .95f + random.nextFloat()
                    * 0.1f, true);
        }

        // Fires entry age / 2 on even ages only, so entries go out on ticks 0, 2, 4 and so on
        // until the list runs out.
        if (age % 2 == 0 && fireworkData != null && age / 2 <
                fireworkData.size()) {
            int index = age / 2;
            CompoundTag compound = fireworkData.getCompound(index);
            byte b = compound.getByte(Strings3.strings[22903 & 0x17b]);
            boolean t = compound.getBoolean(StringTable5.strings[940 & 0x72ac]);
            boolean f = compound.getBoolean(StringTable5.strings[~0x7d58 & 0x6bf]);
            int[] colors = compound.getIntArray(StringTable5.strings[17133 & ~0x5c52]);
            int[] fc = compound.getIntArray(StringTable5.strings[10942 & 0x6ae]);
            // An empty color list falls back to the first dyeColors entry, so spawnSpark and the
            // flash below always have a color.
            if (colors.length == 0)
                colors = new int[] { ItemDye.dyeColors[0] };

            // The byte picks the pattern: 1 gives the large sphere, 2 and 3 give outlines, 4 gives
            // a random cloud and any other value gives a small sphere.
            if (b == 1) {
                // Width 4 samples the 386 shell points of a 9-per-side lattice at speed near 0.5;
                // the final branch uses width 2, giving 98 points at speed near 0.25.
                spawnSphere(.5, 4, colors, fc, t, f);
            } else if (b == 2) {
                // Six points, not shifted, so the rotations are 0.34π apart; 1 + 3 × 5 × 8 = 121
                // sparks.
                spawnShape(.5, new double[][] {
                        { 0, 1 },
                        { .3455, 0.309 },
                        { .9511, 0.309 },
                        { .3795918367346939, -0.12653061224489795 },
                        { .6122448979591837, -0.8040816326530612 },
                        { 0, -0.35918367346938773 } },
                        colors, fc, t, f, false);
            } else if (b == 3) {
                // Twelve points, shifted, so the three rotations almost coincide; 1 + 3 × 11 × 8 =
                // 265 sparks.
                spawnShape(.5, new double[][] {
                        { 0, 0.2 },
                        { .2, 0.2 },
                        { .2, 0.6 },
                        { .6, 0.6 },
                        { .6, 0.2 },
                        { .2, 0.2 },
                        { .2, 0 },
                        { .4, 0 },
                        { .4, -0.6 },
                        { .2, -0.6 },
                        { .2, -0.4 },
                        { 0, -0.4 }},
                        colors, fc, t, f, true);
            } else if (b == 4) {
                // 70 sparks around half the controller's motion.
                spawnRandomSparks(colors, fc, t, f);
            } else {
                spawnSphere(.25, 2, colors, fc, t, f);
            }

            // The flash always takes the first color, split from 0xRRGGBB.
            int color = colors[0];
            float red = ((color & 0x00ff0000) >> 16) / 255f;
            float green = ((color & 0x0000ff00) >> 8) / 255f;
            float blue = (color & 0x000000ff) / 255f;
            SweepParticle flash = new SweepParticle(world, posX, 
                    posY, posZ);

            flash.setColor(red, green, blue);
            manager.addParticle(flash);
        }

        age++;
        // Removal comes on the tick where age passes lifetime; with twinkle, a second sound named
        // by distance is played first.
        if (age > lifetime) {
            if (twinkle) {
                boolean far = isFarFromPlayer();
                String sound = StringTable5.strings[~0x3d56 
                        & 0x3ba8] + (far? StringTable5.strings[19135 & 0x22af] :
                            StringTable5.strings[1712 & ~0x3d46]);
                world.playSound(posX, posY, posZ, sound, 20f, .9f + random.nextFloat() *
                        0.15f, true);
            }

            remove();
        }

    }

    @Override
    public int getRenderLayer() {
        return 0;
    }

}
