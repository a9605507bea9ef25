package unnamed;

/**
 * Minecart carrying spawner logic that is saved, loaded and ticked along with the cart.
 */
public class SpawnableEntity extends unnamed.AbstractMinecart {
    /**
     * Holds the spawner logic, bound to this cart.
     */
    private final unnamed.MobSpawnerLogic dataTracker = new unnamed.EntityAgent(this);

    public SpawnableEntity(unnamed.World par1World) {
        super(par1World);
    }

    public SpawnableEntity(unnamed.World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void readEntityFromNBT(unnamed.CompoundTag tag) {
        super.readEntityFromNBT(tag);
        // The spawner logic reads after the cart's own fields, keeping the same order as writing.
        dataTracker.readFromNbt(tag);
    }

    @Override
    protected void writeEntityToNBT(unnamed.CompoundTag tag) {
        super.writeEntityToNBT(tag);
        dataTracker.writeToNbt(tag);
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        dataTracker.tick();
    }

    public unnamed.MobSpawnerLogic getDataTracker() {
        return this.dataTracker;
    }

    @Override
    public unnamed.BlockState getDefaultDisplayedBlock() {
        return unnamed.CoreRegistry.mobSpawner.getDefaultState();
    }

    /**
     * Every status byte goes to the spawner logic; none reach the superclass handler.
     */
    @Override
    public void handleStatus(byte b) {
        dataTracker.handleStatusUpdate(b);
    }

    @Override
    public unnamed.MinecartType getMinecartType() {
        return unnamed.MinecartType.SPAWNER;
    }
}
