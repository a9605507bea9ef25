package unnamed;

import com.google.gson.JsonElement;

/** Progress data kept with a stat, saved to and restored from JSON. */
public abstract class JsonBacked {
   public abstract JsonElement writeJson();

   public abstract void readJson(JsonElement json);
}
