/*
 * Two-block plant-like block whose lower (FOOT) half stores a BedState kind and whose upper (HEAD)
 * half stores only its part, reading the kind from the foot below through getActualState.
 * setBedState and onBlockPlacedBy write both halves. canSurvive and breakIfUnsupported remove a
 * half that has lost its partner, and onBlockHarvested clears the foot when the head is broken.
 * Harvesting an EMPTY or OCCUPIED foot while holding harvestTool goes through tryDropStack, which
 * gives two harvestDropBlock items instead of the normal drops. In metadata, bit 8 marks the head
 * and the low three bits of a foot hold the kind.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BedBlock extends PressurePlateBlock implements FeaturePlacer {
	public static final PropertyEnum<BedState> state;
	public static final PropertyEnum<BedPart> part;
	public static final PropertyEnum<Direction> facing;
	
	@Override
	public void place(World world, Random rand, BlockPos pos, BlockState state) {
		// Places nothing; it drops one item of the current kind at pos, and when pos holds another
		// block getBedState gives EMPTY, so the item carries EMPTY's meta.
		spawnAsEntity(world, pos, new ItemStack(this, 1, getBedState((WorldView)world, pos).getMeta()));
	}
	
	@Override
	public boolean canPlaceBlockAt(World worldIn, BlockPos pos) {
		// The space above must also be replaceable, because onBlockPlacedBy writes the head half
		// there.
		return super.canPlaceBlockAt(worldIn, pos) && worldIn.isReplaceable(pos.up());
	}
	
	public BedState getBedState(WorldView worldIn, BlockPos pos) {
		BlockState state = worldIn.getBlockState(pos);
		if (state.getBlock() == this) {
			// Resolving through getActualState lets a head half report the kind stored in the foot
			// below it.
			state = this.getActualState(state, worldIn, pos);
			return state.getValue(this.state);
		}
		return BedState.EMPTY;
	}
	
	@Override
	public int getWeakPower(World worldIn, BlockPos pos) {
		return getBedState((WorldView)worldIn, pos).getMeta();
	}
	
	@Override
	public boolean canBeReplaced(World worldIn, BlockPos pos) {
		BlockState state = worldIn.getBlockState(pos);
		// Any other block may be replaced, but this block only when its kind is EMPTY or OCCUPIED.
		if (state.getBlock() != this) {
			return true;
		}
		state = this.getActualState(state, (WorldView)worldIn, pos);
		BedState state1 = state.getValue(this.state);
		return state1 == BedState.EMPTY || state1 == BedState.OCCUPIED;
	}
	
	private boolean tryDropStack(World world, BlockPos pos, BlockState state, PlayerEntity playerIn) {
		BedState bedState = state.getValue(this.state);
		
		// Other kinds return false, which sends harvestBlock on to the normal harvest path.
		if (bedState != BedState.EMPTY && bedState != BedState.OCCUPIED) {
			return false;
		}
		
		playerIn.addStat(AchievementRegistry.blockStats[Block2.getIdFromBlock(this)]);
		
		// OCCUPIED gives FERN-meta drops and EMPTY gives GRASS-meta drops, two items in either
		// case.
		final int dropMeta = bedState == BedState.OCCUPIED ? TallGrassType.FERN.getMeta() : TallGrassType.GRASS.getMeta();
		final ItemStack drop = new ItemStack(CoreRegistry.harvestDropBlock, 2, dropMeta);
		
		spawnAsEntity(world, pos, drop);
		return true;
	}
	
	@Override
	public boolean tryPlace(World world, Random rand, BlockPos pos, BlockState state) {
		return true;
	}
	
	@Override
	public void getSubBlocks(Block itemIn, CreativeTab tab, List<ItemStack> list) {
		// Adds one creative entry per BedState value, each carrying that kind's meta.
		for (BedState state : BedState.values()) {
			list.add(new ItemStack(itemIn, 1, state.getMeta()));
		}
	}
	
	@Override
	public void setBlockBoundsBasedOnState(WorldView worldIn, BlockPos pos) {
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}
	
	@Override
	public BlockState getStateFromMeta(int meta) {
		// Bit 8 marks a head, which keeps its default kind here and gets the real one from
		// getActualState. Otherwise the low three bits are the kind, so meta 3 is a foot of
		// BedState.fromMeta(3).
		return (meta & 8) > 0 ? this.getDefaultState().withProperty(part, BedPart.HEAD) : this.getDefaultState().withProperty(part, BedPart.FOOT).withProperty(state, BedState.fromMeta(meta & 7));
	}
	
	@Override
	public int getColorMultiplier(WorldView worldIn, BlockPos pos, int renderPass) {
		BedState state = getBedState(worldIn, pos);
		if (state == BedState.OCCUPIED || state == BedState.EMPTY) {
			// EMPTY and OCCUPIED take the biome's averaged grass colour, and every other kind is
			// drawn with 0xFFFFFF.
			return BiomeColors.averageGrassColor(worldIn, pos);
		}
		return 0xFFFFFF;
	}
	
	@Override
	public int getLightValue(BlockState state) {
		return state.getValue(part) != BedPart.HEAD && state.getValue(this.state) != BedState.OCCUPIED ? state.getValue(this.state).getMeta() : 0;
	}
	
	public BedBlock() {
		super(Material.SPONGE);
		this.setDefaultState(this.stateContainer.getBaseState().withProperty(this.state, BedState.DEFAULT).withProperty(part, BedPart.FOOT).withProperty(facing, Direction.SOUTH));
		this.setHardness(0.0F);
		this.setSoundType(plantSound);
		this.setUnlocalizedName(ConstantStrings.strings[4975 & ~14497]);
	}
	
	/** A broken plant drops its own kind, as getLightValue(state) gives it for the lower half. */
	@Override
	public int damageDropped(BlockState state) {
		return this.getLightValue(state);
	}
	
	@Override
	public int getMetaFromState(BlockState state) {
		// A head writes 8 plus its facing's horizontal index, and a foot writes its kind's meta.
		// getStateFromMeta reads back only bit 8 for a head.
		return state.getValue(part) == BedPart.HEAD ? 8 | state.getValue(facing).getHorizontalIndex() : state.getValue(this.state).getMeta();
	}
	
	@Override
	public RenderPass getRenderPass() {
		return RenderPass.PLANT;
	}
	
	@Override
	public Block getItemDropped(BlockState state, Random rand, int fortune) {
		// Heads and EMPTY kinds drop nothing. OCCUPIED drops wheat seeds only when rand.nextInt(8)
		// is 0, a 1 in 8 chance, and every other kind drops its own block.
		if (state.getValue(part) == BedPart.HEAD) {
			return null;
		}
		BedState state1 = state.getValue(this.state);
		if (state1 == BedState.EMPTY) {
			return null;
		}
		if (state1 == BedState.OCCUPIED) {
			return rand.nextInt(8) == 0 ? ItemRegistry.WHEAT_SEEDS : null;
		}
		return Block.getByKey(this);
	}
	
	@Override
	public boolean canPlace(World worldIn, BlockPos pos, BlockState state, boolean is_set) {
		BedState state1 = this.getBedState((WorldView)worldIn, pos);
		// True only for kinds other than OCCUPIED and EMPTY.
		return state1 != BedState.OCCUPIED && state1 != BedState.EMPTY;
	}
	
	@Override
	public boolean canSurvive(World worldIn, BlockPos pos, BlockState state) {
		// A head survives while this block is below it. A foot needs this block above and must
		// also pass the parent check, which is given the upper half's state.
		if (state.getValue(part) == BedPart.HEAD) {
			return worldIn.getBlockState(pos.down()).getBlock() == this;
		}
		BlockState state1 = worldIn.getBlockState(pos.up());
		return state1.getBlock() == this && super.canSurvive(worldIn, pos, state1);
	}
	
	@Override
	public void onBlockPlacedBy(World worldIn, BlockPos pos, BlockState state, AbstractLivingEntity placer, ItemStack stack) {
		// Writes the head above with flag 2. The head stores no kind; getActualState fills it in
		// from this foot.
		worldIn.setBlockState(pos.up(), this.getDefaultState().withProperty(part, BedPart.HEAD), 2);
	}
	
	@Override
	protected void breakIfUnsupported(World worldIn, BlockPos pos, BlockState state) {
		if (!canSurvive(worldIn, pos, state)) {
			// Whichever half failed, pos1 is the head position and pos2 the foot. Each is cleared
			// only if it still holds this block, and breakBlock runs only when the failing half
			// was the foot.
			boolean flag = state.getValue(part) == BedPart.HEAD;
			BlockPos pos1 = flag ? pos : pos.up();
			BlockPos pos2 = flag ? pos.down() : pos;
			Block2 block1 = flag ? this : worldIn.getBlockState(pos1).getBlock();
			Block2 block2 = flag ? worldIn.getBlockState(pos2).getBlock() : this;
			if (block1 == this) {
				worldIn.setBlockState(pos1, CoreRegistry.air.getDefaultState(), 2);
			}
			if (block2 == this) {
				worldIn.setBlockState(pos2, CoreRegistry.air.getDefaultState(), 3);
				if (!flag) {
					breakBlock(worldIn, pos2, state, 0);
				}
			}
		}
	}
	
	@Override
	public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase tile) {
		// The normal harvest runs unless every check passes: server side, holding harvestTool, on
		// the foot, and tryDropStack succeeding. tryDropStack comes last, so it spawns its drop
		// only when all the other checks hold.
		if (world.isRemote || player.getHeldItemStack() == null || player.getHeldItemStack().getItemFunction() != ItemRegistry.harvestTool || state.getValue(part) != BedPart.FOOT || !tryDropStack(world, pos, state, player)) {
			super.harvestBlock(world, player, pos, state, tile);
		}
	}
	
	@Override
	public BlockState getActualState(BlockState state, WorldView worldIn, BlockPos pos) {
		// A head takes its kind from the foot below. A head with no foot keeps whatever kind its
		// own state has.
		if (state.getValue(part) == BedPart.HEAD) {
			BlockState state1 = worldIn.getBlockState(pos.down());
			if (state1.getBlock() == this) {
				state = state.withProperty(this.state, state1.getValue(this.state));
			}
		}
		return state;
	}
	
	/** World generation names the plant by its own kind, with the same metadata. */
	public void placeAt(World world, BlockPos pos, DoublePlantType type, int flags) {
		this.setBedState(world, pos, BedState.fromMeta(type.getMeta()), flags);
	}
	
	public void setBedState(World worldIn, BlockPos pos, BedState bedState, int flags) {
		// Writes the foot with its kind first, then the head above, both with the same flags.
		worldIn.setBlockState(pos, this.getDefaultState().withProperty(part, BedPart.FOOT).withProperty(state, bedState), flags);
		worldIn.setBlockState(pos.up(), this.getDefaultState().withProperty(part, BedPart.HEAD), flags);
	}
	
	@Override
	public void onBlockHarvested(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
		// Breaking the head resolves the foot below. In creative the foot is just cleared.
		// Otherwise EMPTY or OCCUPIED kinds take the harvestTool path, with drops spawned at the
		// head position, or a destroy with drops, while the client only clears the foot. Other
		// kinds are destroyed with drops.
		if (state.getValue(part) == BedPart.HEAD) {
			if (worldIn.getBlockState(pos.down()).getBlock() == this) {
				if (!player.abilities.creativeMode) {
					BlockState lowerState = worldIn.getBlockState(pos.down());
					final BedState bedState = lowerState.getValue(this.state);
					if (bedState == BedState.EMPTY || bedState == BedState.OCCUPIED) {
						if (!worldIn.isRemote) {
							if (player.getHeldItemStack() != null && player.getHeldItemStack().getItemFunction() == ItemRegistry.harvestTool) {
								tryDropStack(worldIn, pos, lowerState, player);
								worldIn.setBlockToAir(pos.down());
							} else {
								worldIn.destroyBlock(pos.down(), true);
							}
						} else {
							worldIn.setBlockToAir(pos.down());
						}
					} else {
						worldIn.destroyBlock(pos.down(), true);
					}
				} else {
					worldIn.setBlockToAir(pos.down());
				}
			}
		} else if (player.abilities.creativeMode && worldIn.getBlockState(pos.up()).getBlock() == this) {
			// Breaking the foot in creative also clears the head above, with flag 2.
			worldIn.setBlockState(pos.up(), CoreRegistry.air.getDefaultState(), 2);
		}
		super.onBlockHarvested(worldIn, pos, state, player);
	}
	
	@Override
	protected StateTable createStateContainer() {
		return new StateTable(this, part, this.state, facing);
	}
	
	static {
		state = PropertyEnum.create(StringTable2.strings[986 & 6077], BedState.class);
		part = PropertyEnum.create(StringTable2.strings[6884 & ~31489], BedPart.class);
		// facing reuses the property object AbstractMaterialBlock.MATERIAL.
		facing = AbstractMaterialBlock.MATERIAL;
	}
}
