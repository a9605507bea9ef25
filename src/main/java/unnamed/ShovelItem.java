/*
 * Digging tool built with a base value of 1.0 and its tool material over a fixed set of ten soil
 * and snow blocks; isReplaceable is true only for snow and snow layer.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class ShovelItem extends DiggerItem {
	private static final Set<Block2> validBlocks = Sets.newHashSet(new Block2[]{CoreRegistry.clay, CoreRegistry.dirt, CoreRegistry.farmland,
		CoreRegistry.grass, CoreRegistry.gravel, CoreRegistry.mycelium, CoreRegistry.sand, CoreRegistry.snow, CoreRegistry.snowLayer, CoreRegistry.soulSand});

	@Override
	public boolean isReplaceable(Block2 block) {
		return block == CoreRegistry.snowLayer || block == CoreRegistry.snow;
	}

	public ShovelItem(ToolMaterial toolMaterial) {
		super(1.0F, toolMaterial, validBlocks);
	}
}
