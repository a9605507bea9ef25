package unnamed;

/**
 * Using a fence ties every creature within 7 blocks that the player leads to a knot on the fence;
 * the knot is made when the first one is tied.
 */
public class FenceInteraction {
    public static boolean tryInteract(PlayerEntity player, World world, BlockPos pos) {
        LeashKnot knot = LeashKnot.getKnotAt(world, pos);
        boolean tied = false;
        double range = 7.0D;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        for (Creature creature : world.getEntitiesWithinAABB(Creature.class, new BoundingBox(x - range, y - range, z - range, x + range, y + range, z + range))) {
            if (creature.isLeashed() && creature.getLeashHolder() == player) {
                if (knot == null) {
                    knot = LeashKnot.spawnAt(world, pos);
                }
                creature.setLeashHolder(knot, true);
                tied = true;
            }
        }
        return tied;
    }
}
