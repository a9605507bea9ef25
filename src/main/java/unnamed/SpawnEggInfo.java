/*
 * Holds an id, two colors and two StatBase2 values that AchievementRegistry builds from this
 * object.
 */
package unnamed;

public class SpawnEggInfo
{
    public final int id;
    public final StatBase2 primaryIcon;
    public final int primaryColor;
    public final StatBase2 secondaryIcon;
    public final int secondaryColor;

    public SpawnEggInfo(int id, int primaryColor, int secondaryColor)
    {
        this.id = id;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        // Runs after id and both colors are assigned, so they are set on the object passed in;
        // both icon fields are still unset here.
        this.primaryIcon = AchievementRegistry.createStat(this);
        this.secondaryIcon = AchievementRegistry.createStatAlt(this);
    }
}
