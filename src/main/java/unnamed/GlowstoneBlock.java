/*
 * Stone-coloured block that drops two to four ORE_DROP items, with a fortune-based experience
 * amount.
 */
package unnamed;

import java.util.Random;

public class GlowstoneBlock extends Block2 {

	@Override
	public int getExpDropWithFortune(int i, Random random){
		// Example: with i = 2, a quantity of 3 plus a roll of 2 gives 5, which is clamped to 4.
		return MathHelper.clamp(quantityDropped(random) + random.nextInt(i + 1), 1, 4);
	}
	
	@Override
	public MapColor getMapColor(BlockState state){
		return MapColor.STONE;
	}

	@Override
	public int quantityDropped(Random random){
		return 2 + random.nextInt(3);
	}
	
	@Override
	public Block getItemDropped(BlockState state, Random random, int i){
		return ItemRegistry.ORE_DROP;
	}
	
	public GlowstoneBlock(Material material){
		super(material);
		setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
	
}
