/*
 * Chest cart on top of InventoryEntity: 27 slots, a north-facing chest drawn at offset 8, a
 * ChestMenu for its screen, and an extra chest block dropped on destruction when the game rule
 * allows it.
 */
package unnamed;

public class MonsterEntity extends InventoryEntity
{

    public MonsterEntity(final World par1World)
    {
        super(par1World);
    }

    public MonsterEntity(final World par1World, final double par2, final double par4, final double par6)
    {
        super(par1World, par2, par4, par6);
    }

    @Override
    public MinecartType getMinecartType()
    {
        return MinecartType.CHEST;
    }

    @Override
    public String getSpawnName()
    {
        return Strings3.strings[0x197f & ~0x7e80];
    }

    @Override
    public void onDestroyed(final DamageSource par1DamageSource)
    {
        super.onDestroyed(par1DamageSource);

        if (world.getGameRules().getBoolean(Strings3.strings[0x53d7 & 0x23f3]))
        {
            // Runs after the superclass, so the contents drop first (when that rule check passes)
            // and the chest block after them.
            dropBlock(Block.getByKey(CoreRegistry.chest), 1, 0.0F);
        }
    }

    @Override
    public BlockState getDefaultDisplayedBlock()
    {
        return CoreRegistry.chest.getDefaultState().withProperty(ChestBlock.FACING, Direction.NORTH);
    }

    @Override
    public int getDefaultDisplayOffset()
    {
        return 8;
    }

    @Override
    public int getContainerSize()
    {
        // Sets the array size in readEntityFromNBT and the bounds in replaceItemInInventory.
        return 27;
    }

    @Override
    public AbstractContainerMenu createSpawn(final PlayerInventory inventoryPlayer, final PlayerEntity player){
        return new ChestMenu(inventoryPlayer, this, player);
    }
}
