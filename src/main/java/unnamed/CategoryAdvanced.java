/*
 * Tab whose icon is the block found under the key Blocks.ADVANCED_ICON.
 */
package unnamed;

final class CategoryAdvanced extends CreativeTab
{
    CategoryAdvanced(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Block.getByKey(Blocks.ADVANCED_ICON);
    }
}
