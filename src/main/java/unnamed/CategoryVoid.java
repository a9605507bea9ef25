/*
 * Tab whose icon is the block found under the key Blocks.VOID_ICON.
 */
package unnamed;

final class CategoryVoid extends CreativeTab
{
    CategoryVoid(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Block.getByKey(Blocks.VOID_ICON);
    }
}
