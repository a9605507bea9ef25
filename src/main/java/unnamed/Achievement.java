package unnamed;

/**
 * Achievement is a subclass of StatBase2 that is used specifically for tracking achievements.
 */
public class Achievement extends StatBase2
{
    public final int column;
    public final int row;
    public final Achievement parent;
    private final String langKey;
    public final ItemStack icon;
    private boolean special;
    /** Holds the StatNameFormatter for this achievement */
    private StatNameFormatter nameFormatter;

    public Achievement(String statId, String key, int column, int row, ItemStack icon, Achievement parent)
    {
        super(statId, new FormattedText(StringTableE.strings[0x178e & ~0x7c11] + key));
        this.icon = icon;
        this.langKey = StringTableE.strings[0x7df & 0x1b8e] + key + StringTable2.strings[0x10ff & ~0x3784];
        this.column = column;
        this.row = row;

        if (column < Achievements.minColumn)
        {
            Achievements.minColumn = column;
        }

        if (row < Achievements.minRow)
        {
            Achievements.minRow = row;
        }

        if (column > Achievements.maxColumn)
        {
            Achievements.maxColumn = column;
        }

        if (row > Achievements.maxRow)
        {
            Achievements.maxRow = row;
        }

        this.parent = parent;
    }

    public Achievement(String statId, String key, int column, int row, Block item, Achievement parent)
    {
        this(statId, key, column, row, new ItemStack(item), parent);
    }

    public Achievement(String statId, String key, int column, int row, Block2 block, Achievement parent)
    {
        this(statId, key, column, row, new ItemStack(block), parent);
    }

    public Achievement markSpecial()
    {
        this.special = true;
        return this;
    }

    /**
     * Register this achievement with the AchievementRegistry.
     */
    public Achievement registerAchievement()
    {
        super.register();
        Achievements.achievementList.add(this);
        return this;
    }

	/**
	 * Returns true, as this stat is an achievement.
	 */
	@Override
	public boolean isAchievement() {
		return true;
	}

    public String getDisplayName()
    {
        return this.nameFormatter != null ? this.nameFormatter.formatText(Localization.translateLocale(this.langKey)) : Localization.translateLocale(this.langKey);
    }

    /**
     * Marks this achievement as hidden.
     */
    public Achievement markHidden()
    {
        this.hidden = true;
        return this;
    }

    public Achievement setNameFormatter(StatNameFormatter nameFormatterIn)
    {
        this.nameFormatter = nameFormatterIn;
        return this;
    }

    public Achievement setAchievementClass(Class <? extends JsonBacked > statClassIn)
    {
        return (Achievement)super.setStatClass(statClassIn);
    }

    /**
     * Returns whether this achievement is marked special.
     */
    public boolean isSpecial()
    {
        return this.special;
    }

    /**
     * Returns a component that displays the name of this achievement. The component will be formated to indicate that it
     * represents an achievement.
     */
    @Override
    public TreeNode getFormattedText()
    {
        TreeNode ichatcomponent = super.getFormattedText();
        ichatcomponent.getValueType().setFormat(this.isSpecial() ? ChatFormat.SPECIAL_ACHIEVEMENT : ChatFormat.ACHIEVEMENT);
        return ichatcomponent;
    }

	@Override
	public StatBase2 register() {
		return this.registerAchievement();
	}

	@Override
	public StatBase2 setStatClass(Class statClass) {
		return this.setAchievementClass(statClass);
	}

	@Override
	public StatBase2 setHidden() {
		return this.markHidden();
	}
}
