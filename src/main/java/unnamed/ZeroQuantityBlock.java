package unnamed;

import java.util.Random;

/**
 * Translucent block that drops nothing, renders in the cutout pass, has no solid top and enables
 * shouldCheckRender.
 */
public class ZeroQuantityBlock extends TranslucentBlock {

	public ZeroQuantityBlock(Material material, boolean breakable){
		super(material, breakable);
		setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
	
	@Override
	public int quantityDropped(Random random){
		return 0;
	}
	
	@Override
	public RenderPass getRenderPass(){
		return RenderPass.CUTOUT;
	}
	
	@Override
	public boolean isTopSolid(){
		return false;
	}
	
	@Override
	protected boolean shouldCheckRender(){
		return true;
	}
}
