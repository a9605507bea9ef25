package unnamed;

/**
 * One save as listed by the save directory: folder and display name, when it was last played,
 * its game mode and flags.
 */
public class SaveSummary {
    public final String fileName;
    public final String displayName;
    public final long lastPlayed;
    public final PlayerGameMode gameType;
    public final boolean requiresConversion;
    public final boolean hardcore;
    public final boolean cheatsEnabled;

    public SaveSummary(String fileName, String displayName, long lastPlayed, long sizeOnDisk, PlayerGameMode gameType, boolean requiresConversion, boolean hardcore, boolean cheatsEnabled) {
        this.fileName = fileName;
        this.displayName = displayName;
        this.lastPlayed = lastPlayed;
        this.gameType = gameType;
        this.requiresConversion = requiresConversion;
        this.hardcore = hardcore;
        this.cheatsEnabled = cheatsEnabled;
    }
}
