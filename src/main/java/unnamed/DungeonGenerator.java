/*
 * Spawns creatures in two ways. generate runs a pass over the chunks near non-spectator players,
 * and populateChunk places biome creature groups inside a given block area. generate first
 * collects candidate chunks into the chunks set. It then caps each creature type by a count scaled
 * to the number of chunks seen, and for each candidate chunk it random-walks outward from a start
 * point picked by randomSurfacePos. Both paths check positions with canSpawnAt and build creatures
 * reflectively through a constructor taking a World. Both also pass the SpawnData returned by
 * onInitialSpawn on to the next member of the same group.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public final class DungeonGenerator {
    /**
     * 17 squared, 289, is the number of chunks in the 17 by 17 square (offsets -8..8) scanned
     * around one player. The per-type cap in generate therefore equals getMaxCount for a lone
     * player and grows as more chunks are seen.
     */
    private static final int SQUARE_AREA = (int)Math.pow(17.0, 2.0);
    /**
     * Candidate chunks for the current generate call. The set is cleared at the start of each
     * call, so it carries nothing between passes, and it keeps interior chunks shared by nearby
     * players from being visited twice.
     */
    private final Set<ChunkPos> chunks = Sets.newHashSet();

    /**
     * Picks a random block in chunk (x, z): X and Z are the chunk origin plus 0..15. Y is drawn
     * below the column height plus one passed through MathHelper.roundUp with 16, or below the top
     * filled segment plus 15 when that is not positive. It draws from world.rand, so it advances
     * the world's shared random sequence.
     */
    protected static BlockPos randomSurfacePos(World world, int x, int z) {
        ChunkColumn chunk = world.getChunk(x, z);
        int blockX = x * 16 + world.rand.nextInt(16);
        int blockZ = z * 16 + world.rand.nextInt(16);
        int height = MathHelper.roundUp(chunk.getHeight(new BlockPos(blockX, 0, blockZ)) + 1, 16);
        int blockY = world.rand.nextInt(height > 0 ? height : chunk.getTopFilledSegment() + 16 - 1);
        return new BlockPos(blockX, blockY, blockZ);
    }

    /**
     * Runs one spawning pass and returns the spawned tally, or 0 at once when neither hostile nor
     * peaceful spawning is enabled. A failing reflective constructor ends the whole pass early,
     * returning the tally so far.
     */
    public int generate(ServerLevel level, boolean spawnHostile, boolean spawnPeaceful, boolean spawnAnimals) {
        if (!spawnHostile && !spawnPeaceful) {
            return 0;
        }

        this.chunks.clear();
        int chunkCount = 0;
        Iterator playerIterator = level.playerEntities.iterator();

        while(playerIterator.hasNext()) {
            PlayerEntity player = (PlayerEntity)playerIterator.next();
            // Spectators add no chunks, so a world holding only spectators spawns nothing.
            if (!player.isSpectator()) {
                int chunkX = MathHelper.floor(player.posX / 16.0);
                int chunkZ = MathHelper.floor(player.posZ / 16.0);
                byte range = 8;

                for(int offsetX = -range; offsetX <= range; ++offsetX) {
                    for(int offsetZ = -range; offsetZ <= range; ++offsetZ) {
                        // Chunks on the outer ring of the square still add to chunkCount, which
                        // widens the cap, but they are never spawn candidates. Only the 15 by 15
                        // interior can be, and only inside the world bounds.
                        boolean edge = offsetX == -range || offsetX == range || offsetZ == -range || offsetZ == range;
                        ChunkPos chunkPos = new ChunkPos(offsetX + chunkX, offsetZ + chunkZ);
                        // Chunks already collected are not counted again, so a shared interior
                        // chunk counts once. An edge chunk is never added to the set, so it counts
                        // again for every player whose square includes it.
                        if (!this.chunks.contains(chunkPos)) {
                            ++chunkCount;
                            if (!edge && level.getWorldBounds().contains(chunkPos)) {
                                this.chunks.add(chunkPos);
                            }
                        }
                    }
                }
            }
        }

        int spawned = 0;
        BlockPos spawnPoint = level.getSpawnPoint();
        EnumCreatureType[] types = EnumCreatureType.values();

        for(int typeIndex = 0; typeIndex < types.length; ++typeIndex) {
            EnumCreatureType type = types[typeIndex];
            // A type runs only if its flags allow it: peaceful types need spawnPeaceful, the
            // others need spawnHostile, and animals also need spawnAnimals. Its live count must
            // also be at most getMaxCount * chunkCount / 289 in integer division. For example,
            // getMaxCount 70 with one player (289 chunks) passes up to a count of 70, and with two
            // distant players (578) up to 140.
            if ((!type.isPeaceful() || spawnPeaceful) && (type.isPeaceful() || spawnHostile) && (!type.isAnimal() || spawnAnimals) && level.countEntities(type.getCreatureClass()) <= type.getMaxCount() * chunkCount / SQUARE_AREA) {
                Iterator chunkIterator = this.chunks.iterator();

                chunkLoop:
                while(chunkIterator.hasNext()) {
                    ChunkPos chunkPos = (ChunkPos)chunkIterator.next();
                    BlockPos start = randomSurfacePos(level, chunkPos.chunkX, chunkPos.chunkZ);
                    int startX = start.getX();
                    int startY = start.getY();
                    int startZ = start.getZ();
                    // A start point inside a normal cube makes this chunk skip the current type
                    // for this pass.
                    if (!level.getBlockState(start).getBlock().isNormalCube()) {
                        int groupCount = 0;

                        // Up to three groups per chunk, each restarting from the same start point
                        // with a fresh entry and fresh SpawnData.
                        for(int attempt = 0; attempt < 3; ++attempt) {
                            int blockX = startX;
                            int blockY = startY;
                            int blockZ = startZ;
                            byte spread = 6;
                            BiomeSpawnEntry entry = null;
                            SpawnData spawnData = null;

                            // Four random-walk steps. Each step moves X and Z by nextInt(6) -
                            // nextInt(6), that is -5..5, from the previous step, so a group can
                            // drift up to 20 blocks on each axis.
                            for(int step = 0; step < 4; ++step) {
                                blockX += level.rand.nextInt(spread) - level.rand.nextInt(spread);
                                blockY += level.rand.nextInt(1) - level.rand.nextInt(1);
                                blockZ += level.rand.nextInt(spread) - level.rand.nextInt(spread);
                                BlockPos pos = new BlockPos(blockX, blockY, blockZ);
                                float spawnX = (float)blockX + 0.5F;
                                float spawnZ = (float)blockZ + 0.5F;
                                // A position is rejected when isPlayerWithin reports a player
                                // within 24.0, or when it is closer than 24 blocks to the world
                                // spawn point (576 is 24 squared, matching the squared distance).
                                // A rejected position still uses up its step.
                                if (!level.isPlayerWithin((double)spawnX, (double)blockY, (double)spawnZ, 24.0) && spawnPoint.distanceSq((double)spawnX, (double)blockY, (double)spawnZ) >= 576.0) {
                                    // The spawn entry is chosen once, at the group's first
                                    // accepted position, and reused for the rest of the group. A
                                    // null entry ends this group.
                                    if (entry == null) {
                                        entry = level.getSpawnEntry(type, pos);
                                        if (entry == null) {
                                            break;
                                        }
                                    }

                                    if (level.canSpawnEntry(type, entry, pos) && canSpawnAt(CategoryRegistry.getCategory(entry.entityClass), level, pos)) {
                                        Creature creature;
                                        try {
                                            // Creatures are built through a public constructor
                                            // taking World. Any reflective failure prints the
                                            // trace and returns from generate, abandoning the
                                            // remaining types and chunks.
                                            creature = (Creature)entry.entityClass.getConstructor(World.class).newInstance(level);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            return spawned;
                                        }

                                        // The creature is placed at the block centre (+0.5 on X
                                        // and Z) with a random yaw in 0..360 and zero pitch. This
                                        // happens before the spawn checks, which read this
                                        // position.
                                        creature.setLocationAndAngles((double)spawnX, (double)blockY, (double)spawnZ, level.rand.nextFloat() * 360.0F, 0.0F);
                                        if (creature.getCanSpawnHere() && creature.isNotColliding()) {
                                            // onInitialSpawn receives the SpawnData returned by
                                            // the previous member, so group members share it.
                                            // Collision is checked again after initialisation,
                                            // before the creature is added to the world.
                                            spawnData = creature.onInitialSpawn(level.getDifficultyAt(new BlockPos(creature)), spawnData);
                                            if (creature.isNotColliding()) {
                                                ++groupCount;
                                                level.spawnEntity(creature);
                                            }

                                            // Once the group reaches the creature's
                                            // getMaxSpawnedInChunk, control jumps to the next
                                            // chunk, skipping the remaining groups for this one.
                                            if (groupCount >= creature.getMaxSpawnedInChunk()) {
                                                continue chunkLoop;
                                            }
                                        }

                                        spawned += groupCount;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return spawned;
    }

    /**
     * Out-of-bounds positions always fail. IN_WATER needs liquid at pos and below it, with no
     * normal cube above. Every other placement needs a solid-topped floor that is neither bedrock
     * nor barrier, a block at pos that is neither a normal cube nor liquid, and no normal cube
     * above it.
     */
    public static boolean canSpawnAt(MonsterType placement, World world, BlockPos pos) {
        if (!world.getWorldBounds().contains(pos)) {
            return false;
        } else {
            Block2 block = world.getBlockState(pos).getBlock();
            if (placement == MonsterType.IN_WATER) {
                return block.getMaterial().isLiquid() && world.getBlockState(pos.down()).getBlock().getMaterial().isLiquid() && !world.getBlockState(pos.up()).getBlock().isNormalCube();
            } else {
                BlockPos below = pos.down();
                if (!World.hasSolidTopSurface(world, below)) {
                    return false;
                } else {
                    Block2 floor = world.getBlockState(below).getBlock();
                    boolean spawnableFloor = floor != CoreRegistry.BEDROCK && floor != CoreRegistry.BARRIER;
                    return spawnableFloor && !block.isNormalCube() && !block.getMaterial().isLiquid() && !world.getBlockState(pos.up()).getBlock().isNormalCube();
                }
            }
        }
    }

    /**
     * Fills the area [x, x+width) by [z, z+depth) with biome CREATURE groups. width and depth must
     * be positive, because Random.nextInt rejects a bound of 0. Another group is added while
     * random.nextFloat() is below getBlockFrequency, so a frequency of 0.1 stops after each group
     * with chance 0.9. The entry is picked with world.rand, while sizes and positions come from
     * the random argument.
     */
    public static void populateChunk(World world, Biome biome, int x, int z, int width, int depth, Random random) {
        List spawns = biome.getCreatureSpawns(EnumCreatureType.CREATURE);
        if (!spawns.isEmpty()) {
            while(random.nextFloat() < biome.getBlockFrequency()) {
                BiomeSpawnEntry entry = (BiomeSpawnEntry)WeightedRandom.selectRandom(world.rand, spawns);
                // nextInt(1 + max - min) yields 0..max-min, so the group size lies in min..max.
                // For example, min 2 and max 4 gives 2, 3 or 4.
                int groupSize = entry.minGroupCount + random.nextInt(1 + entry.maxGroupCount - entry.minGroupCount);
                SpawnData spawnData = null;
                int spawnX = x + random.nextInt(width);
                int spawnZ = z + random.nextInt(depth);
                int originX = spawnX;
                int originZ = spawnZ;

                // Each member gets up to four attempts. A member that never finds a valid spot is
                // dropped, and the next member continues from the last position.
                for(int member = 0; member < groupSize; ++member) {
                    boolean placed = false;

                    for(int attempt = 0; !placed && attempt < 4; ++attempt) {
                        BlockPos pos = world.getTopSolidBlock(new BlockPos(spawnX, 0, spawnZ));
                        if (canSpawnAt(MonsterType.ON_GROUND, world, pos)) {
                            Creature creature;
                            try {
                                creature = (Creature)entry.entityClass.getConstructor(World.class).newInstance(world);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // continue goes straight to the next attempt and skips the nudge
                                // below, so a failing constructor retries the same spot until all
                                // four attempts are used.
                                continue;
                            }

                            creature.setLocationAndAngles((double)((float)spawnX + 0.5F), (double)pos.getY(), (double)((float)spawnZ + 0.5F), random.nextFloat() * 360.0F, 0.0F);
                            // Unlike generate, the creature is added to the world before
                            // onInitialSpawn runs.
                            world.spawnEntity(creature);
                            spawnData = creature.onInitialSpawn(world.getDifficultyAt(new BlockPos(creature)), spawnData);
                            placed = true;
                        }

                        // After every attempt, placed or not, the position moves by nextInt(5) -
                        // nextInt(5), that is -4..4 per axis, so the next member starts near the
                        // previous one.
                        spawnX += random.nextInt(5) - random.nextInt(5);

                        // Re-roll around the group origin until the position lies inside the area
                        for(spawnZ += random.nextInt(5) - random.nextInt(5); spawnX < x || spawnX >= x + width || spawnZ < z || spawnZ >= z + depth; spawnZ = originZ + random.nextInt(5) - random.nextInt(5)) {
                            // The origin lies inside the area and an offset of 0 is possible, so
                            // this loop can always end.
                            spawnX = originX + random.nextInt(5) - random.nextInt(5);
                        }
                    }
                }
            }

        }
    }
}
