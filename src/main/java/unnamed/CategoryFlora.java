/*
 * Tab whose icon stack uses Items.FLORA_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryFlora extends CreativeTab
{
    CategoryFlora(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.FLORA_ICON;
    }
}
