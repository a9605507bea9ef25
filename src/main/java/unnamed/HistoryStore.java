package unnamed;

import java.io.File;

/** The folder the client keeps its history in, made on start when missing. */
public class HistoryStore {
    public static File dir;

    public static void init() {
        dir = new File(HudManager.configDir, "history");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
