/*
 * Runs a zombie siege on at most one village per night. state moves from -1 to 0 at daytime. In
 * state 0 the night check happens only in a narrow celestial-angle window: it picks state 1 with a
 * 1-in-10 chance and state 2 otherwise, and state 2 means nothing more happens until day. In state
 * 1, tick first finds a village and spawn point with findVillageForSiege, then spawns up to 20
 * zombies near that point, one every third tick. It switches to state 2 when all are spent.
 */
package unnamed;

public class VillageSiege {
    private final World world;
    private boolean started;
    /**
     * Starts at -1, a state in which night ticks do nothing, so the first siege can happen only
     * after a day has set state 0.
     */
    private int state = -1;
    private int spawnX;
    private int spawnY;
    private int spawnZ;
    private Village village;
    private int spawnCooldown;
    private int spawnsLeft;

    /**
     * Makes up to 10 random tries around pos: x and z offsets in -8..7 and y in -3..2. A try must
     * lie strictly inside the village and pass the ZOMBIE spawn check. Returns null after 10
     * failures.
     */
    private Vector3d findSiegeSpawn(BlockPos pos) {
        for (int attempt = 0; attempt < 10; ++attempt) {
            BlockPos spawnPos = pos.offset(
                    this.world.rand.nextInt(16) - 8,
                    this.world.rand.nextInt(6) - 3,
                    this.world.rand.nextInt(16) - 8
            );
            if (!this.village.isInVillage(spawnPos)
                    || !DungeonGenerator.canSpawnAt(MonsterType.ZOMBIE, this.world, spawnPos)) continue;
            return new Vector3d(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ());
        }
        return null;
    }

    public VillageSiege(World world) {
        this.world = world;
    }

    /**
     * Returns false when no spawn point is found or construction throws. In both cases tick still
     * uses up one of the remaining spawns.
     */
    private boolean trySpawnZombie() {
        Vector3d spawnPos = this.findSiegeSpawn(new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
        if (spawnPos == null) {
            return false;
        }
        Berserker zombie;
        try {
            zombie = new Berserker(this.world);
            zombie.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos(zombie)), null);
            zombie.setCharging(false);
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
        zombie.setLocationAndAngles(spawnPos.xCoord, spawnPos.yCoord, spawnPos.zCoord, this.world.rand.nextFloat() * 360.0f, 0.0f);
        this.world.spawnEntity(zombie);
        // Sets the zombie's home to the village center with the village radius as its range.
        zombie.setHomePosAndDistance(this.village.getCenter(), this.village.getRadius());
        return true;
    }

    public void tick() {
        if (this.world.isDaytime()) {
            this.state = 0;
        } else if (this.state != 2) {
            if (this.state == 0) {
                float celestialAngle = this.world.getCelestialAngle(0.0f);
                // Decides only at celestial angles 0.5 to 0.501, so one decision is made per night
                // and other night ticks in state 0 return early.
                if ((double) celestialAngle < 0.5 || (double) celestialAngle > 0.501) {
                    return;
                }
                this.state = this.world.rand.nextInt(10) == 0 ? 1 : 2;
                this.started = false;
                if (this.state == 2) {
                    return;
                }
            }
            if (this.state != -1) {
                if (!this.started) {
                    // If no village qualifies, started stays false and the search repeats next
                    // tick.
                    if (!this.findVillageForSiege()) return;
                    this.started = true;
                }
                if (this.spawnCooldown > 0) {
                    --this.spawnCooldown;
                } else {
                    // A cooldown of 2 means one spawn followed by two idle ticks.
                    this.spawnCooldown = 2;
                    if (this.spawnsLeft > 0) {
                        this.trySpawnZombie();
                        --this.spawnsLeft;
                    } else {
                        this.state = 2;
                    }
                }
            }
        }
    }

    /**
     * Searches near each non-spectator player for a village with at least 10 doors, at least 20
     * ticks since its last new door, and a count of at least 20. The spawn point is placed at 0.9
     * of the radius in a random direction; with radius 40 and angle 0, spawnX is center x + 36. If
     * all 10 angles land inside another village, the whole call fails rather than trying the next
     * player.
     */
    private boolean findVillageForSiege() {
        for (PlayerEntity player : this.world.playerEntities) {
            if (player.isSpectator()) continue;
            this.village = this.world.getVillageCollection().getVillageNear(new BlockPos(player), 1);
            if (this.village == null
                    || this.village.getDoorCount() < 10
                    || this.village.getTicksSinceDoorAdded() < 20
                    || this.village.getPlayerCount() < 20) continue;
            BlockPos center = this.village.getCenter();
            float radius = this.village.getRadius();
            boolean tooClose = false;
            // Pick a point near the village edge that is not inside another village
            for (int attempt = 0; attempt < 10; ++attempt) {
                float angle = this.world.rand.nextFloat() * (float) Math.PI * 2.0f;
                this.spawnX = center.getX() + (int) ((double) (MathHelper.cos(angle) * radius) * 0.9);
                this.spawnY = center.getY();
                this.spawnZ = center.getZ() + (int) ((double) (MathHelper.sin(angle) * radius) * 0.9);
                tooClose = false;
                for (Village otherVillage : this.world.getVillageCollection().getVillages()) {
                    if (otherVillage == this.village
                            || !otherVillage.isInVillage(new BlockPos(this.spawnX, this.spawnY, this.spawnZ))) continue;
                    tooClose = true;
                    break;
                }
                if (!tooClose) break;
            }
            if (tooClose) {
                return false;
            }
            Vector3d spawnPos = this.findSiegeSpawn(new BlockPos(this.spawnX, this.spawnY, this.spawnZ));
            // No spawnable block near this point means the search moves on to the next player.
            if (spawnPos == null) continue;
            this.spawnCooldown = 0;
            // Arms the siege for 20 spawns, with the first one due on the next tick.
            this.spawnsLeft = 20;
            return true;
        }
        return false;
    }
}
