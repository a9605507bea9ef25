/*
 * Tab whose icon stack uses Items.TOOL_ICON and the default extra data 0.
 */
package unnamed;

final class CategoryBase extends CreativeTab
{
    CategoryBase(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Items.TOOL_ICON;
    }
}
