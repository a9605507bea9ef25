package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

/** Fetches a JSON object over HTTP in the background; the future holds null when that fails. */
public class JsonFetcher {
   public CompletableFuture<JsonObject> fetchJson(String url) {
      return CompletableFuture.supplyAsync(() -> {
         try {
            HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
               return new JsonParser().parse(reader).getAsJsonObject();
            }
         } catch (Exception e) {
            return null;
         }
      });
   }
}
