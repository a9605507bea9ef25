package unnamed;

public class SimpleStat extends StatBase2
{
    public SimpleStat(String statIdIn, TreeNode statNameIn, StatFormatter formatterIn)
    {
        super(statIdIn, statNameIn, formatterIn);
    }

    public SimpleStat(String statIdIn, TreeNode statNameIn)
    {
        super(statIdIn, statNameIn);
    }

    /**
     * Registers this stat and adds it to the simple stat list.
     */
    @Override
	public StatBase2 register()
    {
        super.register();
        AchievementRegistry.simpleStatList.add(this);
        return this;
    }
}
