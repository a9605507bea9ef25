/*
 * Recipe of a filled map ringed by eight paper, which accepts any map damage through the 32767
 * value. It matches only when the map's data can be found and its scale is below 4. The result is
 * one copy of the input map with a boolean flag set in its tag.
 */
package unnamed;

public class ShapedTaggedRecipe extends ShapedRecipe {
    @Override
    public boolean matches(GridContainer grid, World world) {
        if (!super.matches(grid, world)) {
            return false;
        } else {
            ItemStack mapStack = null;

            // The loop condition stops at the first filled map found in slot order.
            for (int slot = 0; slot < grid.getContainerSize() && mapStack == null; ++slot) {
                ItemStack stack = grid.getItem(slot);
                if (stack != null && stack.getItemFunction() == Items.FILLED_MAP) {
                    mapStack = stack;
                }
            }

            if (mapStack == null) {
                return false;
            } else {
                MapData mapData = Items.FILLED_MAP.getMapData(mapStack, world);
                // A scale of 4 or more is rejected, and so is a map whose data the world does not
                // return.
                return mapData != null && mapData.scale < 4;
            }
        }
    }

    public ShapedTaggedRecipe() {
        super(3, 3, new ItemStack[]{new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.FILLED_MAP, 0, 32767), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER), new ItemStack(Items.PAPER)}, new ItemStack(Items.MAP, 0, 0));
    }

    @Override
    public ItemStack getResult(GridContainer grid) {
        ItemStack mapStack = null;

        for (int slot = 0; slot < grid.getContainerSize() && mapStack == null; ++slot) {
            ItemStack stack = grid.getItem(slot);
            if (stack != null && stack.getItemFunction() == Items.FILLED_MAP) {
                mapStack = stack;
            }
        }

        // The map found here is the one that matches confirmed was present.
        ItemStack result = mapStack.copy();
        // The count is set to 1 whatever the input stack's count.
        result.count = 1;
        if (result.getTag() == null) {
            // Gives the result a tag to hold the flag when the map had none.
            result.setTag(new CompoundTag());
        }

        result.getTag().putBoolean(StringTable.strings[19259 & 443], true);
        return result;
    }
}
