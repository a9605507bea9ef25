package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

/** An axe: fast on wood and on whatever is made of wood or plants. */
public class AxeItem extends DiggerItem {
	private static final Set<Block2> EFFECTIVE = Sets.newHashSet(CoreRegistry.planks, CoreRegistry.bookshelf, CoreRegistry.log, CoreRegistry.log2, CoreRegistry.chest, CoreRegistry.pumpkin, CoreRegistry.litPumpkin, CoreRegistry.melonBlock, CoreRegistry.ladder);

	public AxeItem(ToolMaterial material) {
		super(3.0F, material, EFFECTIVE);
	}

	@Override
	public float getBreakSpeed(ItemStack stack, Block2 block) {
		// LEAF is the material of planks, logs, fences and signs; WEB_LIKE that of saplings and flowers; SPONGE that of vines, tall grass and dead bushes.
		return block.getMaterial() != Material.LEAF && block.getMaterial() != Material.WEB_LIKE && block.getMaterial() != Material.SPONGE ? super.getBreakSpeed(stack, block) : this.destroySpeed;
	}
}
