/*
 * Ties a hanging entity to a fence block: static helpers locate or spawn a knot at a block
 * position, and the knot keeps a fixed small box and opts out of saving. When a player uses it,
 * leashed creatures are handed between the player and the knot. setFacing is overridden to do
 * nothing, so facing stays null and the base box code never replaces the box set in the
 * constructor.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class LeashKnot extends HangingEntity {
    public static LeashKnot getKnotAt(World world, BlockPos blockposition) {
        int i = blockposition.getX();
        int j = blockposition.getY();
        int k = blockposition.getZ();
        // Searches a box reaching one block around the position's corner and returns the first
        // knot whose hangingPos matches exactly, or null when none does.
        List list = world.getEntitiesWithinAABB(LeashKnot.class, new BoundingBox(i - 1.0D, j - 1.0D,
                k - 1.0D, i + 1.0D, j + 1.0D, k + 1.0D));
        Iterator iterator = list.iterator();

        LeashKnot entityleash;

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            entityleash = (LeashKnot) iterator.next();
        } while (!entityleash.getHangingPos().equals(blockposition));

        return entityleash;
    }

    public static LeashKnot spawnAt(World world, BlockPos blockposition) {
        LeashKnot entityleash = new LeashKnot(world, blockposition);

        entityleash.forceSpawn = true;
        world.spawnEntityInWorld(entityleash);
        return entityleash;
    }

    public LeashKnot(World world, BlockPos blockposition) {
        super(world, blockposition);
        // The box set below is 0.375 wide and deep and 0.5 tall, its center raised 0.125 above the
        // block center.
        setPosition(hangingPos.getX() + 0.5D, hangingPos.getY() + 0.5D, hangingPos.getZ() + 0.5D);
        float f = 0.125F;

        setBoundingBox(new BoundingBox(posX - 0.1875D, posY - 0.25D + f, posZ - 0.1875D,
                posX + 0.1875D, posY + 0.25D + f, posZ + 0.1875D));
    }

    public LeashKnot(World world) {
        super(world);
    }

    @Override
    protected void defineData() {
        super.defineData();
    }

    @Override
    public void setFacing(Direction enumdirection) {}

    @Override
    public int getWidthPixels() {
        return 9;
    }

    @Override
    public int getHeightPixels() {
        return 9;
    }

    @Override
    public float getYOffset() {
        return -0.0625F;
    }

    @Override
    public boolean isInRangeToRender(double d0) {
        // Renders only while the given distance value is below 1024.
        return d0 < 1024.0D;
    }

    @Override
    public void onBroken(Entity entity) {}

    @Override
    public void writeCustomData(CompoundTag nbttagcompound) {}

    @Override
    public void readCustomData(CompoundTag nbttagcompound) {}

    @Override
    public boolean canSurvive() {
        // Survives only while its block is a ConnectingFenceBlock.
        return worldObj.getBlockState(hangingPos).getBlock() instanceof ConnectingFenceBlock;
    }

    @Override
    public boolean shouldSave(CompoundTag nbttagcompound) {
        // shouldSave answers false, matching the empty read and write methods.
        return false;
    }

    @Override
    public boolean interactFirst(PlayerEntity entityhuman) {
        ItemStack itemstack = entityhuman.getHeldItem();
        boolean flag = false;
        Iterator iterator;
        Entity entity;
        Creature entityinsentient;

        // With a lead in hand on the server, every Creature within 7 blocks on each axis that is
        // leashed to this player moves its leash to the knot.
        if (itemstack != null && itemstack.getItemFunction() == ItemRegistry.lead && !worldObj.isRemote) {
            double d0 = 7.0D;
            List list = worldObj.getEntitiesWithinAABB(Creature.class, new BoundingBox(posX - d0,
                    posY - d0, posZ - d0, posX + d0, posY + d0, posZ + d0));

            iterator = list.iterator();

            while (iterator.hasNext()) {
                entity = (Entity) iterator.next();
                entityinsentient = (Creature) entity;
                if (entityinsentient.isFollowingTarget()
                        && entityinsentient.getLeashedToEntity() == entityhuman) {
                    entityinsentient.setLeashHolder(this, true);
                    flag = true;
                }
            }
        }

        // If nothing was tied, using the knot removes it; a creative player also frees every
        // nearby creature tied to it with dropLeash(true, false).
        if (!worldObj.isRemote && !flag) {
            setDead();
            if (entityhuman.abilities.creativeMode) {
                double d1 = 7.0D;
                List list1 = worldObj.getEntitiesWithinAABB(Creature.class, new BoundingBox(posX - d1,
                        posY - d1, posZ - d1, posX + d1, posY + d1, posZ + d1));

                iterator = list1.iterator();

                while (iterator.hasNext()) {
                    entity = (Entity) iterator.next();
                    entityinsentient = (Creature) entity;
                    if (entityinsentient.isFollowingTarget()
                            && entityinsentient.getLeashedToEntity() == this) {
                        entityinsentient.dropLeash(true, false);
                    }
                }
            }
        }

        // Reports the interaction as handled in every case, on both sides.
        return true;
    }

}
