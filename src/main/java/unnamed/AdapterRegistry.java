/*
 * Reads named JSON sub-objects into ConfigNode instances using adapters registered by key.
 * registerAdapter stores an AdapterEntry under the adapter's getKey value and adds the adapter to
 * a shared GsonBuilder. readEntry finds the entry by name and has Gson deserialize the sub-object
 * as the entry's type, which Gson hands to that adapter. Gson is built on first use and cached
 * until a registration discards it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class AdapterRegistry {
   private final KeyedIterable<String, AdapterEntry<? extends ConfigNode>> adapters = new SimpleRegistry<>();
   private Gson gson;
   private final GsonBuilder gsonBuilder = new GsonBuilder();

   public AdapterRegistry() {
      // Hierarchy adapters apply to subclasses of TreeNode and TextStyle as well.
      this.gsonBuilder.registerTypeHierarchyAdapter(TreeNode.class, new NodeAdapter());
      this.gsonBuilder.registerTypeHierarchyAdapter(TextStyle.class, new TextStyleAdapter());
      this.gsonBuilder.registerTypeAdapterFactory(new LowerCaseEnumAdapterFactory());
   }

   private Gson buildGson() {
      if (this.gson == null) {
         this.gson = this.gsonBuilder.create();
      }

      return this.gson;
   }

   public <T extends ConfigNode> T readEntry(String name, JsonObject entryObject) {
      if (name == null) {
         throw new IllegalArgumentException(ErrorStrings.strings[~0x6c41 & 0x32e]);
      } else if (!entryObject.has(name)) {
         return null;
      } else if (!entryObject.get(name).isJsonObject()) {
         throw new IllegalArgumentException(ErrorStrings.strings[0x232f & 0x32f] + name + ErrorStrings.strings[0x1730 & 0x23fd] + entryObject.get(name));
      } else {
         AdapterEntry adapterEntry = this.adapters.get(name);
         if (adapterEntry == null) {
            throw new IllegalArgumentException(ErrorStrings.strings[0xb37 & 0x2371] + name + Strings3.strings[0x29 & ~0x3a86]);
         } else {
            return (T) this.buildGson().fromJson(entryObject.getAsJsonObject(name), adapterEntry.type);
         }
      }
   }

   public <T extends ConfigNode> void registerAdapter(ColorTableAdapter<T> adapter, Class<T> type) {
      this.adapters.put(adapter.getKey(), new AdapterEntry<>(this, adapter, type));
      this.gsonBuilder.registerTypeAdapter(type, adapter);
      // Clearing the cache makes the next buildGson include the new adapter.
      this.gson = null;
   }
}
