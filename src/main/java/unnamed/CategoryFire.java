/*
 * Tab whose icon stack uses Items.FIRE_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryFire extends CreativeTab
{
    CategoryFire(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.FIRE_ICON;
    }
}
