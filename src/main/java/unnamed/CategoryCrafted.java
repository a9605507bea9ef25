/*
 * Tab whose icon stack uses Items.ARMOR_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryCrafted extends CreativeTab
{
    CategoryCrafted(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.ARMOR_ICON;
    }
}
