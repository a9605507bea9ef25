package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The servers the player joined, newest first, kept in a file of the game folder across restarts.
 */
public class SessionStore {
   private static final Logger LOGGER = LogManager.getLogger();
   private static final Gson GSON = new Gson();
   private static final int LIMIT = 20;
   private final File file;
   private Map<String, String> servers = new LinkedHashMap<>();

   public SessionStore(Minecraft minecraft) {
      this.file = new File(minecraft.gameDir, "sessions.json");
   }

   public void load() {
      if (!this.file.isFile()) {
         return;
      }

      try {
         Map<String, String> read = GSON.fromJson(FileUtils.readFileToString(this.file, StandardCharsets.UTF_8),
                                                  new TypeToken<LinkedHashMap<String, String>>() {}.getType());
         if (read != null) {
            this.servers = read;
         }
      } catch (IOException | RuntimeException e) {
         LOGGER.warn("Couldn't read " + this.file, e);
      }
   }

   public void save() {
      try {
         FileUtils.writeStringToFile(this.file, GSON.toJson(this.servers), StandardCharsets.UTF_8);
      } catch (IOException e) {
         LOGGER.warn("Couldn't write " + this.file, e);
      }
   }

   /** Puts the server first in the list, dropping the oldest past the limit, and saves. */
   public void updateServer(String address, String name) {
      if (address == null) {
         return;
      }

      Map<String, String> updated = new LinkedHashMap<>();
      updated.put(address, name);
      for (Map.Entry<String, String> entry : this.servers.entrySet()) {
         if (updated.size() < LIMIT && !entry.getKey().equals(address)) {
            updated.put(entry.getKey(), entry.getValue());
         }
      }

      this.servers = updated;
      this.save();
   }

   public Map<String, String> getServers() {
      return this.servers;
   }
}
