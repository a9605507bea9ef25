/*
 * Membership tests that treat a null list as matching everything. Each returns true when some
 * entry matches and false otherwise, which includes an empty array.
 */
package unnamed;

public class MatchUtils
{
    public static boolean containsOrAny(Biome value, Biome[] values)
    {
        if (values == null)
        {
            return true;
        }

        for (Biome alt : values)
        {
            // Here and in containsOrAnyItem entries are compared with ==, so only the same
            // instance matches, not an equal one.
            if (alt == value)
            {
                return true;
            }
        }

        return false;
    }

    public static boolean matchesAnyState(AbstractBlockState value, BlockMatcher[] values)
    {
        if (values == null)
        {
            return true;
        }

        for (BlockMatcher alt : values)
        {
            // Delegates to BlockMatcher.matches, so the id and the matcher's metadata list must
            // both accept the state.
            if (alt.matches(value))
            {
                return true;
            }
        }

        return false;
    }

    public static boolean containsInt(int value, int[] values)
    {
        if (values == null)
        {
            return true;
        }

        for (int alt : values)
        {
            if (alt == value)
            {
                return true;
            }
        }

        return false;
    }

    public static boolean matchesAnyId(int value, BlockMatcher[] values)
    {
        if (values == null)
        {
            return true;
        }

        for (BlockMatcher alt : values)
        {
            // Compares ids only and ignores each matcher's metadata list.
            if (alt.getBlockId() == value)
            {
                return true;
            }
        }

        return false;
    }

    public static boolean matchesAnyIdMeta(int blockId, int metadata, BlockMatcher[] values)
    {
        if (values == null)
        {
            return true;
        }

        for (BlockMatcher alt : values)
        {
            // A matcher with null metadata accepts any metadata for its id.
            if (alt.matches(blockId, metadata)) {
                return true;
            }
        }

        return false;
    }

    public static boolean containsOrAnyItem(Block value, Block[] values)
    {
        if (values == null)
        {
            return true;
        }

        for (Block alt : values)
        {
            if (alt == value)
            {
                return true;
            }
        }

        return false;
    }
}
