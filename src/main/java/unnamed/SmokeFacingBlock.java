/*
 * Block with a horizontal facing, backed by a FurnaceBlockEntity. It takes its facing from the
 * placer and turns away from a full block when it is added. On the server, a click opens the
 * entity as a container, and breaking the block drops its contents unless swapHalves is running.
 * swapHalves switches the block between BREWING_STAND and BREWING_STAND_ALT, keeping the facing
 * and reattaching the same entity. With particles set to true, randomDisplayTick emits smoke and
 * flame on the facing side.
 */
package unnamed;

import java.util.Random;

public class SmokeFacingBlock extends AbstractAttachableBlock {
	
	private final boolean particles;
	public static final PropertyDirection facingProperty = PropertyDirection.create(Strings.strings[0x80 & 0x209b], FacingUtils.HORIZONTAL);
	/**
	 * Static, so one flag covers every instance; it is true only while swapHalves replaces the
	 * block.
	 */
	private static boolean placingFlag;
	
	@Override
	public void onBlockAdded(World world, BlockPos pos, BlockState state){
		updateFacing(world, pos, state);
	}
	
	@Override
	public int getMetaFromState(BlockState state){
		return state.getValue(facingProperty).getIndex();
	}

	@Override
	public BlockState getStateFromMeta(int i){
		// Vertical directions become NORTH, because facingProperty holds only horizontal values.
		Direction facing = Direction.byIndex(i);
		
		if(facing.getAxis() == Axis.Y)
			facing = Direction.NORTH;
		
		return getDefaultState().withProperty(facingProperty, facing);
	}
	
	@Override
	public int getRenderLayerCount(){
		return 3;
	}
	
	@Override
	protected StateTable createStateContainer(){
		return new StateTable(this, facingProperty);
	}
	
	@Override
	public Block getPickBlock(World world, BlockPos pos){
		return Block.getByKey(CoreRegistry.BREWING_STAND);
	}
	
	@Override
	public boolean isSpecialRender(){
		return true;
	}
	
