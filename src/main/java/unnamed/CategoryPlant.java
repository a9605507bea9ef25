/*
 * Tab whose icon stack uses Items.PLANT_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryPlant extends CreativeTab
{
    CategoryPlant(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.PLANT_ICON;
    }
}
