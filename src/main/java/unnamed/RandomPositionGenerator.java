package unnamed;

import java.util.Random;

/**
 * Picks a random spot for a mob to walk to: anywhere around it, toward a point or away from one.
 * The spot with the best follow weight out of ten tries wins; mobs with a follow area stay in it.
 */
public final class RandomPositionGenerator {
    private RandomPositionGenerator() {
    }

    public static Vector3d find(FollowingCreature mob, int horizontal, int vertical) {
        return findTarget(mob, horizontal, vertical, null);
    }

    public static Vector3d findRandomTarget(FollowingCreature mob, int horizontal, int vertical) {
        return find(mob, horizontal, vertical);
    }

    public static Vector3d findTowards(FollowingCreature mob, int horizontal, int vertical, Vector3d toward) {
        return findTarget(mob, horizontal, vertical, new Vector3d(toward.xCoord - mob.posX, toward.yCoord - mob.posY, toward.zCoord - mob.posZ));
    }

    public static Vector3d findTargetPosition(FollowingCreature mob, int horizontal, int vertical, Vector3d away) {
        return findTarget(mob, horizontal, vertical, new Vector3d(mob.posX - away.xCoord, mob.posY - away.yCoord, mob.posZ - away.zCoord));
    }

    private static Vector3d findTarget(FollowingCreature mob, int horizontal, int vertical, Vector3d direction) {
        Random random = mob.getRandom();
        boolean found = false;
        int bestX = 0;
        int bestY = 0;
        int bestZ = 0;
        float bestWeight = -99999.0F;
        boolean outside = false;
        if (mob.hasFollowArea()) {
            double distance = mob.getFollowCenter().distanceSqTo((double) MathHelper.floor(mob.posX), (double) MathHelper.floor(mob.posY), (double) MathHelper.floor(mob.posZ)) + 4.0D;
            double range = (double) (mob.getFollowRange() + (float) horizontal);
            outside = distance < range * range;
        }
        for (int i = 0; i < 10; ++i) {
            int x = random.nextInt(2 * horizontal + 1) - horizontal;
            int y = random.nextInt(2 * vertical + 1) - vertical;
            int z = random.nextInt(2 * horizontal + 1) - horizontal;
            if (direction != null && (double) x * direction.xCoord + (double) z * direction.zCoord < 0.0D) {
                continue;
            }
            if (mob.hasFollowArea() && horizontal > 1) {
                BlockPos center = mob.getFollowCenter();
                x += mob.posX > (double) center.getX() ? -random.nextInt(horizontal / 2) : random.nextInt(horizontal / 2);
                z += mob.posZ > (double) center.getZ() ? -random.nextInt(horizontal / 2) : random.nextInt(horizontal / 2);
            }
            x += MathHelper.floor(mob.posX);
            y += MathHelper.floor(mob.posY);
            z += MathHelper.floor(mob.posZ);
            BlockPos pos = new BlockPos(x, y, z);
            if (!outside || mob.isWithinFollowArea(pos)) {
                float weight = mob.getFollowWeight(pos);
                if (weight > bestWeight) {
                    bestWeight = weight;
                    bestX = x;
                    bestY = y;
                    bestZ = z;
                    found = true;
                }
            }
        }
        return found ? new Vector3d((double) bestX, (double) bestY, (double) bestZ) : null;
    }
}
