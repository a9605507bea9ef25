/*
 * Dispenses an item as a thrown item entity. apply runs fire, then playFailSound, then onUse with
 * the facing, and returns fire's stack. fire passes the result of split(1) to shoot, which places
 * it near the spawn position and pushes it along the facing with random jitter. Subclasses replace
 * fire and playFailSound, as SpawnHandler does.
 */
package unnamed;

public class ShootHandler implements ActionHandler {
    /**
     * Horizontal speed is 0.2 to 0.3 times the facing offsets and vertical speed starts at 0.2.
     * Each axis then gets Gaussian noise scaled by 0.0075 × spread, so with spread 6 the noise has
     * a standard deviation of 0.045. One coordinate is lowered by 0.125 when the facing's axis is
     * Y and by 0.15625 otherwise.
     */
    public static void shoot(final World world, final ItemStack stack, final int spread, final Direction direction, final PositionSource positionSource) {
        final double y = positionSource.getY();
        final double z = positionSource.getZ();
        final double x = positionSource.getX();
        double spawnZ;
        if (direction.getAxis() == Axis.Y) {
            spawnZ = z - 0.125;
        }
        else {
            spawnZ = z - 0.15625;
        }
        final ItemEntity entityItem = new ItemEntity(world, y, spawnZ, x, stack);
        final double speed = world.random.nextDouble() * 0.1 + 0.2;
        entityItem.motionX = direction.getOffsetX() * speed;
        entityItem.motionY = 0.20000000298023224;
        entityItem.motionZ = direction.getOffsetZ() * speed;
        entityItem.motionX += world.random.nextGaussian() * 0.007499999832361937 * spread;
        entityItem.motionY += world.random.nextGaussian() * 0.007499999832361937 * spread;
        entityItem.motionZ += world.random.nextGaussian() * 0.007499999832361937 * spread;
        world.spawnEntity(entityItem);
    }
    
    protected void playFailSound(final UseContext useContext) {
        useContext.getWorld().playEvent(1000, useContext.getBlockPos(), 0);
    }
    
    protected void onUse(final UseContext useContext, final Direction direction) {
        useContext.getWorld().playEvent(2000, useContext.getBlockPos(), this.computeLevel(direction));
    }
    
    /**
     * With each offset in −1..1 the result is 0–8; facing +X gives 2 + 1 × 3 = 5, and facing −Z
     * gives 1 + 0 × 3 = 1.
     */
    private int computeLevel(final Direction direction) {
        return direction.getOffsetX() + 1 + (direction.getOffsetZ() + 1) * 3;
    }
    
    protected ItemStack fire(final UseContext useContext, final ItemStack itemStack) {
        final Direction direction = DispenserBlock.getFacing(useContext.getDimension());
        final PositionSource position = DispenserBlock.getSpawnPosition(useContext);
        final ItemStack split = itemStack.split(1);
        shoot(useContext.getWorld(), split, 6, direction, position);
        return itemStack;
    }
    
    @Override
    public final ItemStack apply(final UseContext useContext, final ItemStack itemStack) {
        final ItemStack fire = this.fire(useContext, itemStack);
        this.playFailSound(useContext);
        this.onUse(useContext, DispenserBlock.getFacing(useContext.getDimension()));
        return fire;
    }
}
