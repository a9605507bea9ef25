/*
 * Owns every live particle on the client, grouped by render type (four rows) and by whether alpha
 * was exactly 1 when added (two lists per row). Particles enter through spawnParticle, which looks
 * up a factory by type id, or through addParticle and the block hit and destroy helpers. tickAll
 * advances and prunes all lists plus the queued emitters; renderParticles draws rows 0 to 2 with
 * one batch per list, and renderCustomParticles draws row 3. renderParticles also writes the
 * camera position into static fields of ParticleBase2 that each particle's render reads. A failing
 * tick or render becomes a crash report.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ParticleManager {
    /**
     * Holds ParticleEmitter objects that tickAll ticks until they report dead; setWorld clears it
     * along with the particles.
     */
    private final List delayedEffects;
    /**
     * Indexed [renderType][list]: list 0 takes particles whose alpha was not exactly 1 when added,
     * and list 1 takes those at exactly 1. A render type outside 0 to 3 would index past the
     * array.
     */
    private final List[][] particleLayers;
    /**
     * Maps a particle type id (a boxed Integer) to its ParticleFactory; a later registration for
     * the same id replaces the earlier one.
     */
    private final Map factories;
    /**
     * Passed to every particle and emitter created here; setWorld swaps it.
     */
    protected World world;
    private final Random random;
    private static final NamespacedId particleTexture = new NamespacedId(
            StringBank.strings[~0x2290 & 0x79]);
    /**
     * Binds the texture sheet for each list drawn in renderParticles.
     */
    private final TextureManager textureManager;

    /**
     * Creates all eight empty lists before registering the factories, so the manager can spawn
     * particles as soon as the constructor returns.
     */
    public ParticleManager(World worldIn,
            TextureManager textureManager) {
        this.particleLayers = new List[4][];
        this.delayedEffects = Lists.newArrayList();
        this.random = new Random();
        this.factories = Maps.newHashMap();
        this.world = worldIn;
        this.textureManager = textureManager;

        for (int i = 0; i < 4; ++i) {
            this.particleLayers[i] = new List[2];

            for (int j = 0; j < 2; ++j) {
                this.particleLayers[i][j] = Lists.newArrayList();
            }
        }

        this.registerDefaultFactories();
    }

    /**
     * Fills the block with a 4 by 4 by 4 grid of 64 dust particles, each flying outward from the
     * block centre. A block whose material is EMPTY gets none.
     */
    public void addBlockDestroyEffects(BlockPos pos, BlockState state) {
        boolean flag = state.getBlock().getMaterial() != Material.EMPTY;

        if (flag) {
            // The state is first resolved against the world at pos, and the particles show that
            // resolved state.
            state = state.getBlock().resolveState(state, this.world,
                    pos);
            int k = 4;

            for (int i = 0; i < k; ++i) {
                for (int j = 0; j < k; ++j) {
                    for (int l = 0; l < k; ++l) {
                        // Each particle sits at a cell centre. With k at 4, i = 0 gives offset
                        // 0.125 and speed -0.375, and i = 3 gives offset 0.875 and speed +0.375,
                        // so each speed equals the offset from the middle of the block.
                        double d0 = (double) pos.getX() + ((double) i + 0.5D)
                                / (double) k;
                        double d1 = (double) pos.getY() + ((double) j + 0.5D)
                                / (double) k;
                        double d2 = (double) pos.getZ() + ((double) l + 0.5D)
                                / (double) k;
                        this.addParticle(
                                (new BlockDustParticle(this.world, d0, d1, d2, d0
                                        - (double) pos.getX() - 0.5D, d1
                                        - (double) pos.getY() - 0.5D, d2
                                        - (double) pos.getZ() - 0.5D,
                                        state)).setBlockPos(pos));
                    }
                }
            }
        }
    }

    /**
     * Maps each built-in particle type id to a new factory instance. RisingParticleFactory and
     * GravityParticleFactory each serve two ids. BARRIER gets the quad factory whose particles
     * addParticle may merge, and BLOCK_DUST gets the factory that reads a block-state id from the
     * parameters.
     */
    private void registerDefaultFactories() {
        this.registerFactory(
                ParticleType.EXPLOSION_NORMAL.getId(),
                new RisingParticleFactory());
        this.registerFactory(
                ParticleType.WATER_BUBBLE.getId(),
                new BubbleParticleFactory());
        this.registerFactory(
                ParticleType.WATER_SPLASH.getId(),
                new SplashParticleFactory());
        this.registerFactory(
                ParticleType.WATER_WAKE.getId(),
                new FishWakeParticleFactory());
        this.registerFactory(
                ParticleType.WATER_DROP.getId(),
                new RainParticleFactory());
        this.registerFactory(
                ParticleType.SUSPENDED.getId(),
                new SuspendParticleFactory());
        this.registerFactory(
                ParticleType.SUSPENDED_DEPTH.getId(),
                new GravityParticleFactory());
        this.registerFactory(
                ParticleType.CRIT.getId(),
                new CritParticleFactory());
        this.registerFactory(
                ParticleType.CRIT_MAGIC.getId(),
                new MagicCritParticleFactory());
        this.registerFactory(
                ParticleType.SMOKE_NORMAL.getId(),
                new SmokeParticleFactory());
        this.registerFactory(
                ParticleType.SMOKE_LARGE.getId(),
                new LargeSmokeParticleFactory());
        this.registerFactory(
                ParticleType.SPELL.getId(),
                new PlainParticleFactory());
        this.registerFactory(
                ParticleType.SPELL_INSTANT.getId(),
                new TexturedParticleFactory());
        this.registerFactory(
                ParticleType.SPELL_MOB.getId(),
                new ColoredParticleFactory());
        this.registerFactory(
                ParticleType.SPELL_MOB_AMBIENT.getId(),
                new ScaledParticleFactory());
        this.registerFactory(
                ParticleType.SPELL_WITCH.getId(),
                new RandomShadeParticleFactory());
        this.registerFactory(
                ParticleType.DRIP_WATER.getId(),
                new WaterDripFactory());
        this.registerFactory(
                ParticleType.DRIP_LAVA.getId(),
                new LavaDripFactory());
        this.registerFactory(
                ParticleType.VILLAGER_ANGRY.getId(),
                new WhiteDustParticleFactory());
        this.registerFactory(
                ParticleType.VILLAGER_HAPPY.getId(),
                new TintedGravityParticleFactory());
        this.registerFactory(
                ParticleType.TOWN_AURA.getId(),
                new GravityParticleFactory());
        this.registerFactory(
                ParticleType.NOTE.getId(),
                new NoteParticleFactory());
        this.registerFactory(
                ParticleType.PORTAL.getId(),
                new PortalParticleFactory());
        this.registerFactory(
                ParticleType.ENCHANTMENT_TABLE.getId(),
                new FadeParticleFactory());
        this.registerFactory(
                ParticleType.FLAME.getId(),
                new FadeOutParticleFactory());
        this.registerFactory(
                ParticleType.LAVA.getId(),
                new LavaParticleFactory());
        this.registerFactory(
                ParticleType.FOOTSTEP.getId(),
                new GroundRingParticleFactory());
        this.registerFactory(
                ParticleType.CLOUD.getId(),
                new RisingParticleFactory());
        this.registerFactory(
                ParticleType.REDSTONE.getId(),
                new RedstoneParticleFactory());
        this.registerFactory(
                ParticleType.SNOWBALL.getId(),
                new SnowballParticleFactory());
        this.registerFactory(
                ParticleType.SNOW_SHOVEL.getId(),
                new SnowShovelParticleFactory());
        this.registerFactory(
                ParticleType.SLIME.getId(),
                new SlimeParticleFactory());
        this.registerFactory(
                ParticleType.HEART.getId(),
                new DustParticleFactory());
        this.registerFactory(
                ParticleType.BARRIER.getId(),
                new QuadParticleFactory());
        this.registerFactory(
                ParticleType.ITEM_CRACK.getId(),
                new ItemCrackParticleFactory());
        this.registerFactory(
                ParticleType.BLOCK_CRACK.getId(),
                new BlockDustFactory());
        this.registerFactory(
                ParticleType.BLOCK_DUST.getId(),
                new BlockDustParticleFactory());
        this.registerFactory(
                ParticleType.EXPLOSION_HUGE.getId(),
                new BurstEmitterParticleFactory());
        this.registerFactory(
                ParticleType.EXPLOSION_LARGE.getId(),
                new LargeExplosionParticleFactory());
        this.registerFactory(
                ParticleType.FIREWORKS_SPARK.getId(),
                new FireworkSparkParticleFactory());
        this.registerFactory(
                ParticleType.MOB_APPEARANCE.getId(),
                new MobAppearanceParticleFactory());
    }

    /**
     * Switching worlds empties all eight particle lists and the emitter list; the registered
     * factories stay.
     */
    public void setWorld(World worldIn) {
        this.world = worldIn;

        for (int i = 0; i < 4; ++i) {
            for (int j = 0; j < 2; ++j) {
                this.particleLayers[i][j].clear();
            }
        }

        this.delayedEffects.clear();
    }

    /**
     * Adds one dust particle just outside the struck face of the block at pos, scaled to 0.6, with
     * its velocity multiplied by 0.2 after construction. A block whose render shape is -1 gets
     * none.
     */
    public void addBlockHitEffects(BlockPos pos, Direction side) {
        BlockState IBlockState = this.world.getBlockState(pos);
        Block2 block = IBlockState.getBlock();

        if (block.getRenderShape() != -1) {
            int i = pos.getX();
            int j = pos.getY();
            int k = pos.getZ();
            float f = 0.1F;
            // Picks a random point inside the block's bounds, inset by 0.1 on each side; for
            // bounds 0 to 1, x falls in [i + 0.1, i + 0.9).
            double d0 = (double) i
                    + this.random.nextDouble()
                    * (block.getMaxX()
                            - block.getMinX() - (double) (f * 2.0F)) + (double) f
                    + block.getMinX();
            double d1 = (double) j
                    + this.random.nextDouble()
                    * (block.getMaxY()
                            - block.getMinY() - (double) (f * 2.0F)) + (double) f
                    + block.getMinY();
            double d2 = (double) k
                    + this.random.nextDouble()
                    * (block.getMaxZ()
                            - block.getMinZ() - (double) (f * 2.0F)) + (double) f
                    + block.getMinZ();

            // The coordinate across the hit face is then replaced by one 0.1 beyond that face, so
            // UP on a full block puts y at j + 1.1; the other two coordinates keep their random
            // values.
            if (side == Direction.DOWN) {
                d1 = (double) j + block.getMinY() - (double) f;
            }

            if (side == Direction.UP) {
                d1 = (double) j + block.getMaxY() + (double) f;
            }

            if (side == Direction.NORTH) {
                d2 = (double) k + block.getMinZ() - (double) f;
            }

            if (side == Direction.SOUTH) {
                d2 = (double) k + block.getMaxZ() + (double) f;
            }

            if (side == Direction.WEST) {
                d0 = (double) i + block.getMinX() - (double) f;
            }

            if (side == Direction.EAST) {
                d0 = (double) i + block.getMaxX() + (double) f;
            }

            this.addParticle((new BlockDustParticle(this.world, d0, d1, d2, 0.0D, 0.0D, 0.0D, IBlockState)).setBlockPos(pos).multiplyVelocity(0.2F).multiplyScale(0.6F));
        }
    }

    /**
     * Null is ignored, and a FilteredParticle is accepted only while
     * DisplayManager.isAntialiased() returns true.
     */
    public void addParticle(ParticleBase2 particle) {
        if (particle != null
                && (!(particle instanceof FilteredParticle) || DisplayManager
                        .isAntialiased())) {
            // The render type picks the row and alpha picks the list: alpha 0.5 goes to list 0,
            // and alpha 1.0 goes to list 1.
            int i = particle.getRenderType();
            int j = particle.getAlpha() != 1.0F ? 0 : 1;

            // When a list reaches the limit from the settings, its oldest entry (index 0) is
            // dropped first. This check runs before the merge test below, so a FlatQuadParticle
            // that gets merged also causes one eviction.
            if (this.particleLayers[i][j].size() >= GameClient
                    .getInstance().getGameSettings().particleLimit
                    .getIntValue()) {
                this.particleLayers[i][j].remove(0);
            }

            // A FlatQuadParticle is added only if mergeIntoExisting finds no quad at the same
            // position in this list; every other particle is added.
            if ((!(particle instanceof FlatQuadParticle) || !this
                    .mergeIntoExisting(particle,
                            this.particleLayers[i][j]))) {
                this.particleLayers[i][j].add(particle);
            }
        }
    }

    /**
     * Counts the particles in all eight lists, not the queued emitters, and appends that number to
     * a fixed prefix.
     */
    public String getStatistics() {
        int i = 0;

        for (int j = 0; j < 4; ++j) {
            for (int k = 0; k < 2; ++k) {
                i += this.particleLayers[j][k].size();
            }
        }

        return Strings3.strings[~0x77af & 0x2308] + i;
    }

    /**
     * Moves the particle from list current to list future in every row that holds it. contains and
     * remove match by equals, and a particle found in no row is left as is.
     */
    private void moveParticleLayer(ParticleBase2 particle, int current,
            int future) {
        for (int i = 0; i < 4; ++i) {
            if (this.particleLayers[i][current].contains(particle)) {
                this.particleLayers[i][current].remove(particle);
                this.particleLayers[i][future].add(particle);
            }
        }
    }

    /**
     * Ticks both lists of one render-type row, list 0 first.
     */
    private void tickLayer(int layer) {
        for (int i = 0; i < 2; ++i) {
            this.tickList(this.particleLayers[layer][i]);
        }
    }

    /**
     * Ticks rows 0 to 3 in order, then the emitters.
     */
    public void tickAll() {

        for (int i = 0; i < 4; ++i) {
            this.tickLayer(i);
        }

        ArrayList arraylist = Lists.newArrayList();

        // Dead emitters are collected and removed after the loop, because this for-each iterator
        // throws ConcurrentModificationException if the list changes during it. For the same
        // reason, an emitter's tick must not add to delayedEffects.
        for (Object object : this.delayedEffects) {
            ParticleEmitter effect = (ParticleEmitter) object;
            effect.tick();

            if (effect.isDead) {
                arraylist.add(effect);
            }
        }

        this.delayedEffects.removeAll(arraylist);
    }

    /**
     * Moves the particle from list 1 to list 0, the same move as moveToTranslucent.
     */
    public void moveToOpaqueLayer(ParticleBase2 particle) {
        this.moveParticleLayer(particle, 1, 0);
    }

    /**
     * Draws rows 0 to 2; row 3 is drawn by renderCustomParticles.
     */
    public void renderParticles(Entity entityIn,
            float partialTicks) {
        // These camera rotation vectors are passed to each particle's render in the order
        // rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ.
        float f = CameraInfo.getRotationX();
        float f1 = CameraInfo.getRotationYZ();
        float f2 = CameraInfo.getRotationXY();
        float f3 = CameraInfo.getRotationXZ();
        float f4 = CameraInfo.getRotationZ();
        // The interpolated viewer position goes into static fields of ParticleBase2 that all
        // particles share. Render methods subtract it to get coordinates relative to the camera,
        // so it must be set before any particle renders. For example, lastTickPosX 100, posX 101
        // and partialTicks 0.5 give 100.5.
        ParticleBase2.cameraX = entityIn.lastTickPosX
                + (entityIn.posX - entityIn.lastTickPosX)
                * partialTicks;
        ParticleBase2.cameraY = entityIn.lastTickPosY
                + (entityIn.posY - entityIn.lastTickPosY)
                * partialTicks;
        ParticleBase2.cameraZ = entityIn.lastTickPosZ
                + (entityIn.posZ - entityIn.lastTickPosZ)
                * partialTicks;
        // Turns blending on and lowers the alpha threshold to about 1/255 while particles are
        // drawn; the end of the method restores 0.1.
        GlState.enableBlend();
        GlState.blendFunc(770, 771);
        GlState.alphaFunc(516, 0.003921569F);

        for (int i = 0; i < 3; ++i) {
            final int j = i;

            for (int k = 0; k < 2; ++k) {
                // Empty lists are skipped, so no batch is begun for them.
                if (!this.particleLayers[j][k].isEmpty()) {
                    // List 0, whose alpha was not exactly 1, draws with depth writes off; list 1
                    // draws with depth writes on.
                    switch (k) {
                    case 0:
                        GlState.depthMask(false);
                        break;

                    case 1:
                        GlState.depthMask(true);
                    }

                    // Row 1, the row FlatQuadParticle uses, draws from the block atlas; every
                    // other row draws from the particle sheet.
                    switch (j) {
                    case 1:
                        this.textureManager
                                .bindTexture(TileMap.atlasLocation);
                        break;

                    default:
                        this.textureManager
                                .bindTexture(particleTexture);
                    }

                    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
                    Tessellator tessellator = Tessellator.getInstance();
                    VertexBatch worldrenderer = tessellator.getBuffer();
                    // Each list gets one batch: every particle's render appends its vertices to
                    // this buffer, and tessellator.draw() submits the buffer after the loop.
                    worldrenderer
                            .begin(7, DefaultVertexFormats.POSITION_TEX_COLOR_SHORT);

                    for (int l = 0; l < this.particleLayers[j][k].size(); ++l) {
                        final ParticleBase2 particle = (ParticleBase2) this.particleLayers[j][k]
                                .get(l);

                        // A throwing render becomes a ReportedException. Its crash report names
                        // the particle and its row through Callable details, which produce their
                        // text when call() runs.
                        try {
                            particle.render(worldrenderer, entityIn,
                                    partialTicks, f, f4, f1, f2, f3);
                        } catch (Throwable throwable) {
                            CrashReport crashreport = CrashReport
                                    .from(throwable,
                                            StringBank.strings[0x577 & ~0x7798]);
                            CrashReportSection crashreportcategory = crashreport
                                    .makeCategory(StringBank.strings[0x5168 & 0x22e8]);
                            crashreportcategory
                                    .addDetail(
                                            StringBank.strings[0x1a6d & ~0x7f08],
                                            new ParticleReporter(
                                                    this, particle));
                            crashreportcategory
                                    .addDetail(
                                            StringBank.strings[~0x3f99 & 0x32e7],
                                            new LayerIndexNameSupplier(this,
                                                    j));
                            throw new ReportedException(crashreport);
                        }
                    }

                    tessellator.draw();
                }
            }
        }

        // Leaves depth writes on, blending off and the alpha threshold at 0.1 for the rendering
        // that follows.
        GlState.depthMask(true);
        GlState.disableBlend();
        GlState.alphaFunc(516, 0.1F);
    }

    /**
     * Runs one particle's tick. Any Throwable is wrapped in a crash report that carries the
     * particle's text and its render type, then rethrown as ReportedException.
     */
    private void tickParticle(final ParticleBase2 particle) {
        try {
            particle.tick();
        } catch (Throwable throwable) {
            CrashReport crashreport = CrashReport.from(throwable,
                    StringBank.strings[0x63 & 0x673]);
            CrashReportSection crashreportcategory = crashreport
                    .makeCategory(StringBank.strings[~0x7b89 & 0x864]);
            int i = particle.getRenderType();
            crashreportcategory.addDetail(
                    StringBank.strings[0x65 & 0x4eef], new ParticleDescriber(this,
                            particle));
            crashreportcategory.addDetail(
                    StringBank.strings[0x146e & 0x2167], new LayerNameSupplier(this, i));
            throw new ReportedException(crashreport);
        }
    }

    /**
     * size() is read on every pass, so particles appended during ticking are ticked in the same
     * pass. Dead particles are removed only after the loop, which keeps the indices valid.
     */
    private void tickList(List particles) {
        ArrayList arraylist = Lists.newArrayList();

        for (int i = 0; i < particles.size(); ++i) {
            ParticleBase2 ParticleBase2 = (ParticleBase2) particles
                    .get(i);
            this.tickParticle(ParticleBase2);

            if (ParticleBase2.isDead) {
                arraylist.add(ParticleBase2);
            }
        }

        particles.removeAll(arraylist);
    }

    /**
     * Moves the particle from list 0 to list 1, the same move as moveToOpaque.
     */
    public void moveToTranslucentLayer(ParticleBase2 particle) {
        this.moveParticleLayer(particle, 0, 1);
    }

    /**
     * Reusing an id replaces the factory registered before it.
     */
    public void registerFactory(int particleId,
            ParticleFactory factory) {
        this.factories.put(Integer.valueOf(particleId), factory);
    }

    // A quad particle at the same position as an existing one only restarts the existing one's age.
    private boolean mergeIntoExisting(ParticleBase2 particle,
            List list) {
        // Only the first match counts, and the positions must be exactly equal doubles. On a match
        // addParticle does not add the new particle.
        for (Object aList : list) {
            ParticleBase2 other = (ParticleBase2) aList;

            if ((other instanceof FlatQuadParticle
                    && particle.posX == other.posX
                    && particle.posY == other.posY && particle.posZ == other.posZ)) {
                other.age = 0;
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when no factory is registered for the id or when the factory returns null.
     * Otherwise the particle goes through addParticle and is returned, even if addParticle
     * filtered it out or merged it.
     */
    public ParticleBase2 spawnParticle(int particleType,
            double xCoord, double yCoord, double zCoord, double xSpeed,
            double ySpeed, double zSpeed, int... parameters) {
        ParticleFactory ParticleFactory = (ParticleFactory) this.factories
                .get(particleType);

        if (ParticleFactory != null) {
            ParticleBase2 particle = ParticleFactory.createParticle(particleType,
                    this.world, xCoord, yCoord, zCoord, xSpeed, ySpeed,
                    zSpeed, parameters);

            if (particle != null) {
                this.addParticle(particle);
                return particle;
            }
        }

        return null;
    }

    public void renderCustomParticles(Entity particle,
            float partialTicks) {
        // Builds the rotation vectors from the entity's yaw and pitch in degrees, where
        // 0.017453292 converts degrees to radians. Yaw 0 and pitch 0 give rotationX 1, rotationZ 1
        // and 0 for the other three.
        float f = MathUtil.cos(particle.rotationYaw * 0.017453292F);
        float f1 = MathUtil
                .sin(particle.rotationYaw * 0.017453292F);
        float f2 = -f1
                * MathUtil.sin(particle.rotationPitch
                        * 0.017453292F);
        float f3 = f
                * MathUtil.sin(particle.rotationPitch
                        * 0.017453292F);
        float f4 = MathUtil.cos(particle.rotationPitch * 0.017453292F);

        // Only row 3 is drawn here. No texture is bound, the buffer is neither begun nor drawn,
        // and the camera fields keep whatever renderParticles last stored.
        for (int i = 0; i < 2; ++i) {
            List list = this.particleLayers[3][i];

            if (!list.isEmpty()) {
                VertexBatch worldrenderer = Tessellator.getInstance()
                        .getBuffer();

                for (int j = 0; j < list.size(); ++j) {
                    ParticleBase2 entityfx = (ParticleBase2) list.get(j);
                    entityfx.render(worldrenderer, particle, partialTicks, f, f4, f1, f2,
                            f3);
                }
            }
        }
    }

    /**
     * Queues an emitter tied to the entity and the type; tickAll ticks it until it reports dead.
     */
    public void addDelayedEffect(Entity entity,
            ParticleType type) {
        this.delayedEffects.add(new ParticleEmitter(this.world, entity, type));
    }

    /**
     * Does the same as addParticle.
     */
    public void add(ParticleBase2 particle) {
        this.addParticle(particle);
    }

    /**
     * Alpha dropped below 1: list 1 to list 0.
     */
    public void moveToTranslucent(ParticleBase2 particle) {
        // This is the same list move as moveToOpaqueLayer, applied in every row that holds the
        // particle.
        this.moveParticleLayer(particle, 1, 0);
    }

    /**
     * Alpha back at exactly 1: list 0 to list 1.
     */
    public void moveToOpaque(ParticleBase2 particle) {
        // This is the same list move as moveToTranslucentLayer.
        this.moveParticleLayer(particle, 0, 1);
    }

    /**
     * Passes the same arguments to spawnParticle and returns its result.
     */
    public ParticleBase2 spawnEffectParticle(int particleType, double xCoord, double yCoord, double zCoord, double xSpeed,
            double ySpeed, double zSpeed, int... parameters) {
        return this.spawnParticle(particleType, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, parameters);
    }
}
