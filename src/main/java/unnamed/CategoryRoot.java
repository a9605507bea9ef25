/*
 * Tab whose icon stack uses Items.ENTITY_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryRoot extends CreativeTab
{
    CategoryRoot(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.ENTITY_ICON;
    }
}
