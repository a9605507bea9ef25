package unnamed;

/**
 * One save as listed by the save directory: its folder and display name.
 */
public class SaveSummary {
    public final String fileName;
    public final String displayName;

    public SaveSummary(String fileName, String displayName, long lastPlayed, long sizeOnDisk, Category2 gameType, boolean requiresConversion, boolean hardcore, boolean cheatsEnabled) {
        this.fileName = fileName;
        this.displayName = displayName;
    }
}
