/*
 * Block that keeps one record in a JukeboxTileEntity and shows whether it has one in the
 * HAS_RECORD state flag. insertRecord stores a single copy of a stack and sets the flag.
 * Activating the block while the flag is set, or breaking it, ejects the record as an item entity
 * through dropRecord. The record's item id also sets the comparator output. Tile entity changes
 * happen only when world.isRemote is false.
 */
package unnamed;

public class JukeboxBlock extends AbstractAttachableBlock {
    public static final PropertyBool HAS_RECORD;

    protected JukeboxBlock() {
        super(Material.LEAF, MapColor.PURPLE);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(HAS_RECORD, false));
        this.setCreativeTab(CreativeTab.WATER_CATEGORY);
    }

    @Override
    public void dropBlockAsItemWithChance(final World world, final BlockPos blockpos, final BlockState blockstate, final float f, final int i) {
        // Only runs when world.isRemote is false, and the last argument is passed on as 0 whatever
        // the caller gave.
        if (!world.isRemote)
            super.dropBlockAsItemWithChance(world, blockpos, blockstate, f, 0);
    }

    @Override
    protected StateTable createStateContainer() {
        return new StateTable(this, HAS_RECORD);
    }

    @Override
    public int getRenderLayerCount() {
        return 3;
    }

    @Override
    public int getExpDrop(final BlockState blockstate) {
        // Meta for the state is 1 with a record and 0 without, the reverse of getStateFromMeta,
        // where any meta above 0 means a record.
        return blockstate.getValue(HAS_RECORD) ? 1 : 0;
    }

    @Override
    public boolean hasTileEntity() {
        return true;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }

    @Override
    public BlockState getStateFromMeta(final int i) {
        return this.getDefaultState().withProperty(HAS_RECORD, i > 0);
    }

    @Override
    public BlockEntityBase createChunk(final World world, final int i) {
        return new JukeboxTileEntity();
    }

    @Override
    public int getComparatorInputOverride(final World world, final BlockPos blockpos) {
        final BlockEntityBase tileentity = world.getTileEntity(blockpos);
        if (tileentity instanceof JukeboxTileEntity) {
            final ItemStack itemstack = ((JukeboxTileEntity) tileentity).getRecord();
            // Output is the item's raw id minus that of ItemRegistry.AIR, plus one, so an item 4
            // ids above AIR gives 5; no record, or a different tile entity, gives 0.
            if (itemstack != null)
                return Block.getRawId(itemstack.getItemFunction()) + 1 - Block.getRawId(ItemRegistry.AIR);
        }
        return 0;
    }

    @Override
    public void breakBlock(final World world, final BlockPos blockpos, final BlockState blockstate) {
        // Ejects any stored record before the break is handed to the superclass.
        this.dropRecord(world, blockpos, blockstate);
        super.breakBlock(world, blockpos, blockstate);
    }

    public void insertRecord(final World world, final BlockPos blockpos, final BlockState blockstate, final ItemStack itemstack) {
        if (!world.isRemote) {
            final BlockEntityBase tileentity = world.getTileEntity(blockpos);
            // A new stack of count 1 with the same item and damage is stored, so this method
            // leaves the caller's stack alone; the state is then rewritten with HAS_RECORD true
            // using flag 2.
            if (tileentity instanceof JukeboxTileEntity) {
                ((JukeboxTileEntity) tileentity).setRecord(new ItemStack(itemstack.getItemFunction(), 1, itemstack.getDamage()));
                world.setBlockState(blockpos, blockstate.withProperty(HAS_RECORD, Boolean.TRUE), 2);
            }
        }
    }

    private void dropRecord(final World world, final BlockPos blockpos, final BlockState blockstate) {
        if (!world.isRemote) {
            final BlockEntityBase tileentity = world.getTileEntity(blockpos);
            if (tileentity instanceof JukeboxTileEntity) {
                final JukeboxTileEntity blockjukebox$tileentityjukebox = (JukeboxTileEntity) tileentity;
                final ItemStack itemstack = blockjukebox$tileentityjukebox.getRecord();
                if (itemstack != null) {
                    // Stops the record playing at this position and clears the stored stack before
                    // a copy is spawned as an item.
                    world.playEvent(1005, blockpos, 0);
                    world.playRecord(blockpos, null);
                    blockjukebox$tileentityjukebox.setRecord(null);
                    final float f = 0.7f;
                    // nextFloat()*0.7 plus 0.15 puts x and z between 0.15 and 0.85, and the y term
                    // plus 0.66 puts y between 0.66 and 1.36, so the item starts near the top
                    // face.
                    final double d0 = world.rand.nextFloat() * f + (1.0f - f) * 0.5;
                    final double d2 = world.rand.nextFloat() * f + (1.0f - f) * 0.2 + 0.6;
                    final double d3 = world.rand.nextFloat() * f + (1.0f - f) * 0.5;
                    final ItemStack itemstack2 = itemstack.copy();
                    final ItemEntity entityitem = new ItemEntity(world, blockpos.getX() + d0, blockpos.getY() + d2, blockpos.getZ() + d3, itemstack2);
                    entityitem.setDefaultPickupDelay();
                    world.spawnEntityInWorld(entityitem);
                }
            }
        }
    }

    @Override
    public boolean onBlockActivated(final World world, final BlockPos blockpos, final BlockState blockstate, final PlayerEntity entityhuman, final Direction enumfacing, final float f, final float f2, final float f3) {
        // With a record it ejects it, sets HAS_RECORD false and reports the click as handled;
        // without one it returns false and does nothing here.
        if ((boolean) blockstate.getValue(HAS_RECORD)) {
            this.dropRecord(world, blockpos, blockstate);
            world.setBlockState(blockpos, blockstate.withProperty(HAS_RECORD, Boolean.FALSE), 2);
            return true;
        }
        return false;
    }

    static {
        HAS_RECORD = PropertyBool.create(ErrorStrings.strings[~0x5a2e & 0x42d1]);
    }
}
