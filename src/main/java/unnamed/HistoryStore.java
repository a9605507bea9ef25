package unnamed;

import java.io.File;

/** The folder the client keeps its history in, made on start when missing. */
public class HistoryStore {
    public static void init() {
        File dir = new File(HudManager.configDir, "history");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
