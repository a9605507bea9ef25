/*
 * Tripwire-like block that stores POWERED, ATTACHED, POWERED_STATE and WATERLOGGED in four meta
 * bits. Its four neighbour connection flags are derived in getActualState through isConnected. An
 * entity touching it on the server runs updatePowerState, which sets POWERED, informs tripwire
 * hooks along the wire through notifyNeighbors, and reschedules itself via updateTick until no
 * triggering entity remains. Placement, breaking and power changes all reach hooks through
 * notifyNeighbors. A neighbour update removes the wire once ATTACHED no longer matches a non-solid
 * block below.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class TripwireBlock extends Block2
{
	public static final PropertyBool POWERED = PropertyBool.create(StringTable5.strings[(0x10f7) & 0x60eb]);
	public static final PropertyBool ATTACHED = PropertyBool.create(StringTable5.strings[(0x13db) & 0x2fdb]);
	public static final PropertyBool POWERED_STATE = PropertyBool.create(ConstantStrings.strings[(0x55b)&0x84f]);

	public static final PropertyBool WATERLOGGED = PropertyBool.create(StringTable4.strings[(0x3b3) & ~0x7c04]);
	public static final PropertyBool NORTH = PropertyBool.create(Strings3.strings[(0x5323) & 0xf40]);
	public static final PropertyBool EAST = PropertyBool.create(Strings3.strings[(0x1397) & 0x766]);
	public static final PropertyBool WEST = PropertyBool.create(Strings3.strings[(0x1322) & ~0x3cfc]);
	public static final PropertyBool SOUTH = PropertyBool.create(Strings3.strings[(0x38c) & 0x1726]);
	
	@Override
	public BlockState getStateFromMeta(int p1)
	{
        // Bit 1 is POWERED, 2 ATTACHED, 4 POWERED_STATE and 8 WATERLOGGED; connection flags are
        // not encoded here.
        return this.getDefaultState().withProperty(POWERED, Boolean.valueOf((p1 & 1) > 0)).withProperty(ATTACHED, Boolean.valueOf((p1 & 2) > 0)).withProperty(POWERED_STATE, Boolean.valueOf((p1&4) > 0)).withProperty(WATERLOGGED, Boolean.valueOf((p1&8) > 0));
    }
	
	@Override
	public BlockState getActualState(BlockState p1, WorldView p2, BlockPos p3)
	{
		return p1.withProperty(NORTH, Boolean.valueOf(isConnected(p2, p3, p1, Direction.NORTH))).withProperty(EAST, Boolean.valueOf(isConnected(p2, p3, p1, Direction.EAST))).withProperty(WEST, Boolean.valueOf(isConnected(p2, p3, p1, Direction.SOUTH))).withProperty(SOUTH, Boolean.valueOf(isConnected(p2, p3,p1, Direction.WEST)));
	}
	
	public TripwireBlock()
	{
		super(Material.ROCK_PASSABLE);
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(POWERED, Boolean.FALSE).withProperty(ATTACHED, Boolean.FALSE).withProperty(POWERED_STATE, Boolean.FALSE).withProperty(WATERLOGGED, Boolean.FALSE).withProperty(NORTH, Boolean.FALSE).withProperty(EAST, Boolean.FALSE).withProperty(WEST, Boolean.FALSE).withProperty(SOUTH, Boolean.FALSE));
		this.setBlockBounds(0, 0, 0, 1, 0.15625F, 1);
		this.setRandomTicks(true);
	}
	
	@Override
	public void onBlockAdded(World p1, BlockPos p2, BlockState p3)
	{
		// ATTACHED is set when the block below is not solid, the same test neighborChanged later
		// enforces.
		BlockState withProperty = p3.withProperty(ATTACHED, !World.isSolidAt(p1, p2.down()));
		p1.setBlockState(p2, withProperty, 3);
		this.notifyNeighbors(p1, p2, withProperty);
	}

	private void notifyNeighbors(World p1, BlockPos p2, BlockState p3)
	{
		// Only SOUTH and WEST are scanned, 1 to 41 blocks out. The walk stops at the first
		// non-tripwire block, and at the first hook whether or not that hook is updated.
		Direction[] facings = new Direction[] { Direction.SOUTH, Direction.WEST };
		for(int index = 0; index < facings.length; index++)
		{
			Direction facing = facings[index];
			for(int p = 1; p < 42; p++)
			{
				BlockPos pos = p2.offset(facing, p);
				BlockState state = p1.getBlockState(pos);
				if(state.getBlock() == CoreRegistry.TRIPWIRE_HOOK)
				{
					// A hook counts only when it faces back along the wire. It receives the
					// distance and this wire's state, so a north-facing hook 3 blocks south gets
					// 3.
					if(state.getValue(TripwireHookBlock.FACING) == facing.getOpposite()) CoreRegistry.TRIPWIRE_HOOK.updateConnections(p1, pos, state, false, true, p, p3);
					break;
				}
				
				if(state.getBlock() != CoreRegistry.TRIPWIRE) break;
			}
		}
	}
	
	@Override
	public BoundingBox getCollisionBoundingBox(World p1, BlockPos p2, BlockState p3)
	{
		return null;
	}
	
	@Override
	public void onEntityCollided(World p1, BlockPos p2, BlockState p3, Entity p4)
	{
		if(!p1.isRemote)
		{
			if(!p3.getValue(POWERED).booleanValue()) this.updatePowerState(p1, p2);
		}
	}

	private void updatePowerState(World p1, BlockPos p2)
	{
		BlockState state = p1.getBlockState(p2);
		boolean powered = state.getValue(POWERED).booleanValue();
		boolean powering = false;
		// The search box is the current shared bounds offset to p2, so it depends on the last
		// setBlockBounds call on this block.
		List<? extends Entity> entities = p1.getEntitiesWithinAABB((Entity)null, new BoundingBox(p2.getX() + this.minX, p2.getY() + this.minY, p2.getZ() + this.minZ, p2.getX() + this.maxX, p2.getY() + this.maxY, p2.getZ() + this.maxZ));

		if(!entities.isEmpty())
		{
			Iterator<? extends Entity> i = entities.iterator();
			do
			{
				if(!i.hasNext()) break;
				Entity entity = (Entity)i.next();
				// Any single entity whose doesNotTriggerPressurePlate is false powers the wire.
				if(!entity.doesNotTriggerPressurePlate()) powering = true;
			}
			while(true);
		}
		
		// State and hooks change only on a transition, so repeated ticks under a standing entity
		// write nothing.
		if(powering != powered)
		{
			state = state.withProperty(POWERED, Boolean.valueOf(powering));
			p1.setBlockState(p2, state, 3);
			this.notifyNeighbors(p1, p2, state);
		}
		
		// While powered the wire keeps rescheduling; the tick that finds no entity clears POWERED
		// and notifies hooks.
		if(powering) p1.scheduleUpdate(p2, this, this.tickRate(p1));
	}
	
	@Override
	public void updateBounds(WorldView p1, BlockPos p2)
	{
		BlockState state = p1.getBlockState(p2);
		boolean attached = state.getValue(POWERED_STATE).booleanValue();
		
		// Without ATTACHED the wire is 0.09375 high. With ATTACHED it is 0.5 high, unless
		// POWERED_STATE is also set, which gives 0.0625 to 0.15625.
		if(!state.getValue(ATTACHED).booleanValue()) this.setBlockBounds(0, 0, 0, 1, 0.09375F, 1);
		else if(!attached) this.setBlockBounds(0, 0, 0, 1, 0.5F, 1);
		else this.setBlockBounds(0, 0.0625F, 0, 1, 0.15625F, 1);
	}
	
	@Override
	public RenderPass getMaterialMapColor()
	{
		return RenderPass.TRANSLUCENT;
	}

	@Override
	public void breakBlock(World p1, BlockPos p2, BlockState p3)
	{
		// Hooks are notified with POWERED forced to true, so removal reaches them as a powered
		// wire.
		this.notifyNeighbors(p1, p2, p3.withProperty(POWERED, Boolean.valueOf(true)));
	}
	
	@Override
	public boolean isTopSolid()
	{
		return false;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public Block getItemDropped(BlockState p1, Random p2, int p3)
	{
		return ItemRegistry.STRING;
	}
	
	@Override
	public int getExpDrop(BlockState state)
	{
		// Inverse of getStateFromMeta; POWERED plus WATERLOGGED gives 1|8 = 9.
		int i = 0;

		if(state.getValue(POWERED).booleanValue()) i |= 1;
		if(state.getValue(ATTACHED).booleanValue()) i |= 2;
		if(state.getValue(POWERED_STATE).booleanValue()) i |= 4;
		if(state.getValue(WATERLOGGED).booleanValue()) i |= 8;
		
		return i;
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, POWERED, ATTACHED, POWERED_STATE, WATERLOGGED, NORTH, EAST, SOUTH, WEST);
	}

	@Override
	public void randomUpdateTick(World p1, BlockPos p2, BlockState p3, Random p4)
	{
	}
	
	@Override
	public void updateTick(World world, BlockPos pos, BlockState state, Random r)
	{
		if(!world.isRemote)
		{
			// Re-reads the world state, and only a wire that is still powered rechecks its
			// entities.
			if(world.getBlockState(pos).getValue(POWERED).booleanValue()) this.updatePowerState(world, pos);
		}
	}

	@Override
	public void onBlockHarvested(World p1, BlockPos p2, BlockState p3, PlayerEntity p4)
	{
		if(!p1.isRemote)
		{
			// A player holding shears sets WATERLOGGED to true; a null held stack leaves the state
			// untouched.
			if(p4.getHeldItemStack() != null && p4.getHeldItemStack().getItem() == ItemRegistry.SHEARS) p1.setBlockState(p2, p3.withProperty(WATERLOGGED, Boolean.TRUE), 4);
		}
	}
	
	public static boolean isConnected(WorldView p1, BlockPos p2, BlockState p3, Direction p4)
	{
		BlockPos pos = p2.offset(p4);
		BlockState state = p1.getBlockState(pos);
		Block2 b = state.getBlock();
		
		// A hook connects only when its FACING points back at this wire, while another wire
		// connects when both agree on ATTACHED.
		if(b == CoreRegistry.TRIPWIRE_HOOK)
		{
			Direction dir1 = p4.getOpposite();
			return state.getValue(TripwireHookBlock.FACING) == dir1;
		}
		
		if(b == CoreRegistry.TRIPWIRE) return p3.getValue(ATTACHED).booleanValue() == state.getValue(ATTACHED).booleanValue();
		
		return false;
	}
	
	@Override
	public void neighborChanged(World p1, BlockPos p2, BlockState p3, Block2 p4)
	{
		// An attached wire whose floor becomes solid, or a detached one whose floor stops being
		// solid, is dropped and cleared.
		if(p3.getValue(ATTACHED).booleanValue() != !World.isSolidAt(p1, p2.down()))
		{
			this.dropBlockAsItem(p1, p2, p3, 0);
			p1.setBlockToAir(p2);
		}
	}

	@Override
	public Block getPickBlock(World p1, BlockPos p2) { return ItemRegistry.STRING; }
}
