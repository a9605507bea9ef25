/*
 * Tab whose icon is the block found under the key Blocks.STONE_ICON.
 */
package unnamed;

final class CategoryStone extends CreativeTab
{
    CategoryStone(final int id, final String name) {
        super(id, name);
    }
    
    @Override
    public Block getTileType() {
        return Block.getByKey(Blocks.STONE_ICON);
    }
}
