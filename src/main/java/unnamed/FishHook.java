/*
 * A fishing bobber entity bound to one angler. It is thrown from the player's eye, moves with
 * drag, sinking in air and rising in water, and either sticks in a block or hooks an entity. While
 * in water it runs a server-side bite cycle of wait, nibble and bite window. The angler's
 * swingHelper points back to this hook and is cleared when the hook dies or is reeled in. onUpdate
 * either interpolates toward a target from setPositionAndRotation2 or simulates. reelIn reads
 * hookedEntity, biteDelay and inGround to choose its effects and return code.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FishHook extends Entity {
    /**
     * Weighted pool rolled by the first, smallest-chance branch of chooseLoot. Weights total 83,
     * so an entry of weight 10 is picked with chance 10/83.
     */
    private static final List<StackRollEntry> fishLoot = Arrays.asList(
            new StackRollEntry(new ItemStack(ItemRegistry.leatherBoots), 10).withDamageFraction(0.9F),
            new StackRollEntry(new ItemStack(ItemRegistry.leather), 10),
            new StackRollEntry(new ItemStack(ItemRegistry.bone), 10),
            new StackRollEntry(new ItemStack(ItemRegistry.potion), 10),
            new StackRollEntry(new ItemStack(ItemRegistry.string), 5),
            new StackRollEntry(new ItemStack(ItemRegistry.fishingRod), 2).withDamageFraction(0.9F),
            new StackRollEntry(new ItemStack(ItemRegistry.bowl), 10),
            new StackRollEntry(new ItemStack(ItemRegistry.stick), 5),
            new StackRollEntry(new ItemStack(ItemRegistry.dye, 10, DyeColor.BLACK.getDyeDamage()), 1),
            new StackRollEntry(new ItemStack(Blocks.tripwireHook), 10),
            new StackRollEntry(new ItemStack(ItemRegistry.rottenFlesh), 10)
    );
    /**
     * Rolled by the fall-through branch of chooseLoot and exposed by getTreasureLoot. Weights
     * total 100, so each weight reads as a percentage.
     */
    private static final List<StackRollEntry> treasureLoot = Arrays.asList(
            new StackRollEntry(new ItemStack(ItemRegistry.fish, 1, FishType.COD.getDamage()), 60),
            new StackRollEntry(new ItemStack(ItemRegistry.fish, 1, FishType.SALMON.getDamage()), 25),
            new StackRollEntry(new ItemStack(ItemRegistry.fish, 1, FishType.CLOWNFISH.getDamage()), 2),
            new StackRollEntry(new ItemStack(ItemRegistry.fish, 1, FishType.PUFFERFISH.getDamage()), 13)
    );
    /**
     * Six entries of weight 1 each, so each is picked with chance 1/6 when chooseLoot takes its
     * middle branch.
     */
    private static final List<StackRollEntry> junkLoot = Arrays.asList(
            new StackRollEntry(new ItemStack(Blocks.waterLily), 1),
            new StackRollEntry(new ItemStack(ItemRegistry.nameTag), 1),
            new StackRollEntry(new ItemStack(ItemRegistry.saddle), 1),
            new StackRollEntry(new ItemStack(ItemRegistry.bow), 1).withDamageFraction(0.25F).withEnchantment(),
            new StackRollEntry(new ItemStack(ItemRegistry.fishingRod), 1).withDamageFraction(0.25F).withEnchantment(),
            new StackRollEntry(new ItemStack(ItemRegistry.enchantedBook), 1).withEnchantment()
    );
    /**
     * Counted down by one per simulated tick while positive. It is saved as a byte and read back
     * as unsigned, so only 0..255 survives a save.
     */
    public int struggleTicks;
    /**
     * Set when the ray-cast entity accepts a zero-damage attack. While it lives, the hook rides it
     * and skips its own physics, and reelIn pulls it toward the angler.
     */
    public Entity hookedEntity;
    public PlayerEntity angler;
    /**
     * Block coordinates compared with inBlock each tick while inGround. They start at -1 and are
     * saved as shorts, so values outside the short range wrap on save.
     */
    private int blockX = -1;
    private int blockY = -1;
    private int blockZ = -1;
    private Block2 inBlock;
    private boolean inGround;
    /**
     * Ticks spent lodged in an unchanged block; the hook dies when this reaches 1200.
     */
    private int groundTicks;
    /**
     * Counts simulated ticks out of the ground; the angler can be hit by the hook only once this
     * reaches 5.
     */
    private int ticksInAir;
    /**
     * Bite-cycle counters: waitTicks runs down to a nibble, nibbleTicks runs down to a bite, and
     * biteDelay is the window in which reelIn yields loot. Each tick checks biteDelay first, then
     * nibbleTicks, then waitTicks, so only one phase advances.
     */
    private int waitTicks;
    private int nibbleTicks;
    private int biteDelay;
    /**
     * Heading in degrees of the nibble trail; it drifts by a Gaussian step of standard deviation 4
     * each nibble tick.
     */
    private float wanderYaw;
    /**
     * Target pose stored by setPositionAndRotation2 and approached over interpTicks ticks.
     */
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;
    /**
     * Last velocity given to setVelocity; setPositionAndRotation2 restores motion from these.
     */
    private double prevMotionX;
    private double prevMotionY;
    private double prevMotionZ;
    private int interpTicks;

    /**
     * Sets a 0.25 box and noClip but leaves angler null; the other constructors assign it.
     */
    public FishHook(World world) {
        super(world);
        setSize(0.25F, 0.25F);
        noClip = true;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public void writeEntityToNBT(CompoundTag tag) {
        // Coordinates are narrowed to short and struggleTicks to byte. inBlock is saved by
        // registry name, with a fixed fallback string when the registry has no name for it.
        tag.setShort(KeyTableQ.strings[0x495 & ~0x5f62], (short) blockX);
        tag.setShort(KeyTableQ.strings[0xb6 & 0x40de], (short) blockY);
        tag.setShort(KeyTableQ.strings[0x4b7 & 0x4097], (short) blockZ);
        ResourceLocation nameLocation = Block2.REGISTRY.getNameForObject(inBlock);
        tag.setString(KeyTableQ.strings[0x4098 & ~0x4e26], nameLocation == null ? Strings3.strings[0xd8 & 0xb22] : nameLocation.toString());
        tag.setByte(KeyTableQ.strings[0x28b9 & ~0x7b62], (byte) struggleTicks);
        tag.setByte(KeyTableQ.strings[~0x3b65 & 0x189a], (byte) (inGround ? 1 : 0));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tag) {
        // Mirrors writeEntityToNBT. The block is read by name when that entry has tag type 8;
        // otherwise it comes from a byte id read as unsigned, so a stored -1 becomes id 255.
        blockX = tag.getShort(KeyTableQ.strings[0x40b7 & 0x38dd]);
        blockY = tag.getShort(KeyTableQ.strings[~0x7729 & 0x2796]);
        blockZ = tag.getShort(KeyTableQ.strings[0x4a97 & ~0x7e60]);
        if (tag.hasKeyOfType(KeyTableQ.strings[0x11b9 & 0x4dc], 8)) {
            inBlock = Block2.getByName(tag.getString(KeyTableQ.strings[~0x7560 & 0xb8]));
        } else {
            inBlock = Block2.getBlockById(tag.getByte(KeyTableQ.strings[0x209a & ~0x6a67]) & 255);
        }

        struggleTicks = tag.getByte(KeyTableQ.strings[~0x5366 & 0x109d]) & 255;
        // Only a stored byte of exactly 1 counts as in ground.
        inGround = tag.getByte(KeyTableQ.strings[0x729a & ~0x7b65]) == 1;
    }

    @Override
    public boolean isInRangeToRenderDist(double distance) {
        // With the 0.25 box the average edge is 0.25, so the size is 1.0, scaled to 64, and the
        // hook renders when the squared distance is below 4096. A NaN edge falls back to 4, giving
        // a limit of 256 squared.
        double size = getBoundingBox().getAverageEdgeLength() * (double) 4.0F;
        if (Double.isNaN(size)) {
            size = (double) 4.0F;
        }

        size *= (double) 64.0F;
        return distance < size * size;
    }

    /**
     * Places the hook and registers it as the player's swingHelper without giving it any velocity.
     */
    public FishHook(World world, double x, double y, double z, PlayerEntity entityplayer) {
        this(world);
        setPosition(x, y, z);
        noClip = true;
        angler = entityplayer;
        entityplayer.swingHelper = this;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Nothing else runs while interpolating: no angler checks, collisions or bite cycle. Each
        // tick closes 1/interpTicks of the remaining gap, which makes the motion linear; a gap of
        // 6 with 3 ticks left moves 2, 2, then 2. The yaw difference is wrapped to -180..180 so
        // the hook turns the short way.
        if (interpTicks > 0) {
            // interpolate toward the target position and rotation
            double nextX = posX + (targetX - posX) / (double) interpTicks;
            double nextY = posY + (targetY - posY) / (double) interpTicks;
            double nextZ = posZ + (targetZ - posZ) / (double) interpTicks;
            double d4 = MathHelper.wrapAngleTo180(targetYaw - (double) rotationYaw);
            rotationYaw = (float) ((double) rotationYaw + d4 / (double) interpTicks);
            rotationPitch = (float) ((double) rotationPitch + (targetPitch - (double) rotationPitch) / (double) interpTicks);
            --interpTicks;
            setPosition(nextX, nextY, nextZ);
            setRotation(rotationYaw, rotationPitch);
        } else {
            if (!world.isRemote) {
                ItemStack itemStack = angler.getHeldItemStack();
                // Removes the hook when the angler is dead, is not holding a fishing rod, or is
                // more than 32 blocks away (1024 is 32 squared).
                if (angler.isDead || !angler.isEntityAlive() || itemStack == null || itemStack.getItemFunction() != ItemRegistry.fishingRod || getDistanceSqToEntity(angler) > 1024.0) {
                    setDead();
                    angler.swingHelper = null;
                    return;
                }

                // A live hooked entity pins the hook to its x/z at 80% of its height and returns
                // before any physics. A dead one is released, and simulation continues this tick.
                if (hookedEntity != null) {
                    if (!hookedEntity.isDead) {
                        posX = hookedEntity.posX;
                        double d5 = hookedEntity.height;
                        posY = hookedEntity.getBoundingBox().minY + d5 * 0.8;
                        posZ = hookedEntity.posZ;
                        return;
                    }

                    hookedEntity = null;
                }
            }

            if (struggleTicks > 0) {
                --struggleTicks;
            }

            // While the remembered block is still there, the hook stays put and only counts ground
            // ticks. Once the block changes, the hook comes loose: each velocity axis is scaled by
            // a random 0..0.2 and both counters reset.
            if (inGround) {
                if (world.getBlockState(new BlockPos(blockX, blockY, blockZ)).getBlock() == inBlock) {
                    ++groundTicks;
                    if (groundTicks == 1200) {
                        setDead();
                    }

                    return;
                }

                inGround = false;
                motionX *= (double) (random.nextFloat() * 0.2F);
                motionY *= (double) (random.nextFloat() * 0.2F);
                motionZ *= (double) (random.nextFloat() * 0.2F);
                groundTicks = 0;
                ticksInAir = 0;
            } else {
                ++ticksInAir;
            }

            Vector3d museVec3D1 = new Vector3d(posX, posY, posZ);
            Vector3d museVec3D2 = new Vector3d(posX + motionX, posY + motionY, posZ + motionZ);
            // Block ray trace along this tick's motion. On a hit, the end vector is cut to the hit
            // point so that entities behind the block are not considered.
            BlockTarget museMovingObjectPosition = world.rayTraceBlocks(museVec3D1, museVec3D2);
            museVec3D1 = new Vector3d(posX, posY, posZ);
            museVec3D2 = new Vector3d(posX + motionX, posY + motionY, posZ + motionZ);
            if (museMovingObjectPosition != null) {
                museVec3D2 = new Vector3d(museMovingObjectPosition.vector.xCoord, museMovingObjectPosition.vector.yCoord, museMovingObjectPosition.vector.zCoord);
            }

            Entity entity = null;
            // Candidates come from the box swept by this tick's motion, grown by 1. Each
            // candidate's box is inflated by 0.3 and ray-traced, and the nearest hit by squared
            // distance wins. minDist of 0 also means "none yet", so a hit at distance exactly 0 is
            // replaced by any later hit.
            List list = world.getEntitiesWithinAABBExcludingEntity(this, getBoundingBox().stretch(motionX, motionY, motionZ).inflate(1.0, 1.0, 1.0));
            double minDist = (double) 0.0F;

            double d;
            for (int i = 0; i < list.size(); ++i) {
                Entity entity1 = (Entity) list.get(i);
                // The angler is skipped for the first 5 air ticks so a fresh cast does not catch
                // its own thrower.
                if (entity1.canBeCollidedWith() && (entity1 != angler || ticksInAir >= 5)) {
                    float f3 = 0.3F;
                    BoundingBox axisalignedbb = entity1.getBoundingBox().inflate((double) f3, (double) f3, (double) f3);
                    BlockTarget museMovingObjectPosition1 = axisalignedbb.rayTrace(museVec3D1, museVec3D2);
                    if (museMovingObjectPosition1 != null) {
                        d = museVec3D1.distanceSquared(museMovingObjectPosition1.vector);
                        if (d < minDist || minDist == (double) 0.0F) {
                            entity = entity1;
                            minDist = d;
                        }
                    }
                }
            }

            // An entity hit takes priority over the block hit.
            if (entity != null) {
                museMovingObjectPosition = new BlockTarget(entity);
            }

            if (museMovingObjectPosition != null) {
                if (museMovingObjectPosition.entity != null) {
                    // The zero-damage attack acts as a test; the hook attaches only if the entity
                    // accepts it. A block hit sets inGround instead.
                    if (museMovingObjectPosition.entity.attackEntityFrom(DamageSource.causeIndirectDamage(this, angler), 0.0F)) {
                        hookedEntity = museMovingObjectPosition.entity;
                    }
                } else {
                    inGround = true;
                }
            }

            if (!inGround) {
                moveEntity(motionX, motionY, motionZ);
                float f = MathHelper.sqrt(motionX * motionX + motionZ * motionZ);
                rotationYaw = (float) (MathHelper.atan2(motionX, motionZ) * 180.0 / Math.PI);

                // The loops shift the previous angles by 360 until they are within 180 of the new
                // ones, so the 0.2 blend takes the short way round. For example, prev 170 and new
                // -170 give a difference of -340, prev becomes -190, and the blend yields -186.
                for (rotationPitch = (float) (MathHelper.atan2(motionY, f) * 180.0 / Math.PI); rotationPitch - prevRotationPitch < -180.0F; prevRotationPitch -= 360.0F) {
                }

                while (rotationPitch - prevRotationPitch >= 180.0F) {
                    prevRotationPitch += 360.0F;
                }

                while (rotationYaw - prevRotationYaw < -180.0F) {
                    prevRotationYaw -= 360.0F;
                }

                while (rotationYaw - prevRotationYaw >= 180.0F) {
                    prevRotationYaw += 360.0F;
                }

                rotationPitch = prevRotationPitch + (rotationPitch - prevRotationPitch) * 0.2F;
                rotationYaw = prevRotationYaw + (rotationYaw - prevRotationYaw) * 0.2F;
                // Per-tick drag is 0.92 in air and 0.5 on ground or in water; it is reduced
                // further below when submerged.
                float f2 = 0.92F;
                if (onGround || inWater) {
                    f2 = 0.5F;
                }

                byte b0 = 5;
                double d2 = (double) 0.0F;

                // fraction of the bounding box that is in water, sampled in horizontal slices
                for (int j = 0; j < b0; ++j) {
                    BoundingBox axisalignedbb = getBoundingBox();
                    d = axisalignedbb.maxY - axisalignedbb.minY;
                    double d3 = axisalignedbb.minY + d * (double) j / (double) b0;
                    double d1 = axisalignedbb.minY + d * (double) (j + 1) / (double) b0;
                    BoundingBox axisalignedbb1 = new BoundingBox(axisalignedbb.minX, d3, axisalignedbb.minZ, axisalignedbb.maxX, d1, axisalignedbb.maxZ);
                    if (world.isMaterialInBB(axisalignedbb1, Material.water)) {
                        // Each wet fifth adds 0.2, so three submerged slices give d2 = 0.6.
                        d2 += (double) 1.0F / (double) b0;
                    }
                }

                // The bite cycle runs only on the server while partly submerged. k is the
                // countdown speed: 2 on a 25% roll when it rains above, then lowered by 1 on a 50%
                // roll when the sky is not visible. k is therefore 0, 1 or 2, and at 0 the wait
                // and nibble counters stall for that tick.
                if (!world.isRemote && d2 > 0.0) {
                    ServerLevel serverLevel = (ServerLevel) world;
                    int k = 1;
                    BlockPos blockPosition = (new BlockPos(this)).up();
                    if (random.nextFloat() < 0.25F && world.isRainingAt(blockPosition)) {
                        k = 2;
                    }

                    if (random.nextFloat() < 0.5F && !world.canSeeSky(blockPosition)) {
                        --k;
                    }

                    // The bite window always drops by 1, ignoring k. When it expires it clears
                    // both other counters, so the next tick rolls a fresh wait.
                    if (biteDelay > 0) {
                        --biteDelay;
                        if (biteDelay <= 0) {
                            waitTicks = 0;
                            nibbleTicks = 0;
                        }
                    } else if (nibbleTicks > 0) {
                        nibbleTicks -= k;
                        // Bite: the hook dips by 0.2 and a sound plays. Bubbles and a wake appear
                        // at the top of the block holding the hook's bottom, with count 1 +
                        // width*20 = 6 for this 0.25 box. A 10..30-tick window then opens for
                        // reelIn.
                        if (nibbleTicks <= 0) {
                            motionY -= 0.20000000298023224;
                            playSound(KeyConstants.strings[0x4152 & 0x576], 0.25F, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
                            float surfaceY = MathHelper.floor(getBoundingBox().minY);
                            serverLevel.spawnParticle(ParticleType.WATER_BUBBLE, posX, surfaceY + 1.0F, posZ, (int) (1.0F + width * 20.0F), width, 0.0, width, 0.20000000298023224);
                            serverLevel.spawnParticle(ParticleType.WATER_WAKE, posX, surfaceY + 1.0F, posZ, (int) (1.0F + width * 20.0F), width, 0.0, width, 0.20000000298023224);
                            biteDelay = MathHelper.randomIntInRange(random, 10, 30);
                        } else {
                            // The trail point sits nibbleTicks*0.1 blocks from the hook along
                            // wanderYaw, so it closes in as the count falls; 40 ticks left puts it
                            // 4 blocks out. Particles appear only when the block under that point
                            // is water. The two wake calls pass mirrored sideways offsets.
                            wanderYaw = (float) ((double) wanderYaw + random.nextGaussian() * (double) 4.0F);
                            float f5 = wanderYaw * 0.017453292F;
                            float f6 = MathHelper.sin(f5);
                            float f7 = MathHelper.cos(f5);
                            double d3 = posX + f6 * (float) nibbleTicks * 0.1F;
                            double bubbleY = MathHelper.floor(getBoundingBox().minY) + 1.0F;
                            double bubbleZ = posZ + f7 * (float) nibbleTicks * 0.1F;
                            Block2 blockAtBubble = world.getBlockState(new BlockPos((int) d3, (int) bubbleY - 1, (int) bubbleZ)).getBlock();
                            if (blockAtBubble == Blocks.water || blockAtBubble == Blocks.flowingWater) {
                                if (random.nextFloat() < 0.15F) {
                                    serverLevel.spawnParticle(ParticleType.WATER_BUBBLE, d3, bubbleY - 0.10000000149011612, bubbleZ, 1, f6, 0.1, f7, 0.0);
                                }

                                float sideX = f6 * 0.04F;
                                float sideZ = f7 * 0.04F;
                                serverLevel.spawnParticle(ParticleType.WATER_WAKE, d3, bubbleY, bubbleZ, 0, sideZ, 0.01, -sideX, 1.0);
                                serverLevel.spawnParticle(ParticleType.WATER_WAKE, d3, bubbleY, bubbleZ, 0, -sideZ, 0.01, sideX, 1.0);
                            }
                        }
                    } else if (waitTicks > 0) {
                        waitTicks -= k;
                        // The splash chance starts at 0.15 and climbs over the last 60 ticks. At
                        // 50 ticks left it is 0.25, at 30 it is 0.35, and at 10 it is 0.65. A
                        // splash lands at a random angle 2.5 to 6 blocks away, only over water.
                        float f8 = 0.15F;
                        if (waitTicks < 20) {
                            f8 = (float) ((double) f8 + (double) (20 - waitTicks) * 0.05);
                        } else if (waitTicks < 40) {
                            f8 = (float) ((double) f8 + (double) (40 - waitTicks) * 0.02);
                        } else if (waitTicks < 60) {
                            f8 = (float) ((double) f8 + (double) (60 - waitTicks) * 0.01);
                        }

                        if (random.nextFloat() < f8) {
                            float f9 = MathHelper.randomFloatInRange(random, 0.0F, 360.0F) * 0.017453292F;
                            float f10 = MathHelper.randomFloatInRange(random, 25.0F, 60.0F);
                            double bubbleX = posX + MathHelper.sin(f9) * f10 * 0.1F;
                            double bubbleY = MathHelper.floor(getBoundingBox().minY) + 1.0F;
                            double bubbleZ = posZ + MathHelper.cos(f9) * f10 * 0.1F;
                            Block2 blockAtBubble = world.getBlockState(new BlockPos((int) bubbleX, (int) bubbleY - 1, (int) bubbleZ)).getBlock();
                            if (blockAtBubble == Blocks.water || blockAtBubble == Blocks.flowingWater) {
                                serverLevel.spawnParticle(ParticleType.WATER_SPLASH, bubbleX, bubbleY, bubbleZ, 2 + random.nextInt(2), 0.10000000149011612, 0.0, 0.10000000149011612, 0.0);
                            }
                        }

                        // When the wait ends, a nibble starts with a random heading and lasts
                        // 20..80 ticks.
                        if (waitTicks <= 0) {
                            wanderYaw = MathHelper.randomFloatInRange(random, 0.0F, 360.0F);
                            nibbleTicks = MathHelper.randomIntInRange(random, 20, 80);
                        }
                    } else {
                        // A fresh wait of 100..900 ticks, less 100 per level returned by
                        // getUnbreakingLevel; level 3 removes 300. A result of zero or less simply
                        // rerolls on the next tick.
                        waitTicks = MathHelper.randomIntInRange(random, 100, 900);
                        waitTicks -= EnchantmentHelper.getUnbreakingLevel(angler) * 20 * 5;
                    }

                    if (biteDelay > 0) {
                        // During the bite window the hook gets a random downward tug. It is the
                        // product of three uniform floats times 0.2, so its mean is 0.025.
                        motionY -= (double) (random.nextFloat() * random.nextFloat() * random.nextFloat()) * 0.2;
                    }
                }

                // The vertical push is -0.04 when dry, 0 at half submersion and +0.04 when fully
                // under. Any water contact then adds a further 0.9 drag and a 0.8 damping on
                // vertical speed.
                motionY += 0.03999999910593033 * (d2 * (double) 2.0F - (double) 1.0F);
                if (d2 > (double) 0.0F) {
                    f2 = (float) ((double) f2 * 0.9);
                    motionY *= 0.8;
                }

                motionX *= (double) f2;
                motionY *= (double) f2;
                motionZ *= (double) f2;
                setPosition(posX, posY, posZ);
            }
        }
    }

    @Override
    public void setDead() {
        super.setDead();
        if (angler != null) {
            angler.swingHelper = null;
        }

    }

    /**
     * Returns 0 on the client, 3 after pulling a hooked entity, 1 after landing loot, and 0 if
     * nothing happened. Being in ground overrides any of these with 2. Every server call kills the
     * hook.
     */
    public int reelIn() {
        if (world.isRemote) {
            return 0;
        } else {
            byte b0 = 0;
            if (hookedEntity != null) {
                // The pull adds 0.1 times the offset to the angler plus an upward
                // sqrt(distance)*0.08. An angler 16 blocks away adds 1.6 along that line and 0.32
                // upward. The loot branch below sets velocity with the same formula instead of
                // adding it.
                double d0 = angler.posX - posX;
                double d2 = angler.posY - posY;
                double d4 = angler.posZ - posZ;
                double d6 = MathHelper.sqrt(d0 * d0 + d2 * d2 + d4 * d4);
                double d8 = 0.1;
                hookedEntity.motionX += d0 * d8;
                hookedEntity.motionY += d2 * d8 + (double) MathHelper.sqrt(d6) * 0.08;
                hookedEntity.motionZ += d4 * d8;
                b0 = 3;
            } else if (biteDelay > 0) {
                ItemEntity entityItem = new ItemEntity(world, posX, posY, posZ, chooseLoot());
                double d1 = angler.posX - posX;
                double d3 = angler.posY - posY;
                double d5 = angler.posZ - posZ;
                double d7 = MathHelper.sqrt(d1 * d1 + d3 * d3 + d5 * d5);
                double d9 = 0.1;
                entityItem.motionX = d1 * d9;
                entityItem.motionY = d3 * d9 + (double) MathHelper.sqrt(d7) * 0.08;
                entityItem.motionZ = d5 * d9;
                world.spawnEntity(entityItem);
                // Experience orb worth 1..6, placed at the angler with y and z raised by 0.5.
                angler.world.spawnEntity(new ExperienceOrb(angler.world, angler.posX, angler.posY + (double) 0.5F, angler.posZ + (double) 0.5F, random.nextInt(6) + 1));
                b0 = 1;
            }

            if (inGround) {
                b0 = 2;
            }

            setDead();
            angler.swingHelper = null;
            return b0;
        }
    }

    /**
     * A single roll f from world.rand picks the pool, and the hook's own random picks the entry.
     * With no enchantments, f below 0.1 takes fishLoot, 0.1 to 0.15 takes junkLoot, and the
     * remaining 85% takes treasureLoot. Respiration level 2 gives chances of 0.05 and 0.07. The
     * clamps stop either chance from going below 0 or above 1.
     */
    private ItemStack chooseLoot() {
        float f = world.rand.nextFloat();
        int level = EnchantmentHelper.getRespirationLevel(angler);
        int unbreakingLevel = EnchantmentHelper.getUnbreakingLevel(angler);
        float fishChance = 0.1F - (float) level * 0.025F - (float) unbreakingLevel * 0.01F;
        float junkChance = 0.05F + (float) level * 0.01F - (float) unbreakingLevel * 0.01F;
        fishChance = MathHelper.clamp(fishChance, 0.0F, 1.0F);
        junkChance = MathHelper.clamp(junkChance, 0.0F, 1.0F);
        if (f < fishChance) {
            angler.addStat(AchievementRegistry.fishLootStat);
            return (WeightedRandom.selectRandom(random, fishLoot)).createStack(random);
        } else if (f - fishChance < junkChance) {
            angler.addStat(AchievementRegistry.junkLootStat);
            return (WeightedRandom.selectRandom(random, junkLoot)).createStack(random);
        } else {
            angler.addStat(AchievementRegistry.treasureLootStat);
            return (WeightedRandom.selectRandom(random, treasureLoot)).createStack(random);
        }
    }

    /**
     * Starts at the angler's eye, shifted 0.16 sideways along the yaw and 0.1 down. It then aims
     * along the look direction with length 0.4, which shoot normalises and rescales to speed 1.5
     * with spread 1.0.
     */
    public FishHook(World world, PlayerEntity entityplayer1) {
        super(world);
        noClip = true;
        angler = entityplayer1;
        angler.swingHelper = this;
        setSize(0.25F, 0.25F);
        setLocationAndAngles(angler.posX, angler.posY + angler.getEyeHeight(), angler.posZ, angler.rotationYaw, angler.rotationPitch);
        posX -= MathHelper.cos(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        posY -= 0.10000000149011612;
        posZ -= MathHelper.sin(rotationYaw / 180.0F * 3.1415927F) * 0.16F;
        setPosition(posX, posY, posZ);
        float f = 0.4F;
        motionX = -MathHelper.sin(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(rotationPitch / 180.0F * 3.1415927F) * (double) f;
        motionZ = MathHelper.cos(rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(rotationPitch / 180.0F * 3.1415927F) * (double) f;
        motionY = -MathHelper.sin(rotationPitch / 180.0F * 3.1415927F) * (double) f;
        shoot(motionX, motionY, motionZ, 1.5F, 1.0F);
    }

    /**
     * Normalises the direction, adds Gaussian noise with standard deviation 0.0075*f1 per axis,
     * then scales by f. With no noise, (0, 0, 0.4) becomes (0, 0, 1.5). Yaw and pitch, current and
     * previous, are set from the final velocity.
     */
    public void shoot(double d, double d1, double d2, float f, float f1) {
        float f2 = MathHelper.sqrt(d * d + d1 * d1 + d2 * d2);
        d /= (double) f2;
        d1 /= (double) f2;
        d2 /= (double) f2;
        d += random.nextGaussian() * (double) 0.0075F * (double) f1;
        d1 += random.nextGaussian() * (double) 0.0075F * (double) f1;
        d2 += random.nextGaussian() * (double) 0.0075F * (double) f1;
        d *= (double) f;
        d1 *= (double) f;
        d2 *= (double) f;
        motionX = d;
        motionY = d1;
        motionZ = d2;
        float f3 = MathHelper.sqrt(d * d + d2 * d2);
        prevRotationYaw = rotationYaw = (float) (MathHelper.atan2(d, d2) * 180.0 / Math.PI);
        prevRotationPitch = rotationPitch = (float) (MathHelper.atan2(d1, f3) * 180.0 / Math.PI);
        groundTicks = 0;
    }

    public static List<StackRollEntry> getTreasureLoot() {
        // Returns the shared list itself; Arrays.asList forbids adding or removing but allows set,
        // which would change every later roll.
        return treasureLoot;
    }

    @Override
    public void setPositionAndRotation2(double d, double d1, double d2, float yaw, float pitch, int ticksInterpolate, boolean isTraveler) {
        targetX = d;
        targetY = d1;
        targetZ = d2;
        targetYaw = yaw;
        targetPitch = pitch;
        interpTicks = ticksInterpolate;
        motionX = prevMotionX;
        motionY = prevMotionY;
        motionZ = prevMotionZ;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        // The copy kept here is what setPositionAndRotation2 restores.
        prevMotionX = motionX = x;
        prevMotionY = motionY = y;
        prevMotionZ = motionZ = z;
    }
}
