/*
 * Tab whose icon is the block found under the key Blocks.WATER_ICON, with BedState.PAEONIA's
 * metadata passed as the icon stack's extra data.
 */
package unnamed;

final class CategoryWater extends CreativeTab
{
    CategoryWater(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Block.getByKey(Blocks.WATER_ICON);
    }
    
    @Override
    public int getExtraData() {
        return BedState.PAEONIA.getMetadata();
    }
}
