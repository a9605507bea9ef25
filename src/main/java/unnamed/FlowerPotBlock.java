/*
 * Holds one head or plant item in a FlowerPotBlockEntity and shows it through a derived variant.
 * onBlockActivated moves one item from the held stack into an empty slot once isValidHead accepts
 * it. breakBlock drops that item, and harvestBlock clears it in creative mode. getActualState,
 * getColorMultiplier, getPickBlock and getMetaFromWorld read the entity at the position on demand,
 * and each falls back to an empty pot when it is missing. The block needs a solid top below it:
 * canPlaceBlockAt checks this before placing, and neighborChanged removes the block once it is
 * gone.
 */
package unnamed;

import java.util.Random;

/**
 * Holds at most one item in a FlowerPotBlockEntity. Metadata stores only the rotation; the head
 * variant is derived from the slot.
 */
public class FlowerPotBlock extends AbstractAttachableBlock {
	
	/**
	 * Created with bounds 0 and 15; ageProperty is this same object under a second name.
	 */
	public static final Preferences rotationProperty = Preferences.create(StringPool.strings[0x1b5e & 0x6ec], 0, 15);
	public static final Preferences ageProperty = rotationProperty;
	/**
	 * Set on every lookup by getActualState and NONE in the default state.
	 */
	public static final PropertyEnum<HeadVariant> variantProperty = PropertyEnum.create(StringPool.strings[0x2cd & 0x464d], HeadVariant.class);
	
	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ){
		// Each check below returns false and leaves the world untouched; only a held ItemBlock, an
		// existing empty slot and a head that isValidHead accepts reach placement.
		ItemStack stack = player.inventory.getCurrentItem();
		
		if(stack == null || !(stack.getItemFunction() instanceof ItemBlock))
			return false;
		
		FlowerPotBlockEntity slot = getSlotEntity(world, pos);
		
		if(slot == null)
			return false;
		
		if(slot.getItemType() != null)
			return false;
		
		if(!isValidHead(Block2.getBlock(stack.getItemFunction()), stack.getDamage()))
			return false;
		
		// The stack's damage is stored with the item; getActualState, breakBlock and
		// getMetaFromWorld later read it back through getStackSize.
		slot.setItem(stack.getItemFunction(), stack.getDamage());
		slot.onLoad();
		world.markDirty(pos);
		
		player.addStat(AchievementRegistry.PLACE_HEAD);
		
		// The decrement runs only outside creative mode, because && stops at the first false
		// operand; a stack of 1 drops to 0 and the hotbar slot becomes null, while a stack of 5
		// becomes 4.
		if(!player.abilities.creativeMode && --stack.count <= 0)
			player.inventory.setItem(player.inventory.currentItem, null);
		
		return true;
	}
	
	@Override
	public boolean isTopSolid(){
		return false;
	}
	
	@Override
	public boolean isItemHolder(){
		return true;
	}
	
	/**
	 * The listed head, skull and pot blocks pass whatever i is; SHRUB passes only when i equals
	 * ShrubKind.ALTERNATE's metadata.
	 */
	private boolean isValidHead(Block2 block, int i){
		return block == CoreRegistry.SKELETON_SKULL || block == CoreRegistry.FLOWER_POT || block == CoreRegistry.WITHER_SKULL ||
			   block == CoreRegistry.CREEPER_HEAD || block == CoreRegistry.ZOMBIE_HEAD || block == CoreRegistry.PLAYER_HEAD || 
			   block == CoreRegistry.DRAGON_HEAD || (block == CoreRegistry.SHRUB && i == ShrubKind.ALTERNATE.getMetadata());
	}
	
	/**
	 * Returns null both for no entity and for an entity of another type, so callers need one null
	 * check.
	 */
	private FlowerPotBlockEntity getSlotEntity(World world, BlockPos pos){
		BlockEntityBase blockEntity = world.getTileEntity(pos);
		return blockEntity instanceof FlowerPotBlockEntity ? (FlowerPotBlockEntity)blockEntity : null;
	}
	
	@Override
	public void breakBlock(World world, BlockPos pos, BlockState state){
		FlowerPotBlockEntity slot = getSlotEntity(world, pos);
		
		// The item drops as a one-item stack that carries the stored metadata, before
		// super.breakBlock runs.
		if(slot != null && slot.getItemType() != null)
			spawnAsEntity(world, pos, new ItemStack(slot.getItemType(), 1, slot.getStackSize()));
		
		super.breakBlock(world, pos, state);
	}
	
	@Override
	public Block getItemDropped(BlockState state, Random random, int i){
		return ItemRegistry.flowerPot;
	}
	
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos){
		return super.canPlaceBlockAt(world, pos) && World.hasSolidTop(world, pos.down());
	}
	
	@Override
	public void harvestBlock(World world, BlockPos pos, BlockState state, PlayerEntity player){
		super.harvestBlock(world, pos, state, player);
		
		// Emptying the slot after the superclass harvest means a later breakBlock that reads this
		// entity finds no item and spawns no drop.
		if(player.abilities.creativeMode){
			FlowerPotBlockEntity slot = getSlotEntity(world, pos);
			
			if(slot != null)
				slot.setItem(null, 0);
		}
	}
	
	@Override
	public int getMetaFromState(BlockState state){
		return state.getValue(rotationProperty).intValue();
	}
	
	@Override
	public BlockState getActualState(BlockState state, WorldView world, BlockPos pos){
		// NONE remains when the entity is missing, the slot holds no ItemBlock, or the block
		// matches no branch.
		HeadVariant variant = HeadVariant.NONE;
		BlockEntityBase blockEntity = world.getTileEntity(pos);
		
		if(blockEntity instanceof FlowerPotBlockEntity){
			FlowerPotBlockEntity slot = (FlowerPotBlockEntity)blockEntity;
			Block item = slot.getItemType();
			
			if(item instanceof ItemBlock){
				int i = slot.getStackSize();
				Block2 block = Block2.getBlock(item);
				
				if(block == CoreRegistry.PLAYER_HEAD){
					// Example: a player head stored with BlockVariant.SPRUCE's metadata maps to
					// PLAYER_B; a value that hits no listed case maps to NONE.
					switch(BlockVariant.get(i)){
						case OAK:
							variant = HeadVariant.PLAYER_A;
							break;
						case SPRUCE:
							variant = HeadVariant.PLAYER_B;
							break;
						case BIRCH:
							variant = HeadVariant.PLAYER_C;
							break;
						case JUNGLE:
							variant = HeadVariant.PLAYER_D;
							break;
						case ACACIA:
							variant = HeadVariant.PLAYER_E;
							break;
						case DARK_OAK:
							variant = HeadVariant.PLAYER_F;
							break;
						default:
							variant = HeadVariant.NONE;
							break;
					}
				}
				else if(block == CoreRegistry.SHRUB){
					// Shrub metadata 0 gives CUSTOM_A, 2 gives CUSTOM_B, and any other value gives
					// NONE.
					switch(i){
						case 0:
							variant = HeadVariant.CUSTOM_A;
							break;
						case 2:
							variant = HeadVariant.CUSTOM_B;
							break;
						default:
							variant = HeadVariant.NONE;
							break;
					}
				}
				else if(block == CoreRegistry.SKELETON_SKULL)
					variant = HeadVariant.SKELETON;
				else if(block == CoreRegistry.FLOWER_POT){
					// The metadata is read as a TYPE_1 FlowerType, and VARIANT_n maps to FLOWER_n
					// for n from 1 to 9.
					switch(FlowerType.byMeta(PlantType.TYPE_1, i)){
						case VARIANT_1:
							variant = HeadVariant.FLOWER_1;
							break;
						case VARIANT_2:
							variant = HeadVariant.FLOWER_2;
							break;
						case VARIANT_3:
							variant = HeadVariant.FLOWER_3;
							break;
						case VARIANT_4:
							variant = HeadVariant.FLOWER_4;
							break;
						case VARIANT_5:
							variant = HeadVariant.FLOWER_5;
							break;
						case VARIANT_6:
							variant = HeadVariant.FLOWER_6;
							break;
						case VARIANT_7:
							variant = HeadVariant.FLOWER_7;
							break;
						case VARIANT_8:
							variant = HeadVariant.FLOWER_8;
							break;
						case VARIANT_9:
							variant = HeadVariant.FLOWER_9;
							break;
						default:
							variant = HeadVariant.NONE;
							break;
					}
				}
				else if(block == CoreRegistry.ZOMBIE_HEAD)
					variant = HeadVariant.ZOMBIE;
				else if(block == CoreRegistry.CREEPER_HEAD)
					variant = HeadVariant.CREEPER;
				else if(block == CoreRegistry.DRAGON_HEAD)
					variant = HeadVariant.CUSTOM_A;
				else if(block == CoreRegistry.WITHER_SKULL)
					variant = HeadVariant.CUSTOM_C;
			}
		}
		
		return state.withProperty(variantProperty, variant);
	}
	
	@Override
	public boolean isFullCube(){
		return false;
	}
	
	@Override
	public Block getPickBlock(World world, BlockPos pos){
		FlowerPotBlockEntity slot = getSlotEntity(world, pos);
		// An empty or missing slot picks the flower pot item.
		return slot == null || slot.getItemType() == null ? ItemRegistry.flowerPot : slot.getItemType();
	}
	
	@Override
	protected StateTable createStateContainer(){
		return new StateTable(this, variantProperty, rotationProperty);
	}
	
	@Override
	public int getColorMultiplier(WorldView world, BlockPos pos, int i){
		BlockEntityBase blockEntity = world.getTileEntity(pos);
		
		if(blockEntity instanceof FlowerPotBlockEntity){
			FlowerPotBlockEntity slot = (FlowerPotBlockEntity)blockEntity;
			Block item = slot.getItemType();
			
			// The tint is the stored block's own multiplier at this position; without an ItemBlock
			// in the slot the result is white.
			if(item instanceof ItemBlock)
				return Block2.getBlock(item).getColorMultiplier(world, pos, i);
		}
		
		return 0xffffff;
	}
	
	public FlowerPotBlock(){
		super(Material.ROCK_PASSABLE);
		// The call to randomTick runs once here, and it only sets the block bounds.
		setDefaultState(stateContainer.getDefaultState().withProperty(variantProperty, HeadVariant.NONE).withProperty(rotationProperty, 0));
		randomTick();
	}
	
	@Override
	public int getRenderLayerCount(){
		return 3;
	}
	
	@Override
	public void randomTick(){
		float diameter = 0.375F;
		float f = diameter / 2F;
		// Centres a box 0.375 wide: f is 0.1875, so x and z span 0.3125 to 0.6875 and y spans 0 to
		// 0.375.
		setBlockBounds(0.5F - f, 0F, 0.5F - f, 0.5F + f, diameter, 0.5F + f);
	}
	
	/**
	 * Returns the kind of render processing to use for the block.
	 */
	@Override
	public RenderPass getRenderPass(){
		return RenderPass.CUTOUT;
	}
	
	@Override
	public String getLocalizedName(){
		return Localization.translateLocale(StringPool.strings[~0x3930 & 0x37b]);
	}
	
	@Override
	public int getMetaFromWorld(World world, BlockPos pos){
		FlowerPotBlockEntity slot = getSlotEntity(world, pos);
		return slot == null || slot.getItemType() == null ? 0 : slot.getStackSize();
	}
	
	@Override
	public BlockEntityBase createChunk(World world, int i){
		// i selects the contents. 1 is a flower pot plant, and 2 and 7 to 10 are heads with meta
		// 0. 3 to 6, 12 and 13 are player heads with a BlockVariant metadata, and 11 is the
		// alternate shrub. Any other i leaves block null and meta 0, and both are passed to the
		// constructor as they stand.
		Block2 block = null;
		int meta = 0;
		
		switch(i){
			case 1:
				block = CoreRegistry.FLOWER_POT;
				meta = FlowerType.VARIANT_1.getMetadata();
				break;
			
			case 2:
				block = CoreRegistry.SKELETON_SKULL;
				break;
			
			case 3:
				block = CoreRegistry.PLAYER_HEAD;
				meta = BlockVariant.OAK.getMetadata();
				break;
			
			case 4:
				block = CoreRegistry.PLAYER_HEAD;
				meta = BlockVariant.SPRUCE.getMetadata();
				break;
			
			case 5:
				block = CoreRegistry.PLAYER_HEAD;
				meta = BlockVariant.BIRCH.getMetadata();
				break;
			
			case 6:
				block = CoreRegistry.PLAYER_HEAD;
				meta = BlockVariant.JUNGLE.getMetadata();
				break;
			
			case 7:
				block = CoreRegistry.ZOMBIE_HEAD;
				break;
			
			case 8:
				block = CoreRegistry.CREEPER_HEAD;
				break;
			
			case 9:
				block = CoreRegistry.WITHER_SKULL;
				break;
			
			case 10:
				block = CoreRegistry.DRAGON_HEAD;
				break;
			
			case 11:
				block = CoreRegistry.SHRUB;
				meta = ShrubKind.ALTERNATE.getMetadata();
				break;
			
			case 12:
				block = CoreRegistry.PLAYER_HEAD;
				meta = BlockVariant.ACACIA.getMetadata();
				break;
			
			case 13:
				block = CoreRegistry.PLAYER_HEAD;
				meta = BlockVariant.DARK_OAK.getMetadata();
				break;
		}
		
		return new FlowerPotBlockEntity(Block.getByKey(block), meta);
	}
	
	@Override
	public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 block){
		// The block is dropped as an item before it is set to air, while its state is still at
		// pos.
		if(!World.hasSolidTop(world, pos.down())){
			dropBlockAsItem(world, pos, state, 0);
			world.setBlockToAir(pos);
		}
	}
	
}
