/*
 * A Gson deserializer for one ConfigNode type; getKey gives the name AdapterRegistry files it
 * under.
 */
package unnamed;

import com.google.gson.JsonDeserializer;

public interface ColorTableAdapter<T extends ConfigNode> extends JsonDeserializer<T> {
   String getKey();
}
