/*
 * A block that drops nothing, has slipperiness 0.98 and is listed under VOID_CATEGORY.
 */
package unnamed;

import java.util.Random;

public class SlipperyBlock extends Block2
{
    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    public SlipperyBlock()
    {
        super(Material.SOLID_GRASS);
        this.slipperiness = 0.98F;
        this.setCreativeTab(CreativeTab.VOID_CATEGORY);
    }
}