	@Override
	public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random){
		if(particles){
			Direction facing = state.getValue(facingProperty);
			double d = pos.getX() + 0.5D;
			// The height is random within the lower 6/16 of the block. d4 shifts the particle up
			// to 0.3 along the face, and d3 places it just outside the face. Example: facing WEST
			// at x = 10 gives x = 10.5 - 0.52 = 9.98.
			double d1 = pos.getY() + random.nextDouble() * 6D / 16D;
			double d2 = pos.getZ() + 0.5D;
			double d3 = 0.52D;
			double d4 = random.nextDouble() * 0.6D - 0.3D;
			
			switch(facing){
				case WEST:
					world.spawnParticle(ParticleType.SMOKE_NORMAL, d - d3, d1, d2 + d4, 0.0D, 0.0D, 0.0D);
					world.spawnParticle(ParticleType.FLAME, d - d3, d1, d2 + d4, 0.0D, 0.0D, 0.0D);
					break;
				
				case EAST:
					world.spawnParticle(ParticleType.SMOKE_NORMAL, d + d3, d1, d2 + d4, 0.0D, 0.0D, 0.0D);
					world.spawnParticle(ParticleType.FLAME, d + d3, d1, d2 + d4, 0.0D, 0.0D, 0.0D);
					break;
				
				case NORTH:
					world.spawnParticle(ParticleType.SMOKE_NORMAL, d + d4, d1, d2 - d3, 0.0D, 0.0D, 0.0D);
					world.spawnParticle(ParticleType.FLAME, d + d4, d1, d2 - d3, 0.0D, 0.0D, 0.0D);
					break;
				
				case SOUTH:
					world.spawnParticle(ParticleType.SMOKE_NORMAL, d + d4, d1, d2 + d3, 0.0D, 0.0D, 0.0D);
					world.spawnParticle(ParticleType.FLAME, d + d4, d1, d2 + d3, 0.0D, 0.0D, 0.0D);
					break;
			}
		}
	}
	
	@Override
	public Block getItemDropped(BlockState state, Random random, int i){
		return Block.getByKey(CoreRegistry.BREWING_STAND);
	}
	
	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ){
		// The client returns true without acting; the server opens only a FurnaceBlockEntity and
		// reports the click as handled either way.
		if(world.isRemote)
			return true;
		
		BlockEntityBase blockEntity = world.getTileEntity(pos);
			
		if(blockEntity instanceof FurnaceBlockEntity){
			player.onInteractEvent((Container)(FurnaceBlockEntity)blockEntity);
			player.addStat(AchievementRegistry.BREW_POTION);
		}

		return true;
	}
	
	@Override
	public int getComparatorInputOverride(World world, BlockPos pos){
		return AbstractContainerMenu.calculateRedstone(world.getTileEntity(pos));
	}
	
	@Override
	public BlockEntityBase createChunk(World world, int i){
		return new FurnaceBlockEntity();
	}
	
	private void updateFacing(World world, BlockPos pos, BlockState state){
		if(!world.isRemote){
			Block2 north = world.getBlockState(pos.north()).getBlock();
			Block2 south = world.getBlockState(pos.south()).getBlock();
			Block2 west = world.getBlockState(pos.west()).getBlock();
			Block2 east = world.getBlockState(pos.east()).getBlock();
			Direction facing = state.getValue(facingProperty);
			
			// The facing flips only when it points at a full block and the opposite side is not
			// full; the state is written back on every server call, even when it is unchanged.
			if(facing == Direction.NORTH && north.isFullBlockFlag() && !south.isFullBlockFlag())
				facing = Direction.SOUTH;
			else if(facing == Direction.SOUTH && south.isFullBlockFlag() && !north.isFullBlockFlag())
				facing = Direction.NORTH;
			else if(facing == Direction.WEST && west.isFullBlockFlag() && !east.isFullBlockFlag())
				facing = Direction.EAST;
			else if(facing == Direction.EAST && east.isFullBlockFlag() && !west.isFullBlockFlag())
				facing = Direction.WEST;
			
			world.setBlockState(pos, state.withProperty(facingProperty, facing), 2);
		}
	}
	
	protected SmokeFacingBlock(boolean particles){
		super(Material.STONE_HARD);
		
		setDefaultState(stateContainer.getDefaultState().withProperty(facingProperty, Direction.NORTH));
		
		this.particles = particles;
	}
	
	@Override
	public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack){
		world.setBlockState(pos, state.withProperty(facingProperty, placer.getFacing().getHorizontal()), 2);
		
		if(stack.hasCustomName()){
			BlockEntityBase blockEntity = world.getTileEntity(pos);
			
			if(blockEntity instanceof FurnaceBlockEntity)
				((FurnaceBlockEntity)blockEntity).setCustomName(stack.getName());
		}
	}
	
	public static void swapHalves(boolean lighting, World world, BlockPos pos){
		// The facing and the entity are read before the position is replaced, and placingFlag is
		// set around the replacement so that breakBlock, if it runs, drops no contents.
		BlockState state = world.getBlockState(pos);
		BlockEntityBase blockEntity = world.getTileEntity(pos);
		placingFlag = true;
		
		if(lighting){
			world.setBlockState(pos, CoreRegistry.BREWING_STAND_ALT.getDefaultState().withProperty(facingProperty, state.getValue(facingProperty)), 3);
			world.setBlockState(pos, CoreRegistry.BREWING_STAND_ALT.getDefaultState().withProperty(facingProperty, state.getValue(facingProperty)), 3);
		}
		else{
			world.setBlockState(pos, CoreRegistry.BREWING_STAND.getDefaultState().withProperty(facingProperty, state.getValue(facingProperty)), 3);
			world.setBlockState(pos, CoreRegistry.BREWING_STAND.getDefaultState().withProperty(facingProperty, state.getValue(facingProperty)), 3);
		}
		
		placingFlag = false;
		
		// The saved entity is revived and set back at pos, so the same inventory object stays with
		// the new block.
		if(blockEntity != null){
			blockEntity.unmarkRemoved();
			world.setTileEntity(pos, blockEntity);
		}
	}
	
	@Override
	public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer){
		return getDefaultState().withProperty(facingProperty, placer.getFacing().getHorizontal());
	}
	
	@Override
	public void breakBlock(World world, BlockPos pos, BlockState state){
		// Contents drop and neighbours are notified only outside swapHalves; the superclass call
		// runs in both cases.
		if(!placingFlag){
			BlockEntityBase blockEntity = world.getTileEntity(pos);
			
			if(blockEntity instanceof FurnaceBlockEntity){
				ContainerDropper.dropContentsAt(world, pos, (FurnaceBlockEntity)blockEntity);
				world.notifyNeighbors(pos, this);
			}
		}
		
		super.breakBlock(world, pos, state);
	}
	
	@Override
	public BlockState withMirror(BlockState state){
		return getDefaultState().withProperty(facingProperty, Direction.SOUTH);
	}
	
}
