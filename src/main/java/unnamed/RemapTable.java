package unnamed;

/**
 * The block ids a shader pack gives blocks in its block.properties: each alias id with the blocks
 * it stands for. A block no alias names keeps its own id.
 */
public class RemapTable {
    public static int[] aliasIds = new int[0];
    public static BlockMatcher[][] aliasBlocks = new BlockMatcher[0][];

    public static int remap(int id, int meta) {
        for (int i = 0; i < aliasIds.length; ++i) {
            for (BlockMatcher matcher : aliasBlocks[i]) {
                if (matcher.matches(id, meta)) {
                    return aliasIds[i];
                }
            }
        }
        return id;
    }
}
