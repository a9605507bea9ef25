/*
 * Wraps another SessionSettings and exposes it read-only. Every getter, toTag and toTagWith
 * forward to the wrapped object, while every setter and readLegacyVersion do nothing, so code
 * given this view can read the world's settings but none of its set calls reach the wrapped
 * settings.
 */
package unnamed;

public class ReadOnlyView extends SessionSettings
{
    /**
     * Fixed at construction; all reads go to this object.
     */
    private final SessionSettings delegate;

    @Override
    public CompoundTag getExtraTag()
    {
        // Returns whatever tag the wrapped settings return; only this view's setters are blocked.
        return this.delegate.getExtraTag();
    }

    /**
     * Ignored; the wrapped rain flag stays as it is.
     */
    @Override
    public void setRainStarted(boolean rainStarted)
    {
    }

    @Override
    public void setTickEnabled(boolean tickEnabled)
    {
    }

    @Override
    public int getWorldHeight()
    {
        return this.delegate.getWorldHeight();
    }

    /**
     * The wrapped settings are used as given for every later read.
     */
    public ReadOnlyView(SessionSettings delegatedIn)
    {
        this.delegate = delegatedIn;
    }

    @Override
    public void setDimension(int dimension)
    {
    }

    @Override
    public long getRandomSeed()
    {
        return this.delegate.getRandomSeed();
    }

    @Override
    public boolean isTickEnabled()
    {
        return this.delegate.isTickEnabled();
    }

    @Override
    public void setSpawnTime(long spawnTime)
    {
    }

    @Override
    public long getSpawnTime()
    {
        return this.delegate.getSpawnTime();
    }

    @Override
    public int getGeneratorType()
    {
        return this.delegate.getGeneratorType();
    }

    @Override
    public void setGameTypeValue(int gameTypeValue)
    {
    }

    @Override
    public void setDifficulty(WorldKind difficultyIn)
    {
    }

    @Override
    public boolean isCheatsEnabled()
    {
        return this.delegate.isCheatsEnabled();
    }

    @Override
    public CompoundTag toTag()
    {
        // Serializes the wrapped settings, so the output reflects them and not any ignored calls
        // on this view.
        return this.delegate.toTag();
    }

    @Override
    public void setGameMode(Difficulty mode)
    {
    }

    @Override
    public boolean isStructuresEnabled()
    {
        return this.delegate.isStructuresEnabled();
    }

    @Override
    public long getSeedOffset()
    {
        return this.delegate.getSeedOffset();
    }

    @Override
    public boolean isRainStarted()
    {
        return this.delegate.isRainStarted();
    }

    @Override
    public int getGameSpecificId()
    {
        return this.delegate.getGameSpecificId();
    }

    @Override
    public boolean hasPlayedBefore()
    {
        return this.delegate.hasPlayedBefore();
    }

    @Override
    public void setSeedOffset(long seedOffset)
    {
    }

    @Override
    public Difficulty getGameMode()
    {
        return this.delegate.getGameMode();
    }

    @Override
    public int getGameTypeValue()
    {
        return this.delegate.getGameTypeValue();
    }

    @Override
    public int getGeneratorVersion()
    {
        return this.delegate.getGeneratorVersion();
    }

    @Override
    public String getLevelName()
    {
        return this.delegate.getLevelName();
    }

    @Override
    public long getLastPlayed()
    {
        return this.delegate.getLastPlayed();
    }

    @Override
    public boolean isBonusEnabled()
    {
        return this.delegate.isBonusEnabled();
    }

    @Override
    public void setStructuresEnabled(boolean structuresEnabled)
    {
    }

    @Override
    public int getDimension()
    {
        return this.delegate.getDimension();
    }

    @Override
    public void setGeneratorVersion(int generatorVersion)
    {
    }

    @Override
    public CompoundTag toTagWith(CompoundTag tagCompound)
    {
        return this.delegate.toTagWith(tagCompound);
    }

    @Override
    public void setCheatsEnabled(boolean cheatsEnabled)
    {
    }

    @Override
    public void readLegacyVersion(BlockPos spawnPoint)
    {
    }

    @Override
    public boolean isAutoSave() {return delegate.isAutoSave();}

    @Override
    public PlayerGameMode getWorldType()
    {
        return this.delegate.getWorldType();
    }

    @Override
    public long getSeed()
    {
        return this.delegate.getSeed();
    }

    @Override
    public void setLevelName(String levelName)
    {
    }

    @Override
    public void setBonusEnabled(boolean bonusEnabled)
    {
    }

    @Override
    public void setGeneratorType(int type)
    {
    }

    @Override
    public GameRules getRules()
    {
        return this.delegate.getRules();
    }

    @Override
    public void setWorldHeight(int worldHeight)
    {
    }

    @Override
    public void setGameSpecificId(int gameSpiecificId)
    {
    }

    @Override
    public WorldKind getDifficulty()
    {
        return this.delegate.getDifficulty();
    }
}
