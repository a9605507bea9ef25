/*
 * Returns the default label of the current GameClient instance.
 */
package unnamed;

public class VersionInfo2 {
    public static String getVersion() {
        return GameClient.getInstance().getDefaultLabel();
    }
}
