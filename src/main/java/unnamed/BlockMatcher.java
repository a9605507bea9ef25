/*
 * Matches blocks by numeric id and, optionally, a list of accepted metadata values; the
 * one-argument constructor leaves that list null, which accepts any metadata because
 * MatchUtils.containsInt returns true for null.
 */
package unnamed;

public class BlockMatcher
{
    private final int blockId;
    private int[] metadata = null;

    public int getBlockId()
    {
        return this.blockId;
    }

    public BlockMatcher(int id)
    {
        this.blockId = id;
    }

    @Override
    public String toString()
    {
        return Strings3.strings[0] + this.blockId + StringTable5.strings[0x141] + DisplayManager.intArrayToString(this.metadata);
    }

    public int[] getMetadata()
    {
        return this.metadata;
    }

    /**
     * Both overloads need an equal id and hand the metadata test to MatchUtils.containsInt.
     */
    public boolean matches(AbstractBlockState state)
    {
        return (state.getBlockId() == this.blockId) && (MatchUtils.containsInt(state.getMetadata(), this.metadata));
    }

    public boolean matches(int blockId, int metadata)
    {
        return (blockId == this.blockId) && (MatchUtils.containsInt(metadata, this.metadata));
    }

    public BlockMatcher(int id, int[] metadata)
    {
        this.blockId = id;
        this.metadata = metadata;
    }
}
