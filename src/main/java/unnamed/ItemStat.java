/*
 * A stat tied to one block, with the id statId plus the infix; for a nonzero raw block id, its
 * listener is also stored under statId plus that id.
 */
package unnamed;

public class ItemStat extends StatBase2
{
    private final Block item;

    public ItemStat(String statId, String statInfixId, TreeNode statNameIn, Block itemIn)
    {
        super(statId + statInfixId, statNameIn);
        this.item = itemIn;
        int i = Block.getRawId(itemIn);

        if (i != 0)
        {
            Criterion.criteria.put(statId + i, this.getStatListener());
        }
    }

    public Block getItem()
    {
        return this.item;
    }
}
