package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The cache entries that the entry screens list and edit, kept one JSON object a line in a file. */
public class CacheEntryStore {
   private static final Logger LOGGER = LogManager.getLogger();
   private final File file;
   private final List<CacheEntry> entries = new ArrayList<>();

   public CacheEntryStore(File file) {
      this.file = file;
      if (file.exists()) {
         try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
               if (!line.trim().isEmpty()) {
                  this.entries.add(CacheEntry.fromJson2(line));
               }
            }
         } catch (Exception e) {
            LOGGER.error("Couldn't read entries from " + file, e);
         }
      }
   }

   public List<CacheEntry> getEntries() {
      return this.entries;
   }

   public void save() {
      List<String> lines = new ArrayList<>();
      for (CacheEntry entry : this.entries) {
         lines.add(entry.toString());
      }

      try {
         this.file.getParentFile().mkdirs();
         Files.write(this.file.toPath(), lines, StandardCharsets.UTF_8);
      } catch (IOException e) {
         LOGGER.error("Couldn't save entries to " + this.file, e);
      }
   }
}
