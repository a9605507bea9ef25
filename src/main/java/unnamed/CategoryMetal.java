/*
 * Tab whose icon stack uses Items.METAL_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryMetal extends CreativeTab
{
    CategoryMetal(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.METAL_ICON;
    }
}
