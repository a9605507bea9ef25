/*
 * Redstone diode that measures a signal along FACING and keeps its computed output in a
 * ComparatorBlockEntity, which getMaxPower reports. scheduleStateChange queues a tick only when
 * the recomputed output or the powered state would change. updateTick, and a player click that
 * cycles MODE, then run updateOutput, which stores the new value, toggles slot10 and notifies
 * neighbours. Powered and unpowered comparators are separate block instances, and getPoweredState
 * and getUnpoweredState copy FACING, slot10 and MODE between them.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Diode-style block whose current output is kept in a ComparatorBlockEntity. MODE picks COMPARE or
 * SUBTRACT, and slot10 records whether the output is on.
 */
public class ComparatorBlock extends BlockRedstoneDiode implements ChunkFactory
{
    public static final PropertyBool slot10 = PropertyBool.create(StringTable5.strings[0x19e3 & 0x64fb]);
    public static final PropertyEnum<ComparatorMode> MODE = PropertyEnum.create(StringTable4.strings[~0x742c & 0x5e3], ComparatorMode.class);

    @Override
    public BlockEntityBase createChunk(World world, int meta)
    {
        return new ComparatorBlockEntity();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction facing, float hitX, float hitY, float hitZ)
    {
        // Players without abilities.enabled get false and the state is left unchanged.
        if (!player.abilities.enabled)
        {
            return false;
        }
        else
        {
            state = state.cycleProperty(MODE);
            // The pitch tells the two modes apart: 0.55 when the new mode is SUBTRACT, 0.5 when it
            // is COMPARE.
            world.playSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, ConstantStrings.strings[0x21cd & 0x124b], 0.3F, state.getValue(MODE) == ComparatorMode.SUBTRACT ? 0.55F : 0.5F);
            // The cycled state is written first; updateOutput then reads MODE from it and may
            // rewrite slot10 on top of it.
            world.setBlockState(pos, state, 2);
            this.updateOutput(world, pos, state);
            return true;
        }
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer)
    {
        // The comparator faces opposite to the placer's horizontal facing, and every new one
        // starts off and in COMPARE mode.
        return this.getDefaultState().withProperty(FACING, placer.getHorizontalFacing().getOpposite()).withProperty(slot10, Boolean.valueOf(false)).withProperty(MODE, ComparatorMode.COMPARE);
    }

    @Override
    public Block getItemDropped(BlockState state, Random rand, int fortune)
    {
        return ItemRegistry.COMPARATOR;
    }

    @Override
    protected BlockState getUnpoweredState(BlockState state)
    {
        Boolean flag = state.getValue(slot10);
        ComparatorMode comparatormode = state.getValue(MODE);
        Direction enumfacing = state.getValue(FACING);
        // Switching to the unpowered instance keeps facing, output flag and mode by copying them
        // onto its default state.
        return CoreRegistry.UNPOWERED_COMPARATOR.getDefaultState().withProperty(FACING, enumfacing).withProperty(slot10, flag).withProperty(MODE, comparatormode);
    }

    @Override
    protected int getInputStrength(World world, BlockPos pos, BlockState state)
    {
        int i = super.getInputStrength(world, pos, state);
        Direction enumfacing = state.getValue(FACING);
        BlockPos blockpos = pos.offset(enumfacing);
        Block2 block = world.getBlockState(blockpos).getBlock();

        // A block with a comparator override replaces the diode's normal input outright, even when
        // its value is lower.
        if (block.hasComparatorInputOverride())
        {
            i = block.getComparatorInputOverride(world, blockpos);
        }
        else if (i < 15 && block.isNormalCube())
        {
            blockpos = blockpos.offset(enumfacing);
            block = world.getBlockState(blockpos).getBlock();

            if (block.hasComparatorInputOverride())
            {
                i = block.getComparatorInputOverride(world, blockpos);
            }
            else if (block.getMaterial() == Material.EMPTY)
            {
                ItemHolderEntity entityitemframe = this.findItemHolder(world, enumfacing, blockpos);

                if (entityitemframe != null)
                {
                    i = entityitemframe.getRotationIndex();
                }
            }
        }

        return i;
    }

    private ItemHolderEntity findItemHolder(World world, Direction facing, BlockPos pos)
    {
        List<ItemHolderEntity> list = world.getEntitiesWithinAABB(ItemHolderEntity.class, new BoundingBox((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + 1), (double)(pos.getY() + 1), (double)(pos.getZ() + 1)), new TilePosPredicate(this, facing));
        // Exactly one entity must match; with none or several, null comes back and the input stays
        // as it was.
        return list.size() == 1 ? list.get(0) : null;
    }

    @Override
    protected int getMaxPower(WorldView world, BlockPos pos, BlockState state)
    {
        BlockEntityBase tileentity = world.getTileEntity(pos);
        // With no comparator block entity, the output power is 0.
        return tileentity instanceof ComparatorBlockEntity ? ((ComparatorBlockEntity)tileentity).getValue() : 0;
    }

    @Override
    protected void scheduleStateChange(World world, BlockPos pos, BlockState state)
    {
        // If a tick is already pending, nothing is queued, so repeated neighbour changes do not
        // stack ticks.
        if (!world.isBlockTickPending(pos, this))
        {
            int i = this.getOutputSignal(world, pos, state);
            BlockEntityBase tileentity = world.getTileEntity(pos);
            int j = tileentity instanceof ComparatorBlockEntity ? ((ComparatorBlockEntity)tileentity).getValue() : 0;

            // A tick is queued only when the stored output is out of date or the powered flag
            // disagrees with shouldBePowered.
            if (i != j || this.isPowered(state) != this.shouldBePowered(world, pos, state))
            {
                // Both branches use a delay of 2; the last argument is -1 when another diode is
                // ahead and 0 otherwise.
                if (this.isDiodeAhead(world, pos, state))
                {
                    world.scheduleBlockUpdate(pos, this, 2, -1);
                }
                else
                {
                    world.scheduleBlockUpdate(pos, this, 2, 0);
                }
            }
        }
    }

    private void updateOutput(World world, BlockPos pos, BlockState state)
    {
        int i = this.getOutputSignal(world, pos, state);
        BlockEntityBase tileentity = world.getTileEntity(pos);
        // Without a block entity the previous value counts as 0, so any nonzero output counts as a
        // change.
        int j = 0;

        if (tileentity instanceof ComparatorBlockEntity)
        {
            ComparatorBlockEntity tileentitycomparator = (ComparatorBlockEntity)tileentity;
            j = tileentitycomparator.getValue();
            tileentitycomparator.setValue(i);
        }

        // COMPARE mode always re-checks power and notifies neighbours; SUBTRACT does so only when
        // the stored value changed.
        if (j != i || state.getValue(MODE) == ComparatorMode.COMPARE)
        {
            boolean flag1 = this.shouldBePowered(world, pos, state);
            boolean flag = this.isPowered(state);

            // Only slot10 changes here, with flag 2; the block instance is not swapped.
            if (flag && !flag1)
            {
                world.setBlockState(pos, state.withProperty(slot10, Boolean.valueOf(false)), 2);
            }
            else if (!flag && flag1)
            {
                world.setBlockState(pos, state.withProperty(slot10, Boolean.valueOf(true)), 2);
            }

            // Neighbours are notified with the state that was passed in, not the one just written.
            this.notifyNeighbors(world, pos, state);
        }
    }

    @Override
    public Block getItem(World world, BlockPos pos)
    {
        return ItemRegistry.COMPARATOR;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand)
    {
        // The powered instance rewrites its position with the powered state and slot10 true before
        // the output is recomputed from the original state argument.
        if (this.powered)
        {
            world.setBlockState(pos, this.getPoweredState(state).withProperty(slot10, Boolean.valueOf(true)), 4);
        }

        this.updateOutput(world, pos, state);
    }

    @Override
    protected int getDelay(BlockState state)
    {
        return 2;
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state)
    {
        // The block entity goes away after the superclass handling, so getMaxPower here returns 0
        // by the time neighbours are notified.
        super.breakBlock(world, pos, state);
        world.removeTileEntity(pos);
        this.notifyNeighbors(world, pos, state);
    }

    @Override
    protected BlockState getPoweredState(BlockState state)
    {
        Boolean flag = state.getValue(slot10);
        ComparatorMode comparatormode = state.getValue(MODE);
        Direction enumfacing = state.getValue(FACING);
        return CoreRegistry.POWERED_COMPARATOR.getDefaultState().withProperty(FACING, enumfacing).withProperty(slot10, flag).withProperty(MODE, comparatormode);
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        int i = 0;
        // Horizontal index in the low bits, 4 for SUBTRACT, 8 for slot10; facing index 2, subtract
        // mode and on gives 2 | 4 | 8 = 14.
        i = i | state.getValue(FACING).getHorizontalIndex();

        if (state.getValue(slot10).booleanValue())
        {
            i |= 8;
        }

        if (state.getValue(MODE) == ComparatorMode.SUBTRACT)
        {
            i |= 4;
        }

        return i;
    }

    @Override
    public boolean eventReceived(World world, BlockPos pos, BlockState state, int id, int param)
    {
        super.eventReceived(world, pos, state, id, param);
        BlockEntityBase tileentity = world.getTileEntity(pos);
        // Without a block entity the event is reported as unhandled; otherwise the entity decides.
        return tileentity == null ? false : tileentity.receiveEvent(id, param);
    }

    public ComparatorBlock(boolean powered)
    {
        super(powered);
        this.setDefaultState(this.stateContainer.getBaseState().withProperty(FACING, Direction.NORTH).withProperty(slot10, Boolean.valueOf(false)).withProperty(MODE, ComparatorMode.COMPARE));
        // Sets the random-tick flag.
        this.randomTicks = true;
    }

    @Override
    protected StateTable createStateContainer()
    {
        return new StateTable(this, FACING, MODE, slot10);
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state)
    {
        super.onBlockAdded(world, pos, state);
        // createChunk ignores both arguments and always returns a fresh ComparatorBlockEntity.
        world.setTileEntity(pos, this.createChunk(world, 0));
    }

    @Override
    public String getLocalizedName()
    {
        return Localization.translateLocale(StringTable4.strings[0x7c2 & 0x9de]);
    }

    @Override
    protected boolean shouldBePowered(World world, BlockPos pos, BlockState state)
    {
        int i = this.getInputStrength(world, pos, state);

        // Full strength always powers the comparator and zero never does; only values in between
        // are compared with the side power.
        if (i >= 15)
        {
            return true;
        }
        else if (i == 0)
        {
            return false;
        }
        else
        {
            int j = this.getInputPower(world, pos, state);
            // With no side power any input powers it; otherwise it needs the input to be at least
            // the side power, so input 7 against side 9 stays off.
            return j == 0 ? true : i >= j;
        }
    }

    @Override
    protected boolean isPowered(BlockState state)
    {
        // The powered instance counts as powered whatever slot10 says.
        return this.powered || state.getValue(slot10).booleanValue();
    }

    private int getOutputSignal(World world, BlockPos pos, BlockState state)
    {
        // SUBTRACT takes the input minus the side power, floored at 0: 10 − 4 = 6, and 10 − 12
        // gives 0. COMPARE passes the input unchanged.
        return state.getValue(MODE) == ComparatorMode.SUBTRACT ? Math.max(this.getInputStrength(world, pos, state) - this.getInputPower(world, pos, state), 0) : this.getInputStrength(world, pos, state);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Bit 8 sets slot10 and bit 4 selects SUBTRACT; the whole meta value is passed to
        // Direction.getHorizontal for the facing.
        return this.getDefaultState().withProperty(FACING, Direction.getHorizontal(meta)).withProperty(slot10, Boolean.valueOf((meta & 8) > 0)).withProperty(MODE, (meta & 4) > 0 ? ComparatorMode.SUBTRACT : ComparatorMode.COMPARE);
    }
}
