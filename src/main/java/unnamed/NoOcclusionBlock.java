package unnamed;

/**
 * Hard-stone block with an orange map colour, listed in VOID_CATEGORY.
 */
public class NoOcclusionBlock extends Block2 {

	public NoOcclusionBlock(){
		super(Material.STONE_HARD);
		setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
	
	@Override
	public MapColor getMapColor(BlockState state){
	    return MapColor.ORANGE;
  	}
	
}
