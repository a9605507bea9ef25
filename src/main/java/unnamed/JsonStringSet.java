package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Set;

/** A set of strings kept as a stat's progress, such as the biomes a player has visited. */
public class JsonStringSet extends JsonBacked {
   private final Set<String> values = Sets.newHashSet();

   public boolean add(String value) {
      return this.values.add(value);
   }

   public int size() {
      return this.values.size();
   }

   public java.util.Iterator<String> iterator() {
      return this.values.iterator();
   }

   @Override
   public JsonElement writeJson() {
      JsonArray array = new JsonArray();
      for (String value : this.values) {
         array.add(new JsonPrimitive(value));
      }
      return array;
   }

   @Override
   public void readJson(JsonElement json) {
      if (json.isJsonArray()) {
         for (JsonElement element : json.getAsJsonArray()) {
            this.values.add(element.getAsString());
         }
      }
   }
}
