/*
 * Tab whose icon stack uses Items.LAMP_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryLamp extends CreativeTab
{
    CategoryLamp(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.LAMP_ICON;
    }
}
