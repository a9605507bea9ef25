/*
 * Registers sound accessors, each keyed by its getSprite location. createMap keeps the map it
 * creates so that clear can empty it; until createMap runs, that field is null.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class KeyedRegistry extends SimpleRegistry<ResourceLocation, SoundEventAccessor> {
   private Map<ResourceLocation, SoundEventAccessor> entries;

   @Override
   protected Map<ResourceLocation, SoundEventAccessor> createMap() {
      this.entries = Maps.newHashMap();
      return this.entries;
   }

   public void clear() {
      this.entries.clear();
   }

   public void register(SoundEventAccessor accessor) {
      this.put(accessor.getSprite(), accessor);
   }
}
