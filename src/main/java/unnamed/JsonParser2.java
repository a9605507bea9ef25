package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;

public class JsonParser2 {
   public static JsonElement parse(Reader reader) {
      return new JsonParser().parse(reader);
   }
}
