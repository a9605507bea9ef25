package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Starts the client from the command line:
 * --username NAME --uuid ID --accessToken TOKEN --userType TYPE (the session),
 * --gameDir DIR --assetsDir DIR --resourcePackDir DIR (the folders),
 * --width N --height N --fullscreen (the window), --server HOST --port N (a server to join),
 * --version NAME.
 */
public class Main {
   public static void main(String[] args) {
      Map<String, String> options = new HashMap<>();
      for (int i = 0; i < args.length; ++i) {
         if (args[i].startsWith("--")) {
            String key = args[i].substring(2);
            boolean hasValue = i + 1 < args.length && !args[i + 1].startsWith("--");
            options.put(key, hasValue ? args[++i] : "true");
         }
      }

      String username = options.getOrDefault("username", "Player" + System.currentTimeMillis() % 1000L);
      String uuid = options.getOrDefault("uuid", UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes()).toString().replace("-", ""));
      String userType = options.getOrDefault("userType", "legacy");
      Session session = new Session(username, uuid, options.getOrDefault("accessToken", "0"), userType + ":" + uuid);
      File gameDir = new File(options.getOrDefault("gameDir", "."));
      File assetsDir = new File(options.getOrDefault("assetsDir", new File(gameDir, "assets").getPath()));
      File resourcePackDir = new File(options.getOrDefault("resourcePackDir", new File(gameDir, "resourcepacks").getPath()));
      gameDir.mkdirs();
      resourcePackDir.mkdirs();
      int width = Integer.parseInt(options.getOrDefault("width", "854"));
      int height = Integer.parseInt(options.getOrDefault("height", "480"));
      String server = options.get("server");
      int port = Integer.parseInt(options.getOrDefault("port", "25565"));
      GameBootstrap.initialize();
      Minecraft client = new Minecraft(gameDir, assetsDir, resourcePackDir, session, width, height,
                                       options.containsKey("fullscreen"), options.getOrDefault("version", "default"), server, port);
      Thread.currentThread().setName("Client thread");
      client.run();
      System.exit(0);
   }
}
