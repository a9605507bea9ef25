/*
 * Grass block that drops what plain dirt drops and takes its tint from the biome's averaged grass
 * colour. spreadMycelium runs only on the server and either reverts the block to dirt or spreads
 * grass to dirt nearby. As a FeaturePlacer, place scatters flowers and shrubs over connected
 * grass.
 */
package unnamed;

import java.util.Random;

public class GrassBlock extends Block2 implements FeaturePlacer {
	
	/**
	 * True when snow or a snow layer is directly above; only getActualState sets it, since
	 * getMetaFromState always returns 0.
	 */
	public static final PropertyBool spreadProperty = PropertyBool.create(Strings.strings[0x37a & 0x432f]);
	
	@Override
	public Block getItemDropped(BlockState state, Random random, int i){
    	// Delegates to dirt in its DIRT form, so grass drops exactly what plain dirt drops.
    	return CoreRegistry.DIRT_BLOCK.getItemDropped(CoreRegistry.DIRT_BLOCK.getDefaultState().withProperty(TypedBlock.type, DirtType.DIRT), random, i);
	}
	
	@Override
	public int getColorMultiplier(WorldView world, BlockPos pos, int i){
		return BiomeColors.averageGrassColor(world, pos);
	}
	
	@Override
	public int getMapColorValue(){
		return GrassColorMap.getGrassColor(0.5, 1.0);
	}

	@Override
	public RenderPass getRenderPass(){
		return RenderPass.CUTOUT_MIPPED;
	}
	
	@Override
	public boolean canPlace(World world, BlockPos pos, BlockState state, boolean roughGround){
		return true;
	}
	
	@Override
	protected StateTable createStateContainer(){
		return new StateTable(this, spreadProperty);
	}
	
	@Override
	public int getMapColorValueByState(BlockState state){
		return getMapColorValue();
	}
	
    @Override
    public int getMetaFromState(BlockState state){
        return 0;
    }
	
    @Override
	public void spreadMycelium(World world, BlockPos pos, BlockState state, Random random){
		if(!world.isRemote){
		    // Reverts to dirt when the light above is under 4 and the block above has a light flag
		    // over 2; spreading needs a light level of at least 9.
		    if(world.getLightLevel(pos.up()) < 4 && world.getBlockState(pos.up()).getBlock().getLightValueFlag() > 2)
		        world.setBlockState(pos, CoreRegistry.DIRT_BLOCK.getDefaultState());
		    else if(world.getLightLevel(pos.up()) >= 9)
		        for(int i = 0; i < 4; ++i){
		            // Four tries, each offsetting x and z by -1 to 1 and y by -3 to 1.
		            BlockPos target = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
		            Block2 above = world.getBlockState(target.up()).getBlock();
		            BlockState targetState = world.getBlockState(target);
		            
		            if(targetState.getBlock() == CoreRegistry.DIRT_BLOCK && targetState.getValue(TypedBlock.type) == DirtType.DIRT && world.getLightLevel(target.up()) >= 4 && above.getLightValueFlag() <= 2)
			            world.setBlockState(target, CoreRegistry.GRASS.getDefaultState());
		        }
		}
	}

	protected GrassBlock(){
		super(Material.BRIGHT);
		setDefaultState(stateContainer.getDefaultState().withProperty(spreadProperty, false));
		setRandomTicks(true);
		setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
	
	@Override
	public BlockState getActualState(BlockState state, WorldView world, BlockPos pos){
		Block2 above = world.getBlockState(pos.up()).getBlock();
		return state.withProperty(spreadProperty, above == CoreRegistry.SNOW_LAYER || above == CoreRegistry.SNOW);
	}

	@Override
	public void place(World world, Random random, BlockPos pos, BlockState state){
		BlockPos spawnPos = pos.up();
		
		attempts:
		for(int i = 0; i < 128; ++i){
			BlockPos target = spawnPos;

			// Walk i / 16 random steps; the attempt is dropped once the walk leaves open mycelium.
			for(int i1 = 0; i1 < i / 16; ++i1){
				// Integer division makes the vertical step -1, 0 or 1; 7 of the 9 equally likely
				// roll pairs give 0.
				target = target.offset(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);

				if(world.getBlockState(target.down()).getBlock() != CoreRegistry.GRASS || world.getBlockState(target).getBlock().isFullyOpaque())
					continue attempts;
			}

			if(world.getBlockState(target).getBlock().material == Material.EMPTY){
				// One empty target in eight gets a flower from the world border's pickVariant and
				// the rest get a shrub of kind metadata 1; each is placed only if canSurvive
				// accepts it.
				if(random.nextInt(8) == 0){
					FlowerType variant = world.getWorldBorder(target).pickVariant(random, target);
					PlantBlockBase plantBlock = variant.getType().createBlock();
					BlockState plantState = plantBlock.getDefaultState().withProperty(plantBlock.getTypeProperty(), variant);

					if(plantBlock.canSurvive(world, target, plantState))
						world.setBlockState(target, plantState, 3);
				}
				else{
					BlockState shrubState = CoreRegistry.SHRUB.getDefaultState().withProperty(ShrubBlock.KIND, ShrubKind.byMetadata(1));

					if(CoreRegistry.SHRUB.canSurvive(world, target, shrubState))
						world.setBlockState(target, shrubState, 3);
				}
			}
		}
	}

	@Override
	public boolean tryPlace(World world, Random random, BlockPos pos, BlockState state){
		return true;
	}
	
}
