/*
 * Models one explosion in two phases. calculateExplosion casts rays from the centre to collect the
 * blocks it breaks, then damages and pushes nearby entities. applyEffects plays the sound and
 * particles, clears the collected blocks and may set fires. The affectedBlocks list links the two
 * phases, so calculateExplosion has to run before applyEffects unless the list was given to a
 * constructor. playerKnockback is filled during calculateExplosion and read through
 * getPlayerKnockbackMap.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Explosion {
    private final double y;
    private final Entity source;
    /**
     * Filled by calculateExplosion or a constructor and read by applyEffects.
     * getAffectedBlockPositions hands out this same list, so callers can change what gets
     * destroyed, and clearAffectedBlocks empties it.
     */
    private final List<BlockPos> affectedBlocks;
    private final double x;
    private final boolean fire;
    /**
     * Per-player push vectors (direction times raw impact), recorded by calculateExplosion for
     * players whose abilities.autoSave is false.
     */
    private final Map<PlayerEntity, Vector3d> playerKnockback;
    /**
     * The explosion's own Random, used only for the fire roll; every other roll uses world.rand.
     */
    private final Random random;
    private final boolean spawnParticles;
    private final World world;
    /**
     * Strength. It scales the ray budget, the entity radius (twice this value), particle speed and
     * the drop chance of 1/size.
     */
    private final float size;
    private final double z;

    public void clearAffectedBlocks() {
        this.affectedBlocks.clear();
    }

    public Explosion(World world, Entity source, double x, double y, double z, float size, boolean fire, boolean spawnParticles) {
        this.affectedBlocks = Lists.newArrayList();
        this.playerKnockback = Maps.newHashMap();
        this.random = new Random();
        this.world = world;
        this.source = source;
        this.size = size;
        this.x = x;
        this.y = y;
        this.z = z;
        this.fire = fire;
        this.spawnParticles = spawnParticles;
    }

    public void applyEffects(boolean spawnBlockParticles) {
        // Pitch is (1 + (a - b) * 0.2) * 0.7, with a and b in [0, 1), so it falls between 0.56 and
        // 0.84; the volume is 4.
        this.world.playSound(this.x, this.y, this.z, ErrorStrings.strings[~0x4f4a & 0x4b9], 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
        // The huge particle appears only when size is at least 2 and particles are enabled;
        // otherwise the large one is spawned, even with particles off.
        if (this.size >= 2.0F && this.spawnParticles) {
            this.world.spawnParticle(ParticleType.EXPLOSION_HUGE, this.x, this.y, this.z, 1.0, 0.0, 0.0);
        } else {
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.x, this.y, this.z, 1.0, 0.0, 0.0);
        }

        // The per-block loop, which both spawns debris particles and replaces blocks with air,
        // runs only when spawnParticles is set.
        if (this.spawnParticles) {
            Iterator iterator = this.affectedBlocks.iterator();

            while(iterator.hasNext()) {
                BlockPos pos = (BlockPos)iterator.next();
                Block2 block = this.world.getBlockState(pos).getBlock();
                if (spawnBlockParticles) {
                    // A random point inside the block; its offset from the centre is normalised
                    // into the particle direction.
                    double particleX = (double)((float)pos.getX() + this.world.rand.nextFloat());
                    double particleY = (double)((float)pos.getY() + this.world.rand.nextFloat());
                    double particleZ = (double)((float)pos.getZ() + this.world.rand.nextFloat());
                    double dx = particleX - this.x;
                    double dy = particleY - this.y;
                    double dz = particleZ - this.z;
                    double distance = (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= distance;
                    dy /= distance;
                    dz /= distance;
                    // Speed falls with distance and is then scaled by r1 * r2 + 0.3, a factor in
                    // [0.3, 1.3). A point one size away gets 0.5 / 1.1, about 0.45, before that
                    // factor.
                    double speed = 0.5 / (distance / (double)this.size + 0.1);
                    speed *= (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
                    dx *= speed;
                    dy *= speed;
                    dz *= speed;
                    // The normal-explosion puff starts halfway between the centre and the point,
                    // and the smoke starts at the point itself, both with the same velocity.
                    this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, (particleX + this.x * 1.0) / 2.0, (particleY + this.y * 1.0) / 2.0, (particleZ + this.z * 1.0) / 2.0, dx, dy, dz);
                    this.world.spawnParticle(ParticleType.SMOKE_NORMAL, particleX, particleY, particleZ, dx, dy, dz);
                }

                // Blocks with empty material are skipped, so nothing drops from air or is set
                // there. A droppable block drops with chance 1/size (0.25 for size 4) before being
                // set to air. onDestroyedByExplosion runs last, after the block is gone.
                if (block.getMaterial() != Material.EMPTY) {
                    if (block.canDropFromExplosion(this)) {
                        block.dropAsItemWithChance(this.world, pos, this.world.getBlockState(pos), 1.0F / this.size, 0);
                    }

                    this.world.setBlockState(pos, CoreRegistry.AIR.getDefaultState(), 3);
                    block.onDestroyedByExplosion(this.world, pos, this);
                }
            }
        }

        // Runs after the clearing loop, so cleared blocks count as empty here. Each empty position
        // above a full block catches fire with chance 1 in 3.
        if (this.fire) {
            Iterator iterator = this.affectedBlocks.iterator();

            while(iterator.hasNext()) {
                BlockPos pos = (BlockPos)iterator.next();
                if (this.world.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY && this.world.getBlockState(pos.down()).getBlock().isFullBlock() && this.random.nextInt(3) == 0) {
                    this.world.setBlockState(pos, CoreRegistry.FIRE.getDefaultState());
                }
            }
        }

    }

    /**
     * Each ray's budget starts at size times 0.7..1.3. It loses 0.225 per 0.3-block step, plus
     * (resistance + 0.3) * 0.3 for each non-empty block sampled. Each sampled block is kept while
     * the budget is still positive, unless the source refuses it. For example, size 4 with factor
     * 1.0 in open air lasts 18 steps and reaches about 5.1 blocks.
     */
    public void calculateExplosion() {
        // A set, so a block hit by several rays is added only once.
        Set blocks = Sets.newHashSet();

        // Cast rays from every cell on the surface of a 16x16x16 cube
        for(int i = 0; i < 16; ++i) {
            for(int j = 0; j < 16; ++j) {
                for(int k = 0; k < 16; ++k) {
                    if (i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15) {
                        // i / 15 * 2 - 1 maps 0..15 to -1..1, so the 1352 surface cells (4096
                        // minus the 2744 interior cells) give directions on every side.
                        // Normalising makes each step exactly 0.3 blocks long.
                        double dirX = (double)((float)i / 15.0F * 2.0F - 1.0F);
                        double dirY = (double)((float)j / 15.0F * 2.0F - 1.0F);
                        double dirZ = (double)((float)k / 15.0F * 2.0F - 1.0F);
                        double length = Math.sqrt(dirX * dirX + dirY * dirY + dirZ * dirZ);
                        dirX /= length;
                        dirY /= length;
                        dirZ /= length;
                        float intensity = this.size * (0.7F + this.world.rand.nextFloat() * 0.6F);
                        double rayX = this.x;
                        double rayY = this.y;
                        double rayZ = this.z;

                        for(float stepSize = 0.3F; intensity > 0.0F; intensity -= 0.22500001F) {
                            BlockPos pos = new BlockPos(rayX, rayY, rayZ);
                            BlockState state = this.world.getBlockState(pos);
                            if (state.getBlock().getMaterial() != Material.EMPTY) {
                                // When a source entity is present, it decides the resistance;
                                // otherwise the block's own resistance is used.
                                float resistance = this.source != null ? this.source.getExplosionResistance(this, this.world, pos, state) : state.getBlock().getExplosionResistance((Entity)null);
                                intensity -= (resistance + 0.3F) * 0.3F;
                            }

                            if (intensity > 0.0F && (this.source == null || this.source.canExplosionDestroyBlock(this, this.world, pos, state, intensity))) {
                                blocks.add(pos);
                            }

                            rayX += dirX * 0.30000001192092896;
                            rayY += dirY * 0.30000001192092896;
                            rayZ += dirZ * 0.30000001192092896;
                        }
                    }
                }
            }
        }

        this.affectedBlocks.addAll(blocks);
        // Entities within twice the size are affected. The query box is floored and padded by one
        // block, and the source itself is excluded.
        float radius = this.size * 2.0F;
        int minX = MathHelper.floor(this.x - (double)radius - 1.0);
        int maxX = MathHelper.floor(this.x + (double)radius + 1.0);
        int minY = MathHelper.floor(this.y - (double)radius - 1.0);
        int maxY = MathHelper.floor(this.y + (double)radius + 1.0);
        int minZ = MathHelper.floor(this.z - (double)radius - 1.0);
        int maxZ = MathHelper.floor(this.z + (double)radius + 1.0);
        List entities = this.world.getEntitiesExcluding(this.source, new BoundingBox(minX, minY, minZ, maxX, maxY, maxZ));
        Vector3d center = new Vector3d(this.x, this.y, this.z);

        for(int index = 0; index < entities.size(); ++index) {
            Entity entity = (Entity)entities.get(index);
            if (!entity.isImmuneToExplosions()) {
                // The ratio is the centre-to-entity distance over the radius; an entity beyond a
                // ratio of 1 is untouched.
                double distanceRatio = entity.getDistance(this.x, this.y, this.z) / (double)radius;
                if (distanceRatio <= 1.0) {
                    double dx = entity.posX - this.x;
                    // The push aims from the centre to the entity's eye height. An entity whose
                    // eye sits exactly on the centre gets no damage or push, because that
                    // direction cannot be normalised.
                    double dy = entity.posY + (double)entity.getEyeHeight() - this.y;
                    double dz = entity.posZ - this.z;
                    double distance = (double)MathHelper.sqrt(dx * dx + dy * dy + dz * dz);
                    if (distance != 0.0) {
                        dx /= distance;
                        dy /= distance;
                        dz /= distance;
                        double density = (double)this.world.getBlockDensity(center, entity.getBoundingBox());
                        double impact = (1.0 - distanceRatio) * density;
                        // Damage is (impact² + impact) / 2 * 8 * radius + 1, truncated. For
                        // example, size 4 (radius 8), ratio 0.5 and density 1 give impact 0.5 and
                        // (0.25 + 0.5) / 2 * 64 + 1 = 25.
                        entity.attackEntityFrom(DamageSource.fromExplosion(this), (int)((impact * impact + impact) / 2.0 * 8.0 * (double)radius + 1.0));
                        // The motion change uses impact after reduceByBlastProtection, while the
                        // stored player vector uses the raw impact.
                        double knockback = ArmorProtectionEnchantment.reduceByBlastProtection(entity, impact);
                        entity.motionX += dx * knockback;
                        entity.motionY += dy * knockback;
                        entity.motionZ += dz * knockback;
                        if (entity instanceof PlayerEntity && !((PlayerEntity)entity).abilities.autoSave) {
                            this.playerKnockback.put((PlayerEntity)entity, new Vector3d(dx * impact, dy * impact, dz * impact));
                        }
                    }
                }
            }
        }

    }

    public List<BlockPos> getAffectedBlockPositions() {
        // Returns the live list, not a copy.
        return this.affectedBlocks;
    }

    public AbstractLivingEntity getExplosivePlacedBy() {
        // Resolves the responsible living entity: the owner of an OrbitingProjectile source, the
        // source itself when it is living, otherwise null.
        return this.source == null ? null : (this.source instanceof OrbitingProjectile ? ((OrbitingProjectile)this.source).getOwner() : (this.source instanceof AbstractLivingEntity ? (AbstractLivingEntity)this.source : null));
    }

    public Map<PlayerEntity, Vector3d> getPlayerKnockbackMap() {
        return this.playerKnockback;
    }

    public Explosion(World world, Entity source, double x, double y, double z, float size, List<BlockPos> affectedBlocks) {
        // Defaults to no fire, with particles and block clearing on.
        this(world, source, x, y, z, size, false, true, affectedBlocks);
    }

    public Explosion(World world, Entity source, double x, double y, double z, float size, boolean fire, boolean spawnParticles, List<BlockPos> affectedBlocks) {
        this(world, source, x, y, z, size, fire, spawnParticles);
        // Copies the given positions into the new list; the caller's list is not kept.
        this.affectedBlocks.addAll(affectedBlocks);
    }

    /** The client's form of applyEffects for an explosion packet. */
    public void doExplosionB(boolean spawnBlockParticles) {
        this.applyEffects(spawnBlockParticles);
    }
}
