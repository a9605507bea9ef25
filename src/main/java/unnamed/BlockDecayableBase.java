/*
 * Base block that carries a transparency flag, and a static registry that can override a block's
 * light opacity and later restore it. storeAndSetLight records a block's original value the first
 * time it is changed, and restoreLight reapplies that recorded value.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class BlockDecayableBase extends Block2 {

	/**
	 * Keyed by object identity, so each block instance has its own saved value.
	 */
	private static final Map originalLights = new IdentityHashMap();
    protected boolean transparent;

    @Override
    public boolean isSideSolid(final WorldView blockAccess, final BlockPos pos, final Direction side) {
        // While the render distance is limited, faces of this block are reported non-solid.
        return (!DisplayManager.isRenderDistanceLimited() || blockAccess.getBlockState(pos).getBlock() != this) &&
                super.isSideSolid(blockAccess, pos, side);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    public static void restoreLight(final Block2 block) {
        if (originalLights.containsKey(block)) {
            storeAndSetLight(block, (Integer) originalLights.get(block));
        }
    }

    protected BlockDecayableBase(final Material dyeColor, final boolean par1) {
        super(dyeColor);
        transparent = par1;
    }

    public static void storeAndSetLight(final Block2 block, final int lightOpacity) {
        // Only the first call records a value, so repeated overrides never replace the saved
        // original.
        if (!originalLights.containsKey(block)) {
            originalLights.put(block, block.getLightValueFlag());
        }
        block.setLightOpacity(lightOpacity);
    }

}
